/*
 * Gathers the app's fixed values in one object: bundle, intent and preference keys, analytics
 * event and screen names, request codes, size and count limits, and small enumerations. Most
 * groups are written as companion objects nested inside annotation classes, so callers reach them
 * as names such as `Constants.TaskState.DONE`. Nearly everything is a read-only string or number;
 * the exceptions are `IS_NAVI_CAMERA`, `RequestQueue.lisRequestQueue` and the mutable fields of
 * the `RepeatFrequency` presets, which are shared state for the whole process.
 * `RepeatFrequency.getDisplayName` is the only function, and it maps a stored frequency string
 * back to its display label.
 */
package jp.co.draratia.prm.util

object Constants {
    /**
     * Same 800 as `CONFIG_HEIGHT_BITMAP`, so a bitmap capped on either side by this limit fits the
     * height bound.
     */
    const val LIMIT_WIDTH_HEIGHT_BITMAP = 800
    /**
     * Each colour is a `#RRGGBB` string in the form `android.graphics.Color.parseColor` accepts; a
     * value missing the leading `#` or with the wrong digit count would make that call throw.
     */
    const val COLOR_DEFAULT = "#AAAAAA"
    const val COLOR_RED = "#9B0000"
    const val COLOR_ORANGE = "#BD3700"
    const val COLOR_GRAY = "#874E00"
    const val COLOR_GREEN = "#216800"
    const val COLOR_LIGHT_BLUE = "#667500"
    const val COLOR_BLUE = "#24638A"
    const val COLOR_DARK_BLUE = "#1A39A6"
    const val COLOR_DARK_PURPLE = "#960056"
    const val COLOR_VIOLET = "#920087"
    const val COLOR_PINK = "#C00049"
    /**
     * Declared as a `Long` literal, so it can be passed directly to delay parameters typed as
     * `Long` without conversion.
     */
    const val SPLASH_DELAY_TIME = 1000L
    /**
     * The string keys pair with the integer thresholds just below: the `_100` key goes with 100
     * and the `_90` key with 90.
     */
    const val IMAGE_STORE_MAX_100 = "IMAGE_STORE_MAX_100"
    const val IMAGE_STORE_MAX_90 = "IMAGE_STORE_MAX_90"
    const val FILE_ALERT_STORAGE_100 = 100
    const val FILE_ALERT_STORAGE_90 = 90
    const val CAMERA_ADD_PRINT = "CAMERA_ADD_PRINT"
    const val CHECK_ITEM_CONNECT = "CHECK_ITEM_CONNECT"

    const val MEMBER_COLOR_DEFAULT = -1

    /**
     * Keys are matched by exact, case-sensitive string, so the lowercase values here and the
     * uppercase ones nearby are separate entries even when the words match.
     */
    const val KEY_BUNDLE_USER_PROVIDER = "user_provider"
    const val MEMBER_PRINT_ADD_EVENT = "MEMBER_PRINT_ADD_EVENT"
    const val NAME_PRINT_ADD_EVENT = "NAME_PRINT_ADD_EVENT"
    const val PRINT_ADD_EVENT = "PRINT_ADD_EVENT"
    const val USER_DATA = "user_data"
    const val SCREEN_FLOW = "screen_flow"
    const val HAS_SIGN_UP = "has_sign_up"
    const val IS_ADD_FAMILY = "IS_ADD_FAMILY"
    const val EVENT_DATA = "EVENT_DATA"
    const val EVENT_ID = "EVENT_ID"
    const val PRINT_DATA_IMAGE = "PRINT_DATA_IMAGE"
    const val PRINT_DATA_CREATE = "PRINT_DATA_CREATE"
    const val PRINT_DATA_BUNDLE = "PRINT_DATA_IMAGE"
    const val TASK_ID = "TASK_ID"
    const val FIRST_TIME_OPEN = "is_first_time"
    const val EXTERNAL_CALENDAR_ID = "EXTERNAL_CALENDAR_ID"
    /**
     * Analytics names use lowercase snake_case; changing a value starts a new event name rather
     * than renaming the old one.
     */
    const val EVENT_EVENT_ADD = "event_add_tap"
    const val EVENT_PRINT_ADD = "print_add_tap"
    const val KEY_ENCRYPT = "KEY_ENCRYPT"
    const val APP_TOKEN = "token_all_app"
    const val APP_LOGIN = "IS_APP_LOGIN"
    /**
     * The only top-level `var`. It is a single flag shared by the whole process, starts as `false`
     * each time the object is loaded, and keeps any value written to it until the next write.
     */
    var IS_NAVI_CAMERA: Boolean = false
    const val EVENT_NAVI_CAMERA = "navi_camera_tap"
    const val SHOW_SCREEN = "SHOW_SCREEN"
    const val REVIEW_ENTRY_TIMESTAMP = "REVIEW_ENTRY_TIMESTAMP"
    /**
     * The value contains spaces; that is allowed for a key, but it must be matched exactly.
     */
    const val FROM_SIGN_IN = "from sign in"
    const val COLOR_DATA_IMAGE = "COLOR_DATA_IMAGE"
    const val IMAGE_IMPORT = "image_import"
    const val PDF_IMPORT = "pdf_import"
    /** Tags the family photo choices are reported under. */
    const val TAKE_PHOTO = "TAKE_PHOTO"
    const val CAMERA_ROLL = "CAMERA_ROLL"
    const val BUTTON_DELETE = "BUTTON_DELETE"
    /**
     * This value ends in `?` so that `key=value` query parameters such as those in
     * `DynamicLinkParams` can be appended directly. The SNS login value on the next line ends in
     * `#`, so anything appended to it becomes the fragment.
     */
    const val URL_INVITE_GROUP = "prm-app-prod://primemo?"
    const val URL_SNS_LOGIN = "prm-app-sns-prod://#"
    /**
     * 3 equals the number of entries in `CalendarTab`: months, weeks and days.
     */
    const val MENU_CALENDAR_SIZE = 3
    /**
     * Alpha values lie between 0 and 1, and `MEDIUM_ALPHA` (0.6) is twice `LOW_ALPHA` (0.3).
     */
    const val LOW_ALPHA = 0.3f
    /**
     * A `Long`, like `LIMIT_ITEM_INPUT_NAME`, so comparing it with `Long` lengths or counts needs
     * no conversion.
     */
    const val VISITOR_EDIT_LIMIT = 50L
    const val LIMIT_ITEM_INPUT_NAME = 10L
    const val MEDIUM_ALPHA = 0.6f
    const val COLOR_ID = "COLOR_ID"
    const val SHOW_PREMIUM = "SHOW_PREMIUM"
    /**
     * 4 equals the number of entries in `EventTab`, numbered 0 to 3.
     */
    const val MENU_EVENT_SIZE = 4
    const val LIMIT_PRINT_IMAGE = 10
    const val KEY_NUMBER_PRINT_IMAGE = "KEY_NUMBER_PRINT_IMAGE"
    const val KEY_NUMBER_NAME = "KEY_NUMBER_NAME"
    const val KEY_NUMBER_AGE = "KEY_NUMBER_AGE"
    const val KEY_NUMBER_GRADE = "KEY_NUMBER_GRADE"
    const val KEY_DAY_DATA = "KEY_DAY_DATA"
    const val KEY_FAB = "KEY_FAB"
    const val KEY_MONTH_SHOW = "KEY_MONTH_SHOW"
    const val COLOR_ADD_IMAGE = 100
    /**
     * `LIMIT_SHOW_ADD_MEMBER` (5) is half of `LIMIT_MEMBER` (10).
     */
    const val LIMIT_MEMBER = 10
    const val LIMIT_SHOW_ADD_MEMBER = 5
    const val LIMIT_SUCGESTION = 10
    const val DAY_SELECT_DATA = "DAY_SELECT_DATA"
    const val COLOR_ADD_PHOTO = "COLOR_ADD_PHOTOS"
    const val SIGNUP_START = "signup_start"
    const val NOT_SIGNUP_START = "not_signup_start"
    /**
     * This code and the permission and activity request codes below (1234, 2301, 3400, 4400, 696,
     * 666) are all distinct, so a result callback can tell them apart. Each also fits in 16 bits,
     * the range `FragmentActivity` accepts.
     */
    const val EVENT_REGISTER_CODE = 123
    const val EVENT_REGISTER_DATA = "event_register"
    const val NOTIFICATION_TYPE = "FCM"
    const val PRINT_ADD_NEW_DATA = "PRINT_ADD_NEW_DATA"
    const val FCM_NOTIFY_CLICK = "FCM_NOTIFY_CLICK"
    const val PERMISSION_REQUEST_CODE_STORE = 1234
    const val PERMISSION_REQUEST_CODE_CAMERA = 2301
    const val PERMISSION_REQUEST_CODE_PHOTOS = 3400
    const val PERMISSION_REQUEST_CODE_CALENDAR = 4400
    const val PRINT_ADD_PHOTOS_REQUEST_CODE = 696
    const val PRINT_CREATE_REQUEST_CODE = 666
    const val PRINT_ADD_PHOTOS = "PRINT_ADD_PHOTOS"
    const val FCM_EVENT_ID = "FCM_EVENT_ID"
    const val NOTIFY_EVENT = "NOTIFY_EVENT"
    const val NOTIFY_TASK = "NOTIFY_TASK"
    const val FCM_TASK_ID = "FCM_TASK_ID"
    const val FCM_INFORMATION_ID = "FCM_INFORMATION_ID"
    /**
     * Height 800 to width 600 is a 4:3 portrait box, and the height equals
     * `LIMIT_WIDTH_HEIGHT_BITMAP`.
     */
    const val CONFIG_HEIGHT_BITMAP = 800
    const val CONFIG_WIDTH_BITMAP = 600
    const val TASK_IN_DAY = "TASK_IN_DAY"
    const val SIGN_OUT = "SIGN_OUT"
    /**
     * The four bulk-action analytics names share the `print_bulk_` prefix.
     */
    const val EVENT_PRINT_BULK_SHERE = "print_bulk_share"
    const val EVENT_PRINT_BULK_CHANGE_DATE = "print_bulk_change_date"
    const val EVENT_PRINT_BULK_SAVE_CAMERAROLE = "print_bulk_save_camerarole"
    const val EVENT_PRINT_BULK_DELETE = "print_bulk_delete"
    const val EVENT_SHARE_PRINT = "print_share"
    const val EVENT_SHARE_EVENT = "event_share"
    const val EVENT_PRINT_TITLE_SEARCH = "print_title_search"
    const val SUBSCRIPTION_STATUS_ALERT = "SUBSCRIPTION_STATUS_ALERT"
    const val EVENT_SUBS_SUBSCRIPTION_GROUP = "subscription_group"
    const val EVENT_SUBS_CALENDAR_EXPORT = "calendar_export"
    const val EVENT_SUBS_CALENDAR_EXPORT_FREE = "calendar_export_free"
    const val EVENT_SUBS_IN_APP_PURCHASE = "in_app_purchase"
    const val EVENT_SUBS_PRINT_OCR_SEARCH = "print_ocr_search"
    const val SHOW_GUEST_START = "SHOW_GUEST_START"
    const val EVENT_TAB_CLICK = "EVENT_TAB_CLICK"
    const val CONTAINER_ID = "Container_id"
    const val EVENT_NORTIFICATION_INFORMATION_TAP = "notfication_information_tap"
    const val EVENT_BANNER_TAP = "banner_tap"
    const val SHOOTING_CROP_IMAGE = "SHOOTING_CROP_IMAGE"
    const val EVENT_DAYS = "EVENT_DAYS"
    const val PRINT_LIST_CHECKED = "PRINT_LIST_CHECKED"
    const val EVENT_COPY = "event_copy"
    const val KEY_STATUS_NETWORK = "KEY_STATUS_NETWORK"
    /**
     * These two values are camelCase parameter names, so they are written as they must appear in a
     * request, not in the key style used elsewhere.
     */
    const val PARAM_GROUP_LAST_UPDATE = "lastUpdated"
    const val PARAM_GROUP_LAST_EVALUATED = "lastEvaluatedSortKey"
    const val KEY_VERIFY_GROUP = "KEY_VERIFY_GROUP"
    const val EVENT_REFRESH_DATA = "EVENT_REFRESH_DATA"
    const val EVENT_REFRESH_DATA_WEEK = "EVENT_REFRESH_DATA_WEEK"
    const val PDF_ADD = "pdf_add"
    const val PDF_ADD_FREE = "pdf_add_free"
    const val EVENT_SETTINGS_SHOW_INFORMATION_NEW = "settings_show_information_new"
    const val EVENT_SETTINGS_SHOW_INFORMATION_LIST = "settings_show_information_list"
    const val PRINT_LIST_TYPE = "print_list_type"
    const val KEY_AUTH_ACCESS_TOKEN_RESPONSE = "KEY_AUTH_ACCESS_TOKEN_RESPONSE"
    const val KEY_AVAILABLE_SUB = "KEY_AVAILABLE_SUB"
    const val TYPE_PROVIDER_LOGIN = "TYPE_PROVIDER_LOGIN"
    const val TYPE_SCREEN_SNS_LOGIN = "TYPE_SCREEN_SNS_LOGIN"

    //------------------ Constants for Tutorial app --------------------------
    const val TUTORIAL_VIEW_TIME = 4000L
    /**
     * Lowercase key, so it differs from any uppercase key that spells the same word.
     */
    const val STEP = "step"

    //----------- Constants for FCM -----------
    const val FCM_REDIRECT_ID = "FCM_REDIRECT_ID"
    const val TODAY_ID = "TODAY_ID"
    const val NOTIFY_TODAY = "NOTIFY_TODAY"
    const val FCM_REDIRECT = "FCM_REDIRECT"
    const val NOTIFY_TASK_CLICK = "NOTIFY_TASK_CLICK"
    /**
     * Same strings as `SettingKey.TASK_NOTIFY_ALL_DAY_LIST` and
     * `SettingKey.TASK_NOTIFY_TIME_LIST`, so either name addresses the same stored entry.
     */
    const val TASK_NOTIFY_ALL_DAY_LIST = "TASK_NOTIFY_ALL_DAY_LIST"
    const val TASK_NOTIFY_TIME_LIST = "TASK_NOTIFY_TIME_LIST"
    /**
     * An integer count of 5.
     */
    const val TASK_MINIMUM_LENGTH = 5
    const val EVENT_SETTINGS_LEAVE_GROUP = "settings_leave_group"
    const val EVENT_SETTINGS_SHOW_INFORMATION = "settings_show_information"
    const val FCM_SYSTEM_TRAY = "FCM_SYSTEM_TRAY"
    const val FCM_PRINT_ID = "FCM_PRINT_ID"
    const val FCM_TAG_ID = "FCM_TAG_ID"
    const val FCM_COLOR_ID = "FCM_COLOR_ID"
    const val FCM_TOKEN = "FCM_Token"
    const val NOTIFY_TODAY_CLICK = "NOTIFY_TODAY_CLICK"
    const val EVENT_FAMILY_CREATE = "family_create"
    const val EVENT_FAMILY_EDIT = "family_edit"
    const val EVENT_FAMILY_DELETE = "family_delete"
    const val TERM_REVISION = "term_revision"

    // event tracking
    const val VIEW_FIRST_TERM = "first_term"
    /**
     * Screen-view names share the same lowercase snake_case space as the event names above.
     */
    const val VIEW_FIRST_SIGNUP = "first_signup"
    const val VIEW_FIRST_ACCOUNT_SIGNUP = "first_account_signup"
    const val VIEW_FIRST_LOGIN = "first_login"
    const val VIEW_VISITOR_SHOW_SIGNUP = "visitor_show_signup"
    const val VIEW_FIRST_PROFILE = "first_profile"
    const val VIEW_FIRST_TUTORIAL = "first_tutorial"
    const val VIEW_NAVI_CAMERA = "navi_camera"
    const val VIEW_NAVI_EVENT_MONTH = "navi_event_month"
    const val VIEW_NAVI_EVENT_WEEK = "navi_event_week"
    const val VIEW_NAVI_EVENT_DAY = "navi_event_day"
    const val VIEW_NAVI_TASK_LIST = "navi_task_list"
    const val VIEW_NAVI_TASK_CREATE = "navi_task_create"
    const val VIEW_NAVI_TASK_EDIT = "navi_task_edit"
    const val VIEW_NAVI_PRINT_LIST = "navi_print_list"
    const val VIEW_REVIEW_SHOW = "review_show"
    const val VIEW_IN_APP_PURCHASE_LP = "in_app_purchase_lp"
    /**
     * The value equals `EVENT_SUBS_IN_APP_PURCHASE`, and `VIEW_CALENDAR_EXPORT` equals
     * `EVENT_SUBS_CALENDAR_EXPORT`, so a logged name alone does not show which constant produced
     * it.
     */
    const val VIEW_IN_APP_PURCHASE = "in_app_purchase"
    const val WIDGET_ADD = "widget_add"
    const val WIDGET_DELETE = "widget_delete"
    const val VIEW_CALENDAR_EXPORT = "calendar_export"
    const val VIEW_CALENDAR_IMPORT = "calendar_import"
    const val VIEW_EVENT_DETAIL = "event_detail"
    const val VIEW_EVENT_EDIT = "event_edit"
    const val VIEW_EVENT_CREATE = "event_create"
    const val VIEW_EVENT_PRINT_PREVIEW = "event_print_preview"
    const val VIEW_PRINT_DETAIL = "print_detail"
    const val VIEW_PRINT_CREATE = "print_create"
    const val VIEW_PRINT_EDIT = "print_edit"
    const val VIEW_PRINT_EDIT_PREVIEW = "print_edit_preview"
    const val VIEW_PRINT_CAMERAROLL = "print_camerarole"
    const val VIEW_PRINT_ADD_PICTURE = "print_add_picture"
    const val VIEW_PRINT_PICTURE_EDIT = "print_picture_edit"
    const val VIEW_PDF_SELECT = "pdf_select"
    const val VIEW_SETTINGS_PROFILE = "settings_profile"
    const val VIEW_SETTINGS_ACCOUNT = "settings_account"
    const val VIEW_SETTINGS_SUPPORT = "settings_support"
    const val VIEW_SETTINGS_TERM = "settings_term"
    const val VIEW_SETTINGS_NOTIFICATION = "settings_notification"
    const val VIEW_SETTINGS_NOTIFICATION_TODAY = "settings_notification_today"
    const val VIEW_SETTINGS_NOTIFICATION_TIME = "settings_notification_time"
    const val VIEW_SETTINGS_NOTIFICATION_DAY = "settings_notification_day"
    const val VIEW_SETTINGS_TAG = "settings_tag"
    const val VIEW_SETTINGS_COLORLABEL = "settings_colorlabel"
    const val VIEW_SETTINGS_CAMERA = "settings_camera"
    const val VIEW_SETTINGS_CALENDAR = "settings_calendar"
    const val VIEW_SETTINGS_APPLICATION = "settings_application"
    const val VIEW_SETTINGS_TOP = "settings_top"
    const val VIEW_SETTINGS_FAMILY_LIST = "settings_family_list"
    const val VIEW_SETTINGS_FAMILY_EDIT = "settings_family_edit"
    const val VIEW_SETTINGS_FAMILY_CAMERA = "settings_family_camera"
    const val VIEW_SETTINGS_SHARE_INVITATION = "settings_share_invitation"
    const val VIEW_SETTINGS_SHARE_MEMBER = "settings_share_member"
    const val VIEW_SETTINGS_PRINT_STORAGE_SIZE = "settings_print_storage_size"
    const val VIEW_SETTINGS_LICENSE = "settings_license"
    const val VIEW_SETTINGS_INFORMATION_LIST = "settings_information_list"
    const val VIEW_SETTINGS_INFORMATION_DETAIL = "settings_information_detail"
    const val EVENT_SETTINGS_REVIEW = "settings_review"
    const val EVENT_SETTINGS_TUTORIAL_LINK = "settings_tutorial_link"
    const val EVENT_SETTINGS_QA_LINK = "settings_qa_link"
    const val EVENT_SETTINGS_OFFICIAL_LINK = "settings_official_link"
    const val EVENT_SETTINGS_CONTACT_LINK = "setting_contact_link"
    const val EVENT_SETTINGS_FACEBOOK_LINK = "settings_facebook_link"
    const val EVENT_SETTINGS_TWITTER_LINK = "settings_twitter_link"
    const val EVENT_SETTINGS_INSTAGRAM_LINK = "settings_instagram_link"
    const val EVENT_SETTINGS_MEMBER_INVITATION_LINE = "settings_member_invitation_line"
    const val EVENT_SETTINGS_MEMBER_INVITATION_COPY = "settings_member_invitation_copy"
    const val EVENT_SETTINGS_MEMBER_INVITATION_OTHERS = "settings_member_invitation_others"
    const val VIEW_SETTINGS_SNSLOGIN = "settings_snslogin"
    const val EVENT_SETTINGS_RECOMMENDATION = "settings_recommendation"
    const val EVENT_SETTINGS_LINK_PRIVACYPOLICY = "setting_privacypolicy_link"
    const val EVENT_SETTINGS_LINK_TOKUSHOU = "setting_tokushou_link"
    const val VIEW_SETTINGS_NOTIFY = "setting_notify"
    const val VIEW_IMAGE_EDIT_TEXT = "image_edit_text"
    const val VIEW_IMAGE_EDIT_ROTATION_LEFT = "image_edit_rotation_left"
    const val VIEW_IMAGE_EDIT_ROTATION_RIGHT = "image_edit_rotation_right"
    const val VIEW_IMAGE_EDIT_ADJUST = "image_edit_adjust"
    const val VIEW_IMAGE_EDIT_MARKER = "image_edit_marker"

    /**
     * An annotation class used only as a namespace for its companion object. Because these vals
     * are not `const`, Java code reads them through `Companion` getters, and Kotlin cannot use
     * them in annotation arguments. All entries here are JSON file names.
     */
    annotation class S3FileDownload {
        companion object {
            val PUBLIC_HOLIDAYS = "public-holidays.json"
            val SUGGEST_EVENTS = "suggest-event.json"
            val SUGGEST_DEFAULT_EVENTS = "suggest-default-event.json"
            val SUGGEST_PRINT = "suggest-print.json"
            val SUGGEST_DEFAULT_PRINT = "suggest-default-print.json"
            val SUGGEST_TASK = "suggest-task.json"
            val SUGGEST_PRINT_TAG = "suggest-print-tag.json"
            val LATEST_APP_VERSION = "android_latest_app_version.json"
            val PREMIUM_CAMPAIGN = "premium_campaign.json"
            val BANNER = "banner.json"
        }
    }

    /**
     * Lowercase category strings; callers compare them by exact value.
     */
    annotation class ImageType {
        companion object {
            val PRINT = "print"
            val COLOR = "color"
            val TAKE = "take"
            val BANNER = "banner"
        }
    }

    /**
     * The values 0, 1, 2 and 9 follow the ISO/IEC 5218 sex codes for unknown, male, female and not
     * applicable.
     */
    annotation class GENDER {
        companion object {
            val UNKNOWN = 0
            val MALE = 1
            val FEMALE = 2
            val NOT_APPLICABLE = 9
        }
    }

    /**
     * Eight distinct flow numbers from 1 to 8; 0 belongs to no flow.
     */
    annotation class ScreenFlows {
        companion object {
            val SignIn2Term = 1
            val Tutorial2Term = 2
            val Splash2SignIn = 3
            val Tutorial2SignIn = 4
            val SignUp = 5
            val Splash2SignUp = 6
            val taskList = 7
            val Term2SignIn = 8
        }
    }

    /**
     * Consecutive values starting at 0, so each one can serve directly as a position among four
     * tabs.
     */
    annotation class EventTab {
        companion object {
            val calendar = 0
            val print = 1
            val listOfThing = 2
            val setting = 3
        }
    }
    /**
     * Same numbering as `TypeCalendar` and `PageSelected`: 0 for month, 1 for week, 2 for day.
     */
    annotation class CalendarTab {
        companion object {
            val months = 0
            val weeks = 1
            val days = 2
        }
    }

    /**
     * `NAME` is the key and the three integers are the values stored under it. They are `const`,
     * so they can be used in `when` branches and annotations.
     */
    annotation class CameraOpenMode {
        companion object {
            const val NAME = "CameraOpenMode"
            const val CAMERA = 0
            const val PHOTO = 1
            const val PDF = 2
        }
    }

    /**
     * Standard HTTP status codes, each paired by name with the reason phrase in `ErrorApiMessage`.
     */
    annotation class ErrorApi {
        companion object {
            val BAD_REQUEST = 400
            val UN_AUTHORIZED = 401
            val FOR_BIDEDEN = 403
            val NOT_FOUND = 404
            val CONFLICT = 409
            val TOO_MANY_REQUEST = 429
            val INTERNAL_SERVER_ERROR = 500
            val SERVICE_UN_AVAILABLE = 503
        }
    }

    /**
     * The standard HTTP reason phrases for the codes in `ErrorApi`; matching by name gives, for
     * example, 429 → "Too Many Requests".
     */
    annotation class ErrorApiMessage {
        companion object {
            val BAD_REQUEST = "Bad Request"
            val UN_AUTHORIZED = "Unauthorized"
            val FOR_BIDEDEN = "Forbidden"
            val NOT_FOUND = "Not Found"
            val CONFLICT = "Conflict"
            val TOO_MANY_REQUEST = "Too Many Requests"
            val INTERNAL_SERVER_ERROR = "Internal Server Error"
            val SERVICE_UN_AVAILABLE = "Service Unavailable"
        }
    }

    /**
     * Offsets in seconds: 300 is 5 × 60, 3600 is one hour, 86400 is one day, and 604800 is 7 ×
     * 86400.
     */
    annotation class AlarmNotifyTime {
        companion object {
            val alarmNotifyStartTime = 0
            val alarmNotifyBefore5Minutes = 300
            val alarmNotifyBefore15Minutes = 900
            val alarmNotifyBefore30Minutes = 1800
            val alarmNotifyBefore1Hour = 3600
            val alarmNotifyBefore2Hour = 7200
            val alarmNotifyBefore1Day = 86400
            val alarmNotifyBefore2Days = 172800
            val alarmNotifyBefore1Week = 604800
            /**
             * 28800 is 8 × 3600, or eight hours in seconds.
             */
            val alarmNotifyAllDay8Hour = 28800
        }
    }
    /**
     * Index-style integers 0 to 3 for the four date and time fields. The string names in
     * `CalendarType` cover only the two dates.
     */
    annotation class CalendarDateTime {
        companion object {
            val startDate = 0
            val endDate = 1
            val startTime = 2
            val endTime = 3
        }
    }
    annotation class CalendarType {
        companion object {
            val startDate = "startDate"
            val endDate = "endDate"
        }
    }

    /**
     * The property is named `Buy` but its value is the uppercase "BUY"; stored data has to match
     * the value.
     */
    annotation class TaskType {
        companion object {
            val DO = "DO"
            val Buy = "BUY"
        }
    }

    /**
     * Three-letter operation codes for add, modify and delete.
     */
    annotation class TypeRequest {
        companion object {
            val ADD = "ADD"
            val MOD = "MOD"
            val DEL = "DEL"
        }
    }

    /**
     * Four distinct uppercase state strings.
     */
    annotation class TaskState {
        companion object {
            val READY = "READY"
            val CHECKED = "CHECKED"
            val DONE = "DONE"
            val ARCHIVE = "ARCHIVE"
        }
    }

    /**
     * `const`, so it can be used in annotation arguments; the other `PRINT_ID` style keys in this
     * object are top-level.
     */
    annotation class BundleExtra {
        companion object {
            const val PRINT_ID = "PRINT_ID"
        }
    }

    /**
     * Each prefix ends with a hyphen, so a test such as `startsWith(PRINT)` separates `PRINT-` ids
     * from other text that merely starts with "PRINT".
     */
    annotation class IDObject {
        companion object {
            val Event = "EVENT-"
            val Task = "TASK-"
            val Color = "COLOR-"
            val PRINT = "PRINT-"
            val TAG = "TAG-"
            val IMAGE = "IMAGE-"
            val TERM = "TERM-"

            /** The same prefixes under the names most callers use. */
            @get:JvmName("getEventPrefix") val event get() = Event
            /**
             * On the JVM, Kotlin would name the getter for both `Task` and `task` `getTask`. The
             * `JvmName` annotations give each lowercase alias its own getter name so the
             * declarations do not clash.
             */
            @get:JvmName("getTaskPrefix") val task get() = Task
            @get:JvmName("getColorPrefix") val color get() = Color
        }
    }

    /**
     * Two status strings; a record carries one or the other.
     */
    annotation class DataStatus {
        companion object {
            val ENABLED = "ENABLED"
            val DELETED = "DELETED"
        }
    }

    /**
     * This group mixes `const` and plain vals; only the `const` entries can be used where a
     * compile-time constant is required.
     */
    annotation class SettingKey {
        companion object {
            const val ARARM_LIST_EVENT_ID = "ARARM_LIST_EVENT_ID"
            const val ALARM_TODAY_ID = "ALARM_TODAY_ID"
            /**
             * The stored key is the value "NOTIFY_TODAY_TARGET_ABLE", not the property name, so
             * lookups must go through this constant.
             */
            const val NOTIFY_TODAY_ABLE = "NOTIFY_TODAY_TARGET_ABLE"
            const val NOTIFY_TODAY_TIME = "NOTIFY_TODAY_TARGET_TIME"
            const val NOTIFY_TODAY_TARGET_EVENT = "NOTIFY_TODAY_TARGET_EVENT"
            const val NOTIFY_TODAY_TARGET_TASK = "NOTIFY_TODAY_TARGET_TASK"
            const val TASK_NOTIFY_ALL_DAY_LIST = "TASK_NOTIFY_ALL_DAY_LIST"
            const val TASK_NOTIFY_TIME_LIST = "TASK_NOTIFY_TIME_LIST"
            const val IS_EXISTS_WIDGET = "IS_EXISTS_WIDGET"
            const val NEXT_PDF_FREE_CAMPAIGN_SHOW_DATE = "NEXT_PDF_FREE_CAMPAIGN_SHOW_DATE"
            val SIGN_IN_PROVIDER = "SIGN_IN_PROVIDER"
            val SUNDAY_FIRST = "SUNDAY_FIRST"
            val SHOW_HOLIDAY = "SHOW_HOLIDAY"
            /**
             * The value contains spaces, unlike the other keys in this group.
             */
            val TAG_MAX_COUNT = "tag max count"
            val CAMERA_AUTOSAVE = "CAMERA_AUTOSAVE"
            val APP_VERSION = "APP_VERSION"
            val LATEST_CONFIRM = "LATEST_CONFIRM"
            const val GUEST_PROFILE = "GUEST_PROFILE"
        }
    }

    /**
     * `LINE` here has the same value as `SnsLoginType.LINE` and `SnsLoginProviderType.LINE`.
     */
    annotation class AuthProvider {
        companion object {
            val LINE = "LINE"
            val TWITTER = "TWITTER"
        }
    }

    /**
     * `type` repeats the numbering of `CalendarTab`, and `DEFAULT` uses -1, outside that 0–2
     * range. Because `type` is a `var` on enum singletons, an assignment changes it for every user
     * of that entry.
     */
    enum class TypeCalendar(var type: Int) {
        MONTH(0), WEEK(1), DAY(2), DEFAULT(-1)
    }

    /**
     * Each name repeats its lowercase `#rrggbb` value, so changing a value without renaming the
     * constant would make the name misleading.
     */
    annotation class ColorHex {
        companion object {
            const val HEX_5da3da = "#5da3da"
            const val HEX_b77bb2 = "#b77bb2"
            const val HEX_e69ec4 = "#e69ec4"
            const val HEX_f08d78 = "#f08d78"
            const val HEX_e78629 = "#e78629"
            const val HEX_f5bd33 = "#f5bd33"
            const val HEX_60ba75 = "#60ba75"
            const val HEX_80b700 = "#80b700"
            const val HEX_00b6c6 = "#00b6c6"
            const val HEX_d1b1ae = "#d1b1ae"
            const val HEX_c38e63 = "#c38e63"
            const val HEX_9f8dc2 = "#9f8dc2"
        }
    }

    /**
     * Fourteen distinct screen numbers from 1 to 14.
     */
    annotation class SettingScreen {
        companion object {
            const val FAMILY_SETTING = 1
            const val TAG_SETTING = 2
            const val NOTIFICATION_SETTING = 3
            const val CALENDER_DISPLAY_SETTING = 4
            const val PRINT_STORAGE_SETTING = 5
            const val PROFILE_SETTING = 6
            const val SNS_SETTING = 7
            const val INVITE_MEMBER_SETTING = 8
            const val SHARE_MEMBER_DISPLAY_SETTING = 9
            const val NOTICE_SETTING = 10
            const val SUPPORT = 11
            const val CALENDAR_SETTING = 12
            const val SNS_LOGIN_SETTING = 13
            const val NOTICE_DETAIL = 14
        }
    }

    /**
     * These values equal the `DayOfWeeks` strings and the constant names of `java.time.DayOfWeek`,
     * so `DayOfWeek.valueOf` accepts them.
     */
    annotation class StartDayOfWeek {
        companion object {
            const val USER_IS_SUNDAY = "SUNDAY"
            const val USER_IS_MONDAY = "MONDAY"
        }
    }

    /**
     * Counts of days before the date: 0 means that same day, and 7 means one week.
     */
    annotation class UserTaskNotifyBeforeDays {
        companion object {
            const val THAT_DAY = 0
            const val ONE_DAY_BEFORE = 1
            const val TWO_DAY_BEFORE = 2
            const val ONE_WEEK_BEFORE = 7
        }
    }

    /**
     * Distinct string tokens, some built from a number and a unit (such as "15MINUTE") and some
     * named parts of the day, such as "MORNING".
     */
    annotation class UserTaskNotifyTime {
        companion object {
            const val FIVE_MINUTE = "5MINUTE"
            const val FIFTEEN_MINUTE = "15MINUTE"
            const val THIRTY_MINUTE = "30MINUTE"
            const val ONE_HOUR = "1HOUR"
            const val TWO_HOUR = "2HOUR"
            const val EVENING = "EVENING"
            const val ONE_DAY = "1DAY"
            const val TWO_DAY = "2DAY"
            const val ONE_WEEK = "1WEEK"
            const val AFTERNOON = "AFTERNOON"
            const val MORNING = "MORNING"
            const val EVENT_START = "EVENT_START"
        }
    }
    /**
     * The values skip 3, so a `when` over these constants has no branch for 3.
     */
    annotation class PhotoEditorTool {
        companion object {
            val Opacity = 0
            val Text = 1
            val Bush = 2
            val RotateLeft = 4
            val RotateRight = 5
            val Save = 6
        }
    }

    /**
     * Consecutive values from 0 to 3; `PageSelected.By_INPORTANCE` shares the value 3 with
     * `BY_IMPORTANCE`.
     */
    annotation class PrintSortType {
        companion object {
            const val ALL = 0
            const val BY_COLOR = 1
            const val BY_TAG = 2
            const val BY_IMPORTANCE = 3
        }
    }
    /**
     * The first three values match `CalendarTab` and `TypeCalendar`; the fourth matches
     * `PrintSortType.BY_IMPORTANCE`.
     */
    annotation class PageSelected {
        companion object {
            const val MONTH = 0
            const val WEEK = 1
            const val DAY = 2
            const val By_INPORTANCE = 3
        }
    }
    /**
     * Pairs a MIME type string with its file extension. Both fields are `var` on enum singletons,
     * so a write changes them for every caller.
     */
    enum class MimeTypeImage(var mimeType: String, var type: String) {
        JPG("image/jpg", "jpg"),
        JPEG("image/jpeg", "jpeg"),
        PNG("image/png", "png"),
        GIF("image/gif", "gif")
    }

    /**
     * These are the OAuth 2.0 / OpenID Connect token-response field names, so they must match the
     * incoming parameters exactly.
     */
    annotation class QueryMapParamsAuthSns {
        companion object {
            const val ACCESS_TOKEN = "access_token"
            const val ID_TOKEN = "id_token"
            const val EXPIRES_IN = "expires_in"
            const val TOKEN_TYPE = "token_type"
        }
    }

    /**
     * String comparisons are case-sensitive, so these lowercase names ("facebook", "google") do
     * not equal the capitalised ones in `SnsLoginProviderType`; `LINE` is spelled the same in
     * both.
     */
    annotation class SnsLoginType {
        companion object {
            const val FACE_BOOK = "facebook"
            const val LINE = "LINE"
            const val GOOGLE = "google"
            const val APPLE = "apple"
        }
    }
    /**
     * Apple has two entries: a provider-name string and a separate short label.
     */
    annotation class SnsLoginProviderType {
        companion object {
            const val FACE_BOOK = "Facebook"
            const val LINE = "LINE"
            const val GOOGLE = "Google"
            const val APPLE_PROVIDER_NAME = "SignInWithApple"
            const val APPLE = "Apple"
        }
    }
    /**
     * The values order the bands, 1 > 0 > -1, so a fuller storage band compares greater.
     */
    annotation class PrintStoragePercent {
        companion object {
            const val HIGHER_100 = 1
            const val HIGHER_90_LESS_THAN_100 = 0
            const val LOWER_90 = -1
        }
    }

    /**
     * Monday-based, zero-indexed numbering: Saturday is 5 and Sunday is 6. This differs from
     * `java.util.Calendar`, where Sunday is 1 and Monday is 2.
     */
    annotation class DayOffWeek {
        companion object {

            const val MONDAY = 0
            const val SATURDAY = 5
            const val SUNDAY = 6

        }
    }
    /**
     * A plain class, not a data class, so `==` between two instances compares identity. All four
     * fields are `var`, so a write to one of the shared presets below changes it everywhere.
     */
    class RepeatFrequencyValue (
        var FREQUENCY : String = "",
        var FREQUENCY_DISPLAY : String = "",
        var DEFAULT_MONTH : Long = 0L,
        var LIMIT_MONTH : Long = 0L,
    )
    /**
     * In each preset, `DEFAULT_MONTH` is no larger than `LIMIT_MONTH`; for example, DAILY is 3 and
     * 12, and YEARLY is 36 and 72.
     */
    annotation class RepeatFrequency {
        companion object {
            val NONE = RepeatFrequencyValue("NONE","繰り返さない",0L,0L)
            val DAILY = RepeatFrequencyValue("DAILY", "毎日", 3L, 12L)
            val WEEKLY = RepeatFrequencyValue("WEEKLY", "毎週", 12L, 36L)
            val MONTHLY = RepeatFrequencyValue("MONTHLY", "毎月", 12L, 36L)
            val YEARLY = RepeatFrequencyValue("YEARLY", "毎年", 36L, 72L)
            /**
             * Compares the argument with each preset's `FREQUENCY` in turn and returns that
             * preset's label. For example, "WEEKLY" returns WEEKLY's label; "NONE", the default
             * empty string and any unknown value fall to the `else` branch and return NONE's
             * label. Matching is exact and case-sensitive, so "weekly" also returns NONE's label.
             */
            fun getDisplayName(frequency:String = ""):String{
                return when (frequency){
                    this.DAILY.FREQUENCY -> this.DAILY.FREQUENCY_DISPLAY
                    this.WEEKLY.FREQUENCY -> this.WEEKLY.FREQUENCY_DISPLAY
                    this.MONTHLY.FREQUENCY -> this.MONTHLY.FREQUENCY_DISPLAY
                    this.YEARLY.FREQUENCY -> this.YEARLY.FREQUENCY_DISPLAY
                    else -> this.NONE.FREQUENCY_DISPLAY
                }
            }
        }
    }
    /**
     * Four choices numbered 0 to 3.
     */
    annotation class RepeatConfirm {
        companion object {
            const val NONE = 0
            const val THIS = 1
            const val AFTER = 2
            const val ALL = 3
        }
    }

    /**
     * These values equal the `FREQUENCY` strings of the `RepeatFrequency` presets, so passing one
     * to `getDisplayName` returns the matching label; "DAILY" returns DAILY's label.
     */
    annotation class ImportRepeatAddLabel {
        companion object {
            const val DAILY = "DAILY"
            const val WEEKLY = "WEEKLY"
            const val MONTHLY = "MONTHLY"
            const val YEARLY = "YEARLY"
        }
    }

    /**
     * Two-letter weekday codes in the form used by iCalendar recurrence rules.
     */
    annotation class DayOfWeekShortLabel {
        companion object {
            const val SUNDAY = "SU"
            const val MONDAY = "MO"
            const val TUESDAY = "TU"
            const val WEDNESDAY = "WE"
            const val THURSDAY = "TH"
            const val FRIDAY = "FR"
            const val SATURDAY = "SA"
        }
    }

    /**
     * Full uppercase day names, equal to the `java.time.DayOfWeek` constant names.
     */
    annotation class DayOfWeeks {
        companion object {
            const val SUNDAY = "SUNDAY"
            const val MONDAY = "MONDAY"
            const val TUESDAY = "TUESDAY"
            const val WEDNESDAY = "WEDNESDAY"
            const val THURSDAY = "THURSDAY"
            const val FRIDAY = "FRIDAY"
            const val SATURDAY = "SATURDAY"
        }
    }
    /**
     * One `HashMap` shared by the whole process. `java.util.HashMap` does no locking of its own,
     * so callers on different threads must coordinate access. Because the property is a `var`, the
     * whole map can also be replaced.
     */
    annotation class RequestQueue {
        companion object {
            var lisRequestQueue = HashMap<String, String>()
        }
    }

    /**
     * Query parameter names that are appended after URLs such as `URL_INVITE_GROUP`, which already
     * ends in `?`.
     */
    annotation class DynamicLinkParams {
        companion object {
            const val INVITATION_CODE = "invitation"
            const val REDIRECT = "redirect"
        }
    }


    /**
     * Lowercase tag string, compared by exact value.
     */
    const val EMPTY_LIST_TAG = "empty_list_tag"

    /**
     * Data keys in an FCM message payload. `redirect` carries one of the `FCMRedirectParams`
     * values and `dataType` one of the `FCMDataType` values.
     */
    annotation class FCMDataParams {
        companion object {
            const val dataType = "dataType"
            const val redirect = "redirect"
            const val user = "user"
            const val title = "title"
            const val body = "body"
            const val pk = "pk"
            const val sk = "sk"
            const val informationId = "informationId"
        }
    }

    /**
     * Hyphenated lowercase destination names, matched as exact strings.
     */
    annotation class FCMRedirectParams {
        companion object {
            const val calRegist = "cal-regist"
            const val calMonthly = "cal-monthly"
            const val calWeekly = "cal-weekly"
            const val calDaily = "cal-daily"
            const val taskList = "task-list"
            const val colorList = "color-list"
            const val tagList = "tag-list"
            const val printRegist = "print-regist"
            const val printList = "print-list"
            const val editProfile = "edit-profile"
            const val review = "review"
            const val premium = "premium"
            const val information = "information"
            const val informationList = "information-list"
        }
    }

    /**
     * The same words as the `IDObject` prefixes without the trailing hyphen; "TASK" here does not
     * equal `IDObject.Task`, "TASK-".
     */
    annotation class FCMDataType {
        companion object {
            const val EVENT = "EVENT"
            const val COLOR = "COLOR"
            const val PRINT = "PRINT"
            const val TAG = "TAG"
            const val TASK = "TASK"
            const val INFORMATION = "INFORMATION"
        }
    }
    /**
     * Two distinct type strings; a shared file is tagged with one or the other.
     */
    annotation class SharedFileType {
        companion object {
            const val IMAGE = "sharedFileTypeImage"
            const val PDF = "sharedFileTypePdf"
        }
    }

}
