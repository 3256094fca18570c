/*
 * Shows one image per row from an array of drawable resource ids given at construction. The row
 * count is the array length, and each bind loads the drawable at the row's index through the row's
 * own context.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratia.prm.databinding.ItemTutorialImageBinding;

public final class TutorialImageAdapter extends RecyclerView.Adapter<TutorialImageAdapter.ImageViewHolder> {

    /**
     * 画像リソース
     */
    @DrawableRes
    public int[] imageResIds;

    public ItemTutorialImageBinding binding;
    /**
     * コンストラクタ
     * @param imageResIds 表示する画像リソースID
     */
    public TutorialImageAdapter(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public int getItemCount() {

        // An empty array gives zero rows, and a null array would fail here.
        return imageResIds.length;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        this.binding = ItemTutorialImageBinding.inflate(layoutInflater, parent, false);
        ItemTutorialImageBinding itemBinding = this.binding;

        return new ImageViewHolder(itemBinding);

    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        @DrawableRes
        int imageResId = this.imageResIds[position];

        ItemTutorialImageBinding itemBinding = holder.binding;
        // Context.getDrawable resolves the resource with the row context's theme, and an invalid
        // id throws a Resources.NotFoundException.
        itemBinding.imgTutorial.setImageDrawable(itemBinding.getRoot().getContext().getDrawable(imageResId));
    }

    public final static class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ItemTutorialImageBinding binding;

        public ImageViewHolder(ItemTutorialImageBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
