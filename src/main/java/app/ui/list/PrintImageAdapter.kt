/*
 * Shows a fixed list of PrintItem entries in a RecyclerView, each row as an image with an optional
 * comment and an optional delete button. The photomode flag chosen at construction picks one row
 * layout and one holder type for every row. onCreateViewHolder inflates the holder, and
 * onBindViewHolder copies the adapter's listeners into it, loads filePath through Glide and sets
 * the comment and delete button visibility. Taps pass through a DebouncedClickListener to the
 * holder, which reports the bound position to the image or delete callback.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.calendar.ui.DebouncedClickListener
import com.bumptech.glide.Glide
import jp.co.draratia.prm.databinding.ItemPrintImageviewBinding
import jp.co.draratia.prm.databinding.ItemPrintPhotoviewBinding

class PrintImageAdapter(val printList: List<PrintItem>,
                        val hideComments: Boolean = false,
                        val hideDeleteButton: Boolean = true,
                        val imageClickListener: OnImageClickListener? = null,
                        val deleteClickListener: OnDeleteClickListener? = null,
                        val photomode: Boolean = false)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Overwritten with each newly inflated binding, so it refers to the row created last, not to
     * any particular visible row.
     */
    var currentBinding: ViewBinding? = null

    /**
     * Binding reads only filePath, which is loaded when non-empty, and comment, which fills
     * tvComment.
     */
    data class PrintItem(
        public var label: String = "",
        public var detail: String = "",
        public var remark: String = "",
        public var filePath: String = "",
        public var comment: String = "",
    )

    /**
     * ItemPrintImageviewBindingから作るViewHolder
     */
    class ImageViewHolder(val binding: ItemPrintImageviewBinding) : RecyclerView.ViewHolder(binding.root), DebouncedClickListener.OnDebouncedClickListener {
        /**
         * Set from the adapter on every bind; a null listener makes the matching tap do nothing.
         */
        var imageClickListener: OnImageClickListener? = null
        var deleteClickListener: OnDeleteClickListener? = null

        /**
         * Hides the loading indicator right away, before Glide has finished loading filepath into
         * ivImage asynchronously.
         */
        fun showImage(filepath: String) {
            binding.pbLoading.visibility = View.GONE
            Glide.with(binding.root.context)
                    .load(filepath)
                    .into(binding.ivImage)
        }

        /**
         * クリックされた時のハンドラ
         */
        override fun onClick(v: View?) {
            // Picks the callback by comparing the tapped view with the binding's views;
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound to the adapter.
            if (v == binding.ivImage) {
                imageClickListener?.onImageClick(bindingAdapterPosition)
            } else if (v == binding.ivDeleteImage) {
                deleteClickListener?.onDeleteClick(bindingAdapterPosition)
            }
        }

    }

    /**
     * ItemPrintPhotoviewBindingから作るViewHolder
     */
    class PhotoViewHolder(val binding: ItemPrintPhotoviewBinding) : RecyclerView.ViewHolder(binding.root), DebouncedClickListener.OnDebouncedClickListener {
        /**
         * Same listener and click handling as ImageViewHolder, but bound to the photo layout.
         */
        var imageClickListener: OnImageClickListener? = null
        var deleteClickListener: OnDeleteClickListener? = null

        fun showImage(filepath: String) {
            binding.pbLoading.visibility = View.GONE
            Glide.with(binding.root.context)
                .load(filepath)
                .into(binding.ivImage)
        }

        /**
         * クリックされた時のハンドラ
         */
        override fun onClick(v: View?) {
            if (v == binding.ivImage) {
                imageClickListener?.onImageClick(bindingAdapterPosition)
            } else if (v == binding.ivDeleteImage) {
                deleteClickListener?.onDeleteClick(bindingAdapterPosition)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not used, so every row gets the layout chosen by photomode.
        if(photomode) {
            return PhotoViewHolder(ItemPrintPhotoviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                currentBinding = it
            })
        }else{
            return ImageViewHolder(ItemPrintImageviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                currentBinding = it
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()) {
            // Only the first payload is used, and it must be a String file path, otherwise the
            // cast throws ClassCastException.
            val filepath = payloads[0] as String
            if(photomode) {
                if (holder is PhotoViewHolder) {
                    holder.showImage(filepath)
                }
            }else{
                if (holder is ImageViewHolder) {
                    holder.showImage(filepath)
                }
            }
        }
        // The full bind always runs after the payload step, so listeners, comment and delete
        // button are reset, and item.filePath is loaded again when non-empty.
        onBindViewHolder(holder, position)
    }


    /**
     * ViewHolderが再利用される際にViewHolderに値をセットする処理に利用させる
     * position：ViewHolderが表示するリスト内の場所を示すidx
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(photomode) {

            // A holder of the other type is left as it is, which cannot happen while photomode
            // stays fixed, since onCreateViewHolder makes only PhotoViewHolder in this mode.
            if (holder is PhotoViewHolder) {
                val item = printList[position]

                holder.imageClickListener = this.imageClickListener
                holder.deleteClickListener = this.deleteClickListener

                // With an empty filePath no load starts, and the loading indicator keeps its
                // current visibility.
                if ((item.filePath.isNotEmpty())) {
                    holder.showImage(item.filePath)
                }
                holder.binding.ivImage.minimumScale=(0.2f)
                if(hideComments) {
                    holder.binding.tvComment.visibility = View.GONE
                }else{
                    holder.binding.tvComment.visibility = View.VISIBLE
                }
                holder.binding.tvComment.text = item.comment

                //ボタンのリスナを仕込む

                holder.binding.ivImage.setOnClickListener(DebouncedClickListener(holder, 1000L))
                // A GONE delete button takes no taps, so its listener is set only when the button
                // is shown; the same holder is the target for both image and delete taps.
                if(hideDeleteButton) {
                    holder.binding.ivDeleteImage.visibility = View.GONE
                }else{
                    holder.binding.ivDeleteImage.visibility = View.VISIBLE
                    holder.binding.ivDeleteImage.setOnClickListener(DebouncedClickListener(holder, 1000L))
                }
            }
        }else {
            // Same steps as the photo branch, except that this layout does not get the
            // minimumScale setting.
            if (holder is ImageViewHolder) {
                val item = printList[position]

                holder.imageClickListener = this.imageClickListener
                holder.deleteClickListener = this.deleteClickListener

                if ((item.filePath.isNotEmpty())) {
                    holder.showImage(item.filePath)
                }
                if(hideComments) {
                    holder.binding.tvComment.visibility = View.GONE
                }else{
                    holder.binding.tvComment.visibility = View.VISIBLE
                }
                holder.binding.tvComment.text = item.comment

                //ボタンのリスナを仕込む

                holder.binding.ivImage.setOnClickListener(DebouncedClickListener(holder, 1000L))
                if(hideDeleteButton) {
                    holder.binding.ivDeleteImage.visibility = View.GONE
                }else{
                    holder.binding.ivDeleteImage.visibility = View.VISIBLE
                    holder.binding.ivDeleteImage.setOnClickListener(DebouncedClickListener(holder, 1000L))
                }
            }
        }
    }

    override fun getItemCount() = printList.size

  /**
   * Receives the bindingAdapterPosition of the tapped row, an index into printList.
   */
  interface OnImageClickListener{
        fun onImageClick(position: Int)
    }
  interface OnDeleteClickListener{
        fun onDeleteClick(position: Int)
    }

}
