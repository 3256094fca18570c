/*
 * Runs a bottom sheet that creates a new print or edits a stored one: a named set of images with a
 * favorite flag, tags, linked tasks and events, family members with a color, a memo and an entry
 * date. onViewCreated reads the arguments to choose create or edit mode, builds the adapters and
 * fills the selection lists from the Print. The dialog, adapter and downloader callbacks then
 * change those lists and call updateSaveButtonState. The save branch of onClick writes images,
 * events, tasks and finally the Print through RealmManager DAOs and printRepository, and queues a
 * SendRequest for each change. The selected and removed id lists are the shared state between the
 * callbacks and that save, so they must be complete before save runs.
 */
package app.print.register

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DebouncedClickListener
import app.calendar3.EventRegisterFragment
import app.concurrent.AppExecutors
import app.family.AddFamilyMemberSheet
import app.print.PrintViewModel
import app.print.SavePrintImageTask
import app.sync2.ImageDownloaderViewModel
import app.sync2.TagViewModel
import app.ui.adapter.SelectMemberAdapter
import app.ui.list.EventRegisterAdapter
import app.ui.list.PrintImageAdapter
import app.ui.list.PrintTaskAdapter
import app.ui.list.TagSelectAdapter
import callback.DataChangeListener
import callback.ImageDownloadCallback
import callback.ImageFileCallback
import callback.TaskUpdateListener
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import app.callbacks2.ObserverDispatch
import app.di.ServiceLocator
import app.dialog.AlertAndGuideDialog
import app.dialog.BottomDialogFragment
import app.dialog.ColorEventDialog
import app.dialog.InputTitleDialog
import app.dialog.MemoDialog
import app.dialog.OptionAddFusenDialog
import app.dialog.SimpleDialogFragment
import app.dialog.TagSelectorDialog
import app.dialog.TaskChooserDialog
import app.dialog.TaskDetailFragment
import ulid.Ulid
import io.realm.RealmList
import java.io.File
import java.time.LocalDateTime
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.PrintImage
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.data.model.entity.apiResponse.group.Relationships
import jp.co.draratia.prm.databinding.FragmentRegisterPrintBinding
import app.billing.TrackingService
import jp.co.draratia.prm.ui.activity.CameraShootingActivity
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.draratia.prm.util.showConfirmDialog
import jp.co.draratia.prm.util.showMaxImageStorageDialog
import jp.co.osakagas.prizero.R
import listener.ItemClickListener
import pickers.DateTimeOwner

/**
 * Implements every listener role that its child dialogs, list adapters and the image downloader
 * call back into, so all form state lives on this one instance.
 */
class RegisterPrintFragment : BottomDialogFragment(),
    PrintImageAdapter.OnImageClickListener,
    InputTitleDialog.OnTitleChosenListener,
    EventRegisterAdapter.OnEventRegisterListener,
    SelectMemberAdapter.OnMemberActionListener,
    TagSelectAdapter.TagSelectListener,
    TaskUpdateListener, ImageDownloadCallback, ItemClickListener, app.dialog.BaseFragment.EventCallback, DateTimeOwner,
    ImageFileCallback, DebouncedClickListener.OnDebouncedClickListener, DataChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access below assumes it
     * runs between those two calls.
     */
    @JvmField
    var binding: FragmentRegisterPrintBinding? = null
    /**
     * Stays null until the stored print date or a picked entry date fills it; save falls back to
     * now when it is still null.
     */
    private var currentPrintDate: LocalDateTime? = null

    private var colorList: List<Color>? = null
    /**
     * Every stored tag, loaded once in onViewCreated, used to turn the print's tag ids back into
     * Tag objects.
     */
    private var allTags: List<Tag> = arrayListOf()

    /**
     * Limits the storage dialog in onTitleChosen to one showing per fragment instance.
     */
    private var maxImageAlertShown = false

    /**
     * Read from "param3". When true, the event adapter gets no listener, the event-saved result
     * listener is not registered, and for a new print the event section is hidden.
     */
    var isFromEvent: Boolean = false

    /**
     * True when the sheet was opened with "param2" image paths; onViewCreated then generates a
     * print id and builds a fresh Print.
     */
    var isNewPrint: Boolean = false

    /**
     * True when the sheet was opened with a "param1" print id. It lets the save button stay
     * enabled without checks, keeps the stored created timestamp, and turns on unlinking of
     * removed tasks and events during save.
     */
    @JvmField
    var isEditMode = false

    /**
     * Set when an event saved from this sheet reports back; closing the sheet then forwards
     * RESULT_KEY_PRINT_EVENT_SAVED to the parent.
     */
    private var eventSaved = false
    private var isFavorite = false
    /**
     * Assigned only inside print?.let in onViewCreated, in the same block that starts the
     * downloads whose onSuccess uses it.
     */
    lateinit var viewPrintlistAdapter: PrintImageAdapter
    private var eventAdapter: EventRegisterAdapter? = null
    /**
     * In edit mode this is the stored Print, whose createdTimestamp and printId save reads. In
     * create mode it is a fresh Print seeded from the arguments, used only to fill the form.
     */
    private var print: Print? = null
    private var tagAdapter: TagSelectAdapter? = null
    @JvmField
    var taskAdapter: PrintTaskAdapter? = null
    private var colorAdapter: SelectMemberAdapter? = null
    private val printRepository = ServiceLocator.getInstance().create(PrintViewModel::class.java)
    private val imageDownloader = ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)

    /**
     * Print id from "param1". It is empty for new prints, which is how onTitleChosen and the
     * event-section visibility tell a new print from a stored one.
     */
    private var printId: String = ""
    private var eventTitle: String = ""
    private var colorIds: ArrayList<String> = arrayListOf()
    private var colorCode: String = ""
    /**
     * Image file paths from "param2"; create mode turns each one into a printImages item.
     */
    private var imagePaths: ArrayList<String> = arrayListOf()
    /**
     * The three limits start at 1 and are replaced from the app config in onViewCreated, falling
     * back to 1 when a config value is null.
     */
    private var maxTaskCount: Int = 1
    private var maxEventCount: Int = 1
    private var maxTagCount: Int = 1
    /**
     * Backing list of the image pager. filePath is the local file and detail is the image id.
     * Edit-mode items start with an empty filePath until their download completes.
     */
    val printImages = arrayListOf<PrintImageAdapter.PrintItem>()
    /**
     * onSuccess accepts only downloaded files whose name starts with this prefix.
     */
    private val imageFilePrefix = "IMAGE"
    /**
     * Id written as the Print's own id and added to the print links of events and tasks. It is a
     * new id in create mode and equals printId in edit mode.
     */
    var currentPrintId: String = ""
    /**
     * Kept only while at least two family members are selected; refreshFamilyColorView clears it
     * when fewer remain.
     */
    private var selectedColorCode: String = ""
    /**
     * Backing list of tagAdapter, so changes appear after notifyDataSetChanged.
     */
    var selectedTags: ArrayList<Tag> = arrayListOf()
    private var selectedColorIds: ArrayList<String> = arrayListOf()
    /**
     * Parallel to selectedTaskIds: onTaskSaved finds a task's index in the id list and replaces
     * the same index here, so both lists must stay in the same order.
     */
    @JvmField
    var selectedTasks: ArrayList<Task> = arrayListOf()
    @JvmField
    var selectedTaskIds: ArrayList<String> = arrayListOf()
    /**
     * Filled from selectedTags during save and used for the Print's tagIds and the tag_count
     * parameter.
     */
    private var selectedTagIds: ArrayList<String> = arrayListOf()
    /**
     * Ids of images taken off the print; save deletes each one that is still stored and queues a
     * DEL request for it.
     */
    var removedImageIds: ArrayList<String> = arrayListOf()
    /**
     * Parallel to selectedEvents. Events are added here in memory and written to storage only on
     * save.
     */
    private var selectedEventIds: ArrayList<String> = arrayListOf()
    private var selectedEvents: ArrayList<Event> = arrayListOf()
    /**
     * Task ids written into the Relationships of events that save creates.
     */
    private var eventTaskIds: ArrayList<String> = arrayListOf()
    /**
     * Task ids to unlink from this print on an edit-mode save; any id that is still in
     * selectedTasks is dropped from this list first.
     */
    @JvmField
    var removedTaskIds: ArrayList<String> = arrayListOf()
    /**
     * Filled by onDeleteClick without duplicates; an edit-mode save removes the print id from each
     * of these stored events.
     */
    private var removedEventIds: ArrayList<String> = arrayListOf()
    private val familyColorCodes = arrayListOf(
        "#9B0000",
        "#BD3700",
        "#874E00",
        "#667500",
        "#216800",
        "#24638A",
        "#1A39A6",
        "#920087",
        "#960056",
        "#C00049"
    )

    /**
     * Used by save to store selected tags that do not exist in the tag table yet.
     */
    private val tagRepository = ServiceLocator.getInstance().get(TagViewModel::class.java)
    /**
     * Tasks created through TaskDetailFragment in this sheet; their count lowers the limit passed
     * to TaskChooserDialog.
     */
    @JvmField
    val newTasks = arrayListOf<Task>()

    /**
     * The camera's images are appended to the list; a cancel closes this sheet (see
     * RegisterPrintResultHandler).
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), RegisterPrintResultHandler(this, 0)
    )

    /**
     * Rereads the selection from the color adapter, so dropping below two members clears the color
     * code and hides the swatch.
     */
    override fun onMemberRemoved(removedId: String) {
        refreshFamilyColorView()
        updateSaveButtonState()
    }

    /**
     * An enabled save button is taken to mean there is something to lose, so the sheet asks first.
     * Closing from that dialog arrives in onDismissed under TAG_CANCEL_PRINT_BOTTOM. Otherwise the
     * sheet closes at once.
     */
    override fun dismissOnBack() {
        if (binding!!.layoutSave.tvSaveData.isEnabled) {
            showConfirmDialog(
                context, childFragmentManager,
                R.string.confirm_dialog_title,
                R.string.confirm_back_create_event,
                R.string.close,
                R.string.cancel, "TAG_CANCEL_PRINT_BOTTOM"
            )
        } else {
            // Tells the parent that an event was saved from this sheet, even though the print
            // itself was not saved.
            if (eventSaved) {
                setFragmentResult("RESULT_KEY_PRINT_EVENT_SAVED", Bundle())
            }
            dismiss()
        }
    }

    /**
     * The cancel-confirm tag repeats the close path of dismissOnBack, and the guest-limit tag just
     * closes the sheet; any other tag is ignored.
     */
    override fun onDismissed(tag: String, vararg args: Any?) {
        if (tag == "TAG_CANCEL_PRINT_BOTTOM") {
            if (eventSaved) {
                setFragmentResult("RESULT_KEY_PRINT_EVENT_SAVED", Bundle())
            }
            dismiss()
        } else if (tag == "TAG_GUEST_LIMIT_ALERT") {
            dismiss()
        }
    }

    /**
     * In create mode, saving needs a name that is not blank after trimming and at least one image.
     * For example, a name of "  " trims to empty and disables the button. Edit mode skips both
     * checks and always enables it.
     */
    fun updateSaveButtonState() {
        if (!isEditMode) {
            val isNameEmpty = binding!!.tvPrintName.text.trim().isEmpty()
            val hasNoImages = printImages.isEmpty()

            if (hasNoImages || isNameEmpty) {
                binding!!.layoutSave.tvSaveData.setBackgroundResource(R.drawable.bg_button_enable)
                binding!!.layoutSave.tvSaveData.isEnabled = false
                return
            }
        }

        binding!!.layoutSave.tvSaveData.setBackgroundResource(R.drawable.bg_green_light_border)
        binding!!.layoutSave.tvSaveData.isEnabled = true
    }

    private fun updateFavoriteIcon() {
        if (isFavorite) {
            binding!!.ivFavoritePrint.setImageResource(R.drawable.ic_favorite2)
        } else {
            binding!!.ivFavoritePrint.setImageResource(R.drawable.ic_favorite_off2)
        }
    }

    /**
     * Passes every item's file path and the tapped index to the full-screen viewer, with "param3"
     * false. Edit-mode items still downloading pass an empty path.
     */
    override fun onImageClick(position: Int) {
        val filesPath = arrayListOf<String>()
        printImages.forEach { filesPath.add(it.filePath) }
        val printListViewFragment = PrintListViewFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("param1", filesPath)
        bundle.putInt("param2", position)
        bundle.putBoolean("param3", false)
        printListViewFragment.arguments = bundle
        printListViewFragment.show(
            parentFragmentManager,
            PrintListViewFragment::class.java.simpleName
        )
    }

    /**
     * Notifies the adapter before switching views. With no tags only the add-tag prompt shows,
     * otherwise only the tag list shows.
     */
    fun updateTagListVisibility() {
        tagAdapter?.notifyDataSetChanged()

        if (selectedTags.isEmpty()) {
            binding!!.rclTagList.visibility = View.GONE
            binding!!.tvAddPrintTag.visibility = View.VISIBLE
        } else {
            binding!!.rclTagList.visibility = View.VISIBLE
            binding!!.tvAddPrintTag.visibility = View.GONE
        }
    }

    /**
     * A null or empty list returns early and leaves the adapter and the list visibility unchanged.
     */
    fun updateTaskList(itemList: List<Task>?) {
        if (itemList.isNullOrEmpty()) {
            return
        }
        taskAdapter?.updateTasks(itemList)
        binding!!.rclListTask.visibility = View.VISIBLE
    }

    override fun onItemClick(
        parent: RecyclerView,
        position: Int
    ) {
        // The position indexes selectedTasks, so the adapter must show tasks in the same order as
        // that list. childSortStart passes the current task count.
        val task = selectedTasks[position]
        val printName = binding!!.tvPrintName.text.toString().trim()
        activity?.supportFragmentManager?.let { fm ->
            TaskDetailFragment(
                task,
                taskUpdateListener = this,
                isFromPrint = true,
                childSortStart = selectedTaskIds.size,
                initialTitle = printName
            )
                .showDialog(fm)
        }
    }

    /**
     * A task whose id is already selected is replaced in place at its index in selectedTaskIds.
     * Any other task is appended to newTasks, selectedTasks and selectedTaskIds, with a null id
     * stored as "".
     */
    override fun onTaskSaved(task: Task) {
        if (selectedTaskIds.contains(task.taskId)) {
            selectedTasks[selectedTaskIds.lastIndexOf(task.taskId)] = task
        } else {
            newTasks.add(task)
            selectedTasks.add(task)
            selectedTaskIds.add(task.taskId ?: "")
        }
        updateTaskList(selectedTasks)
        updateSaveButtonState()
    }

    /**
     * With no images only the empty placeholder shows, otherwise only the pager shows.
     */
    fun updatePrintListVisibility() {
        if (printImages.isNotEmpty()) {
            binding!!.rlPrintEmpty.visibility = View.GONE
            binding!!.rlPrintList.visibility = View.VISIBLE
        } else {
            binding!!.rlPrintEmpty.visibility = View.VISIBLE
            binding!!.rlPrintList.visibility = View.GONE
        }
    }

    /**
     * An empty title leaves the current name untouched, while the storage dialog for a new print
     * still shows the first time, whatever the title.
     */
    override fun onTitleChosen(title: String) {
        if (title.isNotEmpty()) {
            binding!!.tvPrintName.text = title
            binding!!.tvPrintName.setTextColor(
                UiUtil.getColorFromAttrs(binding!!.tvPrintName.context, R.attr.textColorEvent)
            )
            binding!!.tvRequirePrintName.visibility = View.GONE

            updateSaveButtonState()
        }

        if (printId.isEmpty() && !maxImageAlertShown) {
            context?.showMaxImageStorageDialog(childFragmentManager)
            maxImageAlertShown = true
        }
    }

    /**
     * date must not be null. The entry-date code sets the print date. The event-add code builds an
     * unsaved event for the picked day. Any other code returns without touching the save button.
     */
    override fun onDateSelected(
        date: LocalDateTime?,
        dialogCode: String
    ) {
        val localDateTime = date!!
        if (dialogCode == "TAG_DATEPICKER_ENTRY_DATE") {
            currentPrintDate = localDateTime
            binding!!.tvEntryDate.text =
                formatDate(currentPrintDate!!.toLocalDate(), "yyyy\u5e74M\u6708d\u65e5")
        } else
            if (dialogCode == "TAG_DATEPICKER_EVENT_ADD") {
                val title = binding!!.tvPrintName.text.toString()
                // Spans the picked day. A pick at 14:30 gives a start of 00:00 and an end of
                // 23:59, and the end keeps the picked seconds and nanoseconds.
                val startDate = localDateTime.toLocalDate().atStartOfDay()
                val endDate = localDateTime.withHour(23).withMinute(59)

                val startDateTs = getTimestampUTC(startDate)
                val endDateTs = getTimestampUTC(endDate)
                // Maps the configured day offsets to alarm constants. Only 0, 1, 2 and 7 are
                // known, and any other value is skipped by continue. For example, [1, 3, 7] yields
                // two entries.
                val alarmNotifyTime = ConfigSetting.taskNotifyAllDayList
                val realmListNotifyTime = RealmList<Int?>()
                for (notifyDay in alarmNotifyTime) {
                    val newNotify = when (notifyDay) {
                        0 -> Constants.AlarmNotifyTime.alarmNotifyStartTime
                        1 -> Constants.AlarmNotifyTime.alarmNotifyBefore1Day
                        2 -> Constants.AlarmNotifyTime.alarmNotifyBefore2Days
                        7 -> Constants.AlarmNotifyTime.alarmNotifyBefore1Week
                        else -> continue
                    }
                    realmListNotifyTime.add(newNotify)
                }

                // The event gets a new id and exists only in memory until save, which detects it
                // as new because loadBy finds nothing.
                val eventId = Constants.IDObject.event.handleConvertId(Ulid.generator.generate())
                // Copies the current family selection and color code into the new event.
                val arrayColorIds = RealmList<String>()
                arrayColorIds.addAll(selectedColorIds)
                val newEvent = Event(
                    eventId,
                    title,
                    startDateTs,
                    endDateTs,
                    true,
                    realmListNotifyTime,
                    null,
                    null,
                    arrayColorIds,
                    selectedColorCode,
                    "",
                    null,
                    getTimestampUTC(localDateTime),
                    0L, null, null, null, null, null, 0, 0, ArrayList(), 0, false, ArrayList(), null, null
                )
                // Both parallel lists get the event so the adapter shows it and save links it.
                selectedEvents.add(newEvent)
                selectedEventIds.add(newEvent.eventId!!)
                eventAdapter?.notifyDataSetChanged()
            } else {
                return
            }
        updateSaveButtonState()
    }

    /**
     * Syncs selectedColorIds from the adapter when there is one. With fewer than two members the
     * color row is hidden and the code cleared. For example, one member leaves selectedColorCode
     * as "". With two or more, the swatch is tinted with the code if one is set.
     */
    private fun refreshFamilyColorView() {
        val newSelectedIds = colorAdapter?.getSelectedIds()
        newSelectedIds?.let {
            selectedColorIds.clear()
            selectedColorIds.addAll(it)
        }
        if (selectedColorIds.size < 2) {
            selectedColorCode = ""
            binding!!.rlFamilyColor.visibility = View.GONE
            binding!!.tvFamilyColor.visibility = View.VISIBLE
            binding!!.imgShowColorPrint.visibility = View.GONE
        } else {
            binding!!.rlFamilyColor.visibility = View.VISIBLE
            if (selectedColorCode.isNotEmpty()) {
                binding!!.tvFamilyColor.visibility = View.GONE
                binding!!.imgShowColorPrint.visibility = View.VISIBLE
                // parseColor throws on a malformed code; the error is only logged and the swatch
                // keeps its previous tint.
                try {
                    binding!!.imgShowColorPrint.setColorFilter(
                        android.graphics.Color.parseColor(selectedColorCode),
                        PorterDuff.Mode.SRC_IN
                    )
                } catch (ex: Exception) {
                    DebugLog.e(ex)
                }
            } else {
                binding!!.tvFamilyColor.visibility = View.VISIBLE
                binding!!.imgShowColorPrint.visibility = View.GONE
            }
        }
    }

    /**
     * Removes the event from both lists and records its id once in removedEventIds, so an
     * edit-mode save can unlink it.
     */
    override fun onDeleteClick(eventId: String) {
        selectedEvents.removeIf { it.eventId == eventId }
        selectedEventIds.remove(eventId)
        eventAdapter?.notifyDataSetChanged()
        if (!removedEventIds.contains(eventId)) {
            removedEventIds.add(eventId)
        }
        updateSaveButtonState()
    }

    /**
     * Opens the event editor on the matching in-memory event. activity!! requires the fragment to
     * be attached.
     */
    override fun onItemClick(eventId: String) {
        selectedEvents.firstOrNull { it.eventId == eventId }?.let {
            EventRegisterFragment().apply {
                arguments = Bundle().apply { putSerializable("param3", it) }
                showDialog(this@RegisterPrintFragment.activity!!.supportFragmentManager)
            }
        }
    }

    /**
     * Every target is wired through a 1000 ms DebouncedClickListener, so repeated taps within that
     * window reach this method once.
     */
    override fun onClick(v: View?) {
        when {
            v == binding!!.btnClose -> {
                dismissOnBack()
            }
            v == binding!!.ivFavoritePrint -> {
                isFavorite = !isFavorite
                updateFavoriteIcon()
                updateSaveButtonState()
            }

            v == binding!!.ivPhotoAdd1 || v == binding!!.ivAddImage -> {
                // Cleared before launching the camera screen; the camera result comes back through
                // activityResultLauncher.
                Constants.IS_NAVI_CAMERA = false
                val intent = Intent(context, CameraShootingActivity::class.java)
                activityResultLauncher.launch(intent)
            }

            v == binding!!.llTag || v == binding!!.rclTagList -> {
                // Guests who have not signed up get the guest-limit dialog instead of the tag
                // selector.
                if (!ConfigSetting.hasSignup) {
                    AlertAndGuideDialog.factory.showGuestLimit(
                        context,
                        childFragmentManager,
                        R.string.guest_tag_message
                    )
                } else {
                    onTagSelected()
                }
            }

            v == binding!!.rlAddPrintTask -> {
                // New tasks can be added while fewer than maxTaskCount are selected. The option
                // dialog offers two actions: create a task in TaskDetailFragment, or pick stored
                // tasks in TaskChooserDialog.
                if (selectedTasks.size < maxTaskCount) {
                    OptionAddFusenDialog(
                        {
                            val printTitle = binding!!.tvPrintName.text.toString().trim()
                            activity?.supportFragmentManager?.let { fm ->
                                TaskDetailFragment(
                                    taskUpdateListener = this@RegisterPrintFragment,
                                    isFromCreate = true,
                                    isFromPrint = true,
                                    childSortStart = selectedTaskIds.size,
                                    initialTitle = printTitle
                                ).showDialog(fm)
                            }
                        },
                        {
                            // Loads and sorts every stored task, then marks the ones already
                            // selected so the chooser shows them checked. This marking only
                            // happens when print is set.
                            val tasks = UiUtil.sortListTask(RealmManager.createGroupTaskDao().loadAll())
                            if (print != null && selectedTasks.size > 0) {
                                selectedTasks.forEach { task ->
                                    tasks.forEach { newTask ->
                                        if (task.taskId == newTask.taskId) {
                                            newTask.isSelect = true
                                        }
                                    }
                                }
                            }
                            // The chooser limit counts only tasks created here. For example,
                            // maxTaskCount 5 with 2 new tasks allows 3 picks.
                            val limit = maxTaskCount - newTasks.size
                            // The unchecked cast needs sortListTask to return an ArrayList at
                            // runtime.
                            @Suppress("UNCHECKED_CAST")
                            val dialog = TaskChooserDialog(
                                tasks as ArrayList<Task>,
                                SelectionRefreshAction(this@RegisterPrintFragment),
                                limit
                            )
                            dialog.showDialog(childFragmentManager)
                        }
                    ).showDialog(childFragmentManager)
                } else {
                    showAlertMessage(getString(R.string.over_register_task), "")
                }
            }

            v == binding!!.layoutSave.tvSaveData -> {
                var status = false
                // Checks run in order: too many tags, then no images, then more than 10 images.
                // For example, 11 images shows print_over_register with 10. Only when all pass is
                // status true.
                if (selectedTags.size > maxTagCount) {
                    val message = getString(R.string.over_register_tag)
                    showAlertMessage(String.format(message, maxTagCount), "")
                } else if (printImages.isEmpty()) {
                    val message = getString(R.string.fun04_01_print_image_empty)
                    showAlertMessage(message, "")
                } else if (printImages.size > 10) {
                    val message = getString(R.string.print_over_register, 10)
                    showAlertMessage(message, "")
                } else {
                    status = true
                }

                if (status) {
                    val imageIds = RealmList<String>()
                    val tagIds = RealmList<String>()
                    val familyIds = RealmList<String>()
                    val newSelectedImages = arrayListOf<String>()
                    val currentDate: Long
                    val updatedDate: Long
                    // Edit keeps the stored created timestamp (0 if print is null) and stamps the
                    // update time. Create stamps the created time and leaves the updated time at
                    // 0.
                    if (isEditMode) {
                        updatedDate = getTimestampUTC(LocalDateTime.now())
                        currentDate = print?.createdTimestamp ?: 0L
                    } else {
                        currentDate = getTimestampUTC(LocalDateTime.now())
                        updatedDate = 0L
                    }

                    // Tags created in the selector but not yet stored are saved first, so the
                    // Print's tagIds point at stored tags.
                    selectedTags.forEach { tag ->
                        if (RealmManager.createTagDAO()
                                .loadBy(tag.tagId ?: "") == null
                        ) {
                            tagRepository.saveTag(tag)
                        }
                        selectedTagIds.add(tag.tagId ?: "")
                    }

                    if (selectedTagIds.isNotEmpty()) {
                        tagIds.addAll(selectedTagIds)
                    }
                    if (printImages.isNotEmpty()) {
                        // This local shadows the printId field and holds currentPrintId, the id
                        // written into each new PrintImage.
                        val printId = currentPrintId
                        val isCameraAutoSave = ConfigSetting.isCameraAutoSave
                        // index becomes the image's order value in the new PrintImage.
                        printImages.forEachIndexed { index, item ->
                            val imagePath = item.filePath ?: ""
                            val imageFile = File(imagePath)
                            // Size in whole kilobytes by integer division. For example, 1536 bytes
                            // gives 1. The string round trip yields the same Long.
                            val imageSize = (imageFile.length() / 1024).toString()
                            val fileSize = imageSize.toLong()
                            val imageId = getImageIdFromPath(imagePath)
                            newSelectedImages.add(imageId)
                            // Images already stored, as in edit mode, are skipped. Only new images
                            // get a PrintImage row, an ADD request and the optional gallery copy.
                            // Under JUnit the Realm lookup is bypassed and every image counts as
                            // new.
                            val oldImage = if (!isJUnitTest())
                                RealmManager.createPrintImageDao()?.loadBy(imageId)
                            else
                                null
                            if (oldImage == null) {
                                val mimeTypeImage = Constants.MimeTypeImage.JPG
                                val fileNameImage = FileUtil.getFileNameImage(imageId, mimeTypeImage.mimeType)
                                // Orientation is read from the file only when a file name can be
                                // built and not under JUnit; otherwise it is "".
                                val orientation = if (fileNameImage != null && !isJUnitTest())
                                    UiUtil.getPhotoOrientation(imagePath)
                                else ""
                                val newImage = PrintImage(
                                    imageId,
                                    printId,
                                    fileSize,
                                    mimeTypeImage.mimeType,
                                    orientation,
                                    index,
                                    true,
                                    false,
                                    currentDate,
                                    updatedDate,
                                    0,
                                    null,
                                    null,
                                    null,
                                    0
                                )
                                val savePrintImageTask = SavePrintImageTask(newImage)
                                // Throws when AppExecutors was never initialised; the save task
                                // itself runs on its main executor.
                                val executors = AppExecutors.instance
                                    ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                                executors.mainExecutor?.execute { savePrintImageTask() }

                                enqueueRequest(imageId, "PrintImage")
                                // With camera auto-save on, each new image is also copied to
                                // external storage as JPEG.
                                if (isCameraAutoSave) {
                                    context?.let {
                                        FileUtil.copyToExternalStorage(
                                            it,
                                            imageFile,
                                            Constants.MimeTypeImage.JPEG.mimeType
                                        )
                                    }
                                }
                            }
                        }
                        // Each removed image that still exists is deleted, and a DEL request is
                        // saved straight through the send-request DAO rather than through
                        // enqueueRequest.
                        removedImageIds.forEach { removedImageId ->
                            val imageDao = RealmManager.createPrintImageDao()
                            val oldImage = imageDao?.loadBy(removedImageId)
                            if (oldImage != null) {
                                val imageId = oldImage.imageId ?: ""
                                printRepository.deleteImage(oldImage)
                                val newRequest = SendRequest(
                                    Ulid.generator.generate(),
                                    imageId,
                                    "PrintImage",
                                    Constants.TypeRequest.DEL,
                                    getTimestampUTC()
                                )
                                RealmManager.createSendRequestDao().save(newRequest)
                            }
                        }
                    }

                    if (selectedColorIds.isNotEmpty()) {
                        familyIds.addAll(selectedColorIds)
                    }

                    imageIds.addAll(newSelectedImages)
                    val newPrintId = currentPrintId
                    // Links every selected event to this print. An event not yet stored gets the
                    // family, color, a link to this print and the print name as its title, and is
                    // saved with an ADD request. A stored event gets this print id added to its
                    // links and a MOD request.
                    if (selectedEvents.isNotEmpty()) {
                        val tempPrintIds = arrayListOf<String>()
                        tempPrintIds.add(newPrintId)
                        for (event in selectedEvents) {
                            val realmEventDao = RealmManager.createGroupEventDao()
                            val oldEvent = realmEventDao.loadBy(event.eventId ?: "")
                            if (oldEvent == null) {
                                val familyIdList = RealmList<String>()
                                if (selectedColorIds.isNotEmpty()) {
                                    familyIdList.addAll(selectedColorIds)
                                }
                                event.colorIds = familyIdList
                                event.colorCode = selectedColorCode
                                val newRelationships =
                                    Relationships(tempPrintIds, eventTaskIds, null)
                                event.relationships = GsonUtil.toJson(newRelationships)
                                event.title = binding!!.tvPrintName.text.toString().trim()
                                printRepository.saveEvent(event)
                                enqueueRequest(event.eventId ?: "", "Event")
                                // A new event is fully handled above, so the stored-event path
                                // below is skipped.
                                continue
                            }
                            // Works on a copy of the stored event. A blank relationships value
                            // starts fresh links that hold only this print.
                            val copiedEvent = oldEvent.copy(oldEvent)
                            val newRelationship =
                                if (copiedEvent.relationships.isNullOrBlank()) {
                                    GsonUtil.toJson(Relationships(tempPrintIds, eventTaskIds, null))
                                } else {
                                    val relationships = Gson().fromJson(
                                        oldEvent.relationships,
                                        Relationships::class.java
                                    )
                                    // An event already linked to this print is skipped with no
                                    // save and no MOD request.
                                    if (relationships.print?.contains(newPrintId) == true) {
                                        continue
                                    }
                                    relationships.print?.add(newPrintId)
                                    GsonUtil.toJson(relationships)
                                }
                            copiedEvent.relationships = newRelationship
                            printRepository.saveEvent(copiedEvent)
                            enqueueRequest(
                                copiedEvent.eventId ?: "",
                                "Event",
                                Constants.TypeRequest.MOD
                            )
                        }
                    }
                    // printRelationships links a task to this print alone. sortNumber tracks the
                    // order values given to new tasks in this save.
                    val printIds = arrayListOf<String>()
                    printIds.add(currentPrintId)
                    val printRelationships = Relationships(printIds, null, null)
                    var sortNumber = 0
                    for (newTask in selectedTasks) {
                        // A task that is still selected must not be unlinked by the edit-mode pass
                        // below.
                        removedTaskIds.remove(newTask.taskId)
                        val realTaskDao = RealmManager.createGroupTaskDao()
                        if (realTaskDao.loadBy(newTask.taskId!!) != null) {
                            val task = Task.copy(newTask)
                            // Missing or null relationship JSON falls back to empty links, and a
                            // null print list becomes empty so the add below succeeds.
                            val oldRelationship =
                                Gson().fromJson(task.relationship, Relationships::class.java)
                                    ?.also {
                                        if (it.print == null) {
                                            it.print = arrayListOf()
                                        }
                                    }
                                    ?: Relationships(arrayListOf(), null, null)
                            // The print id is added only when missing, so saving twice does not
                            // duplicate it.
                            if (oldRelationship.print?.contains(currentPrintId) != true) {
                                oldRelationship.print?.add(currentPrintId)
                                task.relationship = GsonUtil.toJson(oldRelationship)
                            }

                            // Under JUnit the stored task is left untouched; otherwise it gets a
                            // new update time, is saved and gets a MOD request.
                            if (!isJUnitTest()) {
                                task.updatedTimestamp = getTimestampUTC()

                                RealmManager.createGroupTaskDao().save(task)

                                val newSendRequest = SendRequest().apply {
                                    id = Ulid.generator.generate()
                                    recordId = task.taskId
                                    table = "Task"
                                    type = Constants.TypeRequest.MOD
                                    timestamp = getTimestampUTC()
                                }
                                RealmManager.createSendRequestDao().save(newSendRequest)
                            }

                        } else {
                            // A task not yet stored keeps its existing relationship JSON with this
                            // print id added, unless that JSON is blank or "{}", in which case it
                            // links only to this print. A null print list in the JSON is left as
                            // is.
                            val task = Task.copy(newTask)
                            task.relationship = if (task.relationship != null
                                && !task.relationship.isNullOrBlank()
                                && task.relationship != "{}"
                            ) {
                                val relationships = Gson().fromJson(
                                    task.relationship,
                                    Relationships::class.java
                                )
                                relationships.print?.addAll(printIds)
                                GsonUtil.toJson(relationships)
                            } else {
                                GsonUtil.toJson(printRelationships)
                            }
                            // The first new task gets max + 1. Each later one increments the
                            // counter when its own sortNumber is at most the current max, and
                            // otherwise resets to max + 1. For example, with a max of 10 read each
                            // time and two tasks at 0, they get 11 and 12.
                            val maxSortNumber = RealmManager.createGroupTaskDao().loadMaxSortNumber()
                            if ((task.sortNumber ?: 0) <= maxSortNumber && sortNumber != 0) {
                                sortNumber++
                            } else {
                                sortNumber = maxSortNumber + 1
                            }
                            task.sortNumber = sortNumber

                            printRepository.saveTask(task)
                        }
                    }
                    // Edit-mode save strips this print from tasks and events the user removed.
                    if (isEditMode) {
                        removedTaskIds.forEach {
                            val realmTaskDao = RealmManager.createGroupTaskDao()
                            val oldTask = realmTaskDao.loadBy(it)
                            if (oldTask != null) {
                                val task = Task.copy(oldTask)
                                val newRelationship =
                                    Gson().fromJson(task.relationship, Relationships::class.java)
                                if (newRelationship.print == null) {
                                    newRelationship.print = arrayListOf()
                                }
                                // Removes the print id from each unselected task's link list and
                                // saves the task.
                                newRelationship.print?.removeAll(printIds)

                                task.relationship = GsonUtil.toJson(newRelationship)
                                printRepository.saveTask(task)
                            }
                        }
                        // Removes the stored print's id from each removed event's link list, then
                        // saves the event and queues a MOD request.
                        removedEventIds.forEach {
                            val realEventDao = RealmManager.createGroupEventDao()
                            val oldEvent = realEventDao.loadBy(it)
                            if (oldEvent != null) {
                                val event = Event().copy(oldEvent)
                                val newRelationship = GsonUtil.fromJson(
                                    event.relationships,
                                    Relationships::class.java
                                )
                                val linkedPrintIds = newRelationship.print
                                if (linkedPrintIds != null) {
                                    val removedPrintId = print?.printId
                                    linkedPrintIds.remove(removedPrintId)
                                }
                                event.relationships = GsonUtil.toJson(newRelationship)
                                RealmManager.createGroupEventDao().save(event)
                                enqueueRequest(event.eventId ?: "", "Event", Constants.TypeRequest.MOD)
                            }
                        }
                    }
                    // The Print's own relationships list the selected task and event ids and leave
                    // the print slot null.
                    val newRelationship =
                        Relationships(null, selectedTaskIds, selectedEventIds)
                    if (currentPrintDate == null) {
                        currentPrintDate = LocalDateTime.now()
                    }
                    // The Print is built from the form: trimmed name, star flag, tag, image and
                    // family ids, color code, the timestamps above, the entry date and the memo
                    // text.
                    val data = Print(
                        currentPrintId,
                        binding!!.tvPrintName.text.toString().trim(),
                        isFavorite,
                        "",
                        tagIds,
                        imageIds,
                        GsonUtil.toJson(newRelationship),
                        familyIds,
                        selectedColorCode,
                        currentDate,
                        updatedDate,
                        getTimestampUTC(currentPrintDate!!),
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        binding!!.tvMemo.text.toString(),
                        false,
                        true
                    )
                    printRepository.savePrint(data)

                    // The Print's request type follows the mode: MOD when editing, ADD when
                    // creating.
                    if (isEditMode) {
                        enqueueRequest(
                            currentPrintId,
                            "Print",
                            Constants.TypeRequest.MOD
                        )
                    } else {
                        enqueueRequest(
                            currentPrintId,
                            "Print",
                            Constants.TypeRequest.ADD
                        )
                    }
                    // Analytics parameters are counts of what was saved. user_id and groupId stay
                    // "" unless a stored user exists.
                    val params = mutableMapOf<String, Any?>(
                        "user_id" to "",
                        "groupId" to "",
                        "printId" to data.printId,
                        "image_count" to printImages.size,
                        "event_count" to selectedEvents.size,
                        "task_count" to selectedTasks.size,
                        "family_count" to selectedColorIds.size,
                        "tag_count" to selectedTagIds.size,
                        "memo_characters" to data.memo?.length,
                        "star" to data.star
                    )
                    val typeString = if (isEditMode) "print_edit" else "print_create"
                    val user = RealmManager.createUserDao().loadUser()
                    if (user != null) {
                        params["user_id"] = user.userId ?: ""
                        params["groupId"] = user.groupId ?: ""
                    }
                    // The tracking service is created lazily on first use
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    // The cast holds because the block above has just set the instance when it was
                    // missing.
                    val trackingService = TrackingService.instance as TrackingService
                    trackingService.logEvent(typeString, params)
                }
            }

            // Events are added through a date picker while fewer than maxEventCount are linked.
            // Without an activity, onClick returns.
            v == binding!!.rlAddPrintEvent -> {
                if (selectedEvents.size < maxEventCount) {
                    openDatePickerDialog(
                        activity ?: return,
                        this,
                        null,
                        tag = "TAG_DATEPICKER_EVENT_ADD"
                    )
                } else {
                    val message = getString(R.string.over_register_print)
                    showAlertMessage(String.format(message, maxEventCount), "")
                }
            }

            // Opens the title dialog with the current title and the current time; the result comes
            // back through onTitleChosen.
            v == binding!!.tvPrintName -> {
                val oldTitle = binding!!.tvPrintName.text.toString().trim()
                val now = LocalDateTime.now()
                InputTitleDialog()
                    .apply {
                        // "param1" false opens the dialog in print (not event) mode.
                        arguments = Bundle().apply {
                            putBoolean("param1", false)
                            putString("param2", oldTitle)
                            putSerializable("param3", now)
                        }
                        listener = this@RegisterPrintFragment
                    }
                    .showDialog(childFragmentManager)
            }

            // Color choice is offered only with at least two members. The callback tints or hides
            // the swatch and stores the code, where an empty code means no color.
            v == binding!!.rlFamilyColor -> {
                if (selectedColorIds.size > 1) {
                    ColorEventDialog(
                        selectedColorCode
                    ) {
                        updateSaveButtonState()
                        if (it.isNotEmpty()) {
                            binding!!.imgShowColorPrint.setColorFilter(
                                android.graphics.Color.parseColor(it),
                                PorterDuff.Mode.SRC_IN
                            )
                            binding!!.imgShowColorPrint.beVisible()
                            binding!!.tvFamilyColor.beGone()
                        } else {
                            binding!!.imgShowColorPrint.beGone()
                            binding!!.tvFamilyColor.beVisible()
                        }
                        selectedColorCode = it
                    }.showDialog(childFragmentManager)
                }
            }
            // Opens the date picker at the current entry date; the result comes back through
            // onDateSelected.
            v == binding!!.rlEntryDate -> {
                activity?.let {
                    openDatePickerDialog(
                        it,
                        this,
                        currentPrintDate,
                        tag = "TAG_DATEPICKER_ENTRY_DATE"
                    )
                }
            }

            // Opens the memo dialog with the current text; the edited memo comes back through the
            // RESULT_KEY_MEMO_INPUT listener.
            v == binding!!.tvMemo -> {
                val memo = binding!!.tvMemo.text.toString()
                MemoDialog()
                    .apply {
                        arguments = Bundle().apply { putString("param1", memo) }
                    }
                    .showDialog(childFragmentManager)
            }
        }
    }

    override fun onSelected(selectedTag: String, vararg param: Any?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterPrintBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun showAlertMessage(message: String, tag: String) {
        showAlertDialog(
            context,
            childFragmentManager,
            getString(R.string.base_dialog_title),
            message,
            tag,
            R.string.base_dialog_btn_ok
        )
    }

    /**
     * After dropping the binding, the host activity is finished when its finishOnCancel is set.
     * The cast requires activityCallback to be an EventActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        DebugLog.d("***** onDestroy: ${(activityCallback as EventActivity).finishOnCancel}")
        if ((activityCallback as EventActivity).finishOnCancel) {
            DebugLog.d("***** onDestroy: Finish!!!")
            activityCallback?.finish()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DebugLog.d("***** onDismmiss: ${(activityCallback as EventActivity).finishOnCancel}")
    }

    /**
     * Creates the tracking service when missing, then logs the screen as edit or create by mode.
     */
    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.logScreenView(if (isEditMode) "print_edit" else "print_create")
    }

    /**
     * The order matters: the arguments set the mode before the adapters are built, and the print
     * is loaded before the lists are filled from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A save reports its print (ObserverDispatch 5), refreshes the calendar and the print list
        // and closes the sheet.
        printRepository.printSuccess.observe(viewLifecycleOwner, ObserverDispatch(this, 5))

        // "param1" means edit mode for a stored print. "param2" means create mode, with optional
        // "param3" to "param6" for the event flag, title, family ids and color code. With neither
        // key both flags stay false and print stays null.
        arguments?.let {
            if (it.containsKey("param1")) {
                val printId = it.getString("param1")!!
                this.printId = printId
                this.isFromEvent = it.getBoolean("param3")
                isNewPrint = false
                isEditMode = true
            } else if (it.containsKey("param2")) {
                val imagePaths = it.getStringArrayList("param2")!!
                this.imagePaths = imagePaths
                isNewPrint = true
                isEditMode = false
                if (it.containsKey("param3")) {
                    this.isFromEvent = it.getBoolean("param3")
                }
                if (it.containsKey("param4")) {
                    val eventTitle = it.getString("param4")
                    this.eventTitle = eventTitle ?: ""
                }
                if (it.containsKey("param5")) {
                    this.colorIds = it.getStringArrayList("param5")!!
                }
                if (it.containsKey("param6")) {
                    val colorCode = it.getString("param6")
                    this.colorCode = colorCode ?: ""
                }
            }
        }
        binding!!.btnClose.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.ivFavoritePrint.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.ivPhotoAdd1.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.ivAddImage.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.llTag.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rclTagList.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlAddPrintTask.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.layoutSave.tvSaveData.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlAddPrintEvent.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvPrintName.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.ivFavoritePrint.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlFamilyColor.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.rlEntryDate.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvMemo.setOnClickListener(DebouncedClickListener(this, 1000L))

        // Limits come from the app config, with 1 used for any missing value.
        val appConfig = getAppConfig()
        maxTaskCount = appConfig.eventRelateTaskMaxCount ?: 1
        maxEventCount = appConfig.eventRelatePrintMaxCount ?: 1
        maxTagCount = appConfig.relateTagMaxCount ?: 1

        colorList = RealmManager.createColorDao().loadAll()
        allTags = RealmManager.createTagDAO().loadAll()

        // Listens for trash-box clicks from the print list through the same handler as the camera
        // result.
        parentFragmentManager.setFragmentResultListener(
            "PrintlistRegisterFragment.TRASH_BOX_CLICK",
            viewLifecycleOwner,
            RegisterPrintResultHandler(this, 0)
        )

        // Only sheets opened outside an event track events saved from here; the flag later feeds
        // the close result.
        if (!isFromEvent) {
            setFragmentResultListener("RESULT_KEY_EVENT_SAVED") { _, _ ->
                eventAdapter?.notifyDataSetChanged()
                eventSaved = true
            }
        }

        // Tag selections and memo edits come back as fragment results from child dialogs, each
        // through its own handler mode.
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_SELECT_TAG",
            viewLifecycleOwner,
            RegisterPrintResultHandler(this, 1)
        )
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_MEMO_INPUT",
            viewLifecycleOwner,
            RegisterPrintResultHandler(this, 2)
        )
        // The tag adapter is backed by selectedTags itself, so later changes to that list show
        // after notifyDataSetChanged.
        val list = selectedTags
        tagAdapter = TagSelectAdapter(list, this)
        binding!!.rclTagList.apply {
            layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            adapter = tagAdapter
        }
        // The task adapter starts empty and is filled by updateTaskList. Row clicks go to
        // onItemClick(parent, position).
        val tasks = arrayListOf<Task>()
        taskAdapter = PrintTaskAdapter(tasks, TaskRemovalCallback(this))
        taskAdapter!!.itemClickListener = this
        binding!!.rclListTask.adapter = taskAdapter

        // From an event, the adapter is built without this fragment as its listener.
        eventAdapter = if (isFromEvent) {
            EventRegisterAdapter(selectedEvents)
        } else {
            EventRegisterAdapter(selectedEvents, this)
        }
        binding!!.rclEventList.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL,
            false
        )
        binding!!.rclEventList.adapter = eventAdapter
        // Create mode: a new print id, and a Print seeded from the arguments with today as its
        // date. Each image path becomes an item whose detail is the id taken from its file name.
        if (isNewPrint) {
            currentPrintId = Constants.IDObject.PRINT.handleConvertId(Ulid.generator.generate())
            print = Print()
            print!!.title = eventTitle
            val printColorIds = RealmList<String>()
            printColorIds.addAll(colorIds)
            print!!.colorIds = printColorIds
            print!!.colorCode = colorCode
            print!!.printId = currentPrintId
            print!!.printDate = getTimestampUTC(LocalDateTime.now())
            imagePaths.forEach {
                printImages.add(
                    PrintImageAdapter.PrintItem().apply {
                        filePath = it
                        detail = getImageIdFromPath(it)
                    }
                )
            }
        } else if (isEditMode) {
            // Edit mode: the stored print is loaded, and each image id found in storage becomes an
            // item with no local path. remark holds the stored file name, label the print id and
            // detail the image id, ready for download.
            currentPrintId = printId
            print = RealmManager.createPrintDao().loadBy(printId)
            print?.images?.forEach { items ->
                val imageDao = RealmManager.createPrintImageDao()
                val image = imageDao?.loadBy(
                    items
                )
                if (image != null) {
                    printImages.add(PrintImageAdapter.PrintItem().apply {
                        comment = print?.title ?: ""

                        remark =
                            FileUtil.getFileNameImage(
                                image.imageId ?: "",
                                image.mimeType ?: ""
                            ) ?: ""
                        label = image.printId!!
                        detail = image.imageId!!
                    })
                }
            }
        }
        // Without a print (no recognised arguments) the whole form fill is skipped.
        print?.let { printItem ->
            binding!!.tvPrintName.text = printItem.title
            // An empty title shows the required-name hint; otherwise the name uses the event text
            // color.
            if (printItem.title.isNullOrEmpty()) {
                binding!!.tvRequirePrintName.visibility = View.VISIBLE
            } else {
                binding!!.tvPrintName.setTextColor(
                    UiUtil.getColorFromAttrs(
                        binding!!.tvPrintName.context,
                        R.attr.textColorEvent
                    )
                )
                binding!!.tvRequirePrintName.visibility = View.GONE
            }
            isFavorite = printItem.star
            updateFavoriteIcon()
            viewPrintlistAdapter = PrintImageAdapter(printImages, true, imageClickListener = this)
            binding!!.vpPrintViewer.adapter = viewPrintlistAdapter
            TabLayoutMediator(
                binding!!.tabPrintViewer,
                binding!!.vpPrintViewer
            ) { _, _ -> }.attach()
            updatePrintListVisibility()
            // Only items without a local file are downloaded. These are the edit-mode items built
            // below. remark holds the file name and label holds the print id. pos is the list
            // index, and onSuccess writes the file path back to that index.
            printImages.forEachIndexed { index, item ->
                if (item.filePath.isEmpty()) {
                    imageDownloader.downloadPrintImage(
                        ImageDownloaderParam(
                            Constants.ImageType.PRINT,
                            item.label,
                            item.remark,
                            index = index
                        ), this
                    )
                }
            }

            // Family ids and color come from the print; refreshFamilyColorView later clears the
            // color if fewer than two ids remain.
            selectedColorCode = printItem.colorCode ?: ""
            printItem.colorIds?.forEach {
                selectedColorIds.add(it)
            }

            colorAdapter =
                SelectMemberAdapter(
                    selectedColorIds, ConfigSetting.hasSignup,
                    this, null, null, 24
                )
            binding!!.rvPrintColors.apply {
                layoutManager = GridLayoutManager(
                    context,
                    5,
                    RecyclerView.VERTICAL, false
                )
                itemAnimator = DefaultItemAnimator()
                adapter = colorAdapter
            }

            // Stored tags whose id appears in the print are marked selected and added in the
            // print's tag order.
            printItem.tagIds?.let { printTagIds ->
                printTagIds.forEach { tagId ->
                    allTags.forEach { tag ->
                        if (tagId == tag.tagId) {
                            tag.isSelected = true
                            selectedTags.add(tag)
                        }
                    }
                }
                updateTagListVisibility()
            }
            // Linked tasks missing from storage are skipped. Every linked event id is kept in
            // selectedEventIds even when the event itself cannot be loaded.
            printItem.relationships?.let {
                val relationships = GsonUtil.fromJson(it, Relationships::class.java)

                val taskIds = relationships.task
                if (taskIds != null) {
                    taskIds.forEach { taskId ->
                        val newTask = RealmManager.createGroupTaskDao().loadBy(taskId)
                        if (newTask != null) {
                            selectedTasks.add(newTask)
                            selectedTaskIds.add(newTask.taskId!!)
                        }
                    }
                    updateTaskList(selectedTasks)
                }
                val eventIds = relationships.event
                eventIds?.forEach { eventId ->
                    selectedEventIds.add(eventId)
                    val event = RealmManager.createGroupEventDao().loadBy(eventId)
                    if (event != null) {
                        selectedEvents.add(event)
                    }
                }
                eventAdapter?.notifyDataSetChanged()
            }
            binding!!.tvMemo.text = printItem.memo
            // A printDate of 0 means unset, leaving currentPrintDate null and the entry-date text
            // unchanged.
            if (printItem.printDate != 0L) {
                currentPrintDate = printItem.printDate.getDateTimeFromTS()
                binding!!.tvEntryDate.text =
                    formatDate(currentPrintDate!!.toLocalDate(), "yyyy\u5e74M\u6708d\u65e5")
            }
        }

        // The event section is hidden only for a new print opened from an event.
        if (isFromEvent && printId.isEmpty()) {
            binding!!.layoutEventPrint.visibility = View.GONE
        } else {
            binding!!.layoutEventPrint.visibility = View.VISIBLE
        }

        binding!!.layoutSave.tvSaveData.text = getString(R.string.save)
        refreshFamilyColorView()
        // Only create mode sets the initial button state here.
        if (isNewPrint) updateSaveButtonState()
    }

    /**
     * Takes the last path segment and removes ".jpg" from it. For example, "/a/b/IMAGE_1.jpg"
     * gives "IMAGE_1", and a path without "/" is used whole.
     */
    fun getImageIdFromPath(path: String): String {
        val fileName =
            path.split("/").toTypedArray()[path.split("/").toTypedArray().size - 1]
                .replace(".jpg", "")
        return fileName
    }

    /**
     * Passes the current tags, true and the print name to the selector; its choice comes back
     * through the RESULT_KEY_SELECT_TAG listener.
     */
    override fun onTagSelected() {
        val printName = binding!!.tvPrintName.text.toString().trim()
        val tagSelectorDialog = TagSelectorDialog()
        val bundle = Bundle()
        bundle.putSerializable("param1", selectedTags)
        bundle.putBoolean("param2", true)
        bundle.putString("param3", printName)
        tagSelectorDialog.arguments = bundle
        tagSelectorDialog.showDialog(childFragmentManager)
    }

    /**
     * Queues a sync request with a new id and the current UTC time; the type is ADD unless given.
     */
    private fun enqueueRequest(
        itemId: String,
        collection: String,
        status: String = Constants.TypeRequest.ADD
    ) {
        val newRequest = SendRequest(
            Ulid.generator.generate(),
            itemId,
            collection,
            status,
            getTimestampUTC()
        )
        printRepository.saveSendRequest(newRequest)
    }

    companion object {

        /**
         * Always builds a create-mode sheet, since the images go under "param2" and "param1" is
         * never set.
         */
        fun newInstance(
            images: ArrayList<String>?,
            isFromEvent: Boolean,
            eventTitle: String,
            colorIds: ArrayList<String>,
            colorCode: String
        ) = RegisterPrintFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("param2", images)
                putBoolean("param3", isFromEvent)
                putString("param4", eventTitle)
                putStringArrayList("param5", colorIds)
                putString("param6", colorCode)
            }
        }

        /**
         * Create mode with images only: not from an event, no title, no family and no color.
         */
        fun newInstanceWithImages(imagePaths: ArrayList<String>?): RegisterPrintFragment {
            return newInstance(imagePaths, false, "", arrayListOf(), "")
        }
    }

    /**
     * index is the list position sent with the download request. Only files named with the IMAGE
     * prefix are applied, and the new path is passed as the change payload.
     */
    override fun onSuccess(imageFile: File, prefix: String, index: Int) {
        if (imageFile.name.startsWith(this@RegisterPrintFragment.imageFilePrefix)) {
            printImages[index].filePath = imageFile.absolutePath
            viewPrintlistAdapter.notifyItemChanged(index, imageFile.absolutePath)
        }
    }

    override fun onError(exception: StorageException, prefix: String) {
    }

    override fun onProgress(
        progressEvent: StorageTransferProgress,
        event: String
    ) {
    }

    /**
     * Only Color changes refresh the member adapter; other data is ignored.
     */
    override fun onDataChanged(data: Any?) {
        if (data != null && data is Color) {
            colorAdapter?.refreshColors()
        }
    }

    /**
     * Opens the add-member sheet on the activity's fragment manager, with this fragment as its
     * data-change listener.
     */
    override fun onAddMember() {
        AddFamilyMemberSheet(this).show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Shows the color-limit error with the tag "REQUIRE_TAG", which onDismissed does not handle.
     */
    override fun onDone() {
        val message = getString(R.string.error_color_limit_over)
        showAlertMessage(message, "REQUIRE_TAG")
    }
}
