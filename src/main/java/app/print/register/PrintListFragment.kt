/*
 * Shows the user's prints as a three-column grid split into one section per print month, and lets
 * the user filter, sort, pick or bulk-edit them. Every reload reads all prints from Realm, groups
 * them into monthGroups, builds one PrintListAdapter section per month inside a SectionAdapter,
 * then pushes the current filter state into each section with refreshSections. Filter state (tags,
 * color ids, importance, search text, server-side filterIds) lives in fields and is mirrored into
 * the companion object in onPause, then restored in onResume, but only inside EventActivity. Two
 * selection paths exist: a picker mode set by the "print_list_type" argument that returns ids to
 * the parent, and a long-press multi-select mode that drives delete, share, save and date-change
 * actions. Thumbnail downloads report back through the ImageDownloadCallback methods, which store
 * the file path and repaint the matching cell.
 */
package app.print.register

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.io.File
import java.time.LocalDateTime

import app.dialog.AlertAndGuideDialog
import app.dialog.FragmentEditorActionListener
import app.dialog.FamilySelectorDialog
import app.dialog.MessageDialogFragment
import app.dialog.MultiPrintSelectedDialog
import app.dialog.TagSelectorDialog
import app.ui.base.BaseFragment
import app.ui.adapter.PrintListAdapter
import app.calendar.ui.DebouncedClickListener
import app.sync2.ImageDownloaderViewModel
import app.sync2.SubscriptionViewModel
import app.print.PrintViewModel
import app.di.ServiceLocator
import pickers.DateTimeOwner
import app.print.callback.FilterReceiver
import callback.ImageDownloadCallback
import app.print.callback.PrintSelectedCallback
import app.event.PrintListViewModel
import app.navigation.FragmentNavigator

import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import app.billing.TrackingService
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beInvisible
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.checkLimitForGuest
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.draratia.prm.util.showMaxImageStorageDialog
import jp.co.osakagas.prizero.R
import ulid.Ulid
import sectionadapter.Section
import sectionadapter.SectionAdapter

class PrintListFragment : BaseFragment(), PrintListAdapter.OnPrintClickListener, PrintListAdapter.OnPrintLongClickListener, DebouncedClickListener.OnDebouncedClickListener, ImageDownloadCallback, PrintSelectedCallback, DateTimeOwner {

    /**
     * Static filter snapshot shared by every instance of this fragment; onPause writes it and
     * onResume reads it back, both only when hosted by EventActivity, so the filters survive
     * leaving and re-entering the screen.
     */
    companion object {
        @JvmField
        var savedTags = arrayListOf<Tag>()
        var savedColorIds = arrayListOf<String>()
        var savedSearchText = ""
        var savedFilterIds = arrayListOf<String>()
        var savedSortByImportance = false
    }

    /**
     * Current importance sort toggle; reset to false in onResume before any saved value is
     * restored.
     */
    var sortByImportance: Boolean = false
    @JvmField
    var adapter: SectionAdapter? = null
    /**
     * True either because the fragment was opened as a picker ("print_list_type" argument) or
     * because a long press switched on multi-select; it is handed to every section built in
     * reloadPrints.
     */
    var selectionMode = false
    /**
     * Set once in onInitViews as the inverse of the argument-driven selectionMode and not changed
     * by the long-press path, so it keeps reflecting how the fragment was opened.
     */
    var notSelectionMode = false
    var iconArrowDown: Drawable? = null
    var iconArrowDownWhite: Drawable? = null
    var bgNonSelected: Drawable? = null
    var bgSelected: Drawable? = null
    var textColorDefault: Int = 0
    var textColorWhite: Int = 0
    var storageDialog: AlertAndGuideDialog? = null
    /**
     * Number of checked prints in picker mode; recomputed from isSelected at the end of
     * reloadPrints and moved up or down by onPrintCheckChanged, then compared with maxSelectable.
     */
    var selectedCount: Int = 0
    /**
     * True only in long-press multi-select; it decides whether checks go into selectedPrints (up
     * to ten) or into selectedCount (up to maxSelectable), and whether back is consumed.
     */
    var isMultiSelect: Boolean = false
    @JvmField
    var shareTotal = 0
    @JvmField
    var shareProgress = 0
    /**
     * Replaced wholesale by the list loaded in reloadPrints; the accept button and
     * findPrintSection read selection and dates from it.
     */
    var printList: MutableList<Print> = ArrayList()
    var colors: List<Color> = ArrayList()
    var tags: List<Tag> = ArrayList()
    /**
     * Month label to prints in that month; insertion order matters because findPrintSection maps a
     * key's position here onto the same position in adapter.sections, both built in the same loop
     * in reloadPrints.
     */
    val monthGroups = LinkedHashMap<String, MutableList<Print>>()

    val printRepository: PrintViewModel = ServiceLocator.getInstance().get(PrintViewModel::class.java)
    val imageDownloader: ImageDownloaderViewModel = ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)
    val subscriptionState: SubscriptionViewModel = ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    /**
     * Upper bound for picker mode, from app config with 1 as fallback when the config value is
     * null.
     */
    var maxSelectable: Int = 1
    /**
     * Prints chosen in multi-select; a print can be added more than once, so collectSelectedImages
     * removes duplicates by printId before use.
     */
    var selectedPrints = ArrayList<Print>()
    @JvmField
    var sharedUris = ArrayList<Uri>()
    var selectedTags = ArrayList<Tag>()
    var selectedColorIds = ArrayList<String>()
    @JvmField
    var searchText: String = ""
    @JvmField
    var filterIds = ArrayList<String>()

    override fun onViewInitialized() {
        // The activity-scoped PrintListViewModel lets other screens request a reload; null
        // activity means no observer is registered.
        getPrintViewModel()?.reloadPrintList?.observe(viewLifecycleOwner) { refreshList() }

        printRepository.printSuccess.observe(viewLifecycleOwner) { refreshList() }

        // The server search's print ids filter the list.
        printRepository.pendingIds.observe(viewLifecycleOwner, ObservedChangeHandler(this, 1))

        // The color picker dialog is shown on childFragmentManager, so its result must be listened
        // for on the same manager; the returned ids replace the selection entirely, and a missing
        // list leaves it empty.
        childFragmentManager.setFragmentResultListener("RESULT_KEY_SELECT_FAMILY", viewLifecycleOwner) { _, result ->
            selectedColorIds.clear()
            result.getStringArrayList("RESULT_KEY_SELECT_FAMILY_IDS")?.let { selectedColorIds.addAll(it) }
            updateColorSortButton()
            refreshSections()
        }
        // The tag list comes back as a Serializable; a wrong type makes the safe cast yield null,
        // which leaves selectedTags cleared.
        childFragmentManager.setFragmentResultListener("RESULT_KEY_SELECT_TAG", viewLifecycleOwner) { _, result ->
            @Suppress("UNCHECKED_CAST")
            val resultTags = result.getSerializable("RESULT_KEY_SELECT_TAG_LIST") as? ArrayList<Tag>
            selectedTags.clear()
            resultTags?.let { selectedTags.addAll(it) }
            updateTagSortButton()
            refreshSections()
        }

        // Any result stored under this key earlier is dropped first, so a stale "new print saved"
        // result cannot trigger a refresh; the listener is only registered when the view model
        // says a new print is pending.
        clearFragmentResult("RESULT_KEY_PRINT_NEW_SAVED")
        val pendingSave = getPrintViewModel()?.isNewPrintSaved?.value == true
        if (pendingSave) {
            setFragmentResultListener("RESULT_KEY_PRINT_NEW_SAVED") { _, _ -> refreshList() }
        }
    }

    override fun onInitViews() {
        // Initialize UI components and listeners
        subscriptionState.updateSubscriptionInfo()
        iconArrowDown = loadDrawable(R.drawable.ic_arrow_down)
        iconArrowDownWhite = loadDrawable(R.drawable.ic_arrow_down_white)
        bgNonSelected = loadDrawable(R.drawable.bg_border_print_non_selected)
        bgSelected = loadDrawable(R.drawable.bg_border_print_selected)
        // Throws if the fragment is not attached; this runs during view setup, when a context
        // exists.
        textColorDefault = UiUtil.getColorFromAttrs(context!!, R.attr.textColorValue)
        textColorWhite = resources.getColor(R.color.white, null)

        if (subscriptionState.isSubscriptionActive) {
            requireView().findViewById<EditText>(R.id.svPrint).setHint(R.string.fun04_01_query_hint_search_view_premium)
        }

        if (!ConfigSetting.hasSignup) {
            requireView().findViewById<LinearLayout>(R.id.llPrintCount).beInvisible()
        }

        // Every button routes through a DebouncedClickListener with a 1000 ms window back to
        // onClick, which dispatches by comparing the clicked view.
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<LinearLayout>(R.id.lnSortByColor).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.btnSortByImportance).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<LinearLayout>(R.id.lnSortByTag).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<ImageView>(R.id.icFabRegisterPrint).setOnClickListener(DebouncedClickListener(this, 1000L))
        // The search runs on the IME search action: locally, or on the server for subscribers.
        requireView().findViewById<EditText>(R.id.svPrint).setOnEditorActionListener(FragmentEditorActionListener(this, 2))
        requireView().findViewById<TextView>(R.id.tvCancelPrint).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.tvAccept).setOnClickListener(DebouncedClickListener(this, 1000L))
        // Clearing the search only re-runs the text filter via applySearchFilter, leaving tag,
        // color and importance filters untouched.
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            requireView().findViewById<EditText>(R.id.svPrint).setText("")
            searchText = ""
            requireView().findViewById<ImageView>(R.id.btnClose).beGone()
            applySearchFilter(searchText)
        }

        requireView().findViewById<LinearLayout>(R.id.llDeletePrint).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<LinearLayout>(R.id.llShare).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<RelativeLayout>(R.id.rlCloseMenu).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<LinearLayout>(R.id.llMore).setOnClickListener(DebouncedClickListener(this, 1000L))

        arguments?.let {
            // Absent arguments leave selectionMode false, i.e. normal browsing with the bottom
            // picker bar hidden.
            selectionMode = it.getBoolean("print_list_type")
        }
        notSelectionMode = !selectionMode
        if (selectionMode) {
            requireView().findViewById<LinearLayout>(R.id.layoutPrintBottom).beVisible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutPrintBottom).beGone()
        }

        maxSelectable = getAppConfig().eventRelatePrintMaxCount ?: 1
        adapter = SectionAdapter()
        // The span lookup receives this fragment so headers and cells can take different widths in
        // the 3-column grid.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = GridSpanLookup(this)
        requireView().findViewById<RecyclerView>(R.id.rvPrint).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvPrint).adapter = adapter
    }

    /**
     * Each branch compares the clicked view with a fresh findViewById lookup; the keyboard is
     * hidden after any branch except the guest-limit early return.
     */
    override fun onClick(view: View) {
        if (view == requireView().findViewById<TextView>(R.id.btnReset)) {
            selectedColorIds.clear()
            selectedTags.clear()
            sortByImportance = false
            // Tag and color models are cleared in place so their selection flags match the emptied
            // id lists; colors are only touched when colorBackground is non-zero.
            tags.forEach { tag -> tag.isSelected = false }
            colors.forEach { color ->
                if (color.colorBackground != 0) {
                    color.colorBackground = 0
                    color.isSelected = false
                }
            }
            requireView().findViewById<EditText>(R.id.svPrint).setText("")
            searchText = ""
            requireView().findViewById<ImageView>(R.id.btnClose).beGone()
            filterIds.clear()
            updateImportanceSortButton()
            updateColorSortButton()
            updateTagSortButton()
            // Each section drops its own filters directly instead of via refreshSections, and
            // updateEmptyState then refreshes the grid.
            adapter?.let {
                for (section in it.sections.values) {
                    if (section is PrintListAdapter) {
                        PrintListAdapter.resetFilters(section)
                    }
                }
            }
            updateEmptyState()
        } else if (view == requireView().findViewById<LinearLayout>(R.id.lnSortByColor)) {
            // A copy is handed to the dialog so its arguments do not share the list object with
            // selectedColorIds; the choice returns through the RESULT_KEY_SELECT_FAMILY listener.
            val currentColorIds = ArrayList<String>(selectedColorIds)
            val dialog = FamilySelectorDialog()
            val args = Bundle()
            args.putStringArrayList("param1", currentColorIds)
            dialog.arguments = args
            dialog.showDialog(childFragmentManager)
        } else if (view == requireView().findViewById<TextView>(R.id.btnSortByImportance)) {
            // Flipping the flag updates the button style and re-applies all filters to every
            // section.
            sortByImportance = !sortByImportance
            updateImportanceSortButton()
            refreshSections()
        } else if (view == requireView().findViewById<LinearLayout>(R.id.lnSortByTag)) {
            // The current tag list is passed as the preselection; the result arrives through the
            // RESULT_KEY_SELECT_TAG listener.
            val dialog = TagSelectorDialog()
            val args = Bundle()
            args.putSerializable("param1", selectedTags)
            args.putBoolean("param2", false)
            args.putString("param3", "")
            dialog.arguments = args
            dialog.showDialog(childFragmentManager)
        } else if (view == requireView().findViewById<TextView>(R.id.tvAccept)) {
            // Picker accept: ids come from isSelected flags on printList, not from selectedPrints;
            // e.g. with maxSelectable 3 and 4 checked, nothing is returned and the over-limit
            // alert is shown.
            val printIds = ArrayList<String>()
            for (item in printList) {
                if (item.isSelected) {
                    item.printId?.let { printId -> printIds.add(printId) }
                }
            }
            if (printIds.size <= maxSelectable) {
                // The result goes to parentFragmentManager, where the screen that opened this
                // picker listens, before navigating back.
                parentFragmentManager.setFragmentResult("RESULT_KEY_SELECT_APPLY", Bundle().apply { putStringArrayList("RESULT_KEY_SELECTED_IDS", printIds) })
                hostActivity?.onBackPressed()
            } else {
                showOverLimitAlert()
            }
        } else if (view == requireView().findViewById<TextView>(R.id.tvCancelPrint)) {
            activity?.supportFragmentManager?.popBackStack()
        } else if (view == requireView().findViewById<RelativeLayout>(R.id.rlCloseMenu)) {
            exitSelectionMode()
        } else if (view == requireView().findViewById<LinearLayout>(R.id.llDeletePrint)) {
            // Deletion runs only after the user confirms in the dialog, through the
            // DeletePrintsAction callback bound to this fragment.
            if (selectedPrints.size > 0) {
                context?.let {
                    MessageDialogFragment.MessageDialogBuilder(it).apply {
                        title(R.string.confirm_dialog_title)
                        messageRes(R.string.print_delete_multi)
                        okText(R.string.delete)
                        cancelText(R.string.base_dialog_btn_cancel)
                    }.showWithCallback(this, DeletePrintsAction(this)).show(childFragmentManager, null)
                }
            } else {
                showNoItemAlert()
            }
        } else if (view == requireView().findViewById<LinearLayout>(R.id.llShare)) {
            if (selectedPrints.size > 0) {
                // All images of all selected prints are gathered (duplicates by print removed) and
                // one download is started per image.
                val imageList = collectSelectedImages()
                sharedUris.clear()
                if (imageList.size > 0) {
                    // Share counters are reset before any download begins; each download gets a
                    // ShareImagesCallback bound to this fragment.
                    shareTotal = imageList.size
                    shareProgress = 0
                    for (image in imageList) {
                        val downloaderParam = ImageDownloaderParam(
                            Constants.ImageType.PRINT,
                            image.printId,
                            FileUtil.getFileNameImage(
                                image.imageId ?: "",
                                image.mimeType ?: ""
                            )
                        )
                        imageDownloader.downloadPrintImage(downloaderParam, ShareImagesCallback(this@PrintListFragment))
                    }
                    // TrackingService is created lazily with Firebase Analytics on first use; the
                    // same guard appears wherever an event is logged.
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEvent("print_bulk_share")
                    // Selection mode is left right after the downloads are queued; the image list
                    // was already built, so clearing selectedPrints does not affect them.
                    exitSelectionMode()
                }
            } else {
                showNoItemAlert()
            }
        } else if (view == requireView().findViewById<LinearLayout>(R.id.llMore)) {
            if (selectedPrints.size > 0) {
                // Local functions are passed as function references to the dialog, which calls
                // back into one of the two actions.
                fun onSaveToCameraRoll() {
                    activity?.let {
                        MessageDialogFragment.MessageDialogBuilder(it).apply {
                            messageRes(R.string.print_image_copy)
                            okText(R.string.save)
                            cancelText(R.string.base_dialog_btn_cancel)
                        }.showWithCallback(this@PrintListFragment, SaveImagesToCameraRollAction(this@PrintListFragment))
                            .show(childFragmentManager, null)
                    }
                }

                fun onApplyShootingDate() {
                    // The picker reports back through onDateSelected because this fragment is the
                    // DateTimeOwner.
                    openDatePickerDialog(context, this@PrintListFragment)
                }

                val multiPrintSelectedDialog =
                    MultiPrintSelectedDialog(::onSaveToCameraRoll, ::onApplyShootingDate)
                multiPrintSelectedDialog.showDialog(childFragmentManager)
            } else {
                showNoItemAlert()
            }
        } else if (view == requireView().findViewById<ImageView>(R.id.icFabRegisterPrint)) {
            // Guests over the limit get a guide dialog and the method returns before analytics,
            // navigation and keyboard hiding.
            if (checkLimitForGuest(hostActivity)) {
                AlertAndGuideDialog.factory.showGuestLimit(
                    context,
                    childFragmentManager,
                    R.string.guest_limit_message
                )
                return
            }
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).logEvent("print_add_tap")
            // Opens the register screen as a dialog with an empty starting image list.
            val fragment = RegisterPrintFragment.newInstanceWithImages(arrayListOf())
            fragment.showDialog(activity!!.supportFragmentManager)
        }
        UiUtil.hideKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logScreenView("navi_print_list")

        // Tags and colors are reloaded on each resume so restored selections can be checked
        // against what still exists.
        colors = RealmManager.createColorDao().loadAll()
        tags = RealmManager.createTagDAO().loadAll()

        // Filters are reset first; outside EventActivity they stay empty, so the list opens
        // unfiltered there.
        sortByImportance = false
        selectedTags.clear()
        selectedColorIds.clear()
        filterIds.clear()
        searchText = ""

        if (activity is EventActivity) {
            // Saved tags and colors are restored only if an entry with the same id still exists in
            // Realm, so deleted ones drop out of the selection.
            for (tag in savedTags) {
                var found = false
                for (tag1 in tags) {
                    if (tag.tagId == tag1.tagId) {
                        found = true
                    }
                }
                if (found) {
                    selectedTags.add(tag)
                }
            }
            for (colorId in savedColorIds) {
                var found = false
                for (color in colors) {
                    if (colorId == color.colorId) {
                        found = true
                    }
                }
                if (found) {
                    selectedColorIds.add(colorId)
                }
            }
            // Search text comes back into both the field and searchText, and the clear button is
            // shown only when the text is non-empty.
            requireView().findViewById<EditText>(R.id.svPrint).setText(savedSearchText)
            searchText = savedSearchText
            if (searchText.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.btnClose).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<ImageView>(R.id.btnClose).setVisibility(View.GONE)
            }
            filterIds.addAll(savedFilterIds)
            sortByImportance = savedSortByImportance
            updateTagSortButton()
            updateColorSortButton()
            updateImportanceSortButton()
        }

        // Reloads prints, which builds new sections and applies the just-restored filters through
        // refreshSections.
        refreshList()
    }

    override fun onPause() {
        super.onPause()
        if (activity is EventActivity) {
            // The saved lists are cleared and refilled element by element, so they are separate
            // lists from the live selection fields.
            savedTags.apply {
                savedColorIds.clear()
                savedTags.clear()
                savedFilterIds.clear()
                selectedColorIds.forEach {
                    savedColorIds.add(it)
                }
                selectedTags.forEach {
                    savedTags.add(it)
                }
                filterIds.forEach {
                    savedFilterIds.add(it)
                }
                // Search text is taken from the field rather than searchText, so typed but not yet
                // submitted text is saved too.
                savedSearchText = requireView().findViewById<EditText>(R.id.svPrint).text.toString()
                savedSortByImportance = sortByImportance
            }
        }
    }

    override fun onPrintClick(printId: String, printImage: List<PrintImage>) {
        // Opens the detail screen in the activity's container; the two false flags go in as param2
        // and param3.
        val detailFragment = PrintDetailFragment()
        val args = Bundle()
        args.putString("param1", printId)
        args.putBoolean("param2", false)
        args.putBoolean("param3", false)
        detailFragment.arguments = args
        activity?.supportFragmentManager?.let {
            FragmentNavigator.showFragment(it, detailFragment, getContainerId())
        }
    }

    /**
     * A long press always marks and records the print; only the first one switches the layout to
     * the action menu and reloads so sections are rebuilt in selection mode.
     */
    override fun onPrintLongClick(print: Print, imageList: List<PrintImage>) {
        print.isSelected = true
        selectedPrints.add(print)
        if (!selectionMode) {
            requireView().findViewById<View>(R.id.headerLayout).visibility = View.GONE
            requireView().findViewById<View>(R.id.menuLayout).visibility = View.VISIBLE
            selectionMode = true
            isMultiSelect = true
            reloadPrints()
        }
    }

    /**
     * Handles a check toggle from a cell; the icon is set here, so the view state follows the
     * limits below rather than the raw toggle.
     */
    override fun onPrintCheckChanged(view: ImageView, print: Print, isChecked: Boolean) {
        if (isChecked) {
            if (isMultiSelect) {
                val maxMulti = 9
                // Multi-select allows up to ten: with nine already selected the check is accepted
                // (size becomes 10), with ten the error dialog is shown and nothing is added.
                if (selectedPrints.size <= maxMulti) {
                    view.setImageResource(R.drawable.ic_circle_checked)
                    for (item in printList) {
                        if (item == print) {
                            item.isSelected = true
                            break
                        }
                    }
                    selectedPrints.add(print)
                } else {
                    val context = requireContext()
                    val bundle = Bundle()
                    bundle.putCharSequence("MESSAGE", context.getString(R.string.print_multi_error))
                    bundle.putString("OK", context.getString(R.string.btn_ok))
                    val dialog = MessageDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, "")
                }
            } else {
                // Picker mode counts with selectedCount; e.g. maxSelectable 1 and one already
                // checked resets the icon to unchecked and shows the over-limit alert.
                if (selectedCount < maxSelectable) {
                    selectedCount++
                    view.setImageResource(R.drawable.ic_circle_checked)
                    for (item in printList) {
                        if (item == print) {
                            item.isSelected = true
                            break
                        }
                    }
                } else {
                    view.setImageResource(R.drawable.ic_circle_no_check)
                    showOverLimitAlert()
                }
            }
        } else {
            view.setImageResource(R.drawable.ic_circle_no_check)
            if (isMultiSelect) {
                // Unchecking in multi-select removes every entry with that printId, including
                // duplicates; picker mode only lowers the counter.
                selectedPrints = selectedPrints.filter { it.printId != print.printId }
                    .toCollection(ArrayList())
            } else {
                selectedCount--
            }
        }
    }

    /**
     * Download callback: stores the file path on a copy of the Realm print and saves it, so the
     * next reload skips the download, then repaints the cell if a section for the print is found.
     */
    override fun onSuccess(file: File, printId: String?, index: Int) {
        val dao = RealmManager.createPrintDao()
        val p = dao.loadBy(printId)
        if (p != null) {
            val updated = Print().copy(p)
            updated.imagePath = file.path
            dao.save(updated)
        }

        val section = findPrintSection(printId)
        if (section is PrintListAdapter) {
            updateThumbnail(file.path, section, printId)
        }
    }

    override fun onProgress(progress: StorageTransferProgress, printId: String?) {
    }

    override fun onError(error: StorageException, printId: String?) {
    }

    /**
     * Applies one shooting date to all selected prints; the time part is dropped, so 15:30 on the
     * chosen day becomes 00:00 on that day before the UTC timestamp is taken.
     */
    override fun onDateSelected(dateTime: LocalDateTime?, tag: String) {
        if (selectedPrints.size > 0) {
            showLoading(null)
            val updateDate = dateTime!!.toLocalDate().atStartOfDay()
            val updateTimestamp = getTimestampUTC(updateDate)
            for (item in selectedPrints) {
                item.printDate = updateTimestamp
                printRepository.savePrint(item)
                // Each changed print gets a MOD send request with a fresh ULID, queueing it for
                // upload.
                val sendRequest = SendRequest(
                    Ulid.generator.generate(),
                    item.printId,
                    "Print",
                    Constants.TypeRequest.MOD,
                    getTimestampUTC()
                )
                printRepository.saveSendRequest(sendRequest)
            }
            hideLoading()
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).logEvent("print_bulk_change_date")
            // Refresh runs one second later on the main thread and only if the view still exists,
            // since the fragment may have left the screen by then.
            Handler(Looper.getMainLooper()).postDelayed({ if (view != null) refreshList() }, 1000L)
        }
    }

    /**
     * Back is consumed only to leave long-press multi-select; picker mode and normal browsing let
     * it pass.
     */
    override fun shouldHandleBackPress(): Boolean {
        if (isMultiSelect) {
            exitSelectionMode()
            return true
        }
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_print
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Activity-scoped, so the same instance is shared with other fragments of that activity; null
     * when detached.
     */
    fun getPrintViewModel(): PrintListViewModel? {
        return activity?.let { ViewModelProvider(it).get(PrintListViewModel::class.java) }
    }

    /**
     * Does nothing unless selectionMode is set; it clears the multi-select state and reloads so
     * cells lose their checkboxes.
     */
    fun exitSelectionMode() {
        if (selectionMode) {
            requireView().findViewById<View>(R.id.headerLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.menuLayout).visibility = View.GONE
            selectionMode = false
            isMultiSelect = false
            selectedPrints.clear()
            reloadPrints()
        }
    }

    fun updateImportanceSortButton() {
        if (sortByImportance) {
            requireView().findViewById<TextView>(R.id.btnSortByImportance).setTextColor(textColorWhite)
            requireView().findViewById<TextView>(R.id.btnSortByImportance).background = bgSelected
        } else {
            requireView().findViewById<TextView>(R.id.btnSortByImportance).setTextColor(textColorDefault)
            requireView().findViewById<TextView>(R.id.btnSortByImportance).background = bgNonSelected
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTagSortButton() {
        // With tags chosen, the button shows the count, e.g. three tags gives the label followed
        // by "(3)" in the selected style.
        if (selectedTags.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.lnSortByTag).background = bgSelected
            requireView().findViewById<ImageView>(R.id.imgTagSelected).setImageDrawable(iconArrowDownWhite)
            requireView().findViewById<TextView>(R.id.btnSortByTag).text = resources.getText(R.string.fun04_01_sort_by_tag).toString() + "(" + selectedTags.size + ")"
            requireView().findViewById<TextView>(R.id.btnSortByTag).setTextColor(textColorWhite)
        } else {
            selectedTags.clear()
            requireView().findViewById<TextView>(R.id.btnSortByTag).text = resources.getText(R.string.fun04_01_sort_by_tag).toString()
            requireView().findViewById<ImageView>(R.id.imgTagSelected).setImageDrawable(iconArrowDown)
            requireView().findViewById<TextView>(R.id.btnSortByTag).setTextColor(textColorDefault)
            requireView().findViewById<LinearLayout>(R.id.lnSortByTag).background = bgNonSelected
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateColorSortButton() {
        // Same pattern as the tag button, counting selected color ids.
        if (selectedColorIds.size > 0) {
            requireView().findViewById<ImageView>(R.id.imgColorSelected).setImageDrawable(iconArrowDownWhite)
            requireView().findViewById<TextView>(R.id.btnSortByColor).setTextColor(textColorWhite)
            requireView().findViewById<TextView>(R.id.btnSortByColor).text = resources.getText(R.string.fun04_01_sort_by_color).toString() + "(" + selectedColorIds.size + ")"
            requireView().findViewById<LinearLayout>(R.id.lnSortByColor).background = bgSelected
        } else {
            selectedColorIds.clear()
            requireView().findViewById<ImageView>(R.id.imgColorSelected).setImageDrawable(iconArrowDown)
            requireView().findViewById<TextView>(R.id.btnSortByColor).text = resources.getText(R.string.fun04_01_sort_by_color).toString()
            requireView().findViewById<TextView>(R.id.btnSortByColor).setTextColor(textColorDefault)
            requireView().findViewById<LinearLayout>(R.id.lnSortByColor).background = bgNonSelected
        }
    }

    fun reloadPrints() {
        var loadedList: MutableList<Print> = ArrayList()
        // Under JUnit the DAO is skipped and the list stays empty.
        if (!isJUnitTest()) {
            loadedList = RealmManager.createPrintDao().loadAll()
        }

        printList.clear()

        // Ids passed in by the caller mark prints as preselected; matching is by printId against
        // the freshly loaded objects.
        val checkedIds = arguments?.getStringArrayList("PRINT_LIST_CHECKED")
        if (checkedIds != null) {
            val loadedPrints = ArrayList<Print>()
            loadedPrints.addAll(loadedList)

            loadedPrints.forEachIndexed { index, print ->
                for (rowPrintId in checkedIds) {
                    if (print.printId == rowPrintId) {
                        loadedList[index].isSelected = true
                    }
                }
            }
        }

        monthGroups.clear()

        // Selection flags from selectedPrints are copied onto the new objects by printId, because
        // reloading creates new Print instances that would otherwise lose their check state.
        loadedList.let {
            this.printList = it
            if (selectedPrints.size > 0) {
                for (print in it) {
                    for (selectedPrint in selectedPrints) {
                        if (selectedPrint.printId == print.printId) {
                            print.isSelected = selectedPrint.isSelected
                        }
                    }
                }
            }
            // Grouping keys are year-month strings, so all prints of one calendar month share one
            // section; a print already in its group is not added twice.
            if (it.isNotEmpty()) {
                for (print in it) {
                    val month = formatDate(print.printDate, "yyyy年M月")
                    if (monthGroups.containsKey(month)) {
                        if (monthGroups[month]?.contains(print) == false) {
                            monthGroups[month]?.add(print)
                        }
                    } else {
                        val list = ArrayList<Print>()
                        list.add(print)
                        monthGroups[month] = list
                    }
                }
            } else {
                adapter?.rebuild()
            }

            // Sections are cleared and rebuilt in monthGroups order, keeping the position mapping
            // findPrintSection relies on.
            adapter?.rebuild()
            val printIds = ArrayList<Print>()
            for ((monthKey, prints) in monthGroups) {
                val section = PrintListAdapter(monthKey, prints, this, this, selectionMode, notSelectionMode, this)
                adapter?.addSection(section)
                printIds.addAll(prints)
            }

            val shouldDownloader = ArrayList<ImageDownloaderParam>()
            printIds.forEach { print ->
                val printId = print.printId
                val imageList = RealmManager.createPrintImageDao()?.loadByPrintId(printId)
                    ?: emptyList()
                val image = imageList.firstOrNull()
                val fileName = FileUtil.getFileNameThumbnailImage(
                    image?.imageId ?: "",
                    image?.mimeType ?: ""
                )

                // A thumbnail download is queued only for prints with no stored imagePath and a
                // resolvable thumbnail file name, based on the first image of the print.
                if (fileName != null && (print.imagePath.isNullOrEmpty())) {
                    val imageDownloaderParam = ImageDownloaderParam(
                        Constants.ImageType.PRINT,
                        print.printId,
                        fileName
                    )
                    shouldDownloader.add(imageDownloaderParam)
                }

                // If the full image is already on disk, the cell shows it right away without
                // waiting for the download.
                if (print.imagePath.isNullOrEmpty()) {
                    val imageFileName = FileUtil.getFileNameImage(
                        image?.imageId ?: "",
                        image?.mimeType ?: ""
                    )
                    if (imageFileName != null) {
                        val imageFile =
                            File(FileUtil.getDirectory(Constants.ImageType.PRINT), imageFileName)
                        if (imageFile.exists()) {
                            val section = findPrintSection(print.printId)
                            if (section is PrintListAdapter) {
                                updateThumbnail(imageFile.path, section, print.printId)
                            }
                        }
                    }
                }
            }
            // Downloads report to onSuccess on this fragment, which persists the path and
            // repaints.
            imageDownloader.downloadPrintImages(shouldDownloader, this)

            adapter?.notifyDataSetChanged()
            // New sections start unfiltered, so filters are re-applied; selectedCount is then
            // rebuilt from the isSelected flags.
            refreshSections()
            selectedCount = it.filter { print -> print.isSelected }.size
        }
    }

    /**
     * Sets the path on the section, then finds the print's position inside that section (0 if not
     * found) and notifies that position in every PrintListAdapter section.
     */
    fun updateThumbnail(imagePath: String, section: PrintListAdapter, printId: String?) {
        if (printId != null) {
            section.updateImagePath(imagePath, printId)
        }
        var sectionIndex = 0
        section.prints.forEachIndexed { index, print ->
            if (print.printId == printId) {
                sectionIndex = index
            }
        }
        adapter?.let { adapter ->
            adapter.sections.forEach { (_, s2) ->
                if (s2 is PrintListAdapter) {
                    try {
                        adapter.getItemAdapter(s2).notifySectionChanged(sectionIndex)
                    } catch (e: IllegalArgumentException) {
                        DebugLog.e("Invalid section")
                    }
                }
            }
        }
    }

    fun refreshList() {
        // Keyboard is hidden before reload, e.g. after a search submit triggers a refresh.
        activity?.let { UiUtil.hideKeyboard(it) }
        reloadPrints()
        if (!isJUnitTest()) {
            updateStorageStatus()
            // The storage dialog is not stacked: it is shown only if none was shown before or the
            // previous one is no longer visible.
            if (storageDialog == null || storageDialog?.isVisible == false) {
                val eventActivity = activity as? EventActivity
                // Only shown while the print tab of the event screen is active
                if (eventActivity != null &&
                    eventActivity.findViewById<ViewPager2>(R.id.vpMenuHome).currentItem == Constants.EventTab.print
                ) {
                    context?.let {
                        storageDialog = showMaxImageStorageDialog(
                            it,
                            childFragmentManager
                        )
                    }
                }
            }
        }
        updateEmptyState()
    }

    /**
     * Pushes the full filter state into each section; sections of other types are skipped.
     */
    fun refreshSections() {
        adapter?.let {
            it.sections.forEach { (_, s2) ->
                if (s2 is PrintListAdapter) {
                    s2.setFilters(
                        sortByImportance,
                        searchText,
                        selectedTags,
                        selectedColorIds,
                        filterIds
                    )
                }
            }
        }
        updateEmptyState()
    }

    /**
     * Lighter path used by the search: only sections implementing FilterReceiver get the text and
     * filterIds, other filters stay as they are.
     */
    fun applySearchFilter(searchText: String) {
        adapter?.let {
            it.sections.forEach { (_, s2) -> (s2 as? FilterReceiver)?.filter(searchText, filterIds) }
        }
        updateEmptyState()
    }

    fun updateEmptyState() {
        // No visible items but prints stored means filters hid everything, so the "no results"
        // layout shows; with no prints at all the empty-image layout shows instead.
        if (adapter?.itemCount == 0) {
            if (printList.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.llEmptyPrintImage).beVisible()
                requireView().findViewById<LinearLayout>(R.id.llEmptyList).beGone()
            } else {
                requireView().findViewById<LinearLayout>(R.id.llEmptyPrintImage).beGone()
                requireView().findViewById<LinearLayout>(R.id.llEmptyList).beVisible()
            }
            requireView().findViewById<RecyclerView>(R.id.rvPrint).beGone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmptyPrintImage).beGone()
            requireView().findViewById<LinearLayout>(R.id.llEmptyList).beGone()
            requireView().findViewById<RecyclerView>(R.id.rvPrint).beVisible()
        }

        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun updateStorageStatus() {
        subscriptionState.updateSubscriptionInfo()

        // Subscribers read monthly storage figures, others the overall ones; the triple is used
        // bytes, registered count and the maximum.
        val (usedBytes, totalUsed, registrationCountMax) = if (subscriptionState.isSubscriptionActive) {
            FileUtil.checkPrintStorageStateMonthEx()
        } else {
            FileUtil.checkPrintStorageStateEx()
        }

        val maxPrintStorage = registrationCountMax.toInt()
        val registrationCountInt = totalUsed.toInt()

        requireView().findViewById<TextView>(R.id.txtMaxPrint).text =
            "$registrationCountInt/$maxPrintStorage"
        // Remaining is clamped at zero, e.g. 52 registered of 50 shows "52/50" and 0 remaining.
        var remaining = maxPrintStorage - registrationCountInt
        if (remaining < 0) remaining = 0
        requireView().findViewById<TextView>(R.id.txtRemaining).text = remaining.toString()

        // A used-bytes value of -1 hides the remaining row.
        if (usedBytes.toInt() == -1) {
            requireView().findViewById<TableRow>(R.id.tvRemaining).beGone()
        } else {
            requireView().findViewById<TableRow>(R.id.tvRemaining).beVisible()
        }
    }

    fun loadDrawable(drawableId: Int): Drawable? {
        // With no context the theme is null and the drawable is resolved without a theme.
        val theme = context?.theme
        return ResourcesCompat.getDrawable(resources, drawableId, theme)
    }

    fun showNoItemAlert() {
        val context = requireContext()
        val bundle = Bundle()
        bundle.putCharSequence("MESSAGE", context.getString(R.string.print_no_item_alert))
        bundle.putString("OK", context.getString(R.string.btn_ok))
        val dialog = MessageDialogFragment()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    fun showOverLimitAlert() {
        // The configured maximum is formatted into the message, e.g. "3" when maxSelectable is 3.
        val message = String.format(getString(R.string.over_register_print), maxSelectable)
        val context = requireContext()
        val bundle = Bundle()
        bundle.putCharSequence("MESSAGE", message)
        bundle.putString("OK", context.getString(R.string.btn_ok))
        val dialog = MessageDialogFragment()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    /**
     * Finds the section by the print's month: the month key's position in monthGroups is used as
     * the position in adapter.sections, valid because both were filled in the same order.
     */
    fun findPrintSection(printId: String?): Section? {
        var index = 0
        var month: String?
        val selectedPrint = printList.firstOrNull { it.printId == printId }
        month = selectedPrint?.let { formatDate(it.printDate, "yyyy年M月") }
        monthGroups.keys.forEachIndexed { idx, key ->
            if (key == month) {
                index = idx
            }
        }
        return adapter?.let {
            val sectionKey = it.sections.keys.toList()[index]
            it.sections.get(sectionKey)
        }
    }

    fun collectSelectedImages(): ArrayList<PrintImage> {
        val results = arrayListOf<PrintImage>()
        // Duplicates by printId are removed and the field is replaced, so the share path starts
        // one batch of downloads per print.
        selectedPrints = selectedPrints.distinctBy { it.printId }.toCollection(ArrayList())
        if (selectedPrints.size > 0) {
            for (selectedItem in selectedPrints) {
                val imageList =
                    RealmManager.createPrintImageDao()?.loadByPrintId(selectedItem.printId)
                // Prints with no image records add nothing, so the result can be empty even with
                // prints selected.
                if (imageList != null && imageList.size > 0) {
                    results.addAll(imageList)
                }
            }
        }
        return results
    }
}
