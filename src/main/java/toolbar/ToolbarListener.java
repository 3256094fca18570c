package toolbar;

import android.view.View;

/**
 * Receives the clicks of a toolbar's or bottom bar's buttons (CustomToolbar, CustomBottomButton);
 * the clicked view tells the buttons apart.
 */
public interface ToolbarListener {
    void onToolbarClick(View view);
}
