/*
 * Shows a bottom-sheet list of prints grouped into month sections, lets the user filter them and
 * pick some, and returns the picked print ids as a fragment result. onViewCreated wires the
 * buttons and creates the SectionAdapter, and onResume reloads colors, tags and prints from Realm
 * and rebuilds one PrintListAdapter section per month key. onResume also queues thumbnail
 * downloads and reads the storage counters. Filter state lives in instance lists that
 * refreshSections pushes into every section. When hosted by EventActivity, onPause copies that
 * state into companion fields that onResume reads back. Download callbacks store the image path
 * and refresh the matching section.
 */
package app.print.register

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.calendar.ui.DebouncedClickListener
import app.callbacks2.ObserverDispatch
import app.di.ServiceLocator
import app.dialog.BottomDialogFragment
import app.dialog.FamilySelectorDialog
import app.dialog.FragmentEditorActionListener
import app.dialog.MessageDialogFragment
import app.dialog.TagSelectorDialog
import app.print.PrintViewModel
import app.print.callback.FilterReceiver
import callback.ImageDownloadCallback
import app.print.callback.PrintSelectedCallback
import app.sync2.ImageDownloaderViewModel
import app.sync2.SubscriptionViewModel
import app.ui.adapter.PrintListAdapter
import app.navigation.FragmentNavigator
import app.util.AppUtils
import java.io.File
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.daos.PrintDao
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.databinding.FragmentPrintBinding
import app.billing.TrackingService
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.appConfig
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import sectionadapter.Section
import sectionadapter.SectionAdapter

/**
 * Implements the adapter, click, download and selection callbacks itself, so the sections, the
 * debounced listeners and the image downloader all call back into this one instance.
 */
class PrintSelectFragment : BottomDialogFragment(), PrintListAdapter.OnPrintClickListener,
    DebouncedClickListener.OnDebouncedClickListener, ImageDownloadCallback,
    PrintSelectedCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView, so binding throws through the !! when read
     * outside the view's lifetime.
     */
    private var _binding: FragmentPrintBinding? = null
    val binding get() = _binding!!
    /**
     * Null until onViewCreated, so every method that reaches it through ?. does nothing before
     * then.
     */
    @JvmField
    var adapter: SectionAdapter? = null
    /**
     * Keys are dates formatted as "yyyy年M月" in insertion order; getSection assumes this order
     * matches the order in which sections were added to adapter in onResume.
     */
    var printsByMonth: LinkedHashMap<String, MutableList<Print>> = LinkedHashMap()
    var arrowDrawable: Drawable? = null
    var arrowDrawableSelected: Drawable? = null
    var backgroundSelected: Drawable? = null
    var backgroundNonSelected: Drawable? = null
    /**
     * Both colors are filled in onViewCreated and used by the three update...Button methods.
     */
    var textColorDefault: Int = 0
    var colorWhite: Int = 0
    /**
     * The isSelected flags on these objects are the selection that the accept button reads.
     */
    var prints: MutableList<Print> = ArrayList()
    var colors: MutableList<Color> = ArrayList()
    var tags: MutableList<Tag> = ArrayList()
    /**
     * These three lists plus sortByImportance and searchText are the filter values handed to every
     * section.
     */
    val selectedTags: ArrayList<Tag> = ArrayList()
    val selectedColorIds: ArrayList<String> = ArrayList()
    val selectedFilterIds: ArrayList<String> = ArrayList()
    private var sortByImportance: Boolean = false
    /**
     * Read from appConfig in onViewCreated, where a null config value falls back to 1.
     */
    private var maxSelectCount: Int = 1
    /**
     * Recounted from the isSelected flags at the end of onResume, then moved up and down by
     * onPrintCheckChanged.
     */
    private var selectedPrintCount: Int = 0
    var searchText: String = ""
    /**
     * Resolved when the fragment is constructed, not when its view is created.
     */
    val printViewModel: PrintViewModel =
        ServiceLocator.getInstance().get(PrintViewModel::class.java)
    private val imageDownloader: ImageDownloaderViewModel =
        ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)
    val printStorage: SubscriptionViewModel =
        ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    /**
     * 以前選択していたPrintを保持
     */
    private var previousSelectedPrints: ArrayList<Print> = arrayListOf()

    /**
     * Companion fields are shared by every instance and outlive each fragment instance, so a
     * selection saved in onPause is still there when a new instance runs onResume.
     */
    companion object {
        // 親のイベント作成画面、編集画面で編集途中で他画面へ遷移した場合、その間のタグ、色、期間、検索入力を保持する領域。

        /**
         * 操作途中の重要度覧選択結果
         */
        var savedSortByImportance: Boolean = false

        /**
         * 操作途中のタグ覧選択結果
         */
        var savedTags: ArrayList<Tag> = arrayListOf()

        /**
         * 操作途中の色一覧選択結果
         */
        var savedColorIds: ArrayList<String> = arrayListOf()

        /**
         * 操作途中の検索入力
         */
        var savedSearchText = ""

        /**
         * ファミリー一覧選択結果
         */
        var savedFilterIds: ArrayList<String> = arrayListOf()
    }

    /**
     * 一覧の空表示を切り替え、リストを更新する
     */
    fun notifyListChanged() {
        // The empty view appears only when an adapter exists and reports zero items; with no
        // adapter the list stays visible.
        adapter?.let { adapterValue ->
            if (adapterValue.itemCount == 0) {
                binding.llEmptyList.beVisible()
                binding.rvPrint.beGone()
            } else {
                binding.llEmptyList.beGone()
                binding.rvPrint.beVisible()
            }
        } ?: run {
            binding.llEmptyList.beGone()
            binding.rvPrint.beVisible()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * printIdから年月を特定し、printsByMonthの同じ年月のindexを取得し、
     * sectionsから同じindexのSectionを返却する
     */
    fun getSection(printId: String?): Section? {
        // strDate is null when no print has this id or the print has no date, and then no key
        // matches below.
        val strDate =
            prints.find { it.printId == printId }?.printDate?.formatDate("yyyy年M月")

        // With no matching key indexPrint stays 0, so the first section is returned; e.g. keys A,
        // B, C and strDate B give index 1, the second section.
        var index = 0
        var indexPrint = 0
        for (entry in printsByMonth.keys) {
            if (entry == strDate) indexPrint = index
            index++
        }
        // elementAt needs at least indexPrint + 1 sections and throws IndexOutOfBoundsException
        // otherwise.
        return adapter?.let { adapterValue ->
            adapterValue.sections[adapterValue.sections.keys.elementAt(indexPrint)]
        }
    }

    /**
     * Section内に該当するprintAdapterを引数優先で設定
     * 画像ファイルファイルパス設定
     *
     * @param strPath imageのファイルパス
     * @param adapter PrintListAdapter
     * @param printId printのID
     */
    fun setSectionPrintImagePath(
        strPath: String,
        adapter: PrintListAdapter,
        printId: String?,
    ) {
        // PrintListAdapter内のprint一覧の同printにイメージパスを設定
        printId?.let { id ->
            adapter.updateImagePath(strPath, id)
        }

        // print Idからそのアダプター内で表示するgridからindexを計算
        var indexPrint = 0
        // If the id occurs more than once the last position wins, and if it never occurs the
        // position stays 0.
        var index = 0
        for (print in adapter.allPrints) {
            if (print.printId == printId) indexPrint = index
            index++
        }

        // 各Printセクションの該当位置の更新を通知
        this.adapter?.let { sectionAdapter ->
            for (entry in sectionAdapter.sections.entries) {
                val printAdapter = entry.value
                // Every PrintListAdapter section is notified at the same position, not only the
                // one passed in.
                if (printAdapter is PrintListAdapter) {
                    try {
                        this.adapter?.getItemAdapter(printAdapter)?.notifySectionChanged(indexPrint)
                    } catch (e: IllegalArgumentException) {
                        DebugLog.e("Invalid section")
                    }
                }
            }
        }
    }

    /**
     * 各Printセクションにフィルタ条件を設定し、リストを更新する
     */
    fun refreshSections() {
        // Only PrintListAdapter sections receive the filters; other section types are left
        // unchanged.
        adapter?.let {
            for (section in it.sections.values) {
                if (section is PrintListAdapter) {
                    section.setFilters(
                        sortByImportance,
                        searchText,
                        selectedTags,
                        selectedColorIds,
                        selectedFilterIds,
                    )
                }
            }
        }
        // Called after the filters are set so the empty view reflects the filtered item count.
        notifyListChanged()
    }

    /**
     * One handler for every debounced click, dispatched by comparing the clicked view with the
     * bound views.
     */
    override fun onClick(view: View) {
        // Reset clears the filters but leaves the isSelected flags on prints untouched.
        if (view == binding.btnReset) {
            selectedColorIds.clear()
            selectedTags.clear()
            sortByImportance = false
            tags.forEach { tag ->
                if (tag.isSelected) {
                    tag.isSelected = false
                }
            }
            // Only colors with a nonzero background are treated as selected, and both the
            // background and the flag are cleared.
            colors.forEach { color ->
                if (color.colorBackground != 0) {
                    color.colorBackground = 0
                    color.isSelected = false
                }
            }
            binding.svPrint.setText("")
            searchText = ""
            binding.btnClose.beGone()
            selectedFilterIds.clear()

            updateImportanceSortButton()
            updateColorSortButton()
            updateTagSortButton()
            adapter?.let { adapter ->
                for (section in adapter.sections.values) {
                    if (section is PrintListAdapter) {
                        // Sections are reset through resetFilters rather than refreshSections, so
                        // the cleared values are not pushed through setFilters here.
                        PrintListAdapter.resetFilters(section)
                    }
                }
            }
            notifyListChanged()
        } else if (view == binding.lnSortByColor) {
            // The dialog gets a copy of selectedColorIds under "param1", so changes made inside
            // the dialog do not touch this list directly.
            val array_selectedFilterIds = ArrayList<String>()
            array_selectedFilterIds.addAll(selectedColorIds)
            val dialog = FamilySelectorDialog()
            val bundle = Bundle()
            bundle.putStringArrayList("param1", array_selectedFilterIds)
            dialog.arguments = bundle
            dialog.showDialog(childFragmentManager)
        } else if (view == binding.btnSortByImportance) {
            sortByImportance = !sortByImportance
            updateImportanceSortButton()
            refreshSections()
        } else if (view == binding.lnSortByTag) {
            val dialog = TagSelectorDialog()
            val bundle = Bundle()
            // The tag list goes in as a Serializable under "param1" with fixed values for "param2"
            // and "param3".
            bundle.putSerializable("param1", selectedTags)
            bundle.putBoolean("param2", false)
            bundle.putString("param3", "")
            dialog.arguments = bundle
            dialog.showDialog(childFragmentManager)
        } else if (view == binding.tvAccept) {
            // Prints that are selected but have a null printId are left out of the result.
            val ids = ArrayList<String>()
            for (print in prints) {
                if (print.isSelected) {
                    print.printId?.let {
                        ids.add(it)
                    }
                }
            }

            // Zero ids also pass, so accepting with nothing picked still posts an empty list; e.g.
            // with a limit of 3, two ids post the result and four show the limit message.
            if (ids.size <= maxSelectCount) {
                dismiss()
                val bundle = Bundle().apply {
                    putStringArrayList("RESULT_KEY_SELECTED_IDS", ids)
                }
                // The ids go to the parent under "RESULT_KEY_SELECT_APPLY" with the list stored as
                // "RESULT_KEY_SELECTED_IDS".
                AppUtils.setFragmentResult(this, "RESULT_KEY_SELECT_APPLY", bundle)
            } else {
                showOverLimitMessage()
            }
        } else if (view == binding.tvCancelPrint) {
            dismiss()
        }
        // Runs after every branch, including the ones that dismiss the fragment.
        UiUtil.hideKeyboard(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root itself.
        _binding = FragmentPrintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // State is saved only under EventActivity, and onResume restores only under EventActivity.
        if (activity is EventActivity) {
            // 親のイベント作成・編集画面の途中で他画面へ遷移中に保持して戻る。バリデーションなどなし
            savedColorIds.clear()
            // The saved lists are cleared and then filled element by element, so they hold copies
            // of the current entries rather than references to the instance lists.
            savedTags.clear()
            savedFilterIds.clear()
            selectedColorIds.forEach { savedColorIds.add(it) }
            selectedTags.forEach { savedTags.add(it) }
            selectedFilterIds.forEach { savedFilterIds.add(it) }
            // The text is taken from the search box, not from searchText, so typed but unconfirmed
            // input is saved too.
            savedSearchText = binding.svPrint.text.toString()
            savedSortByImportance = sortByImportance
        }
    }

    override fun onResume() {
        super.onResume()
        // The tracking singleton and its analytics are created lazily on the first resume that
        // finds it missing.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logEvent("navi_print_list")

        // Colors and tags are reloaded on every resume, and the filters are reset to defaults
        // before any saved state is applied.
        colors = RealmManager.createColorDao().loadAll()
        tags = RealmManager.createTagDAO().loadAll().toMutableList()
        sortByImportance = false
        selectedTags.clear()
        selectedColorIds.clear()
        selectedFilterIds.clear()
        searchText = ""

        if (activity is EventActivity) {
            // Only saved tags and colors whose ids still exist in the reloaded lists come back;
            // e.g. saved colors a and b with only a in the database restore just a.
            savedTags.forEach { savedTag ->
                if (tags.find { it.tagId == savedTag.tagId } != null) {
                    selectedTags.add(savedTag)
                }
            }
            savedColorIds.forEach { savedId ->
                if (colors.find { it.colorId == savedId } != null) {
                    selectedColorIds.add(savedId)
                }
            }
            binding.svPrint.setText(savedSearchText)
            searchText = savedSearchText
            // The clear button shows only when the restored search text is non-empty.
            if (searchText.isNotEmpty()) {
                binding.btnClose.visibility = View.VISIBLE
            } else {
                binding.btnClose.visibility = View.GONE
            }
            // Saved family filter ids are restored without checking them against any loaded list.
            selectedFilterIds.addAll(savedFilterIds)
            sortByImportance = savedSortByImportance
            updateTagSortButton()
            updateColorSortButton()
            updateImportanceSortButton()
        }

        activity?.let {
            UiUtil.hideKeyboard(it)
        }

        var printsLocal: MutableList<Print> = ArrayList()
        // Under JUnit the database is skipped and the list stays empty.
        if (!isJUnitTest()) {
            printsLocal = RealmManager.createPrintDao().loadAll()
        }
        prints.clear()

        // 選択済み印刷物の設定
        arguments?.getStringArrayList("param1")?.let { ids ->
            val printArray = ArrayList<Print>()
            printArray.addAll(printsLocal)
            printArray.forEachIndexed { index, pr ->
                ids.forEach { printid ->
                    if (pr.printId == printid) {
                        printsLocal[index].isSelected = true
                    }
                }
            }
        }

        printsByMonth.clear()
        prints = printsLocal

        // 以前に選択していたコンテンツを再設定する
        if (previousSelectedPrints.size > 0) {
            for (itemPrint in prints) {
                previousSelectedPrints.forEach {
                    if (it.printId == itemPrint.printId) {
                        itemPrint.isSelected = it.isSelected
                    }
                }
            }
        }
        // Prints are bucketed by their formatted month key, and the contains check keeps a print
        // from appearing twice in one bucket.
        if (prints.size > 0) {
            for (print in prints) {
                val strDate = print.printDate.formatDate("yyyy年M月")
                if (printsByMonth.containsKey(strDate)) {
                    if (printsByMonth[strDate]?.contains(print) == false) {
                        printsByMonth[strDate]?.add(print)
                    }
                } else {
                    printsByMonth[strDate] = arrayListOf(print)
                }
            }
        } else {
            adapter?.rebuild()
        }
        // rebuild runs before the sections are re-added below, both for an empty list and for a
        // non-empty one.
        adapter?.rebuild()

        // This local list hides the prints field and collects prints in section order for the
        // image pass.
        val prints = ArrayList<Print>()
        for (entry in printsByMonth.entries) {
            // Each month becomes one section, and this fragment is passed in as the click and
            // selection listener.
            val adapter: PrintListAdapter = PrintListAdapter(
                entry.key, entry.value, this, null, true, false, this
            )
            this.adapter?.addSection(adapter)
            prints.addAll(entry.value)
        }

        val imageParams = ArrayList<ImageDownloaderParam>()
        prints.forEach { print ->
            val printId = print.printId
            val imageDao = RealmManager.createPrintImageDao()
            val images: List<PrintImage> = imageDao?.loadByPrintId(printId) ?: ArrayList()
            // Only the first stored image of a print is used; with no image, empty id and mime
            // strings are passed to FileUtil.
            val image = if (images.isNotEmpty()) images[0] else null
            val fileNameThumbnail = FileUtil.getFileNameThumbnailImage(
                image?.imageId ?: "", image?.mimeType ?: ""
            )
            if (fileNameThumbnail != null) {
                // A thumbnail download is queued only for prints that have no imagePath yet.
                if ((print.imagePath?.length ?: 0) == 0) {
                    imageParams.add(
                        ImageDownloaderParam(
                            Constants.ImageType.PRINT, print.printId, fileNameThumbnail
                        )
                    )
                }
            }

            // When the full image already exists on disk its path is shown at once, without saving
            // it to the print record as onSuccess does.
            if ((print.imagePath?.length ?: 0) == 0) {
                // 元画像が既にDLされているかパスを確認し、ローカルにあるならそれを使用する
                val originalName = FileUtil.getFileNameImage(
                    image?.imageId ?: "",
                    image?.mimeType ?: ""
                )

                if (originalName != null) {
                    val file = File(FileUtil.getDirectory(Constants.ImageType.PRINT), originalName)
                    if (file.exists()) {
                        val section = getSection(print.printId)
                        if (section is PrintListAdapter) {
                            setSectionPrintImagePath(file.path, section, print.printId)
                        }
                    }
                }
            }
        }
        // Finished downloads come back through onSuccess, which finds each print's section again.
        imageDownloader.downloadPrintImages(imageParams, this)

        adapter?.notifyDataSetChanged()
        refreshSections()

        // Counting from the flags makes onPrintCheckChanged start from the real number of
        // preselected prints.
        val printSelectedByUsers = ArrayList<Print>()
        this.prints.forEach { print ->
            if (print.isSelected) {
                printSelectedByUsers.add(print)
            }
        }
        selectedPrintCount = printSelectedByUsers.size

        // 印刷物ストレージ残容量取得
        // サブスクリプションの状態によって問い合わせるストレージ残容量のタイプを切り替え
        printStorage.updateSubscriptionInfo()
        // An active subscription switches to the monthly counter; each counter returns remaining,
        // used and maximum in that order.
        val state = if (printStorage.isSubscriptionActive) {
            FileUtil.checkPrintStorageStateMonthEx()
        } else {
            FileUtil.checkPrintStorageStateEx()
        }

        val remainingCount = state.first
        val usedCount = state.second
        val maxCount = state.third
        binding.txtMaxPrint.setText("$usedCount/$maxCount")
        // The remaining figure shown is clamped at zero; e.g. used 12 and maximum 10 show "12/10"
        // and "0".
        val remaining = maxCount - usedCount
        binding.txtRemaining.setText((if (remaining >= 0) remaining else 0).toString())
        // A remaining count of -1 hides the remaining label.
        if (remainingCount == -1) {
            binding.tvRemaining.beGone()
        } else {
            binding.tvRemaining.beVisible()
        }

        notifyListChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icFabRegisterPrint.visibility = View.GONE
        printStorage.updateSubscriptionInfo()
        arrowDrawable = getDrawableCompat(R.drawable.ic_arrow_down)
        arrowDrawableSelected = getDrawableCompat(R.drawable.ic_arrow_down_white)
        backgroundNonSelected = getDrawableCompat(R.drawable.bg_border_print_non_selected)
        backgroundSelected = getDrawableCompat(R.drawable.bg_border_print_selected)
        // context!! requires the fragment to be attached when the view is created.
        textColorDefault = UiUtil.getColorFromAttrs(context!!, R.attr.textColorValue)
        colorWhite = resources.getColor(R.color.white, null)

        // Each debounced listener ignores repeat taps on its view for 1000 ms.
        binding.btnReset.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.lnSortByColor.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.btnSortByImportance.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.lnSortByTag.setOnClickListener(DebouncedClickListener(this, 1000L))
        // 検索入力の確定で一覧を絞り込む
        binding.svPrint.setOnEditorActionListener(FragmentEditorActionListener(this, 3))
        binding.tvCancelPrint.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding.tvAccept.setOnClickListener(DebouncedClickListener(this, 1000L))
        // 検索入力のクリア
        binding.btnClose.setOnClickListener {
            binding.svPrint.setText("")
            searchText = ""
            binding.btnClose.beGone()
            refreshSections()
        }

        binding.layoutPrintBottom.visibility = View.VISIBLE
        // A null config value allows exactly one print to be selected.
        maxSelectCount = appConfig.eventRelatePrintMaxCount ?: 1

        adapter = SectionAdapter()
        // The grid has three columns, and TaskGridSpanLookup decides how many a given position
        // spans.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = TaskGridSpanLookup(this)
        binding.rvPrint.setLayoutManager(gridLayoutManager)
        binding.rvPrint.setAdapter(adapter)
        // The observer is tied to the fragment's lifecycle, not to viewLifecycleOwner as the
        // result listeners below are.
        printViewModel.pendingIds.observe(this, ObserverDispatch(this, 6))

        // The family and tag dialogs answer with the chosen ids and tags; FilterResultListener
        // stores them and rebuilds the sections.
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_SELECT_FAMILY", viewLifecycleOwner, FilterResultListener(this, 0)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_SELECT_TAG", viewLifecycleOwner, FilterResultListener(this, 1)
        )
    }

    /**
     * The family id and the current selectedFilterIds go to every section that implements
     * FilterReceiver, then visibility and the list are refreshed.
     */
    fun applyFamilyFilter(familyId: String) {
        adapter?.let { adapterValue ->
            for (section in adapterValue.sections.values) {
                if (section is FilterReceiver) {
                    section.filter(familyId, selectedFilterIds)
                }
            }
        }
        notifyListChanged()
    }

    @SuppressLint("SetTextI18n")
    fun updateColorSortButton() {
        // The label gets the count appended; e.g. two colors show the color label followed by
        // "(2)".
        if (selectedColorIds.size > 0) {
            binding.imgColorSelected.setImageDrawable(arrowDrawableSelected)
            binding.btnSortByColor.setTextColor(colorWhite)
            binding.btnSortByColor.setText(
                resources.getText(R.string.fun04_01_sort_by_color).toString() + "(" + selectedColorIds.size + ")",
            )
            // 選択状態の背景に変更
            binding.lnSortByColor.setBackground(backgroundSelected)
        } else {
            selectedColorIds.clear()
            binding.imgColorSelected.setImageDrawable(arrowDrawable)
            binding.btnSortByColor.setText(resources.getText(R.string.fun04_01_sort_by_color).toString())
            binding.btnSortByColor.setTextColor(textColorDefault)
            // 非選択状態の背景に変更
            binding.lnSortByColor.setBackground(backgroundNonSelected)
        }
    }

    fun updateImportanceSortButton() {
        if (sortByImportance) {
            binding.btnSortByImportance.setTextColor(colorWhite)
            binding.btnSortByImportance.setBackground(backgroundSelected)
        } else {
            binding.btnSortByImportance.setTextColor(textColorDefault)
            binding.btnSortByImportance.setBackground(backgroundNonSelected)
        }
    }

    fun getDrawableCompat(id: Int): Drawable? {
        // Uses the context's theme, or no theme when the fragment is detached.
        return ResourcesCompat.getDrawable(resources, id, context?.theme)
    }

    override fun onProgress(progress: StorageTransferProgress, printId: String?) {
    }

    override fun onError(error: StorageException, printId: String?) {
    }

    /**
     * Runs for each downloaded image, with the print id that was queued in onResume.
     */
    override fun onSuccess(file: File, printId: String?, itemPosition: Int) {
        val dao: PrintDao = RealmManager.createPrintDao()
        // A new Print is built from the stored record with the new path and saved; with no stored
        // record nothing is saved, but the list is still updated.
        val print = dao.loadBy(printId)?.let {
            Print().copy(it).apply {
                imagePath = file.path
            }
        }
        if (print != null) {
            dao.save(print)
        }

        // The section is found again from the print's month key, because downloads can finish
        // after the sections were rebuilt.
        val section = getSection(printId)
        if (section is PrintListAdapter) {
            setSectionPrintImagePath(file.path, section, printId)
        }
    }

    /**
     * The binding is released so the fragment does not keep the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // ビューバインディングを開放する
        _binding = null
    }

    /**
     * Opens the detail screen inside this fragment's own root container through
     * childFragmentManager, with the print id as "param1" and fixed flags in "param2" and
     * "param3".
     */
    override fun onPrintClick(printId: String, printImage: List<PrintImage>) {
        val fragment: Fragment = PrintDetailFragment()
        val bundle = Bundle()
        bundle.putString("param1", printId)
        bundle.putBoolean("param2", false)
        bundle.putBoolean("param3", true)
        fragment.arguments = bundle

        // Navigation happens only while an activity is attached.
        activity?.let {
            FragmentNavigator.replaceFragment(childFragmentManager, fragment, binding.root.id)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTagSortButton() {
        // Same pattern as the color button: selected styling with a count suffix, or the plain
        // label when the list is empty.
        if (selectedTags.size > 0) {
            binding.lnSortByTag.setBackground(backgroundSelected)
            binding.imgTagSelected.setImageDrawable(arrowDrawableSelected)
            binding.btnSortByTag.setText(
                resources.getText(R.string.fun04_01_sort_by_tag)
                    .toString() + "(" + selectedTags.size + ")"
            )
            binding.btnSortByTag.setTextColor(colorWhite)
        } else {
            selectedTags.clear()
            binding.btnSortByTag.setText(resources.getText(R.string.fun04_01_sort_by_tag).toString())
            binding.imgTagSelected.setImageDrawable(arrowDrawable)
            binding.btnSortByTag.setTextColor(textColorDefault)
            binding.lnSortByTag.setBackground(backgroundNonSelected)
        }
    }

    /**
     * Called by the section adapters when a print's check control is toggled.
     */
    override fun onPrintCheckChanged(
        ivPrintCheckButton: ImageView,
        print: Print,
        selected: Boolean,
    ) {
        if (selected) {
            // A new selection is accepted only below the limit; e.g. with a limit of 2 and 2
            // already selected, a third tap keeps the unchecked icon and shows the limit message.
            if (selectedPrintCount < maxSelectCount) {
                selectedPrintCount++
                ivPrintCheckButton.setImageResource(R.drawable.ic_circle_checked)
                // The print is matched by equality in prints, and only that object's flag is set.
                prints.find { it == print }?.isSelected = true
            } else {
                ivPrintCheckButton.setImageResource(R.drawable.ic_circle_no_check)
                showOverLimitMessage()
            }
        } else {
            // Unchecking sets the icon and lowers the count.
            ivPrintCheckButton.setImageResource(R.drawable.ic_circle_no_check)
            selectedPrintCount--
        }
    }

    /**
     * The limit is formatted into the over-limit string and shown in a MessageDialogFragment with
     * an OK label.
     */
    fun showOverLimitMessage() {
        val message = String.format(
            getString(R.string.over_register_print),
            maxSelectCount
        )
        // requireContext throws if the fragment is not attached.
        val context = requireContext()
        val data = Bundle()
        data.putCharSequence("MESSAGE", message)
        data.putString("OK", context.getString(R.string.btn_ok))

        val dialog = MessageDialogFragment()
        dialog.arguments = data
        dialog.show(childFragmentManager, "")
    }
}
