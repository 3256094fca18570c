/*
 * Handles a tap on one color palette row so that the ColorPaletteAdapter tracks a single selected
 * row. On click it checks the row's box and clears the previous selection: that box, its data item
 * and its background. It then records this box and position as the adapter's selection, updates
 * this row's data item and background, and finally passes the palette to the adapter's
 * onItemOnSelected callback.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import jp.co.draratia.prm.data.model.entity.ColorPalette;
import jp.co.osakagas.prizero.R;

public final class ColorPaletteClickListener implements View.OnClickListener {
    /**
     * These values are captured when the listener is created, and the position is used as an index
     * into getDataSet() on every click.
     */
    public final CheckBox $cb;
    public final ColorPaletteAdapter this$0;
    public final View $itemView;
    public final int $position;
    public final ColorPalette $color;

    public ColorPaletteClickListener(CheckBox checkBox, ColorPaletteAdapter colorPaletteAdapter, View view, int position, ColorPalette colorPalette) {
        this.$cb = checkBox;
        this.this$0 = colorPaletteAdapter;
        this.$itemView = view;
        this.$position = position;
        this.$color = colorPalette;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = this.$cb;
        ColorPaletteAdapter adapter = this.this$0;
        View itemView = this.$itemView;
        int position = this.$position;
        ColorPalette color = this.$color;
        checkBox.setChecked(true);
        if (checkBox.isChecked()) {
            // Deselect the previously selected button, if any.
            CompoundButton previousButton = adapter.getSelectedCheckBox();
            if (previousButton != null) {
                previousButton.setChecked(false);
                // selectedPosition is read only while selectedCheckBox is non-null; both are
                // assigned together below, so here it still names the previous row.
                adapter.getDataSet().get(adapter.getSelectedPosition()).setSelected(false);
                View previousView = adapter.getSelectedCheckBox();
                if (previousView != null) {
                    // The previous box gets the plain ic_radio_border background, while the newly
                    // chosen box gets its palette's own drawable further down.
                    previousView.setBackground(androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_border));
                }
            }
            adapter.setSelectedCheckBox(checkBox);
            adapter.setSelectedPosition(position);
        } else {
            adapter.setSelectedCheckBox(null);
        }
        // Writes this row's final check state to its data item after the previous row's item has
        // been cleared.
        adapter.getDataSet().get(position).setSelected(checkBox.isChecked());
        checkBox.setBackground(androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), color.getRadioButtonColor()));
        // The callback runs last, after the adapter's selection fields and both backgrounds are
        // updated.
        adapter.getOnItemOnSelected().onEvent(color);
    }
}
