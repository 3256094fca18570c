/*
 * Lists every tag in the local database as a toggleable chip, and pre-marks those whose id matches
 * a tag in the list passed in. In multi-select mode an add entry is appended while the tag count
 * is below the configured maximum. Tapping the add entry reports onAddClicked, while tapping any
 * other tag flips its selected flag in place and restyles it. getSelectedTags and countNonAddTags
 * read back the flags and the number of real tags.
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
import java.util.Objects;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.data.Tag;
import jp.co.draratia.prm.databinding.ItemSelectTagBinding;
import jp.co.draratia.prm.util.CommonUtilKt;
import jp.co.draratia.prm.util.UiUtil;
import jp.co.osakagas.prizero.R;

/**
 * タグを選択するアダプター
 */
public final class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.TagViewHolder> {


    /**
     * Loaded tags plus the optional add entry; selection state is kept on these Tag objects
     * themselves.
     */
    public List<Tag> tags = new ArrayList<>();
    /**
     * Only read in the constructor, to seed the selected flags.
     */
    public final List<Tag> selectedTags;
    /**
     * Starts at 1 and is replaced by the app config value when one is set.
     */
    public int maxTagCount;

    public final boolean multiSelect;
    public final OnTagActionListener listener;
    public ItemSelectTagBinding binding;

    public SelectTagAdapter(List<Tag> selectedItemList, boolean multiSelect, OnTagActionListener listener) {

        super();

        this.selectedTags = selectedItemList;
        this.multiSelect = multiSelect;
        this.listener = listener;

        this.maxTagCount = 1;

        // Copied into the adapter's own list, so the add entry is appended there rather than to
        // the list the DAO returned.
        Iterator iterator = RealmManager.Companion.createTagDAO().loadAll().iterator();
        while (iterator.hasNext()) {

            Tag tag = (Tag) iterator.next();
            this.tags.add(tag);
        }

        Iterator tagIterator = this.tags.iterator();
        while (tagIterator.hasNext()) {

            Tag tag = (Tag) tagIterator.next();

            // Compares each tag with each selected tag by id using Objects.equals, so two null ids
            // also match; a tag is only ever set to selected here, never cleared.
            Iterator selectedIterator = this.selectedTags.iterator();
            while (selectedIterator.hasNext()) {

                Tag selectedTag = (Tag) selectedIterator.next();
                if (Objects.equals(tag.getTagId(), selectedTag.getTagId())) {
                    tag.setSelected(true);
                }
            }
        }

        // Reported only in single-select mode; in multi-select mode the add entry is shown
        // instead.
        if (this.tags.size() <= 0 && !this.multiSelect && this.listener != null) {

            this.listener.onNoTags();
        }

        Integer groupTagMaxCount = CommonUtilKt.getAppConfig().getGroupTagMaxCount();
        // A missing config value falls back to 1. With a maximum of 5, three tags get the add
        // entry as a fourth row; five tags do not.
        this.maxTagCount = groupTagMaxCount != null ? groupTagMaxCount : 1;
        if (this.multiSelect && this.maxTagCount > this.tags.size()) {

            // The add entry starts not selected and with its add flag set.
            this.tags.add(new Tag(null, BaseApplication.strings.getString(R.string.add_tag_print), null, null, null, null, null, null, null, false, true, 1021, null));
        }
    }

    /**
     * Builds a new list on each call. The add entry starts unselected and its click never toggles
     * it, so it is left out.
     */
    public final ArrayList<Tag> getSelectedTags() {

        ArrayList mutableList = new ArrayList();
        Iterator iterator = this.tags.iterator();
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
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        this.binding = ItemSelectTagBinding.inflate(inflater, parent, false);
        ItemSelectTagBinding itemBinding = this.binding;

        return new SelectTagAdapter.TagViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(SelectTagAdapter.TagViewHolder holder, int position) {

        // The same listener goes to every row; only the add entry's click uses it.
        holder.bind(this.tags.get(position), this.listener);
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    /**
     * 追加ボタン以外のタグの数を返す
     *
     * @return 追加ボタン以外のタグの数
     */
    public final int countNonAddTags() {

        // For example, three tags plus the add entry give 3.
        int count = 0;
        for (Tag tag : this.tags) {
            if (!tag.isAddItem()) {
                count++;
            }
        }
        return count;
    }

    /**
     * タグ操作のリスナー
     */
    public interface OnTagActionListener {

        void onTagCreated(String tagName);
        void onNoTags();
        void onAddClicked();
    }

    /**
     * 内部ヴューホルダー実装
     */
    public static final class TagViewHolder extends RecyclerView.ViewHolder {

        // CLASS VAL
        public static final int DEFAULT_INDEX = 0;

        // OBJECT
        public final Context context;
        public final ItemSelectTagBinding binding;

        public Tag tag;

        public TagViewHolder(ItemSelectTagBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
            // A blank tag so that tag is never null before the first bind.
            this.tag = new Tag(null, null, null, null, null, null, null, null, null, false, false, 2047, null);
            this.context = binding.getRoot().getContext();

        }

        public final void bind(Tag item, OnTagActionListener listener) {

            this.tag = item;
            TextView nameView = this.binding.txtTagName;
            String name = item.getName();
            nameView.setText(name);

            // The add entry gets its own background and white text instead of the selected or
            // unselected style.
            if (!this.tag.isAddItem()) {

                this.updateTagStyle();

            } else {

                this.binding.txtTagName.setBackground(this.context.getDrawable(R.drawable.bg_tag_add_tag));
                this.binding.txtTagName.setTextColor(this.context.getColor(R.color.white));
            }

            // The add entry asks for a new tag; any other tag toggles its selection and restyles.
            this.binding.getRoot().setOnClickListener(v -> {
                if (this.tag.isAddItem()) {
                    listener.onAddClicked();
                } else {
                    // The flag is flipped on the shared Tag object, so getSelectedTags sees the
                    // change without the adapter being notified.
                    this.tag.setSelected(!this.tag.isSelected());
                    this.updateTagStyle();
                }
            });

        }

        /**
         * タグが選択されているかどうかに応じて、タグのスタイルを更新する
         */
        public final void updateTagStyle() {

            if (!this.tag.isAddItem()) {

                if (this.tag.isSelected()) {

                    this.binding.txtTagName.setBackground(this.context.getDrawable(R.drawable.bg_tag_selected));
                    this.binding.txtTagName.setTextColor(this.context.getColor(R.color.white));

                } else {

                    this.binding.txtTagName.setBackground(this.context.getDrawable(R.drawable.bg_tag_unselected));
                    TextView nameView = this.binding.txtTagName;

                    UiUtil.Companion companion = UiUtil.Companion;
                    Context ctx = this.context;

                    // Unselected text takes its color from the current theme's attribute rather
                    // than a fixed color.
                    int color = companion.getColorFromAttrs(ctx, R.attr.textColorValue);
                    nameView.setTextColor(color);
                }

            }
        }
    }
}
