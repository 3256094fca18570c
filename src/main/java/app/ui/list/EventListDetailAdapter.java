/*
 * Shows a list of event ids as rows of start date and title, looking up each event from local
 * storage whenever its row is bound. onCreateViewHolder inflates a row binding and wraps it in
 * EventDetailViewHolder. onBindViewHolder takes the id at the position and passes it, with the
 * adapter's listener, to the holder's bind, which does the lookup and fills the views. Built with
 * a listener, rows show an arrow and report taps; built without one, rows only display.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.databinding.ItemEventlistDetailBinding;
import jp.co.draratia.prm.util.DateTimeUtilKt;

public final class EventListDetailAdapter extends RecyclerView.Adapter<EventListDetailAdapter.EventDetailViewHolder> {
    /**
     * Ids in display order, held by reference, so getItemCount and onBindViewHolder read whatever
     * this list holds at the time they run.
     */
    public final List<String> eventIds;
    /**
     * Null when built with the one-argument constructor; bind checks it to choose between
     * clickable and display-only rows.
     */
    public final OnEventSelectedListener listener;
    /**
     * Reassigned on every onCreateViewHolder, so it refers to the most recently inflated row, not
     * to any particular position.
     */
    public ItemEventlistDetailBinding binding;

    public interface OnEventSelectedListener {
        void onEventClick(String eventId);
    }

    // Constructor for non-clickable view
    public EventListDetailAdapter(List<String> eventIds) {
        this.eventIds = eventIds;
        this.listener = null;
    }

    // Constructor for clickable view
    public EventListDetailAdapter(List<String> eventIds, OnEventSelectedListener listener) {
        this.eventIds = eventIds;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final EventDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        binding = ItemEventlistDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventDetailViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull EventDetailViewHolder holder, int position) {
        // position runs from 0 to one less than the size reported by getItemCount.
        String eventId = eventIds.get(position);
        holder.bind(eventId, listener);
    }

    @Override
    public final int getItemCount() {
        return eventIds.size();
    }

    public static final class EventDetailViewHolder extends RecyclerView.ViewHolder {
        public ItemEventlistDetailBinding binding;

        public EventDetailViewHolder(@NonNull ItemEventlistDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(String item, OnEventSelectedListener listener) {
            // The lookup runs on every bind, including when a row scrolls back in. If it returns
            // null, the row's views are cleared.
            Event event = RealmManager.Companion.createGroupEventDao().loadBy(item);
            if (event != null) {
                binding.tvEventDate.setText(DateTimeUtilKt.formatDatetimeFromTS(event.getStartTimestamp(), "yyyy年M月d日(EEE)"));
                binding.tvEventName.setText(event.getTitle());

                // The click passes the id string rather than the loaded Event, so the listener
                // gets the same id that was looked up.
                if (listener != null) {
                    binding.ivArrowRight.setVisibility(View.VISIBLE);
                    binding.rlItemEvent.setOnClickListener(v -> {
                        listener.onEventClick(item);
                    });
                } else {
                    binding.ivArrowRight.setVisibility(View.GONE);
                }
            } else {
                binding.tvEventDate.setText("");
                binding.tvEventName.setText("");
                binding.ivArrowRight.setVisibility(View.GONE);
                binding.rlItemEvent.setOnClickListener(null);
            }
        }
    }
}
