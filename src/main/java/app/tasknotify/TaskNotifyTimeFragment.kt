/*
 * Lets the user pick how long before a task its time-based reminder fires, stored in
 * ConfigSetting.taskNotifyTimeList as string tokens from "EVENT_START" to "1WEEK". It reuses the
 * task-notify layout, hides the day section and turns on one switch per stored token in
 * onInitViews. Toggling a switch saves nothing. beforeBackPress, reached through
 * shouldHandleBackPress, rebuilds the token list from every switch, writes it to ConfigSetting and
 * posts an empty fragment result keyed by NotifySettingFragment's class name. onResume logs a
 * screen event through a lazily created tracker.
 */
package app.tasknotify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.sync2.SettingViewModel
import app.ui.base.BaseFragment
import app.util.AppUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.di.ServiceLocator
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.FragmentTaskNotifyTimeBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import toolbar.ToolbarListener

class TaskNotifyTimeFragment : BaseFragment(), ToolbarListener, CompoundButton.OnCheckedChangeListener,
    DebouncedClickListener.OnDebouncedClickListener {
    /**
     * Set in onCreateView; the switch reads in onInitViews and beforeBackPress need it to be
     * assigned first, or lateinit access throws.
     */
    lateinit var binding: FragmentTaskNotifyTimeBinding
    // The shared locator is created once on first use
    private val settingViewModel: SettingViewModel = (ServiceLocator.instance
        ?: synchronized(ServiceLocator::class.java) {
            // Rechecked under the class lock so that only the first caller to get there stores a
            // new locator; later callers reuse it.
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
    private val currentUser = User()
    private val selectedTimes = ArrayList<String>()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_notify_time
    }

    override fun onInitViews() {
        binding.toolbar.setToolBarListener(this)
        binding.toolbar.setCenterText(getString(R.string.fun05_03_task_hour_notify_alarm))
        // The same layout serves the day fragment, so its day section is hidden here.
        binding.llSelectDay.visibility = View.GONE
        // Skipped when isJUnitTest is true, so tests do not open Realm.
        if (!isJUnitTest) {
            RealmManager.createUserDao().loadAll().firstOrNull()?.clone()
        }

        //事前リマインダー
        if (!ConfigSetting.taskNotifyTimeList.isNullOrEmpty()) {
            // Tokens are matched as exact strings. A stored ["1HOUR", "EVENT_START"] checks those
            // two switches, and any other spelling or letter case is ignored. A token listed twice
            // only sets the same switch twice.
            for (time in ConfigSetting.taskNotifyTimeList) {
                when (time) {
                    "EVENT_START" -> binding.switchEventStart.isChecked = true
                    "5MINUTE" -> binding.switchBefore5minute.isChecked = true
                    "15MINUTE" -> binding.switchBefore15minute.isChecked = true
                    "30MINUTE" -> binding.switchBefore30minute.isChecked = true
                    "1HOUR" -> binding.switchBefore1hour.isChecked = true
                    "2HOUR" -> binding.switchBefore2hour.isChecked = true
                    "1DAY" -> binding.switchBefore1day.isChecked = true
                    "2DAY" -> binding.switchBefore2day.isChecked = true
                    "1WEEK" -> binding.switchBefore1week.isChecked = true
                }
            }
        }

        // Attached only after the saved states are applied, so setting isChecked above raises no
        // onCheckedChanged calls.
        binding.switchEventStart.setOnCheckedChangeListener(this)
        binding.switchBefore5minute.setOnCheckedChangeListener(this)
        binding.switchBefore15minute.setOnCheckedChangeListener(this)
        binding.switchBefore30minute.setOnCheckedChangeListener(this)
        binding.switchBefore1hour.setOnCheckedChangeListener(this)
        binding.switchBefore2hour.setOnCheckedChangeListener(this)
        binding.switchBefore1day.setOnCheckedChangeListener(this)
        binding.switchBefore2day.setOnCheckedChangeListener(this)
    }

    /**
     * Reads all nine switches in a fixed order, from event start to one week. If only "1 hour" and
     * "event start" are on, the saved list is ["EVENT_START", "1HOUR"], whatever order was stored
     * before. Tokens with no switch are lost, and all switches off saves an empty list. The Bundle
     * sent to NotifySettingFragment carries no data. Returns false.
     */
    private val beforeBackPress = {
        val mutableListOf = arrayListOf<String>()
        if (binding.switchEventStart.isChecked) mutableListOf.add("EVENT_START")
        if (binding.switchBefore5minute.isChecked) mutableListOf.add("5MINUTE")
        if (binding.switchBefore15minute.isChecked) mutableListOf.add("15MINUTE")
        if (binding.switchBefore30minute.isChecked) mutableListOf.add("30MINUTE")
        if (binding.switchBefore1hour.isChecked) mutableListOf.add("1HOUR")
        if (binding.switchBefore2hour.isChecked) mutableListOf.add("2HOUR")
        if (binding.switchBefore1day.isChecked) mutableListOf.add("1DAY")
        if (binding.switchBefore2day.isChecked) mutableListOf.add("2DAY")
        if (binding.switchBefore1week.isChecked) mutableListOf.add("1WEEK")
        ConfigSetting.taskNotifyTimeList = mutableListOf
        AppUtils.setFragmentResult(
            this, NotifySettingFragment::class.java.name, Bundle()
        )
        false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTaskNotifyTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The tracker is created together with its Firebase Analytics handle only when no shared
        // instance exists, and "settings_notification_time" is logged on every resume.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).track("settings_notification_time")
    }

    override fun onClick(v: View?) {
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onToolbarClick(imageView: View?) {
        // Only the view with id btn_back reacts. It routes through the activity's back handling
        // rather than closing the fragment directly.
        if (imageView?.id == R.id.btn_back) {
            activity?.onBackPressed()
        }
    }

    /**
     * Runs beforeBackPress on each back press and returns its false.
     */
    override fun shouldHandleBackPress(): Boolean {
        return beforeBackPress()
    }
}
