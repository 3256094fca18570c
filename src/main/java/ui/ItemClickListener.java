/*
 * Click handler for one day cell of a DayAdapter. On click it reads the day at the stored position
 * from owner.days and passes it to one of two optional callbacks, chosen by mode.
 */
package ui;

import android.view.View;

import app.adapter.DayAdapter;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {

  public final int mode;
  public final DayAdapter owner;
  /**
   * Fixed at construction; the day is looked up in owner.days with this index only when the click
   * happens.
   */
  public final int position;

  public ItemClickListener(DayAdapter owner, int position, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // modeによって呼び出すコールバックを切り替えている
    switch (mode) {
      // Mode 0 calls dateClickCallback; any other value, such as 1 or -1, calls
      // dateSelectCallback. A null callback makes the click a no-op.
      case 0: {
        Function1 callback = (Function1) owner.dateClickCallback;
        if (callback != null) {
          callback.invoke(owner.days.get(position));
        }
        return;
      }
      default: {
        Function1 callback = (Function1) owner.dateSelectCallback;
        if (callback != null) {
          callback.invoke(owner.days.get(position));
        }
        return;
      }
    }
  }
}
