/*
 * Passes a long press on a print row to the adapter's OnPrintLongClickListener, together with the
 * print and image list captured when this object was built. The adapter's listener is read at the
 * moment of the press, so a listener set after binding is still used.
 */
package app.ui.adapter;

import android.view.View;

import app.calendar2.EventColorViewHolder;

import java.util.List;

import jp.co.draratia.prm.data.local.data.Print;

public final class PrintLongClickListener implements View.OnLongClickListener {
   public final PrintListAdapter adapter;
   public final Print print;
   public final List printImages;
   public final EventColorViewHolder itemHolder;

   public PrintLongClickListener(PrintListAdapter adapter, Print print, List printImages, EventColorViewHolder itemHolder) {
      this.adapter = adapter;
      this.print = print;
      this.printImages = printImages;
      this.itemHolder = itemHolder;
   }

   @Override
   public boolean onLongClick(View view) {
      PrintListAdapter.OnPrintLongClickListener listener = this.adapter.getLongClickListener();
      if (listener != null) {
         this.itemHolder.getAdapterPosition();
         // Returning true marks the long press as handled, so the view's normal long-click
         // handling does not run.
         listener.onPrintLongClick(this.print, this.printImages);
         return true;
      }
      // Returns false when no listener is set, so the long press is reported as not handled.
      return false;
   }
}
