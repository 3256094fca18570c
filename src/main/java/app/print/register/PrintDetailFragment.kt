/*
 * Shows the details of one stored print: its images in a pager, a favorite mark, up to five family
 * color icons, the date, title, tags, memo, and related events and tasks, all read from local
 * Realm DAOs by the id passed in the arguments. loadPrintData rebuilds the whole screen. It runs
 * once when the view is created and again when the event-saved or event-changed fragment results
 * arrive. Image files download asynchronously, and their paths are written back into
 * printImageList, which the pager adapter, the full-screen viewer and the share action all read.
 * The shared and read-only flags decide which buttons appear and whether events can be opened.
 * Delete is confirmed through a dialog whose onDismissed callback performs it.
 */
package app.print.register

import android.graphics.Color as AndroidColor
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.databinding.FragmentPrintDetailBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.checkLimitForGuest
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.shareData
import jp.co.draratia.prm.util.showConfirmDialog
import jp.co.osakagas.prizero.R
import app.adapter.TaskListAdapter
import app.billing.TrackingService
import app.calendar.CalendarDateViewModel
import app.calendar.ui.DebouncedClickListener
import app.calendar3.EventDetailFragment
import app.dialog.AlertAndGuideDialog
import app.print.PrintViewModel
import app.sync2.ImageDownloaderViewModel
import app.ui.base.BaseFragment
import callback.ImageDownloadCallback
import app.ui.list.EventListDetailAdapter
import app.ui.list.PrintImageAdapter
import app.ui.list.TagSelectAdapter
import app.navigation.FragmentNavigator
import app.callbacks2.ObserverDispatch
import app.di.ServiceLocator

class PrintDetailFragment: BaseFragment(), DebouncedClickListener.OnDebouncedClickListener, PrintImageAdapter.OnImageClickListener,
    EventListDetailAdapter.OnEventSelectedListener, ImageDownloadCallback {
    /**
     * Returns 0; the layout is inflated through FragmentPrintDetailBinding in onCreateView
     * instead.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every method that dereferences it
     * with !! must run inside that window.
     */
    private var binding: FragmentPrintDetailBinding? = null

    /**
     * Read from argument "param1" in onCreate; stays "" when the fragment has no arguments.
     */
    private var printId: String = ""

    /**
     * From "param2". When true, delete is hidden and tapping an event does nothing.
     */
    private var isSharedPrint: Boolean = false

    /**
     * From "param3". When true, delete, share and edit are all hidden and tapping an event does
     * nothing.
     */
    private var isReadOnly: Boolean = false

    private var printImageAdapter: PrintImageAdapter? = null
    /**
     * Public field, replaced on every loadPrintData that finds at least one local event.
     */
    @JvmField
    var eventAdapter:EventListDetailAdapter? = null
    private var taskAdapter:TaskListAdapter?=null
    private var tagAdapter: TagSelectAdapter? = null

    /***
     * PrintImageAdapter.OnImageClickListener.onImageClick
     * 画像選択した場合、スライドショー画面に遷移する。
     */
    override fun onImageClick(position: Int) {
        // Every item's path is passed, including "" for images whose download has not finished
        // yet, together with the tapped position so the viewer can open on that image.
        val imagePaths = ArrayList<String>()
        imagePaths.addAll(printImageList.map {
            it.filePath
        })
        val dlgBigViewer = PrintListViewFragment()
        dlgBigViewer.arguments = Bundle().apply {
            putStringArrayList("param1", imagePaths)
            putInt("param2", position)
            putBoolean("param3", true)
        }
        dlgBigViewer.show(
            parentFragmentManager,
            PrintListViewFragment::class.java.simpleName
        )
    }

    /***
     * EventListDetailAdapter.OnEventSelectedListener.onEventClick
     * イベントの詳細リストを選択する
     */
    override fun onEventClick(id: String) {
        // The adapter only receives this listener when both flags are false, and this repeats the
        // same check.
        if (!isSharedPrint && !isReadOnly) {
            val eventDetailFragment = EventDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", id)
                    putBoolean("param2", true)
                }
            }
            FragmentNavigator.showFragment(
                hostActivity!!.supportFragmentManager,
                eventDetailFragment,
                getContainerId()
            )
        }
    }

    /***
     * イベントの色一覧
     */
    class FamilyIconHolder(
        val container: ConstraintLayout,
        val icon: ImageView,
        val label: TextView
    )

    private lateinit var print: Print

    /**
     * The same list instance is handed to PrintImageAdapter. loadPrintData clears and refills it,
     * and onSuccess writes the downloaded path into its items.
     */
    private val printImageList: MutableList<PrintImageAdapter.PrintItem> = mutableListOf()

    /**
     * Obtained from ServiceLocator when the fragment is constructed, not per view.
     */
    private val viewModel = ServiceLocator.getInstance().create(PrintViewModel::class.java)

    private val imageDownloader = ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)

    /**
     * Returning true after popping marks the back press as handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        // 画面バックキーの処理
        parentFragmentManager.popBackStack()
        return true
    }

    /***
     * View製作処理
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrintDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /***
     * 画面起動分析
     */
    override fun onResume() {
        super.onResume()
        // Creates the tracking singleton on first use. The same lazy setup is repeated before
        // every event sent from this class.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.firebaseAnalytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).sendScreenEvent("print_detail")
    }

    /***
     * 画面初期化処理
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy spares the later lines the !! on each access.
        val binding = binding!!

        // A delete closes this screen and refreshes the print list (ObserverDispatch 4). The
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.printSuccess.observe(viewLifecycleOwner, ObserverDispatch(this, 4))

        // 閉じるボタン
        binding.btnClose.setOnClickListener(DebouncedClickListener(this, 1000L))

        // Delete needs an editable, non-shared print. Share and edit below depend only on the
        // read-only flag.
        if (!isSharedPrint && !isReadOnly) {
            binding.btnDelete.visibility = View.VISIBLE
            binding.btnDelete.setOnClickListener(DebouncedClickListener(this, 1000L))
        } else {
            binding.btnDelete.visibility = View.INVISIBLE
        }

        // 共有ボタン
        if (isReadOnly) {
            binding.btnShare.visibility = View.INVISIBLE
        } else {
            binding.btnShare.visibility = View.VISIBLE
            binding.btnShare.setOnClickListener(DebouncedClickListener(this, 1000L))
        }

        // 更新ボタン
        if (isReadOnly) {
            binding.btnEdit.visibility = View.INVISIBLE
        } else {
            binding.btnEdit.visibility = View.VISIBLE
            binding.btnEdit.setOnClickListener(DebouncedClickListener(this, 1000L))
        }

        // 作品の保存結果
        parentFragmentManager.setFragmentResultListener(
            "RESULT_KEY_PRINT_SAVED", viewLifecycleOwner, FragmentResultHandler(this, 0)
        )

        // イベントの保存結果
        parentFragmentManager.setFragmentResultListener(
            "RESULT_KEY_PRINT_EVENT_SAVED", viewLifecycleOwner
        ) { _, _ ->
            loadPrintData()
        }

        // イベントの削除結果
        parentFragmentManager.setFragmentResultListener(
            "RESULT_KEY_EVENT_DETAIL_CHANGED", viewLifecycleOwner
        ) { _, _ ->
            loadPrintData()
        }

        // Runs after the listeners are registered, so a result delivered later still triggers a
        // reload.
        loadPrintData()
    }

    /**
     * Used both as the confirm dialog's request key in onClick and as the match in onDismissed.
     */
    private val deleteRequestKey = "DELETE_EVENT"

    /**
     * DialogFragment コールバック処理
     */
    override fun onDismissed(requestKey: String, vararg argument: Any) {
        when (requestKey) {
            deleteRequestKey -> {
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.firebaseAnalytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).sendEvent("print_delete")
                // Deletes the print most recently loaded by loadPrintData. If the DAO had no row
                // for printId, this is an empty Print().
                viewModel.deletePrint(print)
                // カレンダーのデータを更新する
                activity?.let { activity ->
                    val viewModel: CalendarDateViewModel = ViewModelProvider(activity).get(
                        CalendarDateViewModel::class.java
                    )
                    // The calendar view model is scoped to the activity, so other screens that
                    // share it see the refresh.
                    viewModel.triggerRefresh()
                }
            }
        }
    }

    override fun onSelected(requestKey: String, vararg argument: Any) {}

    /**
     * Reads the print and everything linked to it from Realm, then rebuilds every section of the
     * view. It may be called many times, and each call replaces the adapters instead of updating
     * them.
     */
    fun loadPrintData() {
        val binding = binding!!
        // A missing row falls back to an empty Print(), so the screen still renders with empty
        // sections.
        print = RealmManager.createPrintDao().loadBy(printId) ?: Print()

        // Clearing before refilling keeps a reload from duplicating images. Callbacks from earlier
        // downloads are filtered out below.
        printImageList.clear()

        val printList = print.images
        // Inside this loop, printId is an image id from print.images and hides the field of the
        // same name.
        for (printId in printList ?: emptyList()) {
            // Images missing locally are skipped, so a list position can differ from the index in
            // print.images. For example, if the second of three ids is missing, the third image
            // sits at position 1.
            val printImage = RealmManager.createPrintImageDao()?.loadBy(printId) ?: continue
            val printItem = PrintImageAdapter.PrintItem()
            printItem.comment = print.title ?: ""
            printItem.remark =
                FileUtil.getFileNameImage(printImage.imageId ?: "", printImage.mimeType ?: "") ?: ""
            // The download below uses label and remark, and the adapter receives the finished path
            // through filePath.
            printItem.label = printImage.printId!!
            printItem.detail = printImage.imageId!!
            printImageList.add(printItem)
        }

        // 画像
        printImageAdapter = PrintImageAdapter(printImageList, true, imageClickListener = this, deleteClickListener = null)
        binding.vpPrintViewer.adapter = printImageAdapter
        //アダプター設定後にマージリスで紐付け
        TabLayoutMediator(
            binding.tabPrintViewer, binding.vpPrintViewer
        ) { _, _ -> }.attach()

        // The index is sent with the request and comes back as position in onSuccess.
        for ((index, value) in printImageList.withIndex()) {
            // adapter にfilePath セットは画像ロード完了時に行う。
            imageDownloader.downloadPrintImage(
                ImageDownloaderParam(
                    Constants.ImageType.PRINT,
                    value.label,
                    value.remark,
                    index = index
                ),
                object : ImageDownloadCallback {
                    override fun onSuccess(file: File, tag: String, position: Int) {
                        // Reference equality drops callbacks started by an earlier load. If
                        // loadPrintData ran again before the download finished, position 0 now
                        // holds a different PrintItem object and the result is ignored.
                        if (printImageList.getOrNull(position) === value) {
                            this@PrintDetailFragment.onSuccess(file, tag, position)
                        }
                    }

                    override fun onError(error: StorageException, tag: String) {
                        this@PrintDetailFragment.onError(error, tag)
                    }

                    override fun onProgress(progress: StorageTransferProgress, tag: String) {
                        this@PrintDetailFragment.onProgress(progress, tag)
                    }
                }
            )
        }

        // お気に入り
        if (print.star) {
            binding.ivFavoritePrint.visibility = View.VISIBLE
        } else {
            binding.ivFavoritePrint.visibility = View.GONE
        }

        // 色
        val llColors: MutableList<FamilyIconHolder> = ArrayList()
        val colorIcon = binding.layoutFamilyIcons
        llColors.add(
            FamilyIconHolder(
                colorIcon.clIconFamilyOne,
                colorIcon.imgIconFamilyOne,
                colorIcon.tvIconFamilyOne
            )
        )
        llColors.add(
            FamilyIconHolder(
                colorIcon.clIconFamilyTwo,
                colorIcon.imgIconFamilyTwo,
                colorIcon.tvIconFamilyTwo
            )
        )
        llColors.add(
            FamilyIconHolder(
                colorIcon.clIconFamilyThree,
                colorIcon.imgIconFamilyThree,
                colorIcon.tvIconFamilyThree
            )
        )
        llColors.add(
            FamilyIconHolder(
                colorIcon.clIconFamilyFour,
                colorIcon.imgIconFamilyFour,
                colorIcon.tvIconFamilyFour
            )
        )
        llColors.add(
            FamilyIconHolder(
                colorIcon.clIconFamilyFive,
                colorIcon.imgIconFamilyFive,
                colorIcon.tvIconFamilyFive
            )
        )

        // Colors fill the slots in order of print.colorIds, skipping ids not found locally. For
        // example, with ids [a, b, c] where b is missing, slot 0 shows a, slot 1 shows c, and
        // slots 2 to 4 stay hidden.
        val colorDao = RealmManager.createColorDao()
        var index = 0
        for (colorHolder in llColors) {
            // Hiding every slot first clears the slots left over from a previous load.
            colorHolder.container.visibility = View.GONE
        }
        for (colorId in print.colorIds ?: emptyList()) {
            val color = colorDao.loadBy(colorId) ?: continue
            llColors[index].container.visibility = View.VISIBLE
            llColors[index].icon.setColorFilter(
                AndroidColor.parseColor(color.colorCode),
                PorterDuff.Mode.SRC_IN
            )
            // Only the first character of the nickname is shown inside the icon.
            llColors[index].label.text = color.nickname?.get(0).toString()
            index++
        }

        // タイトル
        binding.tvPrintDatetime.text = formatDate(
            print.printDate, "yyyy年M月d日(EEE)"
        )
        binding.tvPrintTitle.text = print.title

        // The result follows the order of print.tagIds, and ids with no matching stored tag are
        // dropped. For example, tagIds [t2, t9] with only t2 stored yields [t2].
        val tagList = RealmManager.createTagDAO().loadAll()
        val tempTagList: MutableList<Tag> = mutableListOf()
        print.tagIds?.forEach { tagId ->
            tagList.forEach {
                if (tagId == it.tagId) {
                    tempTagList.add(it)
                }
            }
        }
        // The second check covers the case where every listed tag id is unknown locally.
        if (!print.tagIds.isNullOrEmpty() && tempTagList.size != 0) {
            binding.llTagEmpty.visibility = View.GONE
            binding.llTagList.visibility = View.VISIBLE
            tagAdapter = TagSelectAdapter(
                tempTagList
            )
            binding.rclTagList.run {
                // A one-row horizontal grid lays the tags out side by side.
                layoutManager =
                    GridLayoutManager(this.context, 1, GridLayoutManager.HORIZONTAL, false)
                adapter = tagAdapter
            }
        } else {
            binding.llTagEmpty.visibility = View.VISIBLE
            binding.llTagList.visibility = View.GONE
        }

        // メモ
        if (print.memo.isNullOrEmpty()) {
            binding.llMemoEmpty.visibility = View.VISIBLE
            binding.tvMemo.visibility = View.GONE
            binding.tvMemo.text = ""
        } else {
            binding.llMemoEmpty.visibility = View.GONE
            binding.tvMemo.visibility = View.VISIBLE
            binding.tvMemo.text = print.memo
        }

        //イベントリスト
        val jsonRelationships = print.relationships
        // Without relationships the method ends here, so the event and task sections keep whatever
        // state the layout or a previous load left them in.
        jsonRelationships ?: return
        val relationships =
            GsonUtil.fromJson(jsonRelationships, Relationships::class.java)
        // ローカルに保存されているイベントのみ
        val eventList: MutableList<String> = mutableListOf()
        // Only event ids that still exist in the local group event DAO are listed.
        relationships.event?.forEach { eventId ->
            RealmManager.createGroupEventDao().loadBy(eventId)?.let {
                eventList.add(eventId)
            }
        }

        if (eventList.isEmpty()) {
            binding.tvEventEmpty.visibility = View.VISIBLE
            binding.rclEventList.visibility = View.GONE
        } else {
            binding.rclEventList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The click listener is passed only when the print is editable, which matches the
            // guard in onEventClick.
            eventAdapter = if (isSharedPrint || isReadOnly) {
                EventListDetailAdapter( eventList)
            } else {
                EventListDetailAdapter(eventList, this)
            }
            binding.rclEventList.adapter = eventAdapter
            binding.tvEventEmpty.visibility = View.GONE
            binding.rclEventList.visibility = View.VISIBLE
        }

        // タスクリスト
        val taskList: ArrayList<String> =
            if (relationships.task == null) ArrayList() else relationships.task!!
        if (taskList.isEmpty()) {
            binding.tvTaskEmpty.visibility = View.VISIBLE
        } else {
            binding.rclTaskList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            taskAdapter = TaskListAdapter(taskList)
            binding.rclTaskList.adapter = taskAdapter
            binding.tvTaskEmpty.visibility = View.GONE
        }
        // The task list is made visible even when it is empty, next to the empty label.
        binding.rclTaskList.visibility = View.VISIBLE
    }

    /***
     * 画面引数設定
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Once arguments exist, "param1" is required, and !! throws if it is missing.
            // newInstance always sets it.
            printId = it.getString("param1")!!
            isSharedPrint = it.getBoolean("param2")
            isReadOnly = it.getBoolean("param3")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /***
     * クリック処理
     */
    override fun onClick(v: View) {
        // DebouncedClickListener routes each of the three buttons here, and views are matched by
        // identity against the current binding.
        val binding = binding!!
        when (v) {
            // 閉じる
            // 削除
            // 共有
            binding.btnClose -> {
                // 閉じる
                parentFragmentManager.popBackStack()
            }
            // The actual delete happens in onDismissed, which matches on deleteRequestKey.
            binding.btnDelete -> {
                // 削除
                showConfirmDialog(
                    context,
                    childFragmentManager,
                    title = R.string.confirm_dialog_title,
                    message = R.string.fun04_04_title_del,
                    positiveLabel = R.string.delete,
                    cancelLabel = R.string.cancel,
                    requestKey = deleteRequestKey
                )
            }
            binding.btnShare -> {
                // 共有
                val imagePaths = ArrayList<String>()
                // Only images whose download has completed have a path, so pending ones are left
                // out of the share.
                imagePaths.addAll(printImageList.mapNotNull {
                    if (it.filePath.isNotEmpty()) it.filePath else null
                })
                if (imagePaths.isEmpty()) {
                    return
                }
                val uris = ArrayList<Uri>()
                uris.addAll(imagePaths.mapNotNull {
                    val file = File(it)
                    // getUriForFile throws IllegalArgumentException when the file falls outside
                    // the provider's configured paths. Such files are logged and skipped.
                    val uri = try{
                        context?.let { context ->
                            FileProvider.getUriForFile(
                                context,
                                "jp.co.osakagas.prizero",
                                file
                            )
                        }
                    }catch (ex:IllegalArgumentException){
                        DebugLog.e("The selected file can't be shared: $file")
                        null
                    }
                    // A null context also yields a null URI here, so the file is dropped.
                    if (uri != null && uri.isAbsolute) uri else null
                })
                // Nothing is shared, and no analytics event is sent, when no file could be turned
                // into a URI.
                if(uris.isEmpty()) {
                    return
                }
                val title = print.title?.trim() ?: ""
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.firebaseAnalytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).sendEvent("print_share")
                shareData(title, imagePaths = uris, listener = this)
            }
            binding.btnEdit -> {
                // 更新ボタン
                if (checkLimitForGuest(hostActivity, true)) {
                    AlertAndGuideDialog.factory.showGuestLimit(
                        context, childFragmentManager, R.string.guest_limit_message
                    )
                    return
                }
                // 編集に遷移
                val registerPrintFragment = RegisterPrintFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", printId)
                        // The editor receives the shared flag under key "param3"; the read-only
                        // flag is not passed.
                        putBoolean("param3", isSharedPrint)
                    }
                }
                registerPrintFragment.showDialog(parentFragmentManager)
            }
        }
    }

    /***
     * 画像ダウンロードのコールバック
     */
    override fun onSuccess(file: File, tag: String, position: Int) {
        // position must be a valid index into printImageList. The identity check in
        // loadPrintData's callback ensures this for the downloads it starts.
        val printItem = printImageList[position]
        printItem.filePath = file.absolutePath
        // Passing the path as the payload lets the adapter do a partial rebind of that one page.
        printImageAdapter?.notifyItemChanged(position, file.absolutePath)
    }

    /**
     * Download errors and progress are ignored, so a failed image keeps an empty filePath and is
     * left out of sharing.
     */
    override fun onError(error: StorageException, tag: String) {
        return
    }

    override fun onProgress(progress: StorageTransferProgress, tag: String) {
        return
    }
    companion object {

        /**
         * The keys match those read in onCreate: param1 is the print id, param2 the shared flag
         * and param3 the read-only flag.
         */
        fun newInstance(printId: String, isShare: Boolean, readOnly: Boolean) =
            PrintDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", printId)
                    putBoolean("param2", isShare)
                    putBoolean("param3", readOnly)
                }
            }
    }

}
