package app.observers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.calendar3.EventDetailFragment
import com.google.gson.Gson
import app.dialog.TaskDetailFragment
import app.dialog.TermsOfServiceFragment
import java.io.File
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.EventResult
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.GroupConfig
import jp.co.draratia.prm.data.local.data.Information
import jp.co.draratia.prm.data.local.data.SyncProperties
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.model.entity.ErrorAws
import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam
import jp.co.draratia.prm.data.model.entity.apiResponse.LatestAppVersionResponse
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.isLatestVersion
import jp.co.draratia.prm.util.isSameDay
import jp.co.draratia.prm.util.showSubscriptionCancelAlertDialog
import jp.co.osakagas.prizero.R
import app.navigation.FragmentNavigator.addFragment
import app.navigation.FragmentNavigator.replaceFragment
import app.print.register.PrintDetailFragment
import app.settings2.SettingFragment
import app.settings2.TagSettingFragment
import app.sync.ConfigCallback

// One observer class for the LiveData sources of EventActivity; kind selects which source it handles.
class EventActivityObserver(val activity: EventActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val groupConfig = (data as EventResult<*>).peekContent() as GroupConfig
                activity.syncViewModel.signInRepository.getConfig(ConfigCallback(activity.syncViewModel))
                activity.userStatus.showSubscriptionStatusAlert(activity, groupConfig)
                activity.syncViewModel.saveResponse(groupConfig, null, null, null)
                showSubscriptionCancelAlertDialog(activity.supportFragmentManager)
            }
            1 -> {
                val config = data as AppConfig?
                activity.pendingText = config?.projectId
                activity.syncViewModel.saveResponse(config, null, null, null)
                config?.terms?.let { terms ->
                    RealmManager.createTermDao()?.save(terms)
                }
                if (getAppConfig().terms?.agreeRequired == true && ConfigSetting.termRevision < (getAppConfig().terms?.revision ?: 0)) {
                    val fmTermsOfService = TermsOfServiceFragment(activity)
                    fmTermsOfService.isCancelable = false
                    if (activity.supportFragmentManager.findFragmentByTag("TermsOfServiceFragment") == null) fmTermsOfService.showDialog(activity.supportFragmentManager)
                } else {
                    activity.verifyInvitationCode()
                }
                activity.syncViewModel.saveResponse(SyncProperties(), activity.pendingText, null, null)

                if (!isJUnitTest()) {
                    val syncPreferences = RealmManager.createSyncProperties()?.loadFirst()
                    val pref = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
                    val paramGetMore = if (pref.getString(Constants.SettingKey.APP_VERSION, "").toString() != activity.appVersion) {
                        GetMoreParam(0L, null)
                    } else {
                        GetMoreParam(syncPreferences?.groupLastFetched ?: 0L, null)
                    }
                    activity.syncViewModel.fetchGroup(paramGetMore, false, false, activity)
                    activity.syncViewModel.fetchInformation(GetMoreParam(syncPreferences?.informationLastFetched ?: 0L, null))
                    if (activity.intent.hasExtra("FCM_NOTIFY_CLICK")) {
                        activity.onValue(null)
                    }

                }
            }
            2 -> {
                val isUnauthorized = data as Boolean?
                val appVersion = activity.appVersion
                if (isUnauthorized == true) {
                    PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication()).edit()
                        .putString(Constants.SettingKey.APP_VERSION, appVersion).apply()
                    val syncPreferences = RealmManager.createSyncProperties()?.loadFirst()
                    activity.syncViewModel.saveResponse(SyncProperties(), syncPreferences?.projectId, getTimestampUTC(), syncPreferences?.informationLastFetched)
                }
                val file = File(activity.filesDir?.absolutePath + "/" + Constants.S3FileDownload.LATEST_APP_VERSION)
                if (file.exists()) {
                    val str = FileUtil.readFile(file)

                    try {
                        val latestResponse = Gson().fromJson(str, LatestAppVersionResponse::class.java)
                        if (latestResponse != null && !isLatestVersion(latestResponse.app_version ?: "", appVersion) &&
                            latestResponse.min_os_version!!.toLong() <= Build.VERSION.SDK_INT) {
                            latestResponse.exp?.let {
                                val now = getTimestampUTC()
                                if (now < it.toLong()) {
                                    val pref = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
                                    if (!isSameDay(pref.getLong(Constants.SettingKey.LATEST_CONFIRM, 0L), now)) {
                                        activity.showVersionUpDialog(formatDate(it.toLong(), "yyyy年MM月dd日"))
                                    }
                                } else {
                                    activity.showForcedUpdateDialog()
                                }
                            } ?: activity.showForcedUpdateDialog()
                        }

                    } catch (e: Exception) {
                        DebugLog.e("latest app version check:${e.message}")
                    }
                }

            }
            3 -> {
                data as Boolean?
                if (activity.intent.hasExtra("FCM_NOTIFY_CLICK")) {
                    val fcmClick = activity.intent.getStringExtra("FCM_NOTIFY_CLICK")
                    DebugLog.d("***** FCM Clicked !!! $fcmClick")

                    if (fcmClick != "INFORMATION") {
                        activity.dismissLoading()
                        activity.intent.removeExtra("FCM_NOTIFY_CLICK")
                    }

                    when (fcmClick) {
                        "TAG" -> {
                            val id = activity.intent.getStringExtra("FCM_TAG_ID")
                            if (RealmManager.createTagDAO().loadBy(id ?: "") != null) {
                                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.setting, false)
                                activity.updateMenuSelection()
                                addFragment(activity, TagSettingFragment(), null, R.id.container)
                            }
                        }
                        "COLOR" -> {
                            val id = activity.intent.getStringExtra("FCM_COLOR_ID")
                            if (RealmManager.createColorDao().loadBy(id ?: "") != null) {
                                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.setting, false)
                                activity.updateMenuSelection()
                                (activity.eventAdapter.getFragment(Constants.EventTab.setting) as SettingFragment).openAppSettings()
                            }
                        }
                        "EVENT" -> {
                            activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.calendar, false)
                            activity.updateMenuSelection()
                            val id = activity.intent.getStringExtra("FCM_EVENT_ID")
                            DebugLog.d("***** FCM Clicked !!! $id")
                            if (RealmManager.createGroupEventDao().loadBy(id ?: "") != null) {
                                val fragment = EventDetailFragment.newInstance(id!!, false)
                                replaceFragment(activity.supportFragmentManager, fragment, R.id.containerEvent)
                            }
                        }
                        "TASK" -> {
                            val id = activity.intent.getStringExtra("FCM_TASK_ID")
                            RealmManager.createGroupTaskDao().loadBy(id ?: "")?.let {
                                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.listOfThing, false)
                                activity.updateMenuSelection()
                                val task = Task(it.taskId, it.title, it.eventId, it.timestamp, it.taskType, it.state, it.sortNumber, it.createdTimestamp, it.updatedTimestamp, it.relationship, it.taskList, it.exp, false
                                )

                                TaskDetailFragment(task, onDeletedCallback = EventTaskUpdater(activity) as (Task) -> Unit).showDialog(activity.supportFragmentManager)

                            }

                        }
                        "PRINT" -> {
                            val id = activity.intent.getStringExtra("FCM_PRINT_ID")
                            if (RealmManager.createPrintDao().loadBy(id) != null) {
                                activity.findViewById<ViewPager2>(R.id.vpMenuHome).setCurrentItem(Constants.EventTab.print, false)
                                activity.updateMenuSelection()
                                val fragment = PrintDetailFragment.newInstance(id!!, false, false)
                                replaceFragment(activity.supportFragmentManager, fragment, R.id.containerEvent)

                            }
                        }
                    }

                } else if (activity.intent.hasExtra("FCM_REDIRECT")) {
                    val redirect = activity.intent.getStringExtra("FCM_REDIRECT")
                    activity.intent.removeExtra("FCM_REDIRECT")
                    activity.handleDeepLink(redirect, "")
                } else {
                    activity.eventAdapter.notifyDataSetChanged()
                }
            }
            4 -> {
                val informationList = (data as EventResult<*>).contentIfNotHandled as List<Information>?
                informationList?.let {
                    val syncPreferences = RealmManager.createSyncProperties()?.loadFirst()
                    activity.timestamp = getTimestampUTC()
                    informationList.forEach { it1 ->
                        activity.syncViewModel.saveResponse(it1, null, null, null)
                    }

                    activity.homeViewModel.isBusy.postValue(true)
                    activity.homeViewModel.pageIndex.postValue(RealmManager.createInformationDao()?.loadAll()?.count { !it.isRead } ?: 0)
                    activity.syncViewModel.saveResponse(SyncProperties(), syncPreferences?.projectId, syncPreferences?.groupLastFetched, activity.timestamp)
                    activity.dismissLoading()
                    if (activity.intent.hasExtra("FCM_INFORMATION_ID")) {
                        Handler(Looper.getMainLooper()).postDelayed(EventActionTask(activity, 2), 500L)
                    }
                }
            }
            5 -> {
                val err = data as ErrorAws
                activity.dismissLoading()
                if (err.errorCode == Constants.ErrorApi.UN_AUTHORIZED) {
                    DebugLog.e("handlerCallAPIFailed ${err.errorCode}")
                    activity.handleLogout()
                }
            }
            6 -> {
                val isHidden = data as Boolean
                if (isHidden) {
                    activity.hideAdvert()
                } else {
                    activity.loadAdvert()
                }
            }
            else -> {
                val unReadCount = data as Int
                val imgUnReadNotification = activity.findViewById<View>(R.id.icUnreadNotification)
                if (unReadCount > 0) {
                    imgUnReadNotification.beVisible()
                } else {
                    imgUnReadNotification.beGone()
                }
            }

        }
    }

}
