/*
 * Edits the locally stored user's nickname, birthday, sex and zip-code address, then validates the
 * fields and writes them back to Realm. onViewInitialized fills the fields from Realm and disables
 * the save button. onViewCreated wires the click handlers and a watcher that formats the zip code
 * as it is typed and fills prefecture and locality from ConfigSetting.mapZipCode. Every edit goes
 * through resetAgreeButton, which enables saving and clears hasChanges, and that flag decides
 * whether going back leaves at once or first asks for confirmation. Saving copies the fields into
 * user, stores it, queues a SendRequest, logs analytics and posts a fragment result before
 * clearing the back stack.
 */
package app.settings.profile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.setFragmentResult
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.dialog.MessageDialogFragment
import app.family.ClearBirthdayLongClickListener
import callback.EventCallback
import pickers.DateTimeOwner
import app.settings2.SettingAccountFragment
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.Residence
import jp.co.draratia.prm.databinding.FragmentSettingProfileBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.convertStringToDate2
import jp.co.draratia.prm.util.formatDatetime
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.osakagas.prizero.R
import org.json.JSONObject
import ulid.Ulid

/**
 * The fragment is its own listener for the toolbar, events, the date picker and debounced clicks,
 * so every tap ends up in onClick and every picked date in onDateSelected.
 */
class SettingProfileFragment : BaseFragment(), CustomToolbar2.ToolbarListener, EventCallback,
    DateTimeOwner, DebouncedClickListener.OnDebouncedClickListener {
    private var _binding: FragmentSettingProfileBinding? = null
    /**
     * Throws after onDestroyView nulls _binding and before the next onCreateView, so view access
     * must stay inside the view lifecycle.
     */
    val binding: FragmentSettingProfileBinding get() = _binding!!
    /**
     * Null means no birthday; onDismissed sets it to null for the delete-birthday tag.
     */
    private var birthDate: LocalDateTime? = null
    /**
     * Null until loaded or picked; onClick saves null as Constants.GENDER.UNKNOWN.
     */
    private var sex: Int? = null
    private var dialogFragment: MessageDialogFragment? = null
    /**
     * True while nothing has been edited since the form was filled or a back confirmation was
     * dismissed; resetAgreeButton clears it and shouldHandleBackPress reads it.
     */
    private var hasChanges = false
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null
    private var nickname = ""
    private var errorMessage = ""
    /**
     * A working copy that onClick fills and saves; if Realm has no user, a blank User stays here.
     */
    private var user: User = User()
    private var requireDialogTag: String = "requireDialog"
    var deleteBirthdayTag = "DELETE_BIRTHDAY"
    private var backTag = "BACK_TAG"

    /**
     * The picker is opened with hasReset, so date may be null; birthDate follows it, and a null
     * date is later saved as 0.
     */
    override fun onDateSelected(date: LocalDateTime?, tag: String) {
        binding?.txtDateOfBirth?.setText(date.formatDatetime("yyyy年M月d日"))
        birthDate = date
    }

    /**
     * Only Residence events are handled; any other event is ignored.
     */
    override fun onEvent(item: Any) {
        when (item) {
            is Residence -> {
                binding?.txtResidence?.setText(item.address)
            }
        }
    }

    /**
     * Every dialog dismissal re-enables saving. The birthday-delete tag also clears the date, and
     * the back tag marks the form unchanged and leaves the screen.
     */
    override fun onDismissed(tag: String?, vararg args: Any?) {
        super.onDismissed(tag, *args)
        resetAgreeButton()
        if (tag == deleteBirthdayTag) {
            binding?.txtDateOfBirth?.setText("")
            birthDate = null
        } else if (tag == backTag) {
            hasChanges = true
            hostActivity?.clearBackStack()
        }
    }

    override fun onViewInitialized() {
        selectedBackground =
            resources.getDrawable(R.drawable.bg_gender_selected, context?.theme)
        unselectedBackground =
            resources.getDrawable(R.drawable.bg_gender_unselected, context?.theme)


        // Realm is skipped under JUnit, so the form stays empty and the default User stays in
        // place.
        if (isJUnitTest().not()) {
            // Get user info from Realm
            binding?.toolbar?.binding?.txtContentRight?.visibility = View.GONE
            binding?.toolbar?.binding?.llImageAction?.visibility = View.GONE
            val userRealm = RealmManager.createUserDao().loadUser()
            userRealm?.let {
                user = User().mapData(it)
                binding?.edtNickName?.setText(it.nickname ?: "")

                // Stored zip codes get the same display space as typed ones, e.g. 1234567 becomes
                // 123 4567; values shorter than 3 leave the field empty.
                if ((it.zipcode?.length ?: 0) >= 3) {
                    binding?.txtResidence?.setText(it.zipcode?.replaceRange(3, 3, " "))
                }

                binding?.tvLocality?.text = it.locality

                // The none-selected placeholder is not shown as a prefecture.
                if (it.prefecture != getString(R.string.fun_01_04_hint_none_select)) {
                    binding?.tvPrefecture?.text = it.prefecture
                }
                it.birthday?.toString()
                    ?.let { it1 ->
                        binding?.txtDateOfBirth?.setText(convertStringToDate2(it1, "yyyy年M月d日"))
                        // The stored birthday is a yyyyMMdd number, e.g. 20000105 parses to
                        // 2000-01-05T00:00. A value that cannot be parsed leaves birthDate null.
                        birthDate = runCatching {
                            LocalDate.parse(it1, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay()
                        }.getOrNull()
                    }

                it.prefecture?.let { it1 -> Residence(it1, true) }

                sex = it.sex

                // Highlights the stored sex. Any other value, null included, highlights male while
                // sex keeps that value, so saving without a tap stores UNKNOWN for null rather
                // than MALE.
                when (it.sex) {
                    Constants.GENDER.MALE -> {
                        binding?.tvMale?.background = selectedBackground
                        binding?.tvFemale?.background = unselectedBackground
                        binding?.tvOtherGender?.background = unselectedBackground
                    }

                    Constants.GENDER.FEMALE -> {
                        binding?.tvMale?.background = unselectedBackground
                        binding?.tvFemale?.background = selectedBackground
                        binding?.tvOtherGender?.background = unselectedBackground
                    }

                    Constants.GENDER.UNKNOWN -> {
                        binding?.tvMale?.background = unselectedBackground
                        binding?.tvFemale?.background = unselectedBackground
                        binding?.tvOtherGender?.background = selectedBackground
                    }

                    else -> {
                        binding?.tvMale?.background = selectedBackground
                        binding?.tvFemale?.background = unselectedBackground
                        binding?.tvOtherGender?.background = unselectedBackground
                    }
                }

                binding?.edtNickName?.addTextChangedListener(NicknameTextWatcher(this))

                // Starts with saving disabled and the form marked unchanged; the first edit
                // enables saving through resetAgreeButton.
                binding?.btnAgree?.setBackgroundResource(R.drawable.bg_button_enable)
                binding?.btnAgree?.isEnabled = false
                hasChanges = true
            }
        }

    }

    override fun onClick(v: View?) {
        // Opening the picker counts as an edit even if the date is left as it was.
        if (v == binding?.txtDateOfBirth) {
            resetAgreeButton()
            openDatePickerDialog(context, this, birthDate, hasReset = true)
        } else if (v == binding?.btnAgree) {
            errorMessage = ""
            nickname = binding.edtNickName.text.trim().toString()
            // e.g. 2000-01-05 gives 20000105; no date gives 0.
            val birthdayLong = birthDate?.formatDatetime("yyyyMMdd")?.toLong() ?: 0
            user.birthday = birthdayLong

            var isValid = true

            // The nickname was trimmed above, so whitespace-only input fails here.
            if (!nickname.isBlank()) {
                isValid = true
                user.nickname = nickname
            } else {
                isValid = false
                errorMessage = errorMessage.plus(getString(R.string.fun_01_04_err_must_input_nick_name))
            }

            // Update sex
            sex?.let { user.sex = it } ?: run { user.sex = Constants.GENDER.UNKNOWN }

            // Update area
            if (binding.txtResidence.text.isBlank() || binding.txtResidence.text.length >= 8) {
                // Only an empty field or one of at least 8 characters, the full 123 4567 form, is
                // accepted. Spaces are stripped before storing, so 123 4567 is saved as 1234567.
                user.zipcode =
                    binding.txtResidence.text.toString().replace(" ", "")
                user.prefecture = binding?.tvPrefecture?.text.toString()
                user.locality = binding?.tvLocality?.text.toString()
            } else {
                // A partial zip code clears the looked-up address. errorMessage is replaced here
                // rather than appended to, so if the nickname check also failed the dialog shows
                // only the zip message.
                binding?.tvPrefecture?.text = ""
                binding?.tvPrefecture?.visibility = View.GONE
                binding?.tvLocality?.text = ""
                binding?.tvLocality?.visibility = View.GONE

                binding?.tvErrorLocal?.text =
                    getString(R.string.fun_01_04_zip_code_error_2)
                binding?.tvErrorLocal?.visibility = View.VISIBLE
                errorMessage =
                    getString(R.string.fun_01_04_zip_code_error_2)
                isValid = false
            }

            if (isValid) {
                // Update user info
                if (isJUnitTest().not()) {
                    // The user row is saved first. Then a SendRequest records a MOD of that user
                    // id with a fresh ULID and a UTC timestamp.
                    RealmManager.createUserDao().save(user)
                    // insert to send_request
                    val req = SendRequest()
                    req.id = Ulid.generator.generate()
                    req.recordId = user.userId
                    req.table = "User"
                    req.type = Constants.TypeRequest.MOD
                    req.timestamp = getTimestampUTC()
                    RealmManager.createSendRequestDao().save(req)
                    // TrackingService is created on demand with Firebase analytics the first time
                    // it is needed.
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    val userTracking = TrackingService.instance as TrackingService
                    userTracking.setUserProperties(requireContext())
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    val eventTracking = TrackingService.instance as TrackingService
                    eventTracking.logEvent("settings_profile", mutableMapOf())
                }
                // The result is keyed by SettingAccountFragment's simple name and carries an empty
                // bundle, so it only signals that the profile was saved. It is sent under JUnit
                // too.
                setFragmentResult(SettingAccountFragment::class.java.simpleName, Bundle())
                hostActivity?.clearBackStack()
            } else {
                // Without a context no new dialog is built, and any earlier dialogFragment is
                // shown again.
                context?.let { ctx ->
                    val bundle = Bundle()
                    bundle.putCharSequence("TITLE", ctx.getString(R.string.base_dialog_title))
                    bundle.putCharSequence("MESSAGE", errorMessage)
                    bundle.putString("OK", ctx.getString(R.string.base_dialog_btn_cancel))
                    dialogFragment = MessageDialogFragment().apply { arguments = bundle }
                }
                dialogFragment?.let { fragment ->
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        fragment.show(
                            fragmentManager,
                            requireDialogTag
                        )
                    }
                }
            }

        } else if (v == binding?.tvMale) {
            resetAgreeButton()
            binding?.tvMale?.background = selectedBackground
            binding?.tvFemale?.background = unselectedBackground
            binding?.tvOtherGender?.background = unselectedBackground
            // sex is read from the label text through getSex, so it depends on the labels matching
            // the sex string resources.
            sex = binding?.tvMale?.text?.trim().getSex()
        } else if (v == binding?.tvFemale) {
            resetAgreeButton()
            binding?.tvMale?.background = unselectedBackground
            binding?.tvFemale?.background = selectedBackground
            binding?.tvOtherGender?.background = unselectedBackground
            sex = binding?.tvFemale?.text?.trim().getSex()
        } else if (v == binding?.tvOtherGender) {
            resetAgreeButton()
            binding?.tvMale?.background = unselectedBackground
            binding?.tvFemale?.background = unselectedBackground
            binding?.tvOtherGender?.background = selectedBackground
            sex = binding?.tvOtherGender?.text?.trim().getSex()
        }
        // Close key board
        UiUtil.hideKeyboard(v)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false; the container adds the returned root itself.
        _binding = FragmentSettingProfileBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Logs a screen view every time the fragment resumes, not only when it is first shown.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.logScreenView("settings_profile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setToolBarListener(this)
        binding?.txtDateOfBirth?.setOnClickListener(
            DebouncedClickListener(
                this,
                1000
            )
        )

        binding?.btnAgree?.setOnClickListener(DebouncedClickListener(this, 1000))
        binding?.btnAgree?.text = getString(R.string.save)

        binding?.txtDescription?.visibility = View.GONE

        binding?.txtDateOfBirth?.setOnLongClickListener(
            ClearBirthdayLongClickListener(
                this,
                2
            )
        )

        binding?.tvMale?.setOnClickListener(DebouncedClickListener(this, 1000))
        binding?.tvFemale?.setOnClickListener(DebouncedClickListener(this, 1000))
        binding?.tvOtherGender?.setOnClickListener(DebouncedClickListener(this, 1000))


        // Length of the zip text after the previous watcher pass; it tells typing forward apart
        // from deleting back to 3 characters.
        var oldLength = zeroValue

        // Formats the zip code as "123 4567" while typing and looks up the address once complete
        binding?.txtResidence?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not use now
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not use now
            }

            // Calling setText inside this method runs the watcher again on the new text, and each
            // rule below is written so that second pass changes nothing more.
            override fun afterTextChanged(s: Editable?) {
                resetAgreeButton()
                if (s?.length == 0) {
                    binding?.tvPrefecture?.visibility = View.VISIBLE
                    binding?.tvPrefecture?.text = ""
                    binding?.tvLocality?.visibility = View.VISIBLE
                    binding?.tvLocality?.text = ""
                    binding?.tvErrorLocal?.visibility = View.INVISIBLE
                }

                // Typing the third digit adds a trailing space after 123. Deleting that space
                // leaves oldLength at 4, so the space is not added back and deletion can go on.
                if (s?.length == 3 && oldLength <= 3) {
                    binding?.txtResidence?.setText(binding?.txtResidence?.text.toString() + " ")
                    binding?.txtResidence?.text?.length?.let {
                        binding?.txtResidence?.setSelection(it)
                    }
                }

                // Four characters not ending in a space, e.g. 1234 after the space was removed,
                // become 123 4.
                if (s != null && s.length == 4 && s[s.lastIndex] != ' ') {
                    binding?.txtResidence?.setText(s.toString().replaceRange(3, 3, " "))
                    binding?.txtResidence?.text?.length?.let {
                        binding?.txtResidence?.setSelection(it)
                    }
                }

                // A pasted seven-digit code such as 1234567 becomes 123 4567, with the cursor
                // placed after the space.
                if (s != null && s.length == 7 && !s.contains(' ')) {
                    binding?.txtResidence?.setText(s.toString().replaceRange(3, 3, " "))
                    binding?.txtResidence?.setSelection(4)
                }

                // Length 8 is a complete 123 4567 code, so the address is looked up.
                if (s?.length == 8) {
                    fillAddressFromZipCode()
                }

                oldLength = binding?.txtResidence?.text?.length ?: zeroValue
            }

        })

        // The Next key also triggers the lookup, and returning true consumes the action.
        binding?.txtResidence?.setOnEditorActionListener { _, nameEditorAction, _ ->
            if (nameEditorAction == EditorInfo.IME_ACTION_NEXT) {
                fillAddressFromZipCode()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Called on each edit; it re-enables saving and clears hasChanges, so going back will then ask
     * for confirmation.
     */
    fun resetAgreeButton() {
        binding?.btnAgree?.setBackgroundResource(R.drawable.bg_green_light_border)
        binding?.btnAgree?.isEnabled = true
        hasChanges = false
    }

    /**
     * Spaces are removed first, so 123 4567 is looked up as 1234567. A miss hides the address
     * fields and shows the zip error.
     */
    fun fillAddressFromZipCode() {
        UiUtil.hideKeyboard(binding?.txtResidence)
        val zipCode = binding.txtResidence.text.trim().toString()
                .replace(" ", "")
        if (ConfigSetting.mapZipCode.containsKey(zipCode)) {

            val objectJson :JSONObject? = ConfigSetting.mapZipCode[zipCode]
            binding?.tvPrefecture?.visibility = View.VISIBLE
            binding?.tvPrefecture?.text = objectJson?.getString("prefecture")
            binding?.tvLocality?.visibility = View.VISIBLE
            binding?.tvLocality?.text = objectJson?.getString("locality")
            binding?.tvErrorLocal?.visibility = View.INVISIBLE
        } else {
            binding?.tvPrefecture?.text = ""
            binding?.tvPrefecture?.visibility = View.GONE
            binding?.tvLocality?.text = ""
            binding?.tvLocality?.visibility = View.GONE
            binding?.tvErrorLocal?.text = getString(R.string.fun_01_04_zip_code_error)
            binding?.tvErrorLocal?.visibility = View.VISIBLE
        }
    }

    override fun onToolbarBack() {
        shouldHandleBackPress()
    }

    /**
     * Returns 0; the layout comes from the binding inflated in onCreateView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Always reports the back press as handled. With no edits it leaves at once; otherwise it
     * shows a close/cancel confirmation tagged backTag, which onDismissed handles.
     */
    override fun shouldHandleBackPress(): Boolean {
        return if (hasChanges) {
            hostActivity?.clearBackStack()
            true
        } else {
            showMessageDialog(
                null,
                resources.getString(R.string.confirm_back_create_event),
                resources.getString(R.string.close),
                resources.getString(R.string.cancel),
                backTag
            )

            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Matches the label against the three sex string resources; anything else, null included, maps
     * to UNKNOWN, the same as other.
     */
    private fun CharSequence?.getSex(): Int {
        return when (this) {
            getString(R.string.fun_01_04_sex_male) -> {
                Constants.GENDER.MALE
            }

            getString(R.string.fun_01_04_sex_female) -> {
                Constants.GENDER.FEMALE
            }

            getString(R.string.fun_01_04_sex_other) -> {
                Constants.GENDER.UNKNOWN
            }

            else -> {
                Constants.GENDER.UNKNOWN
            }
        }
    }

    companion object {
        /**
         * The starting value of oldLength, and its fallback when the zip field has no text.
         */
        const val zeroValue = 0

    }
}
