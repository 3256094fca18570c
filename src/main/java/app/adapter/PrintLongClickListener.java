/*
 * Forwards a long press on a print row to PrintClickListener with the print id captured at bind
 * time, and returns true so the press counts as handled even when no listener is set.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PrintLongClickListener implements View.OnLongClickListener {
    public final PrintListAdapter.PrintClickListener listener;
    public final String printId;

    public PrintLongClickListener(PrintListAdapter.PrintClickListener printClickListener, String printId) {
        this.listener = printClickListener;
        this.printId = printId;
    }

    @Override
    public final boolean onLongClick(View view) {
        PrintListAdapter.PrintClickListener printClickListener = this.listener;
        String printId = this.printId;
        Intrinsics.checkNotNullParameter(printId, "$item");
        if (printClickListener != null) {
            printClickListener.onPrintLongClick(printId);
        }
        return true;
    }
}
