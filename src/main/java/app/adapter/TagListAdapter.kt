package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.databinding.LayoutItemTagBinding

/**
 * The tag list of TagSettingFragment: one layout_item_tag row per tag. A tap on the row passes
 * the tag to onEdit, a tap on its delete icon to onDelete.
 */
class TagListAdapter(
    private val context: Context,
    val items: MutableList<Tag>,
    private val onEdit: (Tag) -> Unit,
    private val onDelete: (Tag) -> Unit
) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(LayoutItemTagBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = items[position]
        holder.binding.tvTag.text = tag.name
        holder.binding.root.setOnClickListener { onEdit(tag) }
        holder.binding.ivDelete.setOnClickListener { onDelete(tag) }
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): Tag = items[position]

    /**
     * Replaces the shown tags with tags.
     */
    fun updateItems(tags: List<Tag>) {
        items.clear()
        items.addAll(tags)
        notifyDataSetChanged()
    }

    class TagViewHolder(val binding: LayoutItemTagBinding) : RecyclerView.ViewHolder(binding.root)
}
