/*
 * Collects a guest profile (nickname, birth date, sex and a postal code that resolves to a
 * prefecture and locality), then either opens EventActivity or moves on to SignUpFragment. Click,
 * date-picker, dialog-result and text-watcher callbacks all write into shared fields (birthDate,
 * sex, hasChanges) and into the bound views. validateInput reads those fields back into guestUser
 * and birthday. saveGuestProfile must run after it because it uses the values it sets. hasChanges
 * decides whether leaving the screen asks the user to confirm first.
 */
package app.guest

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.di.ServiceLocator
import app.dialog.FragmentEditorActionListener
import app.dialog.MessageDialogFragment
import app.family.ClearBirthdayLongClickListener
import app.navigation.FragmentNavigator
import app.sync2.SettingViewModel
import callback.EventCallback
import pickers.DateTimeOwner
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.LocalDateTime
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Color
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.Residence
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentGuestStartBinding
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.formatDatetime
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.openDatePickerDialog
import jp.co.osakagas.prizero.R
import ulid.Ulid

class GuestStartFragment : BaseFragment(),
    DebouncedClickListener.OnDebouncedClickListener,
    CustomToolbar2.ToolbarListener,
    EventCallback,
    DateTimeOwner {

    /**
     * defaultFlag is passed to SignUpFragment as its containerId when the sign-up button is used.
     */
    companion object {
        const val defaultFlag = 0
    }

    /**
     * The binding is set in onCreateView and nulled in onDestroyView, so every binding!! access is
     * only valid between those two calls.
     */
    var binding: FragmentGuestStartBinding? = null
    private var birthDate: LocalDateTime? = null
    /**
     * Stays null only until onViewCreated calls setSexFromLabel; validateInput still maps null to
     * Constants.GENDER.UNKNOWN.
     */
    private var sex: Int? = null
    /**
     * validateInput derives this from birthDate as a yyyyMMdd number, or 0 when no date is set; a
     * birthday-delete result resets it to null.
     */
    private var birthday: Long? = null
    private var errorDialog: MessageDialogFragment? = null
    /**
     * Set by any edit, selection or dialog result; shouldHandleBackPress checks it to decide
     * whether to ask before leaving.
     */
    private var hasChanges = false
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null
    private var nickName: String = ""
    /**
     * Built up by validateInput and shown as the body of the error dialog; both button handlers
     * reset it to empty first.
     */
    private var message: String = ""
    private var guestUser: User = User()
    /**
     * The tags pair dialogs with their results: backTag is sent with the back-confirmation dialog,
     * and onResult compares incoming tags against birthdayDeleteTag and backTag.
     */
    private var dialogTag: String = "requireDialog"
    var birthdayDeleteTag: String = "DELETE_BIRTHDAY"
    private var backTag: String = "BACK_TAG"

    /**
     * Runs at construction. If no shared ServiceLocator exists, one is created under a lock with
     * new repositories; the null check is repeated inside the lock so concurrent callers keep a
     * single instance.
     */
    private val viewModel: SettingViewModel = (ServiceLocator.instance
        ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(),
                EventRepository(),
                SignInRepository(),
                SettingRepository(),
                TagSettingRepository(),
                SupportSettingRepository(),
                PrintRepository(),
                ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }).get(SettingViewModel::class.java)

    /**
     * Shows the chosen date in the field, for example 2000-01-05 as "2000年1月5日", and keeps the raw
     * value for validateInput.
     */
    override fun onDateSelected(dateTime: LocalDateTime?, tag: String) {
        binding!!.txtDateOfBirth.setText(dateTime.formatDatetime("yyyy年M月d日"))
        birthDate = dateTime
        hasChanges = true
    }

    override fun onEvent(source: Any) {
        // Only Residence sources are handled; setting the address text triggers the residence
        // TextWatcher, so formatting and zip lookup run as if the user had typed it.
        if (source is Residence) {
            binding!!.txtResidence.setText(source.address)
        }
    }

    /**
     * hasChanges is set to true first, so any result counts as an edit. The back-confirmation
     * result then sets it back to false before the back stack is cleared.
     */
    override fun onResult(tag: String?, vararg data: Any) {
        super.onResult(tag, *data)
        hasChanges = true
        if (tag == birthdayDeleteTag) {
            binding!!.txtDateOfBirth.setText("")
            birthDate = null
            birthday = null
        } else if (tag == backTag) {
            hasChanges = false
            getHostActivity()?.clearBackStack()
        }
    }


    /**
     * The view comes from the binding here, which is why getLayoutResId can return 0.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuestStartBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The TrackingService singleton is created on first use and given Firebase analytics; the
        // same guard is repeated before each later use in this class.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).logScreen("first_profile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedBackground = resources.getDrawable(R.drawable.bg_gender_selected, context?.theme)
        unselectedBackground =
            resources.getDrawable(R.drawable.bg_gender_unselected, context?.theme)
        binding!!.toolbar.setToolBarListener(this)
        binding!!.txtDateOfBirth.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.txtDateOfBirth.setOnLongClickListener(
            ClearBirthdayLongClickListener(
                this,
                3
            )
        )
        binding!!.btnStart.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.btnSignup.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvMale.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvFemale.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvOtherGender.setOnClickListener(DebouncedClickListener(this, 1000L))
        binding!!.tvMale.background = unselectedBackground
        binding!!.tvFemale.background = unselectedBackground
        // "Other" starts selected, and setSexFromLabel on its label sets sex to match the
        // highlighted choice.
        binding!!.tvOtherGender.background = selectedBackground
        setSexFromLabel(binding!!.tvOtherGender.text.trim())
        // Holds the text length after the last watcher pass, so a deletion can be told apart from
        // typing.
        var previousLength = 0
        binding!!.txtResidence.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                hasChanges = true
                // Clearing the field empties the prefecture and locality labels and hides the
                // error text.
                if (s?.isEmpty() == true) {
                    binding!!.tvPrefecture.visibility = View.VISIBLE
                    binding!!.tvPrefecture.text = ""
                    binding!!.tvLocality.visibility = View.VISIBLE
                    binding!!.tvLocality.text = ""
                    binding!!.tvErrorLocal.visibility = View.INVISIBLE
                }
                // Inserts the separator after three digits, for example "123" becomes "123 ". The
                // previousLength check lets a backspace from "123 " down to "123" (previousLength
                // 4) stay at three characters without the space coming back.
                if (s?.length == 3 && previousLength <= 3) {
                    binding!!.txtResidence.setText(binding!!.txtResidence.text.toString() + " ")
                    binding!!.txtResidence.setSelection(binding!!.txtResidence.text.length)
                }

                // A fourth character with no separator, such as "1234", becomes "123 4".
                if (s?.length == 4 && s[s.lastIndex] != ' ') {
                    binding!!.txtResidence.setText(s.toString().replaceRange(3, 3, " ").toString())
                    binding!!.txtResidence.setSelection(binding!!.txtResidence.text.length)
                }
                // Handles seven digits arriving with no space, such as a pasted "1234567": it
                // becomes "123 4567" and the cursor goes to index 4.
                if (s?.length == 7 && !s.contains(' ')) {
                    binding!!.txtResidence.setText(s.toString().replaceRange(3, 3, " ").toString())
                    binding!!.txtResidence.setSelection(4)
                }
                // Eight characters means three digits, a space and four digits, so the lookup
                // runs. setText inside this watcher calls it again, and nested passes update
                // previousLength before the outer pass does.
                if (s?.length == 8) applyZipCode()
                previousLength = binding!!.txtResidence.text.length
            }
        })
        binding!!.txtResidence.setOnEditorActionListener(
            FragmentEditorActionListener(
                this, 5
            )
        )
        // Hide the start/sign-up section when the count is zero
        if (TrackingService().getCount() == 0L) {
            binding!!.llStart.beGone()
            binding!!.tvSignupDesc.beGone()
        }
    }

    /**
     * Copies the form into guestUser and returns whether it may be saved. A blank nickname adds
     * its message but continues, while a short zip code stops at once.
     */
    private fun validateInput(): Boolean {
        nickName = binding!!.edtNickName.text.trim().toString()
        val date = birthDate
        // For example 2000-01-05 gives 20000105; with no date the birthday is stored as 0.
        birthday = if (date == null) 0L else date.formatDatetime(
            "yyyyMMdd"
        ).toLong()
        guestUser.birthday = birthday!!
        var isValid = true
        if (!nickName.isBlank()) {
            guestUser.nickname = nickName
        } else {
            message = message + getString(R.string.fun_01_04_err_must_input_nick_name)
            isValid = false
        }
        if (sex != null) {
            guestUser.sex = sex!!
        } else {
            guestUser.sex = Constants.GENDER.UNKNOWN
        }
        // A non-blank residence shorter than 8 characters fails here. The zip message replaces any
        // nickname message, and zipcode, prefecture and locality are not copied into guestUser.
        if (!binding!!.txtResidence.text.isBlank() && binding!!.txtResidence.text.length < 8) {
            binding!!.tvPrefecture.text = ""
            binding!!.tvPrefecture.visibility = View.GONE
            binding!!.tvLocality.text = ""
            binding!!.tvLocality.visibility = View.GONE
            binding!!.tvErrorLocal.text = getString(R.string.fun_01_04_zip_code_error_2)
            binding!!.tvErrorLocal.visibility = View.VISIBLE
            message = getString(R.string.fun_01_04_zip_code_error_2)
            return false
        }
        // The space added by the TextWatcher is removed before storing, so "123 4567" is saved as
        // "1234567".
        guestUser.zipcode = binding!!.txtResidence.text.toString().replace(" ", "")
        guestUser.prefecture = binding!!.tvPrefecture.text.toString()
        guestUser.locality = binding!!.tvLocality.text.toString()
        return isValid
    }

    /**
     * Looks up the digits, with the space removed, in ConfigSetting.mapZipCode. A hit shows its
     * prefecture and locality, and a miss clears them and shows the zip error; validateInput later
     * copies whatever these labels hold.
     */
    fun applyZipCode() {
        UiUtil.hideKeyboard(binding!!.txtResidence)
        val zipCode = binding!!.txtResidence.text.trim().toString().replace(" ", "")
        val mapZipCode = ConfigSetting.mapZipCode
        if (mapZipCode.contains(zipCode)) {
            val jsonObject = mapZipCode[zipCode]
            binding!!.tvPrefecture.visibility = View.VISIBLE
            binding!!.tvPrefecture.text = jsonObject?.getString("prefecture")
            binding!!.tvLocality.visibility = View.VISIBLE
            binding!!.tvLocality.text = jsonObject?.getString("locality")
            binding!!.tvErrorLocal.visibility = View.INVISIBLE
        } else {
            binding!!.tvPrefecture.text = ""
            binding!!.tvPrefecture.visibility = View.GONE
            binding!!.tvLocality.text = ""
            binding!!.tvLocality.visibility = View.GONE
            binding!!.tvErrorLocal.text = getString(R.string.fun_01_04_zip_code_error)
            binding!!.tvErrorLocal.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == binding!!.txtDateOfBirth) {
            // Opens the picker with the current birthDate; the result comes back through
            // onDateSelected.
            openDatePickerDialog(context, this, birthDate, true)
        } else if (v == binding!!.tvMale) {
            // The three sex buttons work as a single choice: the tapped one gets the selected
            // background and the other two are cleared, and sex is then set from its label.
            hasChanges = true
            binding!!.tvMale.background = selectedBackground
            binding!!.tvFemale.background = unselectedBackground
            binding!!.tvOtherGender.background = unselectedBackground
            setSexFromLabel(binding!!.tvMale.text.trim())
        } else if (v == binding!!.tvFemale) {
            hasChanges = true
            binding!!.tvMale.background = unselectedBackground
            binding!!.tvFemale.background = selectedBackground
            binding!!.tvOtherGender.background = unselectedBackground
            setSexFromLabel(binding!!.tvFemale.text.trim())
        } else if (v == binding!!.tvOtherGender) {
            hasChanges = true
            binding!!.tvMale.background = unselectedBackground
            binding!!.tvFemale.background = unselectedBackground
            binding!!.tvOtherGender.background = selectedBackground
            setSexFromLabel(binding!!.tvOtherGender.text.trim())
        } else if (v == binding!!.btnStart) {
            // The message is reset so that errors from an earlier attempt do not pile up in the
            // dialog.
            message = ""
            val isValid = validateInput()
            if (isValid) {
                saveGuestProfile()
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("not_signup_start", emptyMap())
                val intent = Intent(activity, EventActivity::class.java)
                // The flags start EventActivity in a new task, clearing activities above it, and
                // the host activity then finishes.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                getHostActivity()?.finish()
            } else {
                // The error dialog is built only when a context exists. It shows the text gathered
                // in message, with the cancel string as its button.
                context?.let {
                    val args = Bundle()
                    val title: Int? = R.string.base_dialog_title
                    if (title != -1) {
                        args.putCharSequence(
                            "TITLE",
                            if (title == null) null else it.getString(title)
                        )
                    }
                    args.putCharSequence("MESSAGE", message)
                    args.putString(
                        "OK",
                        it.getString(R.string.base_dialog_btn_cancel)
                    )
                    errorDialog = MessageDialogFragment()
                    errorDialog!!.setArguments(args)
                }
                // The dialog is shown under dialogTag only when the activity's fragment manager is
                // available.
                val fragmentManager = activity?.getSupportFragmentManager()
                if (fragmentManager != null) {
                    errorDialog?.show(fragmentManager, dialogTag)
                }
            }
        } else if (v == binding!!.btnSignup) {
            message = ""
            val isValid = validateInput()
            if (isValid) {
                saveGuestProfile()
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).logEvent("signup_start", emptyMap())
                // The next fragment gets containerId defaultFlag, but navigation uses this
                // fragment's own containerId.
                val nextFragment = SignUpFragment().apply {
                    containerId = defaultFlag
                    moreUseVisible = false
                }
                FragmentNavigator.showFragment(
                    activity,
                    nextFragment,
                    containerId = containerId
                )
            } else {
                context?.let {
                    val args = Bundle()
                    val title: Int? = R.string.base_dialog_title
                    if (title != -1) {
                        args.putCharSequence(
                            "TITLE",
                            if (title == null) null else it.getString(title)
                        )
                    }
                    args.putCharSequence("MESSAGE", message)
                    args.putString(
                        "OK",
                        it.getString(R.string.base_dialog_btn_cancel)
                    )
                    errorDialog = MessageDialogFragment()
                    errorDialog!!.setArguments(args)
                }
                val fragmentManager = activity?.getSupportFragmentManager()
                if (fragmentManager != null) {
                    errorDialog?.show(fragmentManager, dialogTag)
                }
            }
        }
        // Runs after every click, whichever branch was taken.
        UiUtil.hideKeyboard(v)
    }

    /**
     * Matches the trimmed button label against the localized sex strings; any label that matches
     * none of them gives UNKNOWN.
     */
    private fun setSexFromLabel(label: CharSequence?) {
        when (label) {
            getString(R.string.fun_01_04_sex_male) -> sex = Constants.GENDER.MALE
            getString(R.string.fun_01_04_sex_female) -> sex = Constants.GENDER.FEMALE
            getString(R.string.fun_01_04_sex_other) -> sex = Constants.GENDER.UNKNOWN
            else -> sex = Constants.GENDER.UNKNOWN
        }
    }

    /**
     * Stores guestUser in ConfigSetting and writes a Color record. If one is already stored, the
     * first is reused and its updated timestamp refreshed; otherwise a new one gets a ULID-based
     * id and a creation timestamp. It reads nickName and birthday as set by validateInput.
     */
    private fun saveGuestProfile() {
        ConfigSetting.guestProfile = guestUser
        val color: Color
        val info = RealmManager.createColorDao().loadAll()
        if (info.size > 0) {
            color = Color().mapData(info[0])
            color.updatedTimestamp = getTimestampUTC()
        } else {
            color = Color()
            color.colorId = handleConvertId(Constants.IDObject.color, Ulid.generator.generate())
            color.createdTimestamp = getTimestampUTC()
        }
        val arrColor = context?.resources?.getStringArray(R.array.FamilyColors)
        color.nickname = nickName
        color.sex = sex
        color.birthday = birthday
        // The colour code is the first FamilyColors entry prefixed with '#'.
        color.colorCode = "#${arrColor?.get(0)}"
        // The record is always saved with Constants.TypeRequest.ADD, whether it was reused or
        // newly created.
        viewModel.saveColor(color, Constants.TypeRequest.ADD)
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).flush()
    }

    override fun onToolbarBack() {
        shouldHandleBackPress()
    }

    /**
     * Always returns true. With unsaved changes it asks first, and the answer comes back through
     * onResult under backTag; otherwise it clears the back stack at once.
     */
    override fun shouldHandleBackPress(): Boolean {
        if (hasChanges) {
            showMessageDialog(
                null,
                resources.getString(R.string.confirm_back_create_event),
                resources.getString(R.string.close),
                resources.getString(R.string.cancel),
                backTag
            )
        } else {
            getHostActivity()?.clearBackStack()
        }
        return true
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * After this, any callback that reaches binding!! would throw, since the binding is null.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
