/*
 * Derives subscription state for the UI from purchase info stored as JSON in the first Realm group
 * config record, and raises a notification when the subscription status changes.
 * updateSubscriptionInfo fills the public fields, so callers should read them only after it has
 * run. Until then the fields describe a free, inactive plan with no owner.
 * showSubscriptionStatusAlert compares the stored status with a newly received config, so it only
 * sees a change while the stored record still holds the previous status.
 */
package app.sync2

import android.content.Context
import base.BaseViewModel
import java.time.LocalDate
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.GroupConfig
import jp.co.draratia.prm.data.model.entity.apiResponse.group.LatestPurchaseInfo
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.NotifyUtil
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.getDateTimeFromTS
import jp.co.draratia.prm.util.getString
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.osakagas.prizero.R

class SubscriptionViewModel(private val settingRepository: SettingRepository? = null) : BaseViewModel() {
    var isSubscriptionActive = false
    var isOwner = false
    var expireTimestamp = 0L
    var isExpired = false
    var isTrial = false
    var purchaseMaxPrintCount = 0
    /**
     * Holds the raw status string from the purchase info, and "FREE" when there is none.
     */
    var subscriptionStatus = "FREE"
    var nickname = ""
    var device = "ANDROID"
    var expireDateText = ""

    fun showSubscriptionStatusAlert(context: Context?, config: GroupConfig?) {
        if (context == null) {
            return
        }
        val realmConfig = RealmManager.createGroupConfigDao()?.loadFirstRecord()
        val oldStatus = realmConfig?.latestPurchaseInfoJson?.let {
            val purchaseInfo = GsonUtil.fromJson(it, LatestPurchaseInfo::class.java)
            return@let purchaseInfo.status
        } ?: ""
        val newStatus = config?.latestPurchaseInfo?.status.orEmpty()
        // On any status change the hide flag for the alert is cleared first. Only IN_GRACE_PERIOD,
        // ACCOUNT_HOLD and CANCEL then post a notification; any other new status returns right
        // after the reset. Missing values on either side become empty strings, so a stored null
        // status and a missing new status count as no change.
        if (oldStatus != newStatus) {
            ConfigSetting.isHideSubscriptionStatusAlert = false
            val messageId = when (newStatus) {
                "IN_GRACE_PERIOD" -> R.string.billing_notify_body_problem
                "ACCOUNT_HOLD" -> R.string.billing_notify_body_hold
                "CANCEL" -> R.string.billing_notify_body_cancel
                else -> return
            }
            val messageBody = getString(context, messageId)
            NotifyUtil(context).createFcmNotification(getString(context, R.string.billing_notify_title), messageBody)
        }
    }

    /**
     * Returns an empty string when there is no config DAO, record or URL.
     */
    fun getPremiumWebUrl(): String {
        return RealmManager.createGroupConfigDao()?.loadFirstRecord()?.premiumWebUrl.orEmpty()
    }

    /**
     * Matches both the month and the year of each print's createdTimestamp against today's date,
     * so a print from the same month of last year is not counted.
     */
    fun countPrintsThisMonth(): Int {
        val dateNow = LocalDate.now()
        val allPrint = RealmManager.createPrintDao().loadAll()
        return allPrint
            .filter {
                val printDate = getDateTimeFromTS(it.createdTimestamp)
                dateNow.monthValue == printDate.monthValue && dateNow.year == printDate.year
            }.count()
    }

    fun updateSubscriptionInfo() {
        // A local flag collects the result so that the field is written once at the end. It stays
        // false whenever no purchase info is stored.
        var isSubscriptionActive = false
        val config = RealmManager.createGroupConfigDao()?.loadFirstRecord()
        config?.latestPurchaseInfoJson?.let {
            val purchaseInfo = GsonUtil.fromJson(it, LatestPurchaseInfo::class.java)
            val user = RealmManager.createUserDao().loadUser()
            // The user is the owner only when a logged-in user exists and its userId equals the
            // purchaser's userId.
            isOwner = if (user != null) user.userId == purchaseInfo.userId else false
            // The nickname comes from the group user matching the purchaser; a missing id, DAO or
            // user yields an empty string.
            nickname = purchaseInfo.userId?.let {
                RealmManager.createGroupUserDao()?.loadBy(it)?.nickname.orEmpty()
            }.orEmpty()
            device = purchaseInfo.device ?: "ANDROID"
            val now = getTimestampUTC()

            // When an expire timestamp is present, the text, the raw value and the expiry flag all
            // come from it. For example, expire 1000 with now 2000 gives isExpired true. Without
            // one they reset to an empty string, 0 and false.
            purchaseInfo.expire?.let { expire ->
                expireDateText = formatDate(expire, "M月d日(EEE)")
                expireTimestamp = expire
                isExpired = expire < now
            } ?: run {
                expireDateText = ""
                expireTimestamp = 0L
                isExpired = false
            }
            subscriptionStatus = purchaseInfo.status ?: "FREE"
            isTrial = purchaseInfo.isTrial ?: false

            // An expire value of 0 means the subscription has no end date
            isSubscriptionActive = when (purchaseInfo.status) {
                "IN_GRACE_PERIOD" -> true
                "CANCEL", "ACTIVE" -> purchaseInfo.expire == 0L || purchaseInfo.expire!! > now
                else -> false
            }
        } ?: run {
            isOwner = false
            nickname = ""
            expireDateText = ""
            expireTimestamp = 0L
            subscriptionStatus = "FREE"
            isTrial = false
        }

        this.isSubscriptionActive = isSubscriptionActive
        // The monthly purchased print limit falls back to 1 when there is no config or value. It
        // is set whether or not purchase info exists.
        purchaseMaxPrintCount = config?.purchaseAvailableMaxPrintCountByMonth ?: 1
    }
}
