/*
 * Drives the screen that adds or edits one family member entry, stored as a Color record with
 * nickname, birthday, sex, palette colour, relationship label and optional photo.
 * onViewInitialized reads COLOR_ID from the arguments to choose add or edit mode and fills the
 * form and palette grid; onInitViews wires the listeners and dialogs. User input lands in fields
 * such as birthDate, sex, selectedPalette, pendingImageFile and colorLabelJson, and the Agree
 * branch of onClick merges them into newColor and saves through SettingViewModel. Confirmation
 * dialogs report back through onResult by tag. hasChanges decides whether back leaves at once or
 * asks first.
 */
package app.family

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.util.Calendar

import callback.EventCallback
import callback.ImageDownloadCallback
import datepicker.OnDateSelectedListener
import pickers.OnTimeSelectedListener
import toolbar.ToolbarListener
import app.calendar.CalendarDateViewModel
import app.calendar.ui.DebouncedClickListener
import app.concurrent.AppExecutors
import app.billing.TrackingService
import app.di.ServiceLocator
import app.dialog.BirthdayDialog
import app.dialog.MessageDialogFragment
import app.dialog.FamilyImageUploadDialog
import app.dialog.RadioCheckedListener
import app.navigation.FragmentNavigator
import app.sync2.ImageDownloaderViewModel
import app.sync2.SettingViewModel
import app.ui.adapter.ColorPaletteAdapter
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import ulid.Ulid

import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.ColorLabel
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.model.entity.ColorPalette
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.getBirthDate
import jp.co.draratia.prm.util.getTimeCalendarByFormat
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.convertStringToDate
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.openDatePickerDialogAddFragment
import jp.co.draratia.prm.util.showAlertDialog

import jp.co.osakagas.prizero.R

class AddFamilyFragment : BaseFragment(), EventCallback, View.OnClickListener, OnDateSelectedListener, OnTimeSelectedListener,
    ImageDownloadCallback, DebouncedClickListener.OnDebouncedClickListener, ToolbarListener {
    /**
     * Image just picked or taken and not yet saved; on Agree it is copied into the app's COLOR
     * image directory and then deleted.
     */
    @JvmField
    var pendingImageFile: File? = null
    /**
     * School-style year of "now", used by onBirthdayPicked to work out an age. It is one less than
     * the calendar year from 1 January through 1 April.
     */
    var currentYear: Int = 0
    var errorMessage: String = ""
    var nickName: String = ""
    /**
     * Despite the name, true means back may leave without asking. onViewInitialized and a
     * successful save set it true; enableAgreeButton sets it false after any edit, so
     * shouldHandleBackPress asks first.
     */
    var hasChanges = false
    /**
     * Set only in edit mode when the stored record already had an image and the user confirmed
     * removal; on save it goes to newColor.deleteImage and stops the old attachment from being
     * carried over.
     */
    @JvmField
    var deleteImage: Boolean = false
    /**
     * These tag strings name the dialogs whose answers onResult handles, so they must match the
     * tags used when each dialog is shown.
     */
    var deleteColorTag: String = "DELETE_COLOR_TAG"
    var backTag: String = "BACK_COLOR_TAG"
    var birthdayTag = "DELETE_BIRTHDAY"
    @JvmField
    var deleteImageTag: String = "DELETE_IMAGE_TAG"
    var requireTag: String = "REQUIRE_TAG"
    /**
     * Palette grid items, built once from the colour resource arrays. Each entry is disabled when
     * another record already uses its colour code.
     */
    var palettes: ArrayList<ColorPalette> = arrayListOf()
    /**
     * Record that the Agree branch of onClick fills in and hands to saveColor. The same instance
     * is reused if Agree is pressed more than once.
     */
    @JvmField
    var newColor: Color = Color()
    /**
     * Current birthday choice, or null when none is set or it has been cleared; it feeds the date
     * picker's start value and the saved yyyyMMdd number.
     */
    var birthDate: Calendar? = null
    /**
     * Only the first date picked since the fragment was created; onDateSelected leaves it
     * unchanged after that.
     */
    var initialBirthDate: Calendar? = null
    /**
     * Gender constant chosen through setSelectedGender; it is copied to the record only when
     * non-null.
     */
    var sex: Int? = null
    var deleteColorDialog: MessageDialogFragment? = null
    @JvmField
    var deleteImageDialog: MessageDialogFragment? = null
    /**
     * Relationship label stored as ColorLabel JSON. In edit mode it starts from the stored record,
     * and updateConnectLabel renders it.
     */
    @JvmField
    var colorLabelJson: String? = null
    /**
     * Image file delivered by the downloader in edit mode, or null. It is deleted when the image
     * or the whole record is removed.
     */
    var avatarFile: File? = null
    /**
     * Absolute path of the image copied in on Agree; only a non-blank value here makes the save
     * adopt a new attachment.
     */
    var avatarPath: String? = null
    /**
     * Colour codes of every stored record, collected in onViewInitialized to disable palette
     * entries already taken.
     */
    var usedColorCodes: ArrayList<String> = arrayListOf()
    var selectedPalette: ColorPalette? = null
    var colorAdapter: ColorPaletteAdapter? = null
    /**
     * Stored record being edited; null in add mode. Its colorCode picks the preselected palette
     * entry.
     */
    var editingColor: Color? = null
    @JvmField
    var colorId: String? = null
    /**
     * MIME type of the copied image, found from its path; if the lookup returns null, the previous
     * value is kept.
     */
    var mimeType: String = ""
    /**
     * ADD unless a non-empty COLOR_ID argument switches it to MOD; saveColor receives it to choose
     * insert or update.
     */
    var requestType = Constants.TypeRequest.ADD
    /**
     * Both view models come from the service locator when the fragment is constructed, not from a
     * ViewModelProvider.
     */
    val colorUseCase: SettingViewModel = ServiceLocator.getInstance().create(SettingViewModel::class.java)
    var imageDownloader: ImageDownloaderViewModel = ServiceLocator.getInstance().create(ImageDownloaderViewModel::class.java)

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started. Its results go to the same handler class as the child-fragment
     * results, with code 3.
     */
    @JvmField
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileCameraResultHandler(this, 3))

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Runs when a confirmation dialog answers, and branches on its tag. The delete-colour branch
     * removes the record locally, queues a DEL sync request, drops its id from the shared calendar
     * tags and leaves. The back branch allows leaving. The image and birthday branches clear their
     * values and enable Agree.
     */
    override fun onResult(tag: String?, vararg params: Any) {
        super.onResult(tag, *params)
        when (tag) {
            deleteColorTag -> {
                val id = editingColor?.colorId
                id?.let {
                    // TrackingService is created lazily wherever an event is logged, so the first
                    // logger also sets its Firebase Analytics instance.
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.firebaseAnalytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEvent("family_delete")
                    // Skipped under JUnit so tests never touch the Realm DAOs.
                    if (!isJUnitTest()) {
                        RealmManager.createColorDao().removeBy(id)
                        // The sync queue entry carries a new ULID as its own id, the deleted
                        // record's id, the table name and a UTC timestamp, so the deletion can be
                        // sent later.
                        var sendRequest = SendRequest().apply {
                            this.id = Ulid.generator.generate()
                            this.recordId = id
                            this.table = "Color"
                            this.type = Constants.TypeRequest.DEL
                            this.timestamp = getTimestampUTC()
                        }
                        RealmManager.createSendRequestDao().save(sendRequest)
                    }
                    // The view model is scoped to the activity, so calendar screens sharing it see
                    // the removed tag after refreshTrigger fires.
                    val viewModel = activity?.let { ViewModelProvider(it)[CalendarDateViewModel::class.java] }
                    val tags = viewModel?.tags?.value
                    tags?.remove(id)
                    viewModel?.refreshTrigger?.postValue(true)
                }

                // Runs even when no record is being edited, so a downloaded image file is always
                // removed before leaving.
                avatarFile?.delete()
                activity?.onBackPressed()
            }
            backTag -> {
                hasChanges = true
                activity?.onBackPressed()
            }
            deleteImageTag -> {
                // deleteImage is set only when a stored image exists; in add mode there is nothing
                // saved to remove, so deleting the local files is enough.
                if (requestType != Constants.TypeRequest.ADD) {
                    val previousMimeType = editingColor?.mimeType
                    if (!previousMimeType.isNullOrEmpty()) {
                        deleteImage = true
                    }
                }
                avatarFile?.delete()
                pendingImageFile?.delete()

                // Resets the avatar to the selected palette's face drawable.
                context?.let { context ->
                    Glide.with(context)
                        .load(selectedPalette?.faceColor)
                        .into(requireView().findViewById<CircleImageView>(R.id.imgAvatar))
                }
                enableAgreeButton()
            }
            birthdayTag -> {
                // Clearing the birthday also sets birthDate to null, so the next save stores a
                // null birthday.
                val etDateOfBirth = requireView().findViewById<EditText>(R.id.txtDateOfBirth)
                etDateOfBirth.setText("")
                birthDate = null
                enableAgreeButton()
            }
        }
    }

    /**
     * Fills the form once the view exists. A non-null COLOR_ID gives the edit title, and a
     * non-empty one also switches requestType to MOD. In edit mode it loads the record, fills
     * nickname, birthday and sex, starts the image download and shows the delete icon. It then
     * builds the palette grid, shows the label and computes currentYear.
     */
    override fun onViewInitialized() {
        val bundle: Bundle? = arguments
        bundle?.let {
            colorId = it.getString("COLOR_ID")
            // An empty COLOR_ID still gets the edit title but leaves requestType at ADD.
            if (colorId != null) {
                if (!colorId.isNullOrEmpty()) {
                    requestType = Constants.TypeRequest.MOD
                }
                (requireView().findViewById<CustomToolbar>(R.id.toolbar)).setCenterText(getString(R.string.fun_05_01_edit_color_title))
            }
        }

        // Every record's colour code is collected, including the one being edited; the palette
        // loop below exempts that one by matching editingColor.
        if (!isJUnitTest()) {
            val allColors = RealmManager.createColorDao().loadAll()
            allColors.forEach {
                it.colorCode?.let { it1 -> usedColorCodes.add(it1) }
            }
        }

        val isEditMode = requestType == Constants.TypeRequest.MOD

        if (isEditMode) {
            if (!isJUnitTest()) {
                // editingColor may still be null after loading; every use below goes through safe
                // calls, so the form then stays blank.
                editingColor = RealmManager.createColorDao().loadBy(colorId)
            }
            val editor = editingColor
            val etNickName = requireView().findViewById<EditText>(R.id.edtNickName)
            etNickName.setText(editor?.nickname.orEmpty())
            // The stored birthday is a number; convertStringToDate formats it for display, and its
            // callback sets birthDate to the parsed Calendar.
            editor?.birthday?.let { birthday ->
                val etDateOfBirth = requireView().findViewById<EditText>(R.id.txtDateOfBirth)
                etDateOfBirth.setText(convertStringToDate(birthday.toString(), "yyyy年M月d日", object : OnDateSelectedListener { override fun onDateSelected(date: Calendar) { birthDate = date } }))
            }
            val buttonId = when (editor?.sex) {
                Constants.GENDER.MALE -> R.id.rb_male
                Constants.GENDER.FEMALE -> R.id.rb_female
                else -> R.id.rb_other
            }
            requireView().findViewById<RadioButton>(buttonId).isChecked = true

            // The image name is built from the record id and its stored MIME type. If FileUtil
            // returns no name, no download starts and the default face stays.
            val fileName = FileUtil.getFileNameImage(editor?.colorId.orEmpty(), editor?.mimeType.orEmpty())
            fileName?.let { downloadFile ->
                val entity = ImageDownloaderParam(
                    Constants.ImageType.COLOR,
                    null,
                    downloadFile
                )
                // The result comes back through onSuccess or onError on this fragment.
                imageDownloader.downloadColorImage(entity, this)
            }
            (requireView().findViewById<CustomToolbar>(R.id.toolbar)).setRightImage(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_delete,
                    context?.theme
                )
            )
        } else
            (requireView().findViewById<CustomToolbar>(R.id.toolbar)).setRightImage(null)

        (requireView().findViewById<TextView>(R.id.btnAgree)).setBackgroundResource(R.drawable.bg_button_enable)
        (requireView().findViewById<TextView>(R.id.btnAgree)).isEnabled = false

        // Set true so that leaving before any edit skips the confirmation dialog;
        // enableAgreeButton sets it false on the first change.
        hasChanges = true
        // The guard stops a second run on the same instance from adding a duplicate set, as long
        // as the resource arrays hold at least 12 colours.
        if (palettes.size < 12) {
            val colors = context?.resources?.getStringArray(R.array.FamilyColors)
            val drawableIds = context?.resources?.obtainTypedArray(R.array.DrawableColors)
            val radioButtonColorIds = context?.resources?.obtainTypedArray(R.array.ColorPallet)
            val backgroundColorIds = context?.resources?.obtainTypedArray(R.array.BackgroundColors)
            selectedPalette = ColorPalette()
            // The four arrays are read by the same index, so entry i of FamilyColors pairs with
            // entry i of each drawable array. A resource missing at that index gives 0.
            colors?.indices?.forEach { i ->
                val colorCode = "#${colors[i]}"
                // A colour counts as used when any stored record has the same "#"-prefixed code.
                val usedColorCode = usedColorCodes.firstOrNull { usedColorCode -> usedColorCode == colorCode }
                val item = ColorPalette().apply {
                    this.colorCode = colorCode
                    colorDrawable = drawableIds?.getResourceId(i, 0) ?: -1
                    radioButtonColor = radioButtonColorIds?.getResourceId(i, 0) ?: -1
                    faceColor = backgroundColorIds?.getResourceId(i, 0) ?: -1

                    // The edited record's own colour stays selectable and becomes the preselected
                    // entry, with its face drawable shown as the avatar.
                    if (editingColor?.colorCode == this.colorCode) {
                        isDisable = false
                        isSelected = true
                        selectedPalette = this
                        requireView().findViewById<CircleImageView>(R.id.imgAvatar)
                            .setImageResource(faceColor)
                    } else {
                        // For every other entry, disabled means the code was found in
                        // usedColorCodes.
                        isDisable = !usedColorCode.isNullOrBlank()
                    }
                }
                palettes.add(item)
            }

            // In add mode the first free entry is preselected. first throws NoSuchElementException
            // when every entry is taken.
            if (editingColor == null) {
                palettes.first { palette -> !palette.isSelected && !palette.isDisable }.apply {
                    isSelected = true
                    selectedPalette = this
                    requireView().findViewById<CircleImageView>(R.id.imgAvatar)
                        .setImageResource(faceColor)
                }
            }
            // TypedArrays must be recycled after use; the plain string array needs no recycling.
            drawableIds?.recycle()
            radioButtonColorIds?.recycle()
            backgroundColorIds?.recycle()
            colorAdapter = ColorPaletteAdapter(palettes, this)
        }

        requireView().findViewById<RecyclerView>(R.id.rvColors).apply {
            // Six columns per row.
            layoutManager = GridLayoutManager(context, 6)
            itemAnimator = DefaultItemAnimator()
            adapter = colorAdapter
        }

        // The label shown first comes from the stored record; in add mode it is null, which clears
        // the label text.
        colorLabelJson = editingColor?.colorLabel
        updateConnectLabel()
        //年齢計算の為の現在のユーザーの年数を取得。
        //1/1 ~ 4/1はnow.year-1を保持
        val now_datetime = Calendar.getInstance()
        currentYear = now_datetime.get(Calendar.YEAR)

        // Calendar.MONTH is zero-based, so MONTH < 3 means January to March, and MONTH == 3 with
        // DATE 1 is 1 April. For example, on 1 April of year N currentYear is N-1, and on 2 April
        // it is N.
        if ((now_datetime.get(Calendar.MONTH) < 3) ||
            (now_datetime.get(Calendar.MONTH) == 3 &&
                    now_datetime.get(Calendar.DATE) == 1)
        ) {
            currentYear--
        }

        // The relationship screen returns its choice under RESULT_CONNECT; onDestroy removes this
        // listener.
        setFragmentResultListener("RESULT_CONNECT", LabelResultHandler(this))
    }

    /**
     * Image download callback. The file is kept as avatarFile and shown as a circular crop, with
     * the palette face as placeholder. Glide's into must run on the main thread, so the work is
     * posted to the main executor.
     */
    override fun onSuccess(bitmap: File?, url: String?, resultCode: Int) {
        avatarFile = bitmap
        // AppExecutors must be initialised at startup; otherwise this throws before anything is
        // shown.
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        // Nothing is drawn when the fragment has lost its context or no palette is selected.
        executors.mainExecutor?.execute {
            context?.let {
                selectedPalette?.let { palette ->
                    Glide.with(it).load(avatarFile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .placeholder(palette.faceColor)
                        .into(requireView().findViewById<CircleImageView>(R.id.imgAvatar))
                }
            }
        }
    }

    /**
     * Builds the two confirmation dialogs and attaches every listener. Clicks go through 1000 ms
     * debounced listeners, so fast repeat taps do not open two pickers or save twice.
     */
    override fun onInitViews() {
        deleteColorDialog = context?.let {
            MessageDialogFragment.MessageDialogBuilder(it)
                .title(R.string.confirm_dialog_title)
                .messageRes(R.string.fun_05_01_delete_color_confirm)
                .okText(R.string.base_dialog_btn_accept)
                .cancelText(R.string.base_dialog_btn_cancel)
                .build()
        }
        deleteImageDialog = context?.let {
            MessageDialogFragment.MessageDialogBuilder(it)
                .title(R.string.confirm_dialog_title)
                .messageRes(R.string.fun04_04_message_delete_image)
                .okText(R.string.base_dialog_btn_accept)
                .cancelText(R.string.base_dialog_btn_cancel)
                .build()
        }

        requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)
        // The birthday field is clickable rather than typed into; a tap opens the date picker, and
        // a long press goes to ClearBirthdayLongClickListener.
        requireView().findViewById<EditText>(R.id.txtDateOfBirth).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<TextView>(R.id.btnAgree).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<LinearLayout>(R.id.llSelectAvatar).setOnClickListener(DebouncedClickListener(this, 1000L))
        requireView().findViewById<RelativeLayout>(R.id.rlSelectConnect).setOnClickListener(DebouncedClickListener(this, 1000L))

        // Highlights "other" and sets sex to UNKNOWN as the starting value; in edit mode
        // onViewInitialized then checks the stored gender's button.
        setSelectedGender(requireView().findViewById<RadioButton>(R.id.rb_other))

        requireView().findViewById<RadioGroup>(R.id.rgSex).setOnCheckedChangeListener(RadioCheckedListener(this, 4))
        requireView().findViewById<EditText>(R.id.edtNickName)
            .setOnEditorActionListener(ProfileNickNameEditorListener(this))
        requireView().findViewById<EditText>(R.id.txtDateOfBirth).setOnLongClickListener(ClearBirthdayLongClickListener(this, 1))
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setCenterText(getString(R.string.fun_05_01_add_new_color_title))
        // Results from the image dialog's child fragments go to one handler class, told apart by
        // codes 0, 1 and 2.
        childFragmentManager.setFragmentResultListener("RESULT_KEY_FAMILY_TAKE_PHOTO", viewLifecycleOwner, ProfileCameraResultHandler(this, 0))
        childFragmentManager.setFragmentResultListener("RESULT_KEY_FAMILY_CAMERA_ROLL", viewLifecycleOwner, ProfileCameraResultHandler(this, 1))
        childFragmentManager.setFragmentResultListener("RESULT_KEY_FAMILY_DELETE", viewLifecycleOwner, ProfileCameraResultHandler(this, 2))
    }

    /**
     * Always consumes the back press. With hasChanges true it pops the back stack and calls the
     * host presenter's onSessionExpired. Otherwise it shows the leave dialog, whose confirm path
     * in onResult sets hasChanges and presses back again, which then pops.
     */
    override fun shouldHandleBackPress(): Boolean {
        if (hasChanges) {
            activity?.supportFragmentManager?.popBackStack()
            getHostActivity()?.presenter?.onSessionExpired()
        } else {
            showMessageDialog(
                null,
                resources.getString(R.string.confirm_back_create_event),
                resources.getString(R.string.close),
                resources.getString(R.string.cancel),
                backTag
            )
        }
        return true
    }

    /**
     * Handles the birthday field, Agree, avatar and relationship clicks, then hides the keyboard
     * for every click.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txtDateOfBirth ->
                openDatePickerDialogAddFragment(context, this, this, birthDate, true)
            R.id.btnAgree -> {
                errorMessage = ""
                nickName = requireView().findViewById<EditText>(R.id.edtNickName).text.trim().toString()
                // The birthday is saved as the number formed by its yyyyMMdd digits; with no
                // birthday chosen it is null.
                val birthdays = getTimeCalendarByFormat(birthDate, "yyyyMMdd")?.toLong()
                newColor.birthday = birthdays

                var isValid = true
                // A nickname that is blank after trimming is the only input that fails the check;
                // the alert then shows errorMessage.
                if (nickName.isNotBlank()) {
                    newColor.nickname = nickName
                } else {
                    errorMessage += getString(R.string.fun_01_04_err_must_input_nick_name)
                    isValid = false
                }
                // Editing keeps the existing id; adding makes a new one from a ULID through
                // handleConvertId, so the image file name below matches the record id.
                newColor.colorId = colorId ?: handleConvertId(Constants.IDObject.color, Ulid.generator.generate())
                newColor.colorLabel = colorLabelJson

                if (isValid) {
                    // Set before leaving so the back press that follows skips the confirmation.
                    hasChanges = true
                    // 1. アプリ管理下の保存先を定義
                    val destFile = File(
                        FileUtil.getDirectory(Constants.ImageType.COLOR).path
                                + "/" + newColor.colorId + "." + Constants.MimeTypeImage.JPG.type
                    )

                    // 2. 新しく選んだ画像（pendingImageFile）をアプリ管理下へ「移動」
                    if (pendingImageFile != null && pendingImageFile?.isFile == true) {
                        // Copy then delete, with overwrite on, acts as a move; a file already
                        // saved for this id is replaced.
                        pendingImageFile?.copyTo(destFile, true)
                        pendingImageFile?.delete()

                        avatarPath = destFile.absolutePath
                        // The MIME type comes from the copied file's path.
                        mimeType = FileUtil.getMimeType(destFile.absolutePath) ?: mimeType
                    }

                    // 3. 性別、削除フラグのセット
                    if (this.sex != null) newColor.sex = this.sex

                    // Attachment rule: a newly copied image wins. With none, an edit keeps the old
                    // MIME type and attachment unless deleteImage is set, in which case they stay
                    // unset.
                    newColor.deleteImage = this.deleteImage

                    // 4. 画像情報のセット（アプリ管理下に移動が完了した後に行う）
                    if (avatarPath?.isNotBlank() == true && mimeType.isNotBlank()) {
                        // 新しい画像ファイルを正式採用
                        newColor.mimeType = mimeType
                        newColor.attachment = avatarPath
                    } else if (editingColor != null && !deleteImage) {
                        // 削除ボタンが押されていない場合は前の値を引き継ぐ
                        newColor.mimeType = editingColor!!.mimeType
                        newColor.attachment = editingColor!!.attachment
                    }
                    // Only new records get a created timestamp.
                    if (this.colorId == null) newColor.createdTimestamp = getTimestampUTC()
                    selectedPalette?.colorCode?.let { newColor.colorCode = it }
                    // requestType tells the use case whether to add or modify.
                    colorUseCase.saveColor(newColor, requestType)

                    // log event
                    val event_name =
                        if (colorId != null) "family_edit" else "family_create"
                    // Analytics parameters start with blank user and group ids and an UNKNOWN
                    // gender, then are filled from the stored user when one exists.
                    val params = mutableMapOf(
                        "user_id" to "" as Any,
                        "groupId" to "" as Any,
                        "colorId" to newColor.colorId,
                        "gender" to Constants.GENDER.UNKNOWN as Any,
                        "color" to (newColor.colorCode)
                    )

                    RealmManager.createUserDao().loadUser()?.let {
                        params["user_id"] = it.userId.orEmpty()
                        params["groupId"] = it.groupId.orEmpty()
                        params["gender"] = it.sex ?: Constants.GENDER.UNKNOWN
                    }

                    // A birthday of 0 is treated like no birthday and adds no birth_date
                    // parameter.
                    val birthday = newColor.birthday
                    if (birthday != null) {
                        if(birthday.toLong() !=0L)
                            params["birth_date"] = newColor.birthday?.getBirthDate() as Any
                    }
                    // image and relationship are sent as booleans, not values: true when a MIME
                    // type is set or the label JSON has a non-empty name.
                    params["image"] = !newColor.mimeType.isNullOrEmpty()
                    val colorlabel = newColor.colorLabel?.let { GsonUtil.fromJson(it, ColorLabel::class.java).name }
                    params["relationship"] = !colorlabel.isNullOrEmpty()

                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.firebaseAnalytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEventWithParams(event_name, params)

                    // Leaves the screen after saving.
                    activity?.onBackPressed()
                } else {
                    showAlertDialog(
                        context,
                        childFragmentManager,
                        getString(R.string.base_dialog_title),
                        errorMessage,
                        requireTag,
                    )
                }
            }

            R.id.llSelectAvatar -> {
                val baseActivity = activity as BaseActivity
                // Tells the image dialog, through param1, whether an image file currently exists
                // on disk.
                val result = avatarFile!=null && avatarFile!!.exists()
                FamilyImageUploadDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("param1",result)
                    }
                }.showDialog(childFragmentManager)
            }
            R.id.rlSelectConnect ->{
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.firebaseAnalytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logScreen("settings_colorlabel")
                // The relationship picker gets the current label JSON as param3 and replaces the
                // content of R.id.container; its answer comes back under RESULT_CONNECT.
                val fragment = ConnectFragment()
                val bundle = Bundle()
                val param1 = ""
                val param2 = ""
                val param3 = colorLabelJson
                bundle.putString("param1", param1)
                bundle.putString("param2", param2)
                bundle.putString("param3", param3)
                fragment.arguments = bundle
                FragmentNavigator.showFragment(activity,fragment, null, R.id.container)
            }
        }
        UiUtil.hideKeyboard(view)
    }

    /**
     * Highlights the given button and maps its label text to a gender constant. Any text other
     * than the male or female string gives UNKNOWN.
     */
    fun setSelectedGender(gender: RadioButton) {
        gender.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_gender_selected, context?.theme)
        sex = when (gender.text) {
            getString(R.string.fun_01_04_sex_male) -> Constants.GENDER.MALE
            getString(R.string.fun_01_04_sex_female) -> Constants.GENDER.FEMALE
            getString(R.string.fun_01_04_sex_other) -> Constants.GENDER.UNKNOWN
            else -> Constants.GENDER.UNKNOWN
        }
    }

    /**
     * Palette adapter callback. Choosing a different palette enables Agree and records the choice.
     * The avatar preview changes only when neither a downloaded nor a newly picked image is
     * showing.
     */
    override fun onEvent(item: Any) {
        if ((item is ColorPalette) && (selectedPalette != item)) {
            enableAgreeButton()
            selectedPalette = item
            val paletteColor = (selectedPalette as ColorPalette).faceColor
            if (avatarFile == null && pendingImageFile == null) {
                requireView().findViewById<CircleImageView>(R.id.imgAvatar).setImageResource(paletteColor)
            }
        }
        activity?.let { UiUtil.hideKeyboard(it) }
    }

    override fun onError(error: StorageException, key: String?) {
        DebugLog.e("Download image failed")
    }

    override fun getLayoutResId(): Int = R.layout.fragment_add_family

    /**
     * Clears the ConfigSetting temp values used by the relationship flow, so the next use of this
     * screen starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        ConfigSetting.tempName = ""
        ConfigSetting.tempAge = ""
        ConfigSetting.tempGrade = ""
        ConfigSetting.checkItemConnect = false
        clearFragmentResultListener("RESULT_CONNECT")
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Download progress is not shown.
     */
    override fun onProgress(progress: StorageTransferProgress, key: String?) {

    }

    /**
     * The toolbar's image action is the delete icon, set only in edit mode; it opens the delete
     * confirmation, which returns through onResult with deleteColorTag.
     */
    override fun onToolbarClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                activity?.onBackPressed()
            }
            R.id.ll_image_action -> {
                activity?.let { deleteColorDialog?.show(it.supportFragmentManager, deleteColorTag) }
            }
        }
        UiUtil.hideKeyboard(view)
    }

    /**
     * Called on every form change. It enables Agree and clears hasChanges, so a later back press
     * asks for confirmation.
     */
    fun enableAgreeButton() {
        requireView().findViewById<TextView>(R.id.btnAgree).setBackgroundResource(R.drawable.bg_green_light_border)
        requireView().findViewById<TextView>(R.id.btnAgree).isEnabled = true
        hasChanges = false
    }

    /**
     * Shows the relationship label from colorLabelJson, or clears it when the JSON is null. If
     * parsing returns null, an empty ColorLabel is used, which shows an empty string.
     */
    fun updateConnectLabel() {
        val labelText = colorLabelJson
        if (labelText == null){
            requireView().findViewById<TextView>(R.id.edtSelectConnect).text = null
        } else {
            val input = GsonUtil.fromJson(labelText, ColorLabel::class.java) ?: ColorLabel()
            // The three school categories show the school name plus grade. For example, an
            // elementary label with grade "3" shows the elementarySchool string followed by " 3".
            val label = when (input.name) {
                getString(R.string.elementarySchoolStudents) -> "${getString(R.string.elementarySchool)} ${input.grade}"
                getString(R.string.middleSchoolStudents) -> "${getString(R.string.middleSchool)} ${input.grade}"
                getString(R.string.highSchoolStudents) -> "${getString(R.string.highSchool)} ${input.grade}"
                else -> {
                    // Other labels show name plus age, or name plus grade when age is empty, or
                    // the name alone.
                    when {
                        !(input.age.isNullOrEmpty()) ->
                            "${input.name} ${input.age}"

                        !(input.grade.isNullOrEmpty()) ->
                            "${input.name} ${input.grade}"
                        else -> input.name ?: ""
                    }
                }
            }
            val edtSelectLabel = requireView().findViewById<TextView>(R.id.edtSelectConnect)
            edtSelectLabel.text = label
        }
    }

    /**
     * Date picker callback. It shows the date in the field, enables Agree, records the first date
     * ever picked, and passes the date on for the age check.
     */
    override fun onDateSelected(date: Calendar) {
        val etDateOfBirth = requireView().findViewById<EditText>(R.id.txtDateOfBirth)
        etDateOfBirth.setText(getTimeCalendarByFormat(date, "yyyy年M月d日"))
        enableAgreeButton()
        if (initialBirthDate == null) {
            birthDate = date
            initialBirthDate = date
        }
        onBirthdayPicked(date)
    }

    /** The birthday picker asks for a date only; its time is not used. */
    override fun onTimeSet(hour: Int, minute: Int) {}

    /**
     * Stores the date and works out an age from school years. A birthday from 1 January to 1 April
     * counts in the previous year, matching how currentYear is set. For example, with currentYear
     * 20 and a birthday on 1 April of year 10, year is 9 and age is 11.
     */
    fun onBirthdayPicked(date: Calendar) {
        birthDate = date

        val year: Int = if (date.get(Calendar.MONTH) < 3 || // 1-3月
            (date.get(Calendar.MONTH) == 3 &&
                    date.get(Calendar.DATE) == 1)
        ) {
            date.get(Calendar.YEAR) - 1
        } else {
            date.get(Calendar.YEAR)
        }
        val age = currentYear - year
        // For ages of 18 or less, a dialog offers a label; its choice goes to ColorLabelSetter.
        if (age <= 18) {
            val birthdayDialog = BirthdayDialog(age, ColorLabelSetter(this))
            birthdayDialog.showDialog(childFragmentManager)
        }
    }
}
