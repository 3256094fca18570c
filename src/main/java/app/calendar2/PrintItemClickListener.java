package app.calendar2;

import android.view.View;
import android.widget.ImageView;

import app.print.callback.PrintSelectedCallback;
import jp.co.draratia.prm.data.local.data.Print;
import jp.co.osakagas.prizero.R;

/**
 * A tap that toggles a print's check mark in the print grid: mode 0 is the whole card, mode 1 the
 * check icon itself. The screen decides whether a check is accepted (and marks the print
 * selected); an uncheck clears the print's flag here.
 */
public final class PrintItemClickListener implements View.OnClickListener {
    public final Print print;
    public final PrintSelectedCallback callback;
    public final EventColorViewHolder holder;
    public final int mode;

    public PrintItemClickListener(Print print, PrintSelectedCallback callback, EventColorViewHolder holder, int mode) {
        this.print = print;
        this.callback = callback;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ImageView check = mode == 1 ? (ImageView) view : holder.findCachedView(R.id.imgSelected);
        boolean selected = !print.isSelected();
        if (!selected) {
            print.setSelected(false);
        }
        callback.onPrintCheckChanged(check, print, selected);
    }
}
