package app.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.EventCallback
import jp.co.draratia.prm.databinding.LayoutItemEditPhotoBinding

/**
 * Pages of the photo editor: one taken image per page with a delete button. [items] is the
 * caller's own list, so the caller edits it and then notifies this adapter; a delete tap reports
 * the page position through [callback].
 */
class PhotoEditAdapter(
    val items: ArrayList<Bitmap>,
    private val callback: EventCallback
) : RecyclerView.Adapter<PhotoEditAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(val binding: LayoutItemEditPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(LayoutItemEditPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.binding.ivPhotoEdit.setImageBitmap(items[position])
        holder.binding.ivDeletePhoto.setOnClickListener { callback.onEvent(holder.bindingAdapterPosition) }
    }
}
