/*
 * Displays tags by name and reports taps on a row through an optional TagSelectListener.
 * onBindViewHolder hands the Tag at each position and the adapter's listener to the holder's bind.
 * bind sets the name and attaches a click handler to the row. The callback takes no arguments, so
 * the listener learns that a tag was tapped but not which one.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.databinding.ItemSelectTagBinding;

public final class TagSelectAdapter extends RecyclerView.Adapter<TagSelectAdapter.TagViewHolder> {
    public final List<Tag> tags;
    /**
     * Null when built with the one-argument constructor; rows then still get a click handler, but
     * it does nothing.
     */
    public final TagSelectListener listener;
    /**
     * Reassigned on every onCreateViewHolder, so it holds only the most recently inflated row.
     */
    public ItemSelectTagBinding binding;

    public TagSelectAdapter(@NonNull List<Tag> itemList) {
        this.tags = itemList;
        this.listener = null;
    }

    public TagSelectAdapter(@NonNull List<Tag> itemList, TagSelectListener clickListener) {
        tags = itemList;
        listener = clickListener;
    }

    @NonNull
    @Override
    public final TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding =
                ItemSelectTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TagViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        Tag currentTag = tags.get(position);
        holder.bind(currentTag, listener);
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public final ItemSelectTagBinding binding;

        public TagViewHolder(@NonNull ItemSelectTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Tag item, TagSelectListener listener) {
            binding.txtTagName.setText(item.getName());

            // A new handler is set on every bind, replacing the one from the row's previous item;
            // the null check happens at click time.
            binding.getRoot().setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTagSelected();
                }
            });
        }
    }

    public interface TagSelectListener {
        void onTagSelected();
    }
}
