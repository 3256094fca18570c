@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package jp.co.draratia.prm.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.ui.base.BaseActivity
import jp.co.draratia.prm.EventAppWidget
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.ui.activity.SplashActivity
import jp.co.osakagas.prizero.R

/**
 * Asks every home-screen EventAppWidget to redraw (APPWIDGET_UPDATE with all its widget ids).
 */
fun updateWidget(context: Context?) {
    if (context == null) {
        return
    }
    val ids = AppWidgetManager.getInstance(context)
        .getAppWidgetIds(ComponentName(context, EventAppWidget::class.java))
    val intent = Intent(context, EventAppWidget::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    context.sendBroadcast(intent)
}

/**
 * After a sign-out, starts the app again from the splash screen in a fresh task.
 */
fun Context.restartModuleAfterSignOut() {
    val intent = Intent(this, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.putExtra("SIGN_OUT", true)
    startActivity(intent)
}

/**
 * The stored app configuration (limits and URLs from the server), or the one the app ships
 * (FileUtil.getDefaultAppConfig) before any download: a guest never fetches one.
 */
fun getAppConfig(): AppConfig = RealmManager.createAppConfig().loadFirstRecord()
    ?: GsonUtil.fromJson(FileUtil.getDefaultAppConfig(), AppConfig::class.java)

/**
 * Property form of getAppConfig().
 */
val appConfig: AppConfig
    @JvmName("getAppConfigValue")
    get() = getAppConfig()

/**
 * Label of a reminder offset in seconds (Constants.AlarmNotifyTime), as the notify-time dialog
 * names it; all-day events count in days. An unknown offset gives "".
 */
fun getNameNotifyTime(time: Int, isAllDay: Boolean): String {
    val id = if (isAllDay) {
        when (time) {
            Constants.AlarmNotifyTime.alarmNotifyStartTime -> R.string.that_day
            Constants.AlarmNotifyTime.alarmNotifyBefore1Day -> R.string.before_that_day
            Constants.AlarmNotifyTime.alarmNotifyBefore2Days -> R.string.fun_02_05_event_notify_2d
            Constants.AlarmNotifyTime.alarmNotifyBefore1Week -> R.string.fun_02_05_event_notify_1w
            else -> return ""
        }
    } else {
        when (time) {
            Constants.AlarmNotifyTime.alarmNotifyStartTime -> R.string.fun_02_05_event_start_date_time
            Constants.AlarmNotifyTime.alarmNotifyBefore5Minutes -> R.string.fun_02_05_event_notify_5
            Constants.AlarmNotifyTime.alarmNotifyBefore15Minutes -> R.string.fun_02_05_event_notify_15
            Constants.AlarmNotifyTime.alarmNotifyBefore30Minutes -> R.string.fun_02_05_event_notify_30
            Constants.AlarmNotifyTime.alarmNotifyBefore1Hour -> R.string.fun_02_05_event_notify_1h
            Constants.AlarmNotifyTime.alarmNotifyBefore2Hour -> R.string.fun_02_05_event_notify_2h
            Constants.AlarmNotifyTime.alarmNotifyBefore1Day -> R.string.fun_02_05_event_notify_1d
            Constants.AlarmNotifyTime.alarmNotifyBefore2Days -> R.string.fun_02_05_event_notify_2d
            Constants.AlarmNotifyTime.alarmNotifyBefore1Week -> R.string.fun_02_05_event_notify_1w
            else -> return ""
        }
    }
    return getString(BaseApplication.instance, id)
}

/**
 * True when a guest (not signed up) already has Constants.VISITOR_EDIT_LIMIT or more events,
 * tasks and prints together; the caller then shows the guest-limit dialog. Signed-up users have
 * no limit.
 */
fun checkLimitForGuest(activity: BaseActivity?, showOnlyAlert: Boolean = false): Boolean {
    if (ConfigSetting.hasSignup) {
        return false
    }
    val events = RealmManager.createGroupEventDao().loadLimit(Constants.VISITOR_EDIT_LIMIT)?.size ?: 0
    val tasks = RealmManager.createGroupTaskDao().getNumberRecord()
    val prints = RealmManager.createPrintDao().loadLimit(Constants.VISITOR_EDIT_LIMIT).size
    return events + tasks + prints >= Constants.VISITOR_EDIT_LIMIT
}

fun BaseActivity?.checkLimitForGuest(): Boolean = checkLimitForGuest(this)

/**
 * True when at least one of the event ids is still in the database.
 */
fun checkIfListEventExist(eventIds: List<String>): Boolean {
    val dao = RealmManager.createGroupEventDao()
    return eventIds.any { dao.loadBy(it) != null }
}

/**
 * True when at least one of the print ids is still in the database.
 */
fun checkIfListPrintExist(printIds: List<String>): Boolean {
    val dao = RealmManager.createPrintDao()
    return printIds.any { dao.loadBy(it) != null }
}

/**
 * Number of images of all the given prints together.
 */
fun getPrintImageCount(printIds: List<String>?): Int {
    if (printIds.isNullOrEmpty()) {
        return 0
    }
    val dao = RealmManager.createPrintDao()
    return printIds.sumOf { dao.getListImageIdByPrintId(it).size }
}

/**
 * The analytics view name for adding a PDF: PDF_IMPORT once a PDF was picked (isImport), else
 * PDF_ADD for subscribers and PDF_ADD_FREE during the free PDF campaign. "" means PDF import is
 * not allowed.
 */
fun postPdfToKarteViewName(isSubscriptionActive: Boolean, isImport: Boolean = false): String {
    val isFreeCampaign = FileUtil.getIsFreeCampaignPdf()
    return when {
        !isSubscriptionActive && !isFreeCampaign -> ""
        isImport -> Constants.PDF_IMPORT
        isSubscriptionActive -> Constants.PDF_ADD
        else -> Constants.PDF_ADD_FREE
    }
}
