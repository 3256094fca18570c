/*
 * Displays already loaded Event objects as rows showing each event's start date, with optional
 * open and delete actions. onBindViewHolder passes the Event at a position and the adapter's
 * listener to the holder's bind. When a listener is present, bind attaches two
 * EventRegisterClickListener instances, one to the row and one to the delete icon. These are told
 * apart by index 0 and 1, which route to onItemClick and onDeleteClick respectively.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.databinding.ItemEventlistRegisterBinding;
import jp.co.draratia.prm.util.DateTimeUtilKt;

public final class EventRegisterAdapter extends RecyclerView.Adapter<EventRegisterAdapter.EventRegisterViewHolder> {
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly each time they run.
     */
    public final List<Event> events;
    public final OnEventRegisterListener listener;
    /**
     * Overwritten on every onCreateViewHolder, so it holds only the latest inflated row.
     */
    public ItemEventlistRegisterBinding binding;

    public interface OnEventRegisterListener {
        void onItemClick(String itemId);
        void onDeleteClick(String itemId);
    }

    public EventRegisterAdapter(@NonNull List<Event> list) {
        events = list;
        listener = null;
    }

    public EventRegisterAdapter(@NonNull List<Event> list, OnEventRegisterListener listener) {
        this.events = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final EventRegisterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemEventlistRegisterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventRegisterViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull EventRegisterViewHolder holder, int position) {
        Event item = events.get(position);
        holder.bind(item, listener);
    }

    @Override
    public final int getItemCount() {
        return events.size();
    }

    public static final class EventRegisterViewHolder extends RecyclerView.ViewHolder {
        public ItemEventlistRegisterBinding binding;

        public EventRegisterViewHolder(@NonNull ItemEventlistRegisterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Event item, OnEventRegisterListener listener) {
            // Only the start timestamp is shown, formatted by DateTimeUtilKt with the given
            // pattern.
            binding.tvEventDate.setText(DateTimeUtilKt.formatDatetimeFromTS(item.getStartTimestamp(), "yyyy年M月d日(EEE)"));

            if (listener != null) {
                binding.ivEventDelete.setVisibility(View.VISIBLE);
                // Index 0 on the whole row opens the event; index 1 on the delete icon requests
                // its deletion.
                binding.rlItemEvent.setOnClickListener(new EventRegisterClickListener(listener, item, 0));

                binding.ivEventDelete.setOnClickListener(new EventRegisterClickListener(listener, item, 1));
            } else {
                // Without a listener the delete icon is hidden, so the row offers no delete
                // action.
                binding.ivEventDelete.setVisibility(View.GONE);
            }
        }
    }
}
