/*
 * Pulls a close-button layout upward by applying a negative top margin equal to the template's
 * display gap for width 300. When the gap is zero or negative, the layout is left untouched.
 */
package app.overlay;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.interstitial.templates.Landscape300x250Template;
import com.socdm.d.adgeneration.interstitial.templates.layout.CloseButtonLayout;

public final class CloseButtonMarginTask implements Runnable {
    public final Landscape300x250Template template;
    public final CloseButtonLayout layout;

    public CloseButtonMarginTask(Landscape300x250Template landscape300x250Template, CloseButtonLayout closeButtonLayout) {
        this.template = landscape300x250Template;
        this.layout = closeButtonLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Example: a gap of 12 gives margins (0, -12, 0, 0), shifting the layout up by 12.
        int gap = this.template.getGapForDisplay(300);
        if (gap > 0) {
            // The cast requires the layout to carry LinearLayout params.
            ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) this.layout.getLayoutParams();
            params.setMargins(0, -gap, 0, 0);
            // Setting the params again makes the view apply the new margin.
            this.layout.setLayoutParams(params);
        }
    }
}
