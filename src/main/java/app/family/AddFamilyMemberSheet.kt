/*
 * Bottom-sheet dialog that creates or edits a family member record, stored as a Color entity with
 * nickname, birthday, gender, relationship label, palette colour and avatar image. initView wires
 * the listeners and reads the COLOR_ID argument to choose add or modify mode. It also loads the
 * stored colours from Realm so that palette entries already taken are disabled, then builds the
 * palette grid. User actions come back through onClick, onEvent, onDateSelected and onDismissed,
 * which update shared fields such as selectedPalette, birthDate, tempImageFile and deleteImage.
 * Pressing the agree button builds newColor from those fields, moves any picked image into the
 * colour image directory, saves through SettingViewModel, logs an analytics event and notifies
 * listener2; initView must run first because it sets typeRequest, editingColor, palettes and
 * currentYear.
 */
package app.family

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DebouncedClickListener
import app.concurrent.AppExecutors
import app.di.ServiceLocator
import app.dialog.BaseDialogFragment
import app.dialog.BaseFragment
import app.dialog.BirthdayDialog
import app.dialog.ConnectDialog
import app.dialog.FamilyImageUploadDialog
import app.dialog.MessageDialogFragment
import app.dialog.RadioCheckedListener
import callback.DataChangeListener
import callback.EventCallback
import callback.ImageDownloadCallback
import datepicker.OnDateSelectedListener
import pickers.OnTimeSelectedListener
import toolbar.ToolbarListener
import app.sync2.ImageDownloaderViewModel
import app.sync2.SettingViewModel
import app.ui.adapter.ColorPaletteAdapter
import app.util.AppUtils
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageTransferProgress
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import app.ui.base.BaseActivity
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.ColorLabel
import jp.co.draratia.prm.data.model.entity.ColorPalette
import jp.co.draratia.prm.data.model.entity.apiRequest.ImageDownloaderParam
import app.billing.TrackingService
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
import ulid.Ulid

/**
 * Bottom sheet of Add Family Member
 */
class AddFamilyMemberSheet(
    private val listener2: DataChangeListener? = null
) : BaseDialogFragment(), EventCallback, View.OnClickListener, OnDateSelectedListener, OnTimeSelectedListener, ImageDownloadCallback,
    DebouncedClickListener.OnDebouncedClickListener, BaseFragment.EventCallback, ToolbarListener {
    /** ViewModels */
    private val colorRepository: SettingViewModel = ServiceLocator.getInstance().get(SettingViewModel::class.java)

    /**
     * Used only in modify mode to fetch the stored avatar; results come back through onSuccess,
     * onError and onProgress, because this sheet is passed as the callback.
     */
    private val imageDownloader: ImageDownloaderViewModel =
        ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)

    /**
     * Assigned near the end of initView; reading it before then throws, as it is lateinit.
     */
    private lateinit var colorAdapter: ColorPaletteAdapter

    /** Constants */
    val deleteBirthdayTag = "DELETE_BIRTHDAY"
    /**
     * Tag of the validation alert shown when the nickname is blank; onDismissed has no branch for
     * it, so closing that alert changes nothing.
     */
    private val requireTag = "REQUIRE_TAG"
    /**
     * When a dismissed dialog reports this tag, onDismissed triggers the activity's back
     * navigation.
     */
    private val backColorTag = "BACK_COLOR_TAG"
    @JvmField
    val deleteImageTag = "DELETE_IMAGE_TAG"
    /**
     * Codes, with a leading '#', of every stored colour, including the one being edited; initView
     * fills it and uses it to disable palette entries already in use.
     */
    private val usedColorCodes = ArrayList<String>()
    /**
     * One entry per FamilyColors resource, in resource order; the same list is handed to
     * colorAdapter, so isSelected and isDisable changes made here are what the grid shows.
     */
    private val palettes = ArrayList<ColorPalette>()
    /**
     * Trimmed nickname text, captured on each agree press.
     */
    private var nickname = ""
    /**
     * Validation text; reset at the start of each agree press and filled by the checks that fail.
     */
    private var errorMessage = ""
    /**
     * Absolute path of the avatar copied into the colour directory; set only when tempImageFile
     * was an existing file at save time.
     */
    private var imagePath: String? = null
    /**
     * Null in add mode; in modify mode it holds the non-empty argument and is reused as the id of
     * the saved colour.
     */
    @JvmField
    var colorId: String? = null
    /**
     * Null until a date is picked; passed to the date picker as its starting value and cleared by
     * the delete-birthday dismissal.
     */
    private var birthDate: Calendar? = null
    /**
     * Built in initView; stays null when the fragment has no context at that point.
     */
    @JvmField
    var confirmDialog: MessageDialogFragment? = null
    /**
     * Set by initGenderButton; copied to newColor only when non-null.
     */
    private var sex: Int? = null
    /**
     * Current palette choice; initView first sets an empty ColorPalette, then replaces it with the
     * edited member's colour or the first free one.
     */
    private var selectedPalette: ColorPalette? = null
    /**
     * Becomes true only in modify mode, when the stored colour had a mime type and the image was
     * deleted; it tells the save step to drop the old attachment.
     */
    @JvmField
    var deleteImage = false
    /**
     * Mime type of the copied avatar; blank means no new image was picked, which the attachment
     * step relies on.
     */
    private var mimeType: String = ""
    /**
     * Start year of the current school year, counting from April; onBirthDateChanged subtracts
     * from it.
     */
    private var currentYear = 0
    /**
     * JSON of a ColorLabel; seeded from the edited colour, passed to ConnectDialog and parsed by
     * updateSchoolLabel and the analytics step.
     */
    @JvmField
    var colorLabelJson: String? = null
    /**
     * One instance per sheet, never replaced, so fields set on an earlier agree press stay on it
     * for later presses.
     */
    @JvmField
    var newColor: Color = Color()
    /**
     * Loaded from Realm in modify mode outside unit tests; null otherwise, which makes the edit
     * branches fall back to defaults.
     */
    private var editingColor: Color? = null
    /**
     * Stored avatar downloaded in modify mode; deleted from disk when the image is removed.
     */
    private var avatarFile: File? = null
    /**
     * Image picked through pickImageLauncher, held until the agree press moves it into the colour
     * directory.
     */
    @JvmField
    var tempImageFile: File? = null
    /**
     * ADD unless initView finds a COLOR_ID; passed unchanged to saveColor.
     */
    private var typeRequest: String = Constants.TypeRequest.ADD

    /**
     * Memo of view lookups by id; only non-null views are stored.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * Called from onDestroyView so that views from a destroyed hierarchy are not reused after the
     * view is recreated.
     */
    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    override fun initView() {
        /**
         * InitUI.
         */
        val toolbar = getCachedView(R.id.toolbar) as CustomToolbar
        (toolbar.findCachedView(R.id.layoutToolbar) as ConstraintLayout).setBackgroundColor(0)
        (toolbar.findCachedView(R.id.layoutToolbar) as ConstraintLayout).background.setTint(0)
        (getCachedView(R.id.toolbar) as CustomToolbar).toolBarListener = this
        (getCachedView(R.id.txtDateOfBirth) as EditText).setOnClickListener(DebouncedClickListener(this, 1000L))
        (getCachedView(R.id.btnAgree) as TextView).setOnClickListener(DebouncedClickListener(this, 1000L))
        (getCachedView(R.id.llSelectAvatar) as LinearLayout).setOnClickListener(DebouncedClickListener(this, 1000L))
        (getCachedView(R.id.edtSelectConnectBottomSheet) as TextView).setOnClickListener(DebouncedClickListener(this, 1000L))
        // Highlights the "other" button and sets sex from its label, so a new member starts with
        // that gender before any radio change.
        initGenderButton(getCachedView(R.id.rb_other) as RadioButton)
        (getCachedView(R.id.rgSex) as RadioGroup).setOnCheckedChangeListener(RadioCheckedListener(this, 3))
        (getCachedView(R.id.edtNickName) as EditText).setOnEditorActionListener(NickNameEditorListener(this))
        (getCachedView(R.id.txtDateOfBirth) as EditText).setOnLongClickListener(ClearBirthdayLongClickListener(this, 0))

        (getCachedView(R.id.toolbar) as CustomToolbar).setCenterText(getString(R.string.fun_05_01_add_new_color_title))

        // The delete-image confirmation is only prepared here; it is not shown yet.
        confirmDialog = context?.let {
            val builder = MessageDialogFragment.MessageDialogBuilder(it)
            builder.title(R.string.confirm_dialog_title)
            builder.messageRes(R.string.fun04_04_message_delete_image)
            builder.okText(R.string.base_dialog_btn_accept)
            builder.cancelText(R.string.base_dialog_btn_cancel)
            builder.build()
        }

        // Add result listener
        childFragmentManager.setFragmentResultListener("RESULT_KEY_FAMILY_TAKE_PHOTO", viewLifecycleOwner) { _, bundle ->
            onSelected(Constants.TAKE_PHOTO, bundle)
        }

        childFragmentManager.setFragmentResultListener("RESULT_KEY_FAMILY_CAMERA_ROLL", viewLifecycleOwner) { _, bundle ->
            onSelected(Constants.CAMERA_ROLL, bundle)
        }

        childFragmentManager.setFragmentResultListener("RESULT_KEY_FAMILY_DELETE", viewLifecycleOwner) { _, bundle ->
            onSelected(Constants.BUTTON_DELETE, bundle)
        }

        // Get the color id from the arguments; a given id switches to edit mode
        arguments?.let {
            // takeIf turns an empty string into null, so an empty argument keeps add mode and the
            // default title.
            colorId = it.getString("COLOR_ID")?.takeIf { id -> id.isNotEmpty() }
            colorId?.let { id ->
                if (id.isNotEmpty()) {
                    // Modify mode makes initView load the stored colour and makes saveColor update
                    // rather than insert.
                    typeRequest = Constants.TypeRequest.MOD
                }
                (getCachedView(R.id.toolbar) as CustomToolbar).setCenterText(getString(R.string.fun_05_01_edit_color_title))
            }
        }

        // Get data from realm database is not unit test
        if (!isJUnitTest()) {
            // Includes the colour being edited; under unit tests the list stays empty, so no
            // palette entry is disabled.
            val allColor: List<Color> = RealmManager.createColorDao().loadAll()
            for (color in allColor) {
                color.colorCode?.let { usedColorCodes.add(it) }
            }
        }

        /**
         * Load the color being edited
         */
        if (typeRequest == Constants.TypeRequest.MOD) {
            if (!isJUnitTest()) {
                // Under unit tests editingColor stays null, so the fields below get an empty
                // nickname, no birthday and the "other" gender.
                editingColor = RealmManager.createColorDao().loadBy(colorId)
            }

            val color = editingColor
            // Keeps the stored label so that saving without opening the connect dialog preserves
            // it.
            colorLabelJson = color?.colorLabel
            (getCachedView(R.id.edtNickName) as EditText).setText(color?.nickname ?: "")
            // The stored birthday is a Long of the digits yyyyMMdd, matching how the agree press
            // writes it, and is turned back into display text here.
            color?.birthday?.toString()?.let {
                (getCachedView(R.id.txtDateOfBirth) as EditText).setText(
                    convertStringToDate(
                        it,
                        "yyyy年MM月dd日",
                        this
                    )
                )
            }
            // Any value other than MALE or FEMALE, including null and UNKNOWN, checks the "other"
            // button.
            val genderButtonId = when (color?.sex) {
                Constants.GENDER.MALE -> R.id.rb_male
                Constants.GENDER.FEMALE -> R.id.rb_female
                else -> R.id.rb_other
            }
            (getCachedView(genderButtonId) as RadioButton).isChecked = true

            // These locals shadow the fields; when the stored colour is missing they become empty
            // strings, and a download starts only when getFileNameImage returns a name.
            val colorId = editingColor?.colorId ?: ""
            val mimeType = editingColor?.mimeType ?: ""
            val fileName = FileUtil.getFileNameImage(colorId, mimeType)
            fileName?.let { ivFileName ->
                val param = ImageDownloaderParam(Constants.ImageType.COLOR, null, ivFileName)
                // Download image
                imageDownloader.downloadColorImage(param, this)
            }
            (getCachedView(R.id.toolbar) as CustomToolbar).setRightImage(context?.resources?.getDrawable(R.drawable.ic_delete, null))
        } else {
            (getCachedView(R.id.toolbar) as CustomToolbar).setRightImage(null)
        }
        (getCachedView(R.id.btnAgree) as TextView).setBackgroundResource(R.drawable.bg_button_enable)
        (getCachedView(R.id.btnAgree) as TextView).isEnabled = false

        // The four resource arrays are parallel: the entry at one index in each describes the same
        // palette colour.
        val colorCodes: Array<String>? = context?.resources?.getStringArray(R.array.FamilyColors)
        val drawableColors: TypedArray? = context?.resources?.obtainTypedArray(R.array.DrawableColors)
        val radioColors: TypedArray? = context?.resources?.obtainTypedArray(R.array.ColorPallet)
        val faceColors: TypedArray? = context?.resources?.obtainTypedArray(R.array.BackgroundColors)
        // Placeholder, so selectedPalette is never null after initView even when no colour ends up
        // selected.
        selectedPalette = ColorPalette()

        colorCodes?.let { codes ->
            for (index in codes.indices) {
                // Resource entries have no '#', so it is added to match the stored colour codes.
                val colorCode = "#" + colorCodes[index]
                val usedColor = usedColorCodes.find { color -> color == colorCode }
                val colorPalette = ColorPalette().apply {
                    this.colorCode = colorCode
                    // A missing entry gives 0 from getResourceId, while a missing array gives -1.
                    this.colorDrawable = drawableColors?.getResourceId(index, 0) ?: -1
                    this.radioButtonColor = radioColors?.getResourceId(index, 0) ?: -1
                    this.faceColor = faceColors?.getResourceId(index, 0) ?: -1
                }

                // The edited member's own colour stays enabled and selected, although it is also
                // in usedColorCodes.
                if (editingColor?.colorCode == colorCode) {
                    colorPalette.isDisable = false
                    colorPalette.isSelected = true
                    selectedPalette = colorPalette

                    (getCachedView(R.id.imgAvatar) as CircleImageView).setImageResource(colorPalette.faceColor)
                } else {
                    // Disabled when any stored colour has the same code; in add mode this covers
                    // every existing member.
                    colorPalette.isDisable = !usedColor.isNullOrBlank()
                }
                palettes.add(colorPalette)
            }
        }
        // In modify mode the stored colour has already been selected above, so only add mode picks
        // a default.
        editingColor?.let {
            // Do nothing
        } ?: run {
            // This picks a colour that is neither used by another member nor already selected.
            // When none is free, including when the colour array could not be read and palettes
            // is empty, nothing is pre-selected.
            palettes.firstOrNull { !it.isSelected && !it.isDisable }?.let { palette ->
                palette.isSelected = true
                // The adapter later reports taps through onEvent, which compares against this
                // value.
                selectedPalette = palette
                (getCachedView(R.id.imgAvatar) as CircleImageView).setImageResource(palette.faceColor)
            }
        }

        // TypedArrays must be recycled after use, and only once the loop no longer reads them.
        drawableColors?.recycle()
        radioColors?.recycle()
        faceColors?.recycle()

        // The adapter gets this sheet as its EventCallback, so palette taps arrive in onEvent.
        colorAdapter = ColorPaletteAdapter(palettes, this)

        val rvColors = getCachedView(R.id.rvColors) as RecyclerView
        // The palette grid has six columns.
        val layoutManager = GridLayoutManager(rvColors.context, 6)
        rvColors.layoutManager = layoutManager
        rvColors.itemAnimator = DefaultItemAnimator()
        rvColors.adapter = colorAdapter

        // Current school year, which starts in April
        val calendar = Calendar.getInstance()
        // A date in January to March of year Y gives Y-1; from April on it gives Y.
        currentYear = calendar.get(Calendar.YEAR)
        if (calendar.get(Calendar.MONTH) < Calendar.APRIL) currentYear--

        // Add result listener
        AppUtils.setFragmentResultListener(
            this,
            "RESULT_CONNECT_DIALOG",
            DialogLabelResultHandler(this)
        )
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started; a picked image is only previewed here and saved later on
     * agree.
     */
    @JvmField
    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // A null result from the conversion skips the preview, so tempImageFile keeps
                    // its earlier value.
                    val selectImageUri = FileUtil.externalToInternalUri(data.data)
                    DebugLog.e("SelectedImageUri: $selectImageUri")
                    selectImageUri?.let { uri ->
                        tempImageFile = FileUtil.getFileFromUri4(uri)
                        tempImageFile?.absolutePath?.let {
                            DebugLog.e("tempImageFile: ${File(it).exists()} - $it")
                        }
                        // Only a FileNotFoundException thrown during this call is caught and
                        // logged.
                        try {
                            context?.let { context ->
                                Glide.with(context)
                                    .load(tempImageFile)
                                    .into(getCachedView(R.id.imgAvatar) as CircleImageView)
                            }
                        } catch (e: FileNotFoundException) {
                            DebugLog.e("Exception: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    /**
     * Callback when complete downloading the photo
     * @param file the downloaded file
     */
    override fun onSuccess(file: File, fileName: String?, requestCode: Int) {
        // Kept so that onEvent does not overwrite the avatar with a face colour and so the image
        // dialog can tell that an avatar exists.
        avatarFile = file
        val loadAvatar = {
            context?.let { context ->
                selectedPalette?.let { palette ->
                    val faceColor = palette.faceColor
                    // Caching is turned off so a new download with the same name is not served
                    // from disk cache; the palette's face colour shows while loading.
                    Glide.with(context)
                        .load(avatarFile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .placeholder(faceColor)
                        .into(getCachedView(R.id.imgAvatar) as CircleImageView)
                }
            }
            Unit
        }
        // AppExecutors must be initialised before this callback runs; otherwise the throw ends the
        // callback without updating the view.
        val executors = AppExecutors.instance
            ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        // The view update is posted to the main executor whatever thread delivered the download;
        // if that executor is null, nothing is shown.
        executors.mainExecutor?.execute { loadAvatar() }
    }

    override fun onSelected(tag: String?, vararg args: Any?) {
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // Clicks arrive here through DebouncedClickListener, so taps closer than 1000 ms apart are
        // dropped.
        when (view?.id) {
            R.id.txtDateOfBirth -> {
                // The picker opens on the current birthDate and reports back through
                // onDateSelected.
                openDatePickerDialogAddFragment(context, this, this, birthDate, true)
            }

            R.id.btnAgree -> {
                errorMessage = ""
                nickname = (getCachedView(R.id.edtNickName) as EditText).text.trim().toString()

                // The date becomes digits yyyyMMdd, so for example the 7th of April in year Y
                // becomes the number Y0407.
                val day = getTimeCalendarByFormat(birthDate, "yyyyMMdd")?.toLong()

                // The birthday is written before validation, so it is set even when the nickname
                // check fails.
                newColor.birthday = day

                var isCheckRequire = true

                // Nickname is the only required field; a blank name leaves the previous
                // newColor.nickname unchanged.
                if (nickname.isBlank()) {
                    isCheckRequire = false
                    errorMessage += getString(R.string.fun_01_04_err_must_input_nick_name)
                } else {
                    newColor.nickname = nickname
                }

                // create color id
                newColor.colorId = colorId ?: handleConvertId(Constants.IDObject.color, Ulid.generator.generate())
                newColor.colorLabel = colorLabelJson

                // Everything below runs only when validation passed; otherwise the alert in the
                // else branch is shown.
                if (isCheckRequire) {
                    /* move the selected avatar image into the color image directory */
                    val filePath =
                        FileUtil.getDirectory(Constants.ImageType.COLOR).path + "/" + newColor.colorId!! + "." + Constants.MimeTypeImage.JPG.type

                    // The target name is the colour id plus the JPG type constant, whatever format
                    // the picked image had.
                    val file = File(filePath)
                    tempImageFile?.let {
                        if (it.isFile) {
                            // Overwrite is on, so a previous avatar for the same id is replaced;
                            // the temporary copy is then removed.
                            it.copyTo(file, true)
                            it.delete()
                            imagePath = file.absolutePath
                            // mimeType stays blank when it cannot be detected, which makes the
                            // step below treat the image as missing.
                            FileUtil.getMimeType(file.absolutePath)?.let { type -> mimeType = type }
                        }
                    }

                    sex?.let {
                        newColor.sex = it
                    }

                    newColor.deleteImage = deleteImage

                    // set avatar attachment
                    if (mimeType.isNotBlank() && !imagePath.isNullOrBlank()) {
                        newColor.mimeType = mimeType
                        newColor.attachment = imagePath
                    } else if (editingColor != null && !deleteImage) {
                        newColor.mimeType = editingColor?.mimeType
                        newColor.attachment = editingColor?.attachment
                    }

                    // Only new records get a creation timestamp, so edits keep their original one.
                    if (colorId == null) {
                        //create timestamp UTC
                        newColor.createdTimestamp = getTimestampUTC()
                    }

                    // When selectedPalette has no code, newColor keeps whatever colour code it
                    // already had.
                    selectedPalette?.colorCode?.let { newColor.colorCode = it }

                    // save color
                    colorRepository.saveColor(newColor, typeRequest)

                    // The event name depends only on whether a COLOR_ID was given.
                    val assignedEvent = if (colorId != null) "family_edit" else "family_create"
                    val param = mutableMapOf<String, Any?>(
                        "user_id" to "",
                        "groupId" to "",
                        "colorId" to newColor.colorId,
                        "gender" to Constants.GENDER.UNKNOWN,
                        "color" to newColor.colorCode
                    )

                    // Without a stored user, user_id and groupId stay empty and gender stays
                    // UNKNOWN.
                    val user = RealmManager.createUserDao().loadUser()
                    user?.let {
                        param["user_id"] = it.userId ?: ""
                        param["groupId"] = it.groupId ?: ""
                        param["gender"] = it.sex ?: Constants.GENDER.UNKNOWN
                    }

                    // birth_date
                    if (newColor.birthday != null && newColor.birthday != 0L) {
                        param["birth_date"] = getBirthDate(newColor.birthday?.toLong() ?: 0)
                    }

                    // image
                    param["image"] = newColor.mimeType?.isNotEmpty() == true

                    // relationship
                    var relationship = false
                    // Relationship is true only when the label JSON parses and has a non-empty
                    // name.
                    newColor.colorLabel?.let { colorLabel ->
                        val colorLabelObject = GsonUtil.fromJson(colorLabel, ColorLabel::class.java)
                        val name = colorLabelObject.name
                        name?.let { strName ->
                            relationship = strName.isNotEmpty()
                        }
                    }

                    param["relationship"] = relationship

                    // The tracking service is created on first use and bound to Firebase
                    // Analytics.
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).trackEvent(assignedEvent, param)

                    // The sheet closes before the listener is called with the saved colour.
                    dialog?.dismiss()
                    listener2?.onDataChanged(newColor)
                } else {
                    showAlertDialog(context, childFragmentManager, getString(R.string.base_dialog_title), errorMessage, requireTag)
                }
            }

            R.id.llSelectAvatar -> {
                // param1 tells the upload dialog whether a downloaded avatar file exists on disk.
                val boolean = avatarFile?.exists() ?: false
                val baseActivity = activity as BaseActivity
                val dlg = FamilyImageUploadDialog()
                val bundle = Bundle()
                bundle.putBoolean("param1",boolean)
                dlg.arguments = bundle
                dlg.showDialog(childFragmentManager)
            }

            R.id.edtSelectConnectBottomSheet -> {
                // Shown on the activity's fragment manager; its result comes through the
                // RESULT_CONNECT_DIALOG listener registered in initView.
                val connectDialog = ConnectDialog()
                val bundle = Bundle()
                bundle.putString("param1", "")
                bundle.putString("param2", "")
                bundle.putString("param3", colorLabelJson)
                connectDialog.arguments = bundle
                connectDialog.showDialog(requireActivity().supportFragmentManager)
            }
            else -> {
            }
        }

        //hide the keyboard
        UiUtil.hideKeyboard(view)
    }

    /** Enable the agree button */
    fun enableAgreeButton() {
        (getCachedView(R.id.btnAgree) as TextView).setBackgroundResource(R.drawable.bg_green_light_border)
        (getCachedView(R.id.btnAgree) as TextView).isEnabled = true
    }

    /**
     * Only a palette different from the current one counts; the face colour replaces the avatar
     * only when no image was downloaded or picked.
     */
    override fun onEvent(item: Any) {
        if (item is ColorPalette && selectedPalette != item) {
            enableAgreeButton()
            selectedPalette = item
            if (avatarFile == null && tempImageFile == null) {
                (getCachedView(R.id.imgAvatar) as CircleImageView).setImageResource(item.faceColor)
            }
        }
        activity?.let { UiUtil.hideKeyboard(it) }
    }

    /**
     * Handles dialog dismissals reported with one of this sheet's tags; other tags are ignored.
     */
    override fun onDismissed(tag: String?, vararg args: Any?) {
        when (tag) {
            backColorTag -> {
                activity?.onBackPressed()
            }

            deleteBirthdayTag -> {
                (getCachedView(R.id.txtDateOfBirth) as EditText).setText("")
                birthDate = null
                enableAgreeButton()
            }

            deleteImageTag -> {
                // Only modify mode with a stored image marks the attachment for deletion; the
                // files below are deleted at once, before any save.
                if (typeRequest != Constants.TypeRequest.ADD) {
                    if (editingColor?.mimeType?.isNotEmpty() == true) {
                        deleteImage = true
                    }
                }
                avatarFile?.delete()
                tempImageFile?.delete()
                context?.let {
                    // The avatar view falls back to the selected palette's face colour resource.
                    Glide.with(it)
                        .load(selectedPalette?.faceColor)
                        .into(getCachedView(R.id.imgAvatar) as CircleImageView)
                }
                enableAgreeButton()
            }
        }
    }

    /**
     * Layout inflated by BaseDialogFragment for this sheet.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_add_member_bottom_sheet
    }

    /**
     * Download progress is ignored; only completion and failure matter here.
     */
    override fun onProgress(progress: StorageTransferProgress, requestCode: String) {}
    override fun onError(error: StorageException, requestCode: String) {
        DebugLog.e("Download image failed")
    }

    /**
     * Highlights the given button and maps its label to a gender constant; a label matching none
     * of the three strings gives MALE.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun initGenderButton(button: RadioButton) {
        button.background = resources.getDrawable(R.drawable.bg_gender_selected)
        sex = when (button.text) {
            getString(R.string.fun_01_04_sex_male) -> Constants.GENDER.MALE
            getString(R.string.fun_01_04_sex_female) -> Constants.GENDER.FEMALE
            getString(R.string.fun_01_04_sex_other) -> Constants.GENDER.UNKNOWN
            else -> Constants.GENDER.MALE
        }
    }

    /**
     * Returns null when the fragment has no view yet; misses are not stored, so a later call
     * retries the lookup. Callers cast the result with as, so it must run while the view exists.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null)
                viewCache[id] = view
        }
        return view
    }

    /**
     * The cache is cleared after the base class tears down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * Only the close button is handled; the keyboard is hidden for any toolbar click.
     */
    override fun onToolbarClick(view: View?) {
        when (view?.id) {
            R.id.btn_close -> {
                dialog?.dismiss()
            }
        }
        UiUtil.hideKeyboard(view)
    }

    /**
     * The text is shown, the agree button enabled and birthDate stored before the age check, which
     * may open a further dialog.
     */
    override fun onDateSelected(date: Calendar) {
        (getCachedView(R.id.txtDateOfBirth) as EditText).setText(getTimeCalendarByFormat(date, "yyyy年MM月dd日"))
        enableAgreeButton()
        birthDate = date
        onBirthDateChanged(date)
    }

    /** The birthday picker asks for a date only; its time is not used. */
    override fun onTimeSet(hour: Int, minute: Int) {}

    /**
     * Reads the label from the given sheet; a school-student name with grade "3" gives the
     * school's name plus " 3". With no label JSON the text is set to null.
     */
    fun updateSchoolLabel(sheet: AddFamilyMemberSheet) {
        var strSchool: String? = null
        sheet.colorLabelJson?.let {
            val colorLabel = GsonUtil.fromJson(it, ColorLabel::class.java) ?: ColorLabel()
            strSchool = when (colorLabel.name) {
                sheet.getString(R.string.elementarySchoolStudents) -> {
                    sheet.getString(R.string.elementarySchool) + " " + colorLabel.grade
                }

                sheet.getString(R.string.middleSchoolStudents) -> {
                    sheet.getString(R.string.middleSchool) + " " + colorLabel.grade
                }

                sheet.getString(R.string.highSchoolStudents) -> {
                    sheet.getString(R.string.highSchool) + " " + colorLabel.grade
                }

                else -> {
                    when {
                        // For other names, age is preferred over grade, and a bare name is used
                        // when both are empty.
                        colorLabel.age?.isNotEmpty() == true -> colorLabel.name + " " + colorLabel.age
                        colorLabel.grade?.isNotEmpty() == true -> colorLabel.name + " " + colorLabel.grade
                        else -> colorLabel.name ?: ""
                    }
                }
            }

        }

        (sheet.getCachedView(R.id.edtSelectConnectBottomSheet) as TextView).text = strSchool
    }

    /**
     * The birth year is moved to its school year the same way as currentYear: someone born in
     * February of Y counts as Y-1, so with a current school year C the age is C-Y+1.
     */
    fun onBirthDateChanged(calendar: Calendar) {
        var year = calendar.get(Calendar.YEAR)
        if (calendar.get(Calendar.MONTH) < Calendar.APRIL) year--
        val age = currentYear - year
        // Only ages of 18 or less open the birthday dialog, which updates the label through
        // ColorLabelUpdater.
        if (age <= 18) {
            val birthdayDialog = BirthdayDialog(age, ColorLabelUpdater(this))
            birthdayDialog.showDialog(childFragmentManager)
        }
    }

    companion object {
        /**
         * Request code 0, meaning no request.
         */
        const val REQUEST_NONE = 0
    }
}
