/*
 * Shows a caller-supplied list of suggested tags as chips styled by each tag's selected flag.
 * Unlike the tag selector, it never changes a flag itself. A tap reports the row position and the
 * current flag to OnSuggestTagListener, leaving the host to update the tag and refresh the row.
 * getSelectedTags returns the tags that are flagged at the time of the call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.databinding.ItemSelectTagBinding;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

/**
 * タグをサジェスする
 */
public final class SuggestTagAdapter extends RecyclerView.Adapter<SuggestTagAdapter.SuggestTagViewHolder> {

    /**
     * タグリストオブジェクト
     */
    public final List<Tag> suggestedTags;
    /**
     * Holds only the binding inflated most recently; each holder keeps its own.
     */
    public ItemSelectTagBinding binding;
    public final OnSuggestTagListener listener;

    public SuggestTagAdapter(List<Tag> suggestTagList, OnSuggestTagListener listener) {

        super();

        // Kept by reference, so rows follow the caller's changes to this list once the adapter is
        // notified.
        this.suggestedTags = suggestTagList;
        this.listener = listener;

    }

    public final ArrayList<Tag> getSelectedTags() {

        // Builds a new list on each call from the flags currently set on the suggested tags.
        ArrayList mutableList = new ArrayList();
        Iterator iterator = this.suggestedTags.iterator();
        while (iterator.hasNext()) {

            Object obj = iterator.next();
            Tag tag = (Tag) obj;
            if (tag.isSelected()) {
                mutableList.add(tag);
            }
        }

        return mutableList;
    }

    @Override
    public SuggestTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.binding = ItemSelectTagBinding.inflate(inflater, parent, false);
        ItemSelectTagBinding itemBinding = this.binding;

        return new SuggestTagAdapter.SuggestTagViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(SuggestTagAdapter.SuggestTagViewHolder holder, int position) {
        holder.bind(this.suggestedTags.get(position), this.listener);
    }

    @Override
    public int getItemCount() {
        return this.suggestedTags.size();
    }

    /**
     * リスナー イベント
     */
    public interface OnSuggestTagListener {

        /**
         * isChecked is the tag's flag before any change, since the adapter does not toggle it.
         */
        void onSuggestionChecked(int position, boolean isChecked);
    }

    /**
     * 内部ヴューホルダー
     */
    public final static class SuggestTagViewHolder extends RecyclerView.ViewHolder {


        public static final int DEFAULT_INDEX = 0;
        public final Context context;

        public final ItemSelectTagBinding binding;

        /**
         * タグオブジェクト
         */
        public Tag tag;

        public SuggestTagViewHolder(ItemSelectTagBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
            // A blank tag so that tag is never null before the first bind.
            this.tag = new Tag(null, null, null, null, null, null, null, null, null, false, false, 2047, null);
            this.context = binding.getRoot().getContext();
        }

        public final void bind(Tag item, OnSuggestTagListener listener) {

            this.tag = item;
            TextView nameView = this.binding.txtTagName;
            String name = item.getName();
            nameView.setText(name);

            if (!this.tag.isAddItem()) {

                if (!this.tag.isAddItem()) {

                    if (this.tag.isSelected()) {

                        this.binding.txtTagName.setBackground(this.context.getDrawable(R.drawable.bg_tag_selected));
                        this.binding.txtTagName.setTextColor(this.context.getColor(R.color.white));

                    } else {

                        this.binding.txtTagName.setBackground(this.context.getDrawable(R.drawable.bg_tag_unselected));
                        TextView tagNameView = this.binding.txtTagName;

                        UiUtil.Companion companion = UiUtil.Companion;

                        Context ctx = this.context;

                        int color = companion.getColorFromAttrs(ctx, R.attr.textColorValue);
                        tagNameView.setTextColor(color);
                    }
                }

            } else {

                // An add entry is styled with the add background and white text.
                this.binding.txtTagName.setBackground(this.context.getDrawable(R.drawable.bg_tag_add_tag));
                this.binding.txtTagName.setTextColor(this.context.getColor(R.color.white));
            }

            // getAdapterPosition is passed through as is and can be RecyclerView.NO_POSITION (-1)
            // while the row is being removed or before a pending layout; the flag is read when the
            // tap happens.
            this.binding.getRoot().setOnClickListener(v -> listener.onSuggestionChecked(getAdapterPosition(), this.tag.isSelected()));

        }
    }
}
