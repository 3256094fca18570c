/*
 * Shows a list of ColorEvent items in a RecyclerView, one row per event, and reports row clicks to
 * a ColorEventListener. onCreateViewHolder inflates a row binding that each ColorEventViewHolder
 * keeps. onBindViewHolder fills that binding from the event at the given position: the radio
 * button's check state and tint follow the event's check flag, and the image is always tinted with
 * the event's own color.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.draratia.prm.data.local.data.ColorEvent;
import jp.co.draratia.prm.databinding.ItemColorEventBinding;
import jp.co.draratia.prm.util.CommonUtilKt;

import kotlin.jvm.internal.Intrinsics;

public final class ColorEventAdapter extends RecyclerView.Adapter<ColorEventAdapter.ColorEventViewHolder> {
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the row inflated last;
     * binding a row uses the holder's own binding instead.
     */
    public ItemColorEventBinding binding;
    /**
     * The caller's list is kept by reference, not copied; getItemCount reads its size, so changes
     * to it show only after the adapter is notified.
     */
    public final ArrayList<ColorEvent> colorEvents;
    public final ColorEventListener listener;

    public final class ColorEventViewHolder extends RecyclerView.ViewHolder {
        public ItemColorEventBinding binding;

        public ColorEventViewHolder(ItemColorEventBinding itemColorEventBinding) {
            super(itemColorEventBinding.getRoot());
            this.binding = itemColorEventBinding;
        }
    }

    public interface ColorEventListener {
        void onColorEventClicked(ColorEvent colorEvent);
    }

    public ColorEventAdapter(ArrayList<ColorEvent> colorList, ColorEventListener clickItemListener) {
        this.binding = null;
        this.colorEvents = colorList;
        this.listener = clickItemListener;
    }

    @Override
    public ColorEventViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.binding = ItemColorEventBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        ItemColorEventBinding itemColorEventBinding = this.binding;
        Intrinsics.checkNotNull(itemColorEventBinding);
        return new ColorEventViewHolder(itemColorEventBinding);
    }

    @Override
    public void onBindViewHolder(ColorEventViewHolder colorEventViewHolder, int position) {
        ColorEvent colorEvent = this.colorEvents.get(position);
        ColorEventListener colorEventListener = this.listener;
        colorEventViewHolder.binding.cbItemColorEvent.setChecked(colorEvent.getCheck());
        // Checked rows tint the radio with the event's color and unchecked rows with grey #afafaf;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int parseColor = Color.parseColor(colorEvent.getCheck() ? colorEvent.getColor() : "#afafaf");
        AppCompatRadioButton radioButton = colorEventViewHolder.binding.cbItemColorEvent;
        CommonUtilKt.changeColorRadio(parseColor, radioButton);
        colorEventViewHolder.binding.imgItemColorEvent.setColorFilter(Color.parseColor(colorEvent.getColor()), PorterDuff.Mode.SRC_IN);
        // The lambda captures the event from this bind, so a recycled row reports the item it
        // currently shows.
        colorEventViewHolder.binding.getRoot().setOnClickListener(v -> colorEventListener.onColorEventClicked(colorEvent));
    }

    @Override
    public int getItemCount() {
        return this.colorEvents.size();
    }
}
