@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package jp.co.draratia.prm.util

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.AlertAndGuideDialog
import app.dialog.BillingStatusDialog
import app.dialog.MessageDialogFragment
import app.dialog.MonthYearPickerDialog
import datepicker.OnDateSelectedListener
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.model.entity.apiResponse.group.LatestPurchaseInfo
import jp.co.osakagas.prizero.R
import pickers.DateTimeOwner

/**
 * One-button alert. callbackMessage is the dialog's tag, which the host's onDismissed receives
 * when the button is pressed. A null or empty title hides the title.
 */
fun showAlertDialog(
    mContext: Context?,
    mFragmentManager: FragmentManager,
    title: String?,
    content: String?,
    callbackMessage: String? = "",
    positiveButtonTextResId: Int = R.string.base_dialog_btn_ok
) {
    val context = mContext ?: return
    val builder = MessageDialogFragment.MessageDialogBuilder(context)
    builder.args.putCharSequence("TITLE", title)
    builder.message(content)
    builder.okText(positiveButtonTextResId)
    builder.build().show(mFragmentManager, callbackMessage)
}

/**
 * The same alert for callers without a context at hand; texts come from the application.
 */
fun showAlertDialog(
    mFragmentManager: FragmentManager,
    title: String?,
    content: String?,
    callbackMessage: String? = "",
    positiveButtonTextResId: Int = R.string.base_dialog_btn_ok
) {
    showAlertDialog(BaseApplication.instance, mFragmentManager, title, content, callbackMessage, positiveButtonTextResId)
}

/**
 * The same alert with string resources, shown over fragment.
 */
fun showAlertDialog(
    mContext: Context?,
    fragment: Fragment,
    title: Int?,
    content: Int,
    callbackMessage: String? = "",
    positiveButtonTextResId: Int = R.string.base_dialog_btn_ok
) {
    val context = mContext ?: return
    MessageDialogFragment.MessageDialogBuilder(context)
        .title(title)
        .messageRes(content)
        .okText(positiveButtonTextResId)
        .build()
        .show(fragment.childFragmentManager, callbackMessage)
}

/**
 * The same alert shown over the activity callbackDialog, which gets the result.
 */
fun showAlertDialog(
    callbackDialog: FragmentActivity?,
    mContext: Context?,
    title: String?,
    content: String?,
    callbackMessage: String? = "",
    positiveButtonTextResId: Int = R.string.base_dialog_btn_ok
) {
    val activity = callbackDialog ?: return
    showAlertDialog(mContext, activity.supportFragmentManager, title, content, callbackMessage, positiveButtonTextResId)
}

@JvmName("showAlertDialogOver")
fun FragmentActivity?.showAlertDialog(
    mContext: Context?,
    title: String?,
    content: String?,
    callbackMessage: String?,
    positiveButtonTextResId: Int
) {
    showAlertDialog(this, mContext, title, content, callbackMessage, positiveButtonTextResId)
}

/**
 * Confirmation with an accept button and, unless cancelLabel is -1, a cancel button. tag is the
 * dialog's tag, which the host's onDismissed (accept) or onSelected (cancel) receives. A null
 * title hides the title.
 */
fun showConfirmDialog(
    mContext: Context?,
    mFragmentManager: FragmentManager,
    title: Int?,
    message: Int,
    positiveLabel: Int,
    cancelLabel: Int = -1,
    tag: String? = "",
    gravity: Int = Gravity.CENTER
) {
    val context = mContext ?: return
    MessageDialogFragment.MessageDialogBuilder(context)
        .title(title)
        .messageRes(message)
        .gravity(gravity)
        .okText(positiveLabel)
        .cancelText(cancelLabel)
        .build()
        .show(mFragmentManager, tag)
}

/**
 * The same confirmation, for callers that name the tag requestKey.
 */
fun showConfirmDialog(
    mContext: Context?,
    mFragmentManager: FragmentManager,
    title: Int?,
    message: Int,
    positiveLabel: Int,
    cancelLabel: Int,
    requestKey: String?
) {
    showConfirmDialog(mContext, mFragmentManager, title, message, positiveLabel, cancelLabel, requestKey, Gravity.CENTER)
}

/**
 * Warns once print storage is at 90% or full (FileUtil.checkPrintStorageState 0 or 1), unless
 * the user ticked "don't show again" for that level. Returns the dialog shown, or null.
 */
fun showMaxImageStorageDialog(context: Context, fm: FragmentManager): AlertAndGuideDialog? {
    val state = FileUtil.checkPrintStorageState()
    val bundle = Bundle()
    bundle.putString("TITLE", context.getString(R.string.base_dialog_title))
    when {
        state == 0 && !ConfigSetting.hideImageStorage90 -> {
            bundle.putString("MESSAGE", context.getString(R.string.print_storage_alert_90))
            bundle.putBoolean("CHECKBOX90", true)
        }
        state == 1 && !ConfigSetting.hideImageStorage100 -> {
            bundle.putString("MESSAGE", context.getString(R.string.print_storage_alert_100))
            bundle.putBoolean("CHECKBOX100", true)
        }
        else -> return null
    }
    val dialog = AlertAndGuideDialog()
    dialog.arguments = bundle
    dialog.show(fm, "TAG_MAX_IMAGE_STORAGE")
    return dialog
}

@JvmName("showMaxImageStorageDialogFrom")
fun Context.showMaxImageStorageDialog(fm: FragmentManager): AlertAndGuideDialog? = showMaxImageStorageDialog(this, fm)

/**
 * Shows the subscription status (cancelled, on hold, payment problem) of the stored purchase
 * once; the flag is cleared again when the status changes.
 */
fun showSubscriptionCancelAlertDialog(fm: FragmentManager) {
    if (ConfigSetting.isHideSubscriptionStatusAlert) {
        return
    }
    val json = RealmManager.createGroupConfigDao().loadFirstRecord()?.latestPurchaseInfoJson ?: return
    val status = GsonUtil.fromJsonOrNull(json, LatestPurchaseInfo::class.java)?.status ?: return
    if (status != "CANCEL" && status != "ACCOUNT_HOLD" && status != "IN_GRACE_PERIOD") {
        return
    }
    val dialog = BillingStatusDialog()
    dialog.status = status
    dialog.show(fm, "TAG_SUBSCRIPTION_STATUS")
    ConfigSetting.isHideSubscriptionStatusAlert = true
}

/**
 * Opens the app's month/year picker on the month of initDateTime (this month when null); the
 * picked month goes to dateTimePickListener with tag: its first day at 00:00, or for an end date
 * its last day at 23:59:59, as the screens hold a range.
 */
fun openMonthPickerDialog(
    activity: FragmentActivity?,
    dateTimePickListener: DateTimeOwner,
    initDateTime: LocalDateTime?,
    limitDateTime: LocalDateTime?,
    tag: String
) {
    val host = activity ?: return
    val dialog = MonthYearPickerDialog()
    dialog.dateText = formatDatetime(initDateTime ?: LocalDateTime.now(), "yyyy年M月")
    dialog.listener = object : OnDateSelectedListener {
        override fun onDateSelected(date: Calendar) {
            val month = LocalDate.of(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, 1)
            val picked = if (tag == Constants.CalendarType.endDate) {
                month.with(TemporalAdjusters.lastDayOfMonth()).atTime(23, 59, 59)
            } else month.atStartOfDay()
            dateTimePickListener.onDateSelected(picked, tag)
        }
    }
    dialog.show(host.supportFragmentManager, tag)
}
