package jp.co.draratia.prm.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import jp.co.draratia.prm.base.BaseApplication;
import jp.co.draratia.prm.data.local.data.User;

import org.json.JSONObject;

/**
 * Process-wide singleton over the default SharedPreferences of BaseApplication.instance, plus a
 * few values kept only in memory. Each key must always be written with the same type, because
 * SharedPreferences throws ClassCastException when, say, getInt reads a key that was stored as a
 * boolean. The key strings are the names on disk, so changing one, even its spelling, leaves
 * values already stored under the old name unread.
 */
public final class ConfigSetting {

    public static final ConfigSetting INSTANCE = new ConfigSetting();

    private ConfigSetting() {}

    public final boolean isSundayFirst() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int firstWeekDay = calendar.getFirstDayOfWeek();
        // The default follows the device locale, so a user who never chose gets Sunday first only
        // where the locale's week starts on Sunday. Once a choice is stored, the locale no longer
        // matters.
        boolean def = (firstWeekDay == Calendar.SUNDAY);

        Constants.SettingKey.Companion companion = Constants.SettingKey.Companion;
        String key = companion.getSUNDAY_FIRST();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, def);
        return value;
    }

    public final void setSundayFirst(boolean value) {
        Constants.SettingKey.Companion companion = Constants.SettingKey.Companion;
        String key = companion.getSUNDAY_FIRST();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A read in the same process right after this sees the new value, but a process killed
        // before the write finishes may lose it.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final boolean isShowHoliday() {
        String key = Constants.SettingKey.Companion.getSHOW_HOLIDAY();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // Holidays are shown by default until the user turns them off.
        boolean value = sharedPreferences.getBoolean(key, true);
        return value;
    }

    public final void setShowHoliday(boolean value) {
        Constants.SettingKey.Companion companion = Constants.SettingKey.Companion;
        String key = companion.getSHOW_HOLIDAY();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final boolean getIsExistsWidget() {

        String key = "IS_EXISTS_WIDGET";
        boolean def = false;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, def);

        return value;
    }

    public final void setIsExistsWidget(boolean value) {
        String key = "IS_EXISTS_WIDGET";

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final int getTermRevision() {

        String key = "term_revision";
        // -1 tells apart "no revision stored" from a stored revision 0.
        int def = -1;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        int value = sharedPreferences.getInt(key, def);

        return value;
    }

    public final void setTermRevision(int value) {
        String key = "term_revision";

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public final boolean getHasSignup() {
        String key = "has_sign_up";
        boolean def = false;

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, def);
        return value;
    }

    public final void setHasSignup(boolean value) {
        String key = "has_sign_up";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final String getProvider() {

        String key = "user_provider";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // getString falls back to "" when the key is missing, so this never returns null.
        // String.valueOf only matters if a null ever reached it.
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setProvider(String provider) {
        String key = "user_provider";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // Under the SharedPreferences contract, putString with null removes the key, so passing
        // null here makes getProvider return "" again.
        sharedPreferences.edit().putString(key, provider).apply();
    }

    public final boolean isCameraAutoSave() {

        String key = Constants.SettingKey.Companion.getCAMERA_AUTOSAVE();
        boolean def = false;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, def);

        return value;
    }

    public final void setCameraAutoSave(boolean value) {

        Constants.SettingKey.Companion companion = Constants.SettingKey.Companion;
        String key = companion.getCAMERA_AUTOSAVE();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final boolean getStatusNetwork() {
        String key = "KEY_STATUS_NETWORK";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setStatusNetwork(boolean isOnline) {

        String key = "KEY_STATUS_NETWORK";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, isOnline).apply();
    }

    public final boolean isCropImage() {
        String key = "SHOOTING_CROP_IMAGE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setCropImage(boolean checkedImage) {

        String key = "SHOOTING_CROP_IMAGE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, checkedImage).apply();
    }

    public final boolean isAddPrintShooting() {
        String key = "CAMERA_ADD_PRINT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setAddPrintShooting(boolean add_print) {

        String key = "CAMERA_ADD_PRINT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, add_print).apply();
    }

    public final String getPrintIdCreate() {
        String key = "PRINT_ADD_NEW_DATA";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setPrintIdCreate(String isAddPrintImage) {

        String key = "PRINT_ADD_NEW_DATA";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, isAddPrintImage).apply();
    }

    public final boolean getCheckItemConnect() {
        String key = "CHECK_ITEM_CONNECT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setCheckItemConnect(boolean itemConnect) {
        String key = "CHECK_ITEM_CONNECT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, itemConnect).apply();
    }

    public final void setAlarmTodayId(int idAlarm) {
        String key = "ALARM_TODAY_ID";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putInt(key, idAlarm).apply();
    }

    public final int getAlarmTodayId() {
        String key = "ALARM_TODAY_ID";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // 0 is returned both when nothing was stored and when 0 was stored; the two cannot be told
        // apart here.
        int value = sharedPreferences.getInt(key, 0);
        return value;
    }

    public final ArrayList<String> getAlarmListEventId() {
        String key = "ARARM_LIST_EVENT_ID";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));

        GsonUtil gson = GsonUtil.INSTANCE;
        // The class token carries no element type because of erasure, so nothing here checks that
        // the elements are Strings. The result holds whatever types deserialization picks for the
        // stored JSON values.
        return gson.fromJson(value, new ArrayList<String>().getClass());
    }

    public final void setAlarmListEventId(ArrayList<String> dataString) {
        String key = "ARARM_LIST_EVENT_ID";
        GsonUtil gson = GsonUtil.INSTANCE;
        String value = gson.toJson(dataString);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public final ArrayList<Integer> getTaskNotifyAllDayList() {

        String key = "TASK_NOTIFY_ALL_DAY_LIST";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // Reads the JSON that setTaskNotifyAllDayList wrote under the same key.
        String value = String.valueOf(sharedPreferences.getString(key, ""));

        GsonUtil gson = GsonUtil.INSTANCE;
        // Numbers in an untyped JSON list come back as Double
        ArrayList<Double> response = gson.fromJson(value, new ArrayList<Double>().getClass());
        // A new list is built so callers receive real Integer elements rather than the Doubles
        // that deserialization produced.
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        Iterator<Double> iterator = response.iterator();
        while (iterator.hasNext()) {
            Double next = iterator.next();
            // The cast drops any fraction toward zero, so a stored 3.0 becomes 3. Values stored
            // from Integers are whole numbers and come back unchanged.
            arrayList.add((int) next.doubleValue());
        }
        return arrayList;
    }

    public final void setTaskNotifyAllDayList(ArrayList<Integer> value) {

        String key = "TASK_NOTIFY_ALL_DAY_LIST";
        GsonUtil gson = GsonUtil.INSTANCE;
        String gsonValue = gson.toJson(value);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, gsonValue).apply();
    }

    public final ArrayList<String> getTaskNotifyTimeList() {

        String key = "TASK_NOTIFY_TIME_LIST";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));

        GsonUtil gson = GsonUtil.INSTANCE;
        // Same as getAlarmListEventId: the element type is not checked against String.
        return gson.fromJson(value, new ArrayList<String>().getClass());
    }

    public final void setTaskNotifyTimeList(ArrayList<String> dataString) {
        String key = "TASK_NOTIFY_TIME_LIST";
        GsonUtil gson = GsonUtil.INSTANCE;
        String value = gson.toJson(dataString);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public final ArrayList<String> getSignInProvider() {

        String key = Constants.SettingKey.Companion.getSIGN_IN_PROVIDER();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));

        ArrayList<String> providers = new ArrayList<String>();
        // Without this check an empty stored value would come back as a one-element list holding
        // "", since "".split(",", -1) returns [""]. A missing key and an empty list therefore both
        // read back as an empty list.
        boolean isNotEmpty = value.length() > 0;
        if (isNotEmpty) {
            // Limit -1 keeps trailing empty entries
            providers.addAll(Arrays.asList(value.split(",", -1)));
        }

        return providers;
    }

    public final void setSignInProvider(ArrayList<String> providers) {
        // Entries must not contain a comma, or they come back split into several entries. With the
        // -1 limit on the read side, ["a", ""] is stored as "a," and reads back as ["a", ""]. A
        // list holding just "" is stored as "" and reads back as an empty list.
        String value = String.join(",", providers);

        Constants.SettingKey.Companion companion = Constants.SettingKey.Companion;
        String key = companion.getSIGN_IN_PROVIDER();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public final long getNextPdfFreeCampaignShowDate() {
        String key = "NEXT_PDF_FREE_CAMPAIGN_SHOW_DATE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // 0 means no value was ever stored.
        long value = sharedPreferences.getLong(key, 0);
        return value;
    }

    public final void setNextPdfFreeCampaignShowDate(long value) {
        String key = "NEXT_PDF_FREE_CAMPAIGN_SHOW_DATE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putLong(key, value).apply();
    }

    //FRAGMENT EventTab CURRENT
    public final int getEventCurrentClickItem() {
        // The stored index is used as is; the default applies only while nothing has been saved
        // under EVENT_TAB_CLICK.
        int def = Constants.EventTab.Companion.getCalendar();
        String key = "EVENT_TAB_CLICK";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        int value = sharedPreferences.getInt(key, def);
        return value;
    }

    public final void setEventCurrentClickItem(int current_index) {
        String key = "EVENT_TAB_CLICK";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putInt(key, current_index).apply();
    }

    //------------- Setting Notify --------------//
    public final boolean isNotifyTodayAble() {
        String key = "NOTIFY_TODAY_TARGET_ABLE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // All today-notification switches default to on until the user turns them off.
        boolean value = sharedPreferences.getBoolean(key, true);
        return value;
    }

    public final void setNotifyTodayAble(boolean isNotify) {

        String key = "NOTIFY_TODAY_TARGET_ABLE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, isNotify).apply();
    }

    public final boolean isNotifyTodayTargetEvent() {

        String key = "NOTIFY_TODAY_TARGET_EVENT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, true);
        return value;
    }

    public final void setNotifyTodayTargetEvent(boolean isTarget) {

        String key = "NOTIFY_TODAY_TARGET_EVENT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, isTarget).apply();
    }

    public final boolean isNotifyTodayTargetTask() {
        String key = "NOTIFY_TODAY_TARGET_TASK";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, true);
        return value;
    }

    public final void setNotifyTodayTargetTask(boolean isTarget) {

        String key = "NOTIFY_TODAY_TARGET_TASK";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, isTarget).apply();
    }

    public final String getNotifyTodayTime() {
        // Default when nothing is stored, rendered by LocalTime.toString as "08:00". The setter
        // stores the caller's string as is, so the format of a stored value is whatever the caller
        // wrote.
        String value = LocalTime.of(8, 0).toString();
        String key = "NOTIFY_TODAY_TARGET_TIME";

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value1 = String.valueOf(sharedPreferences.getString(key, value));
        return value1;
    }

    public final void setNotifyTodayTime(String time) {
        String key = "NOTIFY_TODAY_TARGET_TIME";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, time).apply();
    }
    // Setting GuestProfile
    public final boolean getHasGuestProfile() {
        String key = "GUEST_PROFILE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        // This tests only that the key exists. It is true even when the stored JSON is empty or
        // would not parse into a User, so it does not promise that getGuestProfile succeeds.
        boolean value = sharedPreferences.contains(key);
        return value;
    }

    public final User getGuestProfile() {
        String key = "GUEST_PROFILE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));

        GsonUtil gson = GsonUtil.INSTANCE;
        // Parses whatever string is stored under GUEST_PROFILE. Callers should check
        // getHasGuestProfile first, because with no key this parses an empty string.
        return gson.fromJson(value, User.class);
    }

    public final void setGuestProfile(User profile) {
        User value = profile;

        String key = "GUEST_PROFILE";
        GsonUtil gson = GsonUtil.INSTANCE;
        // The whole User is written as one JSON string, so every save replaces the previous
        // profile as a whole.
        String gsonValue = gson.toJson(value);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, gsonValue).apply();
    }

    /**
     * Held only in memory, not in SharedPreferences, so it starts empty again in every new
     * process.
     */
    private static HashMap<String, JSONObject> mapZipCode = new HashMap<>();

    public final HashMap<String, JSONObject> getMapZipCode() {
        // Returns the live map itself, so changes made by a caller are seen by every other caller.
        return mapZipCode;
    }

    public final void setMapZipCode(HashMap<String, JSONObject> mapZipCodeO) {
        // Replaces the reference rather than copying entries, so later changes to the caller's map
        // show through getMapZipCode.
        ConfigSetting.mapZipCode = mapZipCodeO;
    }

    public final String getCodeVerifyGroup() {
        String key = "KEY_VERIFY_GROUP";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setCodeVerifyGroup(String codeVerifyGroup) {
        String key = "KEY_VERIFY_GROUP";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, codeVerifyGroup).apply();
    }

    public final String getKeyEncrypt() {

        String key = "KEY_ENCRYPT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setKeyEncrypt(String keyEncrypt) {
        String key = "KEY_ENCRYPT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, keyEncrypt).apply();
    }

    public final String getTempGrade() {


        String key = "KEY_NUMBER_GRADE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setTempGrade(String tempGrade) {
        String key = "KEY_NUMBER_GRADE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, tempGrade).apply();
    }

    public final String getTempName() {

        String key = "KEY_NUMBER_NAME";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setTempName(String tempName) {

        String key = "KEY_NUMBER_NAME";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, tempName).apply();
    }

    public final String getTempAge() {

        String key = "KEY_NUMBER_AGE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        String value = String.valueOf(sharedPreferences.getString(key, ""));
        return value;
    }

    public final void setTempAge(String tempAge) {
        String key = "KEY_NUMBER_AGE";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putString(key, tempAge).apply();
    }

    public final boolean isAppGotoBackground() {
        return isAppGotoBackground;
    }

    public final boolean isAppGotoBackgroundFromSettingFrag() {
        return isAppGotoBackgroundFromSettingFrag;
    }

    /**
     * In-memory flags only: both are false after a process restart, whatever they held before.
     */
    private static boolean isAppGotoBackground;
    private static boolean isAppGotoBackgroundFromSettingFrag;

    public final void setAppGotoBackground(boolean appGotoBackground) {
        isAppGotoBackground = appGotoBackground;
    }

    public final void setAppGotoBackgroundFromSettingFrag(boolean appGotoBackgroundFromSettingFrag) {
        isAppGotoBackgroundFromSettingFrag = appGotoBackgroundFromSettingFrag;
    }

    public final boolean isHideSubscriptionStatusAlert() {

        String key = "SUBSCRIPTION_STATUS_ALERT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setHideSubscriptionStatusAlert(boolean hide) {

        String key = "SUBSCRIPTION_STATUS_ALERT";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, hide).apply();
    }

    public final boolean isHideImageStorage90() {
        String key = "IMAGE_STORE_MAX_90";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setHideImageStorage90(boolean b) {
        String key = "IMAGE_STORE_MAX_90";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, b).apply();
    }

    public final boolean isHideImageStorage100() {
        String key = "IMAGE_STORE_MAX_100";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, false);
        return value;
    }

    public final void setHideImageStorage100(boolean b) {
        String key = "IMAGE_STORE_MAX_100";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, b).apply();
    }

    public final int getSelectedExternalCalendarId() {
        String key = "EXTERNAL_CALENDAR_ID";
        // 0 is returned when no calendar was ever selected.
        int def = 0;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        int value = sharedPreferences.getInt(key, def);
        return value;
    }

    public final void setSelectedExternalCalendarId(int id) {
        String key = "EXTERNAL_CALENDAR_ID";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putInt(key, id).apply();
    }

    public final long getReviewEntryTimestamp() {

        String key = "REVIEW_ENTRY_TIMESTAMP";
        // 0 is returned when no timestamp was ever stored.
        long def = 0;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        long value = sharedPreferences.getLong(key, def);
        return value;
    }

    public final void setReviewEntryTimestamp(long timestamp) {
        String key = "REVIEW_ENTRY_TIMESTAMP";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putLong(key, timestamp).apply();
    }

    public final boolean getStatusIsAppLogin() {
        String key = "IS_APP_LOGIN";
        // False until setStatusIsAppLogin stores true.
        boolean def = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        boolean value = sharedPreferences.getBoolean(key, def);
        return value;
    }

    public final void setStatusIsAppLogin(boolean isLogin) {
        String key = "IS_APP_LOGIN";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.instance);
        sharedPreferences.edit().putBoolean(key, isLogin).apply();
    }
}
