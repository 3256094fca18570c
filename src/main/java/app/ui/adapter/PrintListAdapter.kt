/*
 * Shows prints as one section of a sectioned RecyclerView, under a header that shows createDate.
 * allPrints keeps every print, and filteredPrints is the subset that getDataCount and bindItem
 * read by position. setFilters rebuilds activeFilters and then calls filter, which refills
 * filteredPrints from allPrints and shows or hides the section. bindItem looks up images and
 * colors through RealmManager DAOs on each bind, then attaches the click and long-click listeners.
 */
package app.ui.adapter

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DebouncedClickListener
import app.calendar2.PrintItemClickListener
import app.calendar2.HeaderViewHolder as PrintListHeaderHolder
import app.calendar2.EventColorViewHolder as PrintListViewHolder
import app.print.callback.FilterReceiver
import app.print.callback.PrintSelectedCallback
import com.bumptech.glide.Glide
import jp.co.draratia.prm.customView.CustomImageView
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.util.formatDate
import jp.co.osakagas.prizero.R
import sectionadapter.Section
import sectionadapter.SectionConfig

class PrintListAdapter(
    val createDate : String,
    val prints: List<Print>,
    val clickListener: OnPrintClickListener,
    val longClickListener:OnPrintLongClickListener?,
    val selectionMode: Boolean = false,
    val cardMode: Boolean,
    val printSelectedCallBack:PrintSelectedCallback
) : Section(
    SectionConfig.Builder()
    .itemResourceId(R.layout.item_print_list)
    .headerResourceId(R.layout.item_print_header)
    .build()),FilterReceiver{

    /**
     * Both lists start with the same Print references, so they share elements but can be cleared
     * or refilled separately.
     */
    var filteredPrints = ArrayList<Print>()
    var allPrints = ArrayList<Print>()
    /**
     * Holds FILTER_* codes. When it is empty, filter skips the star, tag and color checks
     * entirely.
     */
    val activeFilters = ArrayList<Int>()
    /**
     * tagFilters and colorFilters are read only while the matching code is in activeFilters, so a
     * stale list left here has no effect.
     */
    var tagFilters:List<Tag> = ArrayList<Tag>()
    var colorFilters:List<String> = ArrayList<String>()

    //フィッター一覧 1つ以上該当したら表示
    companion object{
        private const val FILTER_COLOR = 1
        private const val FILTER_TAG = 2
        private const val FILTER_STAR = 3

        // With star false and null lists, activeFilters ends up empty, and the empty keyword with
        // null printIds shows every print.
        fun resetFilters(adapter: PrintListAdapter) {
            adapter.setFilters(false, "", null, null,null)
        }
    }

    init {
        filteredPrints.addAll(prints)
        allPrints.addAll(prints)
    }

    override fun getDataCount(): Int {
        return filteredPrints.size
    }

    override fun getHeaderViewHolder2(view: View): RecyclerView.ViewHolder {
        return PrintListHeaderHolder(view)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return PrintListViewHolder(view)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PrintListViewHolder
        // position counts within this section's items, so it indexes filteredPrints rather than
        // allPrints.
        val print = filteredPrints[position]
        val printImageDao =  RealmManager.createPrintImageDao()
        // If the DAO is null the list is empty, so image stays null and the loading view is shown
        // below.
        val printImages : List<PrintImage> = printImageDao?.loadByPrintId(print.printId) ?: ArrayList()
        var colorStar:Color? = null
        // colorStar comes from the single colorId and is used only when colorIds is null or empty.
        RealmManager.createColorDao().loadBy(print.colorId).let {
            colorStar = it
        }
        val image = if(printImages.size > 0) printImages[0] else null

        var imgStar = holder.findCachedView<ImageView>(R.id.imgImportance)
        imgStar!!.visibility = if (print.star) View.VISIBLE else View.GONE
        var txtEventName = holder.findCachedView<TextView>(R.id.txtEventName)
        txtEventName!!.text = print.title
        var txtPrintDate = holder.findCachedView<TextView>(R.id.txtPrintDate)
        txtPrintDate!!.text = formatDate(print.printDate, "yyyy.M.d")
        var imgBack = holder.findCachedView<ImageView>(R.id.imgSelected)
        imgBack!!.visibility = if (selectionMode) View.VISIBLE else View.GONE
        // For example, three colorIds of which two exist in the DAO give two usedColors, so the
        // print's own colorCode is used. One existing id gives that color, and none gives the
        // default.
        if (print.colorIds == null || print.colorIds!!.size == 0) {
            if (colorStar == null) {
                holder.applyDefaultColor()
            } else {
                holder.setEventColor(colorStar!!.colorCode)
            }
        } else if (print.colorIds != null && print.colorIds!!.size == 1) {
            var color = RealmManager.createColorDao().loadBy(print.colorIds?.get(0))
            if (color == null) {
                holder.applyDefaultColor()
            } else {
                holder.setEventColor(color.colorCode)
            }
        } else {
            var usedColors = ArrayList<Color>()
            for(id in print.colorIds!!){
                RealmManager.createColorDao().loadBy(id)?.let {
                    usedColors.add(it)
                }
            }
            when (usedColors.size) {
                // 色なし
                0 -> holder.applyDefaultColor()

                // 色１つだけ
                1 -> {
                    val eventContent = usedColors[0]
                    holder.setEventColor(eventContent.colorCode)

                }

                // それ以上は写真のカラーコード
                else -> holder.setEventColor(print.colorCode)
            }
        }
        // Bounds-only decoding reads the size without loading pixels. A 400x300 landscape image
        // gets CENTER, while portrait or square gets FIT_TOP. A file that cannot be decoded
        // reports -1 for both sides and so gets FIT_TOP.
        if (image !=null && image.scanned && print.imagePath!=null) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(print.imagePath, options)
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            if (print.imagePath != null) {
                if (imageHeight<imageWidth) {
                    holder.findCachedView<CustomImageView>(R.id.imgPrint)!!.setScaleType(
                        CustomImageView.ScaleOption.CENTER)
                }else {
                    holder.findCachedView<CustomImageView>(R.id.imgPrint)!!.setScaleType(
                        CustomImageView.ScaleOption.FIT_TOP)

                }
            }
            Glide.with(holder.itemView.context).load(print.imagePath).into(holder.findCachedView<CustomImageView>(R.id.imgPrint)!!)
            holder.findCachedView<LinearLayout>(R.id.llLoading)!!.visibility = View.GONE
        } else {
            holder.findCachedView<LinearLayout>(R.id.llLoading)!!.visibility = View.VISIBLE
        }
        //選択状態の場合、画像の色を変える
        val imgChk = holder.findCachedView<ImageView>(R.id.imgSelected)
        imgChk?.let {
            it.setImageResource(
                if (print.isSelected) R.drawable.ic_circle_checked
                else R.drawable.ic_circle_no_check
            )
        }
        // In cardMode the whole card takes the selection tap with mode 0. Otherwise only the check
        // icon takes it, with mode 1.
        if(cardMode){
            holder.findCachedView<CardView>(R.id.rootView)?.setOnClickListener(
                PrintItemClickListener(print,printSelectedCallBack,holder,0)
            )
        }else{
            holder.findCachedView<ImageView>(R.id.imgSelected)?.setOnClickListener(
                PrintItemClickListener(print,printSelectedCallBack,holder,1)
            )
        }

        // The open action is attached unless both cardMode and selectionMode are on. Taps within
        // 1000 ms are debounced, and a null printId is passed as an empty string.
        if(!cardMode || !selectionMode){
            holder.itemView.setOnClickListener(DebouncedClickListener({ v: View? ->
                run {
                    val printId =  if (print.printId == null) "" else print.printId
                    holder.adapterPosition
                    clickListener.onPrintClick(printId!!,printImages)
                }
            }, 1000L))
        }

        holder.itemView.setOnLongClickListener(PrintLongClickListener(this,print,printImages,holder))
    }

    override fun bindHeader(holder: RecyclerView.ViewHolder) {
        val holder = holder as PrintListHeaderHolder
        holder.headerText?.text = createDate
    }


    fun toUnicodeEscape(s:String):String{
        val sb  = StringBuffer()

        for(c in s){
            sb.append("\\u"+String.format("%04x", c.toInt()))
        }

        return sb.toString()
    }

    /**
     * Different filter kinds are combined with AND, and the entries within one tag or color list
     * with OR. For example, with star and tags [t1,t2] active, a starred print tagged t2 is kept
     * and an unstarred one is dropped. The keyword pass then keeps a print whose title contains
     * the keyword or whose id is in printIds.
     */
    override fun filter(keyword : String?,printIds:ArrayList<String>?) {
        val res = ArrayList<Print>()
        if (activeFilters.size == 0) {
            res.addAll(allPrints)
        } else {
            for (p in allPrints) {
                // スター
                if (activeFilters.contains(FILTER_STAR) && !p.star) {
                    continue
                }

                // タグ
                if (activeFilters.contains(FILTER_TAG)) {
                    var hitCnt = false
                    for (tag in tagFilters) {
                        if (p.tagIds != null && p.tagIds!!.contains(tag.tagId)) {
                            hitCnt = true
                        }
                    }
                    if (!hitCnt) {
                        continue
                    }
                }

                // カラー
                if (activeFilters.contains(FILTER_COLOR)) {
                    var hitCnt = false
                    for (colorStr in colorFilters) {
                        if (p.colorIds != null && p.colorIds!!.contains(colorStr)) {
                            hitCnt = true
                        }
                    }
                    if (!hitCnt) {
                        continue
                    }
                }

                res.add(p)
            }
        }

        filteredPrints.clear()
        // A null or empty keyword keeps every print from the first pass, and printIds is then
        // ignored.
        if (TextUtils.isEmpty(keyword)) {
            filteredPrints.addAll(res)
        } else {
            val search:String = keyword ?: ""
            for (event in res) {
                val title = if(event.title == null) "" else event.title

                ///文字列検索シーケンスに変換
                if (toUnicodeEscape(title!!).contains(toUnicodeEscape(search),false) ||
                        (printIds != null && printIds.contains(event.printId))) {
                    filteredPrints.add(event)
                }
            }
        }

        // When no print passes, the section's visible flag is cleared so the header is hidden as
        // well.
        visible = filteredPrints.isNotEmpty()
    }

    /**
     * 画像パスの更新
     */
    fun updateImagePath(imagePath : String? , printId:String){
        // Both lists are searched because filteredPrints may not contain the print. A null path
        // marks the print as loading. Nothing here notifies the RecyclerView.
        filteredPrints.find { it.printId == printId }?.let {
            it.imagePath = imagePath
            it.isLoading = imagePath == null
        }

        allPrints.find { it.printId == printId }?.let {
            it.imagePath = imagePath
            it.isLoading = imagePath == null
        }
    }


    /**
     * activeFilters is rebuilt from scratch on each call. A null tags or colors argument keeps the
     * previous list, and an empty one replaces it; neither turns that filter on. The list is
     * filtered again immediately.
     */
    public fun setFilters(star:Boolean,newString:String,tags: List<Tag>?,colors: List<String>?,printIds: ArrayList<String>?){
        this.activeFilters.clear()
        if(star){
            this.activeFilters.add(FILTER_STAR)
        }
        if(tags != null){
            this.tagFilters = tags
            if(tags.size != 0){
                this.activeFilters.add(FILTER_TAG)
            }
        }
        if(colors != null){
            this.colorFilters = colors
            if(colors.size != 0){
                this.activeFilters.add(FILTER_COLOR)
            }
        }
        filter(newString,printIds)
    }


    /**
     * Receives the print id, never null here, together with the images loaded in bindItem.
     */
    interface OnPrintClickListener {
        /**
         * 写真へのクリック
         * @param printId
         */
        fun onPrintClick(printId: String,printImages: List<PrintImage>)
    }

    /**
     * Used for long presses, which PrintLongClickListener forwards with the print and its images.
     */
    interface OnPrintLongClickListener {
        /**
         * 写真への長押し
         * @param print
         */
        fun onPrintLongClick(print: Print,printImages: List<PrintImage>)
    }
}
