/*
 * Shows color swatches, each paired with a checkbox whose background shows the chosen color, and
 * dims and disables entries flagged isDisable. Binding resets every recycled row to its unchecked
 * look, then re-applies the highlight only for the entry whose isSelected is true. While binding
 * that entry it records the entry's checkbox and position in selectedCheckBox and
 * selectedPosition. Each enabled row gets a ColorPaletteClickListener holding the checkbox, this
 * adapter, the row view, the position and the entry, so that listener can reach these shared
 * fields.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callback.EventCallback
import de.hdodenhof.circleimageview.CircleImageView
import jp.co.draratia.prm.data.model.entity.ColorPalette
import jp.co.osakagas.prizero.R
import app.calendar2.BaseViewHolder

class ColorPaletteAdapter(
    var dataSet: List<ColorPalette>,
    val onItemOnSelected: EventCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0 and is overwritten only when an item with isSelected bound; if none is bound it
     * keeps its last value.
     */
    var selectedPosition = 0
    /**
     * Null until a selected item is bound, then the checkbox of the most recently bound selected
     * row.
     */
    var selectedCheckBox: CheckBox? = null

    override fun getItemCount() = dataSet.size

    inner class ColorViewHolder(view: View) : BaseViewHolder(view) {
        val circleImage: CircleImageView = view.findViewById(R.id.ivCircleColor)
        val checkBox: CheckBox = view.findViewById(R.id.cbColor)
        /**
         * Captured at holder creation, before any bind changes it, so later binds can restore the
         * plain look on a recycled row.
         */
        val defaultCheckBoxBackground = checkBox.background
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_color, viewGroup, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ColorViewHolder).apply {
            val data = dataSet[position]
            // The position is stored on the view and read back a few lines down for the click
            // listener.
            itemView.tag = position
            circleImage.setImageResource(data.colorDrawable)
            if (!data.isDisable) {
                val checkbox = itemView.findViewById<CheckBox>(R.id.cbColor)
                val position = itemView.tag as Int
                checkbox.alpha = 1F
                circleImage.alpha = 1F
                // Holders are recycled, so the checked state and background are cleared first;
                // otherwise a row that once showed the selected color would keep its highlight.
                checkbox.isChecked = false
                checkbox.background = defaultCheckBoxBackground
                if (data.isSelected) {
                    checkbox.isChecked = true
                    selectedCheckBox = checkbox
                    selectedPosition = position
                    checkbox.background =
                        ContextCompat.getDrawable(itemView.context, data.radioButtonColor)
                }
                itemView.setOnClickListener(
                    ColorPaletteClickListener(
                        checkbox,
                        this@ColorPaletteAdapter,
                        itemView,
                        position,
                        data
                    )
                )
            } else {
                // Removes any listener left from an earlier enabled item bound to this recycled
                // holder, so disabled rows do nothing on tap.
                itemView.setOnClickListener(null)
                checkBox.alpha = 0.2F
                circleImage.alpha = 0.2F
                checkBox.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_radio_color_10)
            }
        }
    }
}
