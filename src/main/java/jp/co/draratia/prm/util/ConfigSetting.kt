package jp.co.draratia.prm.util

import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.local.data.User
import org.json.JSONObject

/**
 * Process-wide singleton over the default SharedPreferences of BaseApplication.instance, plus a
 * few values kept only in memory. Each key must always be written with the same type, because
 * SharedPreferences throws ClassCastException when, say, getInt reads a key that was stored as a
 * boolean. The key strings are the names on disk, so changing one, even its spelling, leaves
 * values already stored under the old name unread.
 */
object ConfigSetting {

    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance)

    var isSundayFirst: Boolean
        get() {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val firstWeekDay = calendar.firstDayOfWeek
            // The default follows the device locale, so a user who never chose gets Sunday first
            // only where the locale's week starts on Sunday. Once a choice is stored, the locale
            // no longer matters.
            val def = firstWeekDay == Calendar.SUNDAY
            return sharedPreferences.getBoolean(Constants.SettingKey.SUNDAY_FIRST, def)
        }
        set(value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. A read in the same process right after this sees the new value, but a
            // process killed before the write finishes may lose it.
            sharedPreferences.edit().putBoolean(Constants.SettingKey.SUNDAY_FIRST, value).apply()
        }

    /** Same setting as isSundayFirst, under the name some callers use. */
    var sundayFirst: Boolean
        @JvmName("getSundayFirstAlias") get() = isSundayFirst
        @JvmName("setSundayFirstAlias") set(value) {
            isSundayFirst = value
        }

    var showHoliday: Boolean
        @JvmName("isShowHoliday") get() {
            // Holidays are shown by default until the user turns them off.
            return sharedPreferences.getBoolean(Constants.SettingKey.SHOW_HOLIDAY, true)
        }
        set(value) {
            sharedPreferences.edit().putBoolean(Constants.SettingKey.SHOW_HOLIDAY, value).apply()
        }

    var isExistsWidget: Boolean
        @JvmName("getIsExistsWidget") get() = sharedPreferences.getBoolean("IS_EXISTS_WIDGET", false)
        @JvmName("setIsExistsWidget") set(value) {
            sharedPreferences.edit().putBoolean("IS_EXISTS_WIDGET", value).apply()
        }

    var termRevision: Int
        // -1 tells apart "no revision stored" from a stored revision 0.
        get() = sharedPreferences.getInt("term_revision", -1)
        set(value) {
            sharedPreferences.edit().putInt("term_revision", value).apply()
        }

    var hasSignup: Boolean
        get() = sharedPreferences.getBoolean("has_sign_up", false)
        set(value) {
            sharedPreferences.edit().putBoolean("has_sign_up", value).apply()
        }

    var provider: String
        // getString falls back to "" when the key is missing, so this never returns null.
        // toString only matters if a null ever reached it.
        get() = sharedPreferences.getString("user_provider", "").toString()
        set(provider) {
            sharedPreferences.edit().putString("user_provider", provider).apply()
        }

    var isCameraAutoSave: Boolean
        get() = sharedPreferences.getBoolean(Constants.SettingKey.CAMERA_AUTOSAVE, false)
        set(value) {
            sharedPreferences.edit().putBoolean(Constants.SettingKey.CAMERA_AUTOSAVE, value).apply()
        }

    /** Same setting as isCameraAutoSave, under the name some callers use. */
    var cameraAutoSave: Boolean
        @JvmName("getCameraAutoSaveAlias") get() = isCameraAutoSave
        @JvmName("setCameraAutoSaveAlias") set(value) {
            isCameraAutoSave = value
        }

    var statusNetwork: Boolean
        get() = sharedPreferences.getBoolean("KEY_STATUS_NETWORK", false)
        set(isOnline) {
            sharedPreferences.edit().putBoolean("KEY_STATUS_NETWORK", isOnline).apply()
        }

    var isCropImage: Boolean
        get() = sharedPreferences.getBoolean("SHOOTING_CROP_IMAGE", false)
        set(checkedImage) {
            sharedPreferences.edit().putBoolean("SHOOTING_CROP_IMAGE", checkedImage).apply()
        }

    var isAddPrintShooting: Boolean
        get() = sharedPreferences.getBoolean("CAMERA_ADD_PRINT", false)
        set(addPrint) {
            sharedPreferences.edit().putBoolean("CAMERA_ADD_PRINT", addPrint).apply()
        }

    var printIdCreate: String
        get() = sharedPreferences.getString("PRINT_ADD_NEW_DATA", "").toString()
        set(isAddPrintImage) {
            sharedPreferences.edit().putString("PRINT_ADD_NEW_DATA", isAddPrintImage).apply()
        }

    var checkItemConnect: Boolean
        get() = sharedPreferences.getBoolean("CHECK_ITEM_CONNECT", false)
        set(itemConnect) {
            sharedPreferences.edit().putBoolean("CHECK_ITEM_CONNECT", itemConnect).apply()
        }

    var alarmTodayId: Int
        // 0 is returned both when nothing was stored and when 0 was stored; the two cannot be
        // told apart here.
        get() = sharedPreferences.getInt("ALARM_TODAY_ID", 0)
        set(idAlarm) {
            sharedPreferences.edit().putInt("ALARM_TODAY_ID", idAlarm).apply()
        }

    var alarmListEventId: ArrayList<String>
        get() {
            val value = sharedPreferences.getString("ARARM_LIST_EVENT_ID", "[]").toString()
            // The class token carries no element type because of erasure, so nothing here checks
            // that the elements are Strings. The result holds whatever types deserialization
            // picks for the stored JSON values.
            return GsonUtil.fromJson(value, ArrayList<String>().javaClass)
        }
        set(dataString) {
            sharedPreferences.edit().putString("ARARM_LIST_EVENT_ID", GsonUtil.toJson(dataString)).apply()
        }

    var taskNotifyAllDayList: ArrayList<Int>
        get() {
            // Reads the JSON that the setter wrote under the same key. Until the settings screen
            // stores a choice, the default is no reminder (an empty list, shown as 未設定).
            val value = sharedPreferences.getString("TASK_NOTIFY_ALL_DAY_LIST", "[]").toString()
            // Numbers in an untyped JSON list come back as Double
            val response: ArrayList<Double> = GsonUtil.fromJson(value, ArrayList<Double>().javaClass)
            // A new list is built so callers receive real Integer elements rather than the
            // Doubles that deserialization produced.
            val arrayList = ArrayList<Int>()
            for (next in response) {
                // The conversion drops any fraction toward zero, so a stored 3.0 becomes 3.
                // Values stored from Integers are whole numbers and come back unchanged.
                arrayList.add(next.toInt())
            }
            return arrayList
        }
        set(value) {
            sharedPreferences.edit().putString("TASK_NOTIFY_ALL_DAY_LIST", GsonUtil.toJson(value)).apply()
        }

    var taskNotifyTimeList: ArrayList<String>
        get() {
            // Same default as taskNotifyAllDayList: no reminder until one is chosen.
            val value = sharedPreferences.getString("TASK_NOTIFY_TIME_LIST", "[]").toString()
            // Same as alarmListEventId: the element type is not checked against String.
            return GsonUtil.fromJson(value, ArrayList<String>().javaClass)
        }
        set(dataString) {
            sharedPreferences.edit().putString("TASK_NOTIFY_TIME_LIST", GsonUtil.toJson(dataString)).apply()
        }

    var signInProvider: ArrayList<String>
        get() {
            val value = sharedPreferences.getString(Constants.SettingKey.SIGN_IN_PROVIDER, "").toString()
            val providers = ArrayList<String>()
            // Without this check an empty stored value would come back as a one-element list
            // holding "", since "".split(",") returns [""]. A missing key and an empty list
            // therefore both read back as an empty list.
            if (value.isNotEmpty()) {
                // Kotlin's split keeps trailing empty entries
                providers.addAll(value.split(","))
            }
            return providers
        }
        set(providers) {
            // Entries must not contain a comma, or they come back split into several entries.
            // ["a", ""] is stored as "a," and reads back as ["a", ""]. A list holding just "" is
            // stored as "" and reads back as an empty list.
            val value = providers.joinToString(",")
            sharedPreferences.edit().putString(Constants.SettingKey.SIGN_IN_PROVIDER, value).apply()
        }

    var nextPdfFreeCampaignShowDate: Long
        // 0 means no value was ever stored.
        get() = sharedPreferences.getLong("NEXT_PDF_FREE_CAMPAIGN_SHOW_DATE", 0)
        set(value) {
            sharedPreferences.edit().putLong("NEXT_PDF_FREE_CAMPAIGN_SHOW_DATE", value).apply()
        }

    //FRAGMENT EventTab CURRENT
    var eventCurrentClickItem: Int
        // The stored index is used as is; the default applies only while nothing has been saved
        // under EVENT_TAB_CLICK.
        get() = sharedPreferences.getInt("EVENT_TAB_CLICK", Constants.EventTab.calendar)
        set(currentIndex) {
            sharedPreferences.edit().putInt("EVENT_TAB_CLICK", currentIndex).apply()
        }

    //------------- Setting Notify --------------//
    var isNotifyTodayAble: Boolean
        // All today-notification switches default to on until the user turns them off.
        get() = sharedPreferences.getBoolean("NOTIFY_TODAY_TARGET_ABLE", true)
        set(isNotify) {
            sharedPreferences.edit().putBoolean("NOTIFY_TODAY_TARGET_ABLE", isNotify).apply()
        }

    var isNotifyTodayTargetEvent: Boolean
        get() = sharedPreferences.getBoolean("NOTIFY_TODAY_TARGET_EVENT", true)
        set(isTarget) {
            sharedPreferences.edit().putBoolean("NOTIFY_TODAY_TARGET_EVENT", isTarget).apply()
        }

    var isNotifyTodayTargetTask: Boolean
        get() = sharedPreferences.getBoolean("NOTIFY_TODAY_TARGET_TASK", true)
        set(isTarget) {
            sharedPreferences.edit().putBoolean("NOTIFY_TODAY_TARGET_TASK", isTarget).apply()
        }

    var notifyTodayTime: String
        get() {
            // Default when nothing is stored, rendered by LocalTime.toString as "08:00". The
            // setter stores the caller's string as is, so the format of a stored value is
            // whatever the caller wrote.
            val value = LocalTime.of(8, 0).toString()
            return sharedPreferences.getString("NOTIFY_TODAY_TARGET_TIME", value).toString()
        }
        set(time) {
            sharedPreferences.edit().putString("NOTIFY_TODAY_TARGET_TIME", time).apply()
        }

    // Setting GuestProfile
    // This tests only that the key exists. It is true even when the stored JSON is empty or would
    // not parse into a User, so it does not promise that getGuestProfile succeeds.
    val hasGuestProfile: Boolean
        get() = sharedPreferences.contains("GUEST_PROFILE")

    var guestProfile: User
        get() {
            val value = sharedPreferences.getString("GUEST_PROFILE", "").toString()
            // Parses whatever string is stored under GUEST_PROFILE. Callers should check
            // hasGuestProfile first, because with no key this parses an empty string.
            return GsonUtil.fromJson(value, User::class.java)
        }
        set(profile) {
            // The whole User is written as one JSON string, so every save replaces the previous
            // profile as a whole.
            sharedPreferences.edit().putString("GUEST_PROFILE", GsonUtil.toJson(profile)).apply()
        }

    /**
     * Held only in memory, not in SharedPreferences, so it starts empty again in every new
     * process. The getter returns the live map itself, so changes made by a caller are seen by
     * every other caller; the setter replaces the reference rather than copying entries.
     */
    var mapZipCode: HashMap<String, JSONObject> = HashMap()

    var codeVerifyGroup: String
        get() = sharedPreferences.getString("KEY_VERIFY_GROUP", "").toString()
        set(codeVerifyGroup) {
            sharedPreferences.edit().putString("KEY_VERIFY_GROUP", codeVerifyGroup).apply()
        }

    var keyEncrypt: String
        get() = sharedPreferences.getString("KEY_ENCRYPT", "").toString()
        set(keyEncrypt) {
            sharedPreferences.edit().putString("KEY_ENCRYPT", keyEncrypt).apply()
        }

    var tempGrade: String
        get() = sharedPreferences.getString("KEY_NUMBER_GRADE", "").toString()
        set(tempGrade) {
            sharedPreferences.edit().putString("KEY_NUMBER_GRADE", tempGrade).apply()
        }

    var tempName: String
        get() = sharedPreferences.getString("KEY_NUMBER_NAME", "").toString()
        set(tempName) {
            sharedPreferences.edit().putString("KEY_NUMBER_NAME", tempName).apply()
        }

    var tempAge: String
        get() = sharedPreferences.getString("KEY_NUMBER_AGE", "").toString()
        set(tempAge) {
            sharedPreferences.edit().putString("KEY_NUMBER_AGE", tempAge).apply()
        }

    /**
     * In-memory flags only: both are false after a process restart, whatever they held before.
     */
    var isAppGotoBackground: Boolean = false

    @get:JvmName("isAppGotoBackgroundFromSettingFrag")
    var appGotoBackgroundFromSettingFrag: Boolean = false

    /** Same flag as appGotoBackgroundFromSettingFrag, under the name some callers use. */
    var isAppGotoBackgroundFromSettingFrag: Boolean
        @JvmName("getAppGotoBackgroundFromSettingFragAlias") get() = appGotoBackgroundFromSettingFrag
        @JvmName("setAppGotoBackgroundFromSettingFragAlias") set(value) {
            appGotoBackgroundFromSettingFrag = value
        }

    /** Same flag as isAppGotoBackground, under the name some callers use. */
    var appGotoBackground: Boolean
        @JvmName("getAppGotoBackgroundAlias") get() = isAppGotoBackground
        @JvmName("setAppGotoBackgroundAlias") set(value) {
            isAppGotoBackground = value
        }

    var isHideSubscriptionStatusAlert: Boolean
        get() = sharedPreferences.getBoolean("SUBSCRIPTION_STATUS_ALERT", false)
        set(hide) {
            sharedPreferences.edit().putBoolean("SUBSCRIPTION_STATUS_ALERT", hide).apply()
        }

    var hideImageStorage90: Boolean
        @JvmName("isHideImageStorage90") get() = sharedPreferences.getBoolean("IMAGE_STORE_MAX_90", false)
        set(b) {
            sharedPreferences.edit().putBoolean("IMAGE_STORE_MAX_90", b).apply()
        }

    var hideImageStorage100: Boolean
        @JvmName("isHideImageStorage100") get() = sharedPreferences.getBoolean("IMAGE_STORE_MAX_100", false)
        set(b) {
            sharedPreferences.edit().putBoolean("IMAGE_STORE_MAX_100", b).apply()
        }

    var selectedExternalCalendarId: Int
        // 0 is returned when no calendar was ever selected.
        get() = sharedPreferences.getInt("EXTERNAL_CALENDAR_ID", 0)
        set(id) {
            sharedPreferences.edit().putInt("EXTERNAL_CALENDAR_ID", id).apply()
        }

    var reviewEntryTimestamp: Long
        // 0 is returned when no timestamp was ever stored.
        get() = sharedPreferences.getLong("REVIEW_ENTRY_TIMESTAMP", 0)
        set(timestamp) {
            sharedPreferences.edit().putLong("REVIEW_ENTRY_TIMESTAMP", timestamp).apply()
        }

    var statusIsAppLogin: Boolean
        // False until it is set to true.
        get() = sharedPreferences.getBoolean("IS_APP_LOGIN", false)
        set(isLogin) {
            sharedPreferences.edit().putBoolean("IS_APP_LOGIN", isLogin).apply()
        }

    // Call forms some callers use for the properties above.

    @JvmName("isNotifyTodayAbleCall")
    fun isNotifyTodayAble(): Boolean = isNotifyTodayAble

    @JvmName("isNotifyTodayTargetEventCall")
    fun isNotifyTodayTargetEvent(): Boolean = isNotifyTodayTargetEvent

    @JvmName("getSelectedExternalCalendarIdCall")
    fun getSelectedExternalCalendarId(): Int = selectedExternalCalendarId

    @JvmName("setTermRevisionCall")
    fun setTermRevision(value: Int) {
        termRevision = value
    }

    @JvmName("setProviderCall")
    fun setProvider(provider: String) {
        this.provider = provider
    }

    @JvmName("setCameraAutoSaveCall")
    fun setCameraAutoSave(value: Boolean) {
        isCameraAutoSave = value
    }

    @JvmName("setSignInProviderCall")
    fun setSignInProvider(providers: ArrayList<String>) {
        signInProvider = providers
    }
}
