/*
 * Provides the camera settings screen, where a switch turns automatic saving on or off. When the
 * views are set up, it loads the first stored user, outside JUnit, and shows that user's
 * cameraAutoSave value on the switch. Each toggle edits the in-memory user and sets a dirty flag.
 * saveUserSettings then stores that user, queues a MOD SendRequest for the User table and copies
 * the value into ConfigSetting. Saving runs on pause and on back, and the flag stops the second
 * call from writing again.
 */
package camerasetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import ulid.Ulid
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentCameraSettingBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import app.billing.TrackingService
import app.settings2.SettingApplicationFragment
import app.util.AppUtils
import app.sync2.SettingViewModel

class CameraSettingFragment: BaseFragment(), CustomToolbar2.ToolbarListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any !! access outside that span throws.
     */
    private var binding: FragmentCameraSettingBinding? = null
    /**
     * Dirty flag set by the switch listener and cleared after saving, so a later save with no new
     * toggle does nothing.
     */
    private var changed = false
    /**
     * Starts as a default User and is replaced in onInitViews by firstUser.clone() when a stored
     * user exists. The switch edits this field.
     */
    private var user = User()
    private val userUseCase: SettingViewModel

    init {
        // Lazily create the shared locator (double-checked locking)
        val locator = ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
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
        }
        userUseCase = locator.get(SettingViewModel::class.java)
    }

    /**
     * The view is inflated through FragmentCameraSettingBinding in onCreateView, not from this id.
     */
    override fun getLayoutResId(): Int = 0

    override fun onInitViews() {
        binding!!.toolbar.setToolBarListener(this)
        // Under JUnit the Realm lookup is skipped, so the switch shows the default User's
        // cameraAutoSave.
        if (!isJUnitTest()) {
            val realm = RealmManager.createUserDao().loadAll()
            val firstUser = realm.firstOrNull()
            if (firstUser != null) {
                user = firstUser.clone()
            }
        }
        binding!!.switchCamera.isChecked = user.cameraAutoSave
        // The listener is attached after isChecked is set, so the initial value does not fire
        // onCheckedChanged and mark the screen as changed.
        binding!!.switchCamera.setOnCheckedChangeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCameraSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Creates the tracking singleton on first use and sets Firebase Analytics on it before the
        // cast below, which would throw on null.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.logScreen("settings_camera")
    }

    fun saveUserSettings() {
        if (changed) {
            val user = this.user
            if (!isJUnitTest()) {
                RealmManager.createUserDao().update(user)
                // Queue the modified user record for upload
                val request = SendRequest()
                request.id = Ulid.generator.generate()
                // Links the queued request to the edited user's userId; it is sent as a MOD with a
                // UTC timestamp.
                request.recordId = user.userId
                request.table = "User"
                request.type = Constants.TypeRequest.MOD
                request.timestamp = getTimestampUTC()
                RealmManager.createSendRequestDao().save(request)
            }
            // Runs even under JUnit, so the config value changes although nothing is stored.
            ConfigSetting.setCameraAutoSave(this.user.cameraAutoSave)
            changed = false
        }
    }

    override fun onToolbarBack() {
        shouldHandleBackPress()
    }

    /**
     * Saves first, then posts an empty result under SettingApplicationFragment's class name and
     * clears the host's back stack. Returning true marks the back press as handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        saveUserSettings()
        val result = Bundle()
        AppUtils.setFragmentResult(
            this,
            SettingApplicationFragment::class.java.name,
            result
        )
        (this.hostActivity)?.clearBackStack()
        return true
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only switchCamera changes state; other buttons, and a null button, match nothing.
        when (button?.id) {
            R.id.switchCamera -> {
                changed = true
                user.cameraAutoSave = isChecked
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Saving here keeps a toggle even when the screen is left without pressing back.
        saveUserSettings()
    }
}
