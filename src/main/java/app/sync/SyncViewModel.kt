/*
 * Loads and stores the signed-in user's synced data and exposes each outcome as LiveData for
 * screens to observe. Repository callbacks parse JSON with Gson and post results, while
 * saveResponse writes user, information, config, terms and sync-cursor records to Realm through
 * DAOs. fetchGroup pages through group records and keeps them in groupData until the last page. It
 * then hands each record to a save task chosen by its sort-key prefix and queues
 * RelationshipCleaner. Some tasks get this view model as well, so resetState or a fresh fetchGroup
 * must clear the accumulators before another user's data arrives.
 */
package app.sync

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import app.billing.S3FileManager
import app.calendar.EventRepeatSync
import ub.ActivityEvents
import callback.ApiCallback
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.result.AuthSignInResult
import com.google.gson.Gson
import app.concurrent.AppExecutors
import base.BaseViewModel
import app.di.ServiceLocator
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.EventResult
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.AppConfig
import jp.co.draratia.prm.data.local.data.Event
import jp.co.draratia.prm.data.local.data.GroupConfig
import jp.co.draratia.prm.data.local.data.Information
import jp.co.draratia.prm.data.local.data.Print
import jp.co.draratia.prm.data.local.data.SyncProperties
import jp.co.draratia.prm.data.local.data.Task
import jp.co.draratia.prm.data.local.data.Terms
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.data.model.entity.ErrorAws
import jp.co.draratia.prm.data.model.entity.apiRequest.GetMoreParam
import jp.co.draratia.prm.data.model.entity.apiResponse.InformationResponseData
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupDataResponse
import jp.co.draratia.prm.data.model.entity.apiResponse.group.GroupResponse
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.GsonUtil
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import app.sync2.ImageDownloaderViewModel

class SyncViewModel(@JvmField val signInRepository: SignInRepository) : BaseViewModel() {

    /**
     * Posts true only when signInWithSocial finishes signed in; a null provider, an auth error or
     * an unfinished sign-in all post false.
     */
    val socialAuthResult = MutableLiveData<EventResult<Boolean>>()
    val userResult = MutableLiveData<EventResult<User>>()
    val userData = MutableLiveData<User>()
    /**
     * True when the pages fetched in one fetchGroup run returned at least one record; false when
     * there were none or the request came back unsuccessful.
     */
    val groupsLoaded = MutableLiveData<Boolean>()
    val informationResult = MutableLiveData<EventResult<List<Information>>>()
    val appConfigData = MutableLiveData<AppConfig>()
    /**
     * Gets a parsed GroupConfig on success and an empty GroupConfig on a non-success code, so
     * observers receive a value either way; transport errors go to errorData instead.
     */
    val groupConfigResult = MutableLiveData<EventResult<GroupConfig>>()
    val holidayShowData = MutableLiveData<Boolean>()
    val syncDoneData = MutableLiveData<Boolean>()
    /**
     * Posted true by fetchGroup after the last page is handled, or when a response has no data.
     */
    val loadingDone = MutableLiveData<Boolean>()

    /** Launch sign-in: the activated user, or why activating failed (see ActiveUserCallback). */
    @JvmField
    val loginSuccess = MutableLiveData<EventResult<User?>>()
    @JvmField
    val loginFailed = MutableLiveData<ErrorAws>()
    val onOpenTutorialPage = MutableLiveData<Boolean>()
    val onLaunchNextActivity = MutableLiveData<Boolean>()

    /**
     * Copies of the records that fetchGroup's save tasks deleted, for RelationshipCleaner to take
     * out of the relationships of the records that still point at them.
     */
    @JvmField
    val deletedEvents = arrayListOf<Event>()
    @JvmField
    val deletedTasks = arrayListOf<Task>()
    @JvmField
    val deletedPrints = arrayListOf<Print>()

    /**
     * Set during fetchGroup's final page when event or task records are dispatched, then passed to
     * scheduleNotifications; each fetchGroup call, including every page request, starts them at
     * false.
     */
    private var hasEventChanges: Boolean = false
    private var hasTaskChanges: Boolean = false

    /**
     * Stores one API result by its runtime type and ignores unknown types; the project id and
     * fetch timestamps are only read in the SyncProperties branch.
     */
    fun saveResponse(item: Any?, projectId: String?, groupLastFetched: Long?, informationLastFetched: Long?) {
        // Returns before any branch under JUnit, so tests do not reach RealmManager or
        // ConfigSetting.
        if (isJUnitTest()) return
        when (item) {
            is User -> {
                DebugLog.i("ACTIVE SUCCESS")
                // Removing all users first leaves the saved User as the only stored one.
                RealmManager.createUserDao().removeAll()
                RealmManager.createUserDao().save(item)
                item.holidayShow?.let { ConfigSetting.showHoliday = it }
                // Any value other than SUNDAY, such as MONDAY, makes sundayFirst false; a null
                // field leaves the setting as it was.
                item.startDayOfWeek?.let { ConfigSetting.sundayFirst = it == "SUNDAY" }
                item.cameraAutoSave?.let { ConfigSetting.cameraAutoSave = it }
            }
            is Information -> {
                DebugLog.i("GET INFORMATION SUCCESS")
                if (item.status == Constants.DataStatus.DELETED)
                    RealmManager.createInformationDao()?.removeBy(item.informationId)
                else {
                    // The read flag is taken from the stored record with the same id, so a resync
                    // does not reset it; a new id loads nothing and keeps the parsed value.
                    val dao =
                            RealmManager.createInformationDao()?.loadBy(item.informationId ?: "")
                    dao?.let {
                        item.isRead = it.isRead
                    }
                    RealmManager.createInformationDao()?.save(item)
                }
            }
            is GroupConfig -> {
                DebugLog.i("GET GROUP CONFIG SUCCESS")
                // The purchase info is also kept as a JSON string in latestPurchaseInfoJson, set
                // before the config is saved.
                item.latestPurchaseInfo?.let {
                    item.latestPurchaseInfoJson = GsonUtil.toJson(it)
                }
                DebugLog.d("***** save GroupConfig: latestPurchaseInfoJson: " + item.latestPurchaseInfoJson)
                RealmManager.createGroupConfigDao()?.save(item)
                val users = item.users
                val groupUserDao = RealmManager.createGroupUserDao()
                // Group users are replaced wholesale, so an empty or null users list leaves none
                // stored.
                groupUserDao?.removeAll()
                users?.forEach {
                    groupUserDao?.save(it)
                }
            }
            is AppConfig -> {
                DebugLog.i("GET APP CONFIG SUCCESS")
                RealmManager.createAppConfig()?.save(item)
                item.terms?.let {
                    // The return only ends saveResponse early when the term DAO is null, and
                    // nothing follows it in this branch.
                    RealmManager.createTermDao()?.save(it) ?: return
                }

            }
            is SyncProperties -> {
                DebugLog.i("SAVE PROPERTIES SUCCESS ")
                val syncPropertiesDao = RealmManager.createSyncProperties()
                // The item itself is not read here: an existing row is copied and only non-null
                // timestamps overwrite it, so the stored projectId is kept.
                val properties = syncPropertiesDao?.loadFirst()
                if (properties != null) {
                    val newProperties = SyncProperties().mapData(properties)
                    groupLastFetched?.let { newProperties.groupLastFetched = it }
                    informationLastFetched?.let { newProperties.informationLastFetched = it }
                    syncPropertiesDao?.save(newProperties)
                } else {
                    val newProperties = SyncProperties()
                    // projectId is only set when no properties row exists yet.
                    projectId?.let { newProperties.projectId = projectId }
                    groupLastFetched?.let { newProperties.groupLastFetched = it }
                    informationLastFetched?.let { newProperties.informationLastFetched = it }

                    syncPropertiesDao?.save(newProperties)
                }
            }
            is Terms -> {
                DebugLog.i("GET TERMS SUCCESS")
                RealmManager.createTermDao()?.save(item) ?: return
            }
        }
    }

    /** Drops what fetchGroup gathered across pages, before a newly signed-in user's data comes. */
    fun resetState() {
        groupData.clear()
        eventList.clear()
        taskList.clear()
        tagList.clear()
        deletedEvents.clear()
        deletedTasks.clear()
        deletedPrints.clear()
    }

    fun saveUser(user: User?, projectId: String?, groupLastFetched: Long?, informationLastFetched: Long?) {
        user?.let { saveResponse(it, projectId, groupLastFetched, informationLastFetched) }
    }

    fun fetchGroupConfig() {
        signInRepository.getGroupConfig(callback = object : ApiCallback {
            override fun onError(e: ApiException?, code: Int) {
                errorData.postValue(ErrorAws(code, "GET_GROUP_CONFIG", tag))
            }

            override fun onResponse(cal: RestResponse) {
                if (cal.code.isSuccessful()) {
                    val response = Gson().fromJson(cal.data.asString(), GroupConfig::class.java)
                    groupConfigResult.postValue(EventResult(response))
                } else {
                    groupConfigResult.postValue(EventResult(GroupConfig()))
                }

            }
        })
    }

    /**
     * Records collected across the pages of one fetchGroup run; cleared when a run starts without
     * loadMore and by resetState.
     */
    private val groupData = arrayListOf<GroupDataResponse>()
    private val eventList = arrayListOf<Any>()
    private val taskList = arrayListOf<Any>()
    private val tagList = arrayListOf<Any>()
    /**
     * Requests one page of group records. While the response carries a lastEvaluatedKey it calls
     * itself with loadMore true, so groupData keeps growing, and only the last page dispatches
     * save tasks and notifies observers. isRefresh is only logged.
     */
    fun fetchGroup(param: GetMoreParam, isRefresh: Boolean, loadMore: Boolean = false, callback: ActivityEvents? = null) {
        // Captured before the request so the same lastUpdated is put back on param for every
        // following page.
        val lastUpdated: Long? = param.lastUpdated
        var hasGroups = false

        //reset
        hasEventChanges = false
        hasTaskChanges = false

        //check reset data or load more data
        if (!loadMore) {
            groupData.clear()
            eventList.clear()
            taskList.clear()
            tagList.clear()
        }

        signInRepository.getGroup(param, object : ApiCallback {
            // On failure the cleaner still runs, the error is posted with the exception message,
            // and the caller gets BAD_REQUEST whatever the code was.
            override fun onError(e: ApiException?, code: Int) {
                runInBackground(this@SyncViewModel)
                errorData.postValue(ErrorAws(code, "GET_GROUP", e?.message.toString()))
                callback?.onRequestFail(Constants.ErrorApi.BAD_REQUEST)
            }

            override fun onResponse(response: RestResponse) {
                if (response.code.isSuccessful()) {
                    val getEventResponse =
                            Gson().fromJson(response.data.asString(), GroupResponse::class.java)
                    // The block ends in Unit, so the fallback below runs only when data is null.
                    getEventResponse.data?.let {

                        //fetch group data if cal data
                        groupData.addAll(it)

                        //check loadmore data
                        val isLoadMore = getEventResponse.lastEvaluatedKey != null
                        // The next page's cursor is the key's sort key and updated timestamp;
                        // param is changed in place, so the caller's object ends up holding the
                        // last cursor.
                        if (isLoadMore) {

                            //fetch more
                            param.lastEvaluatedSortKey = getEventResponse.lastEvaluatedKey?.sk
                            param.lastEvaluatedUpdatedTimestamp =
                                    getEventResponse.lastEvaluatedKey?.updatedTimestamp
                            param.lastUpdated = lastUpdated
                            fetchGroup(param, false, true, callback)

                        } else {
                            // An empty groupData skips dispatch but still reaches the completion
                            // posts below.
                            if (groupData.isNotEmpty()) {

                                //copy groupData for fetch other data
                                val copyData = arrayListOf<GroupDataResponse>()
                                // The loop walks a snapshot, so later clears of or appends to
                                // groupData do not disturb it.
                                copyData.addAll(groupData)

                                //fetch done save to realm
                                val currentTimeSync = getTimestampUTC()

                                // Each record goes to one task by the prefix of its sort key, and
                                // records matching no prefix are skipped; all event tasks share
                                // currentTimeSync, read once before the loop.
                                for (groupDataResponse in copyData) {
                                    if (groupDataResponse.sk.startsWith(Constants.IDObject.Event)) {

                                        val backgroundTask =
                                                GroupEventSync(
                                                        groupDataResponse,
                                                        currentTimeSync,
                                                        this@SyncViewModel
                                                )

                                        // A missing AppExecutors throws here, inside the response
                                        // callback, which stops the dispatch of the remaining
                                        // records.
                                        val appExecutors = AppExecutors.instance
                                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                                        appExecutors.mainExecutor?.execute { backgroundTask() }
                                        hasEventChanges = true

                                    } else if (groupDataResponse.sk.startsWith(Constants.IDObject.Task)) {

                                        val backgroundTask =
                                                GroupTaskSync(groupDataResponse, this@SyncViewModel)

                                        val appExecutors = AppExecutors.instance
                                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
                                        appExecutors.mainExecutor?.execute { backgroundTask() }
                                        hasTaskChanges = true
                                    } else if (groupDataResponse.sk.startsWith(Constants.IDObject.Color)) {
                                        val backgroundTask =
                                                ColorImageSaveTask(groupDataResponse)

                                        // For color, print, image and tag records, a null
                                        // mainExecutor skips that record through continue.
                                        val mainExecutor = (AppExecutors.instance
                                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created"))
                                                .mainExecutor ?: continue
                                        mainExecutor.execute { backgroundTask() }

                                    } else if (groupDataResponse.sk.startsWith(Constants.IDObject.PRINT)) {
                                        val backgroundTask =
                                                PrintSaveTask(groupDataResponse, this@SyncViewModel)

                                        val mainExecutor = (AppExecutors.instance
                                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created"))
                                                .mainExecutor ?: continue
                                        mainExecutor.execute { backgroundTask() }

                                    } else if (groupDataResponse.sk.startsWith(Constants.IDObject.IMAGE)) {

                                        val backgroundTask =
                                                PrintImageSaveTask(groupDataResponse)

                                        val mainExecutor = (AppExecutors.instance
                                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created"))
                                                .mainExecutor ?: continue
                                        mainExecutor.execute { backgroundTask() }

                                    } else if (groupDataResponse.sk.startsWith(Constants.IDObject.TAG)) {

                                        val backgroundTask =
                                                TagSaveTask(groupDataResponse)

                                        val mainExecutor = (AppExecutors.instance
                                                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created"))
                                                .mainExecutor ?: continue
                                        mainExecutor.execute { backgroundTask() }

                                    }

                                }

                                DebugLog.i("request done: $isRefresh")
                            }

                            //has done request
                            //synchronize local data
                            loadingDone.postValue(true)
                            // RelationshipCleaner is queued after every save task of this run on
                            // the same executor.
                            runInBackground(this@SyncViewModel)

                            // hasGroups reflects every page of the run: 50 records on page one and
                            // none on page two still give true.
                            hasGroups = groupData.size > 0
                            groupsLoaded.postValue(hasGroups)

                            // The change flags reach the caller together with whether any group
                            // record arrived.
                            callback?.scheduleNotifications(hasEventChanges, hasTaskChanges, hasGroups)
                        }
                        Unit
                    } ?: {
                        // Taken when the response data is null: the lambda is built and invoked at
                        // once, posting completion with groupsLoaded false because hasGroups was
                        // never set.
                        runInBackground(this@SyncViewModel)
                        loadingDone.postValue(true)
                        groupsLoaded.postValue(hasGroups)

                        if (callback != null) {
                            callback.scheduleNotifications(hasEventChanges, hasTaskChanges, hasGroups)
                        }
                    }()


                } else {
                    // A non-success code still queues the cleaner and reports no groups with both
                    // change flags false; groupData gathered on earlier pages is left as it is.
                    runInBackground(this@SyncViewModel)

                    groupsLoaded.postValue(hasGroups)

                    if (callback != null) {
                        callback.scheduleNotifications(hasEventChanges, hasTaskChanges, hasGroups)
                    }
                }
            }

        })
    }

    /**
     * Posts the information list on success or an empty list on a non-success code; a success
     * whose list is null posts nothing.
     */
    fun fetchInformation(param: GetMoreParam) {
        signInRepository.getInformation(param, object : ApiCallback {
            override fun onError(e: ApiException?, code: Int) {
                errorData.postValue(ErrorAws(code, "GET_INFO", tag))
            }

            override fun onResponse(cal: RestResponse) {
                DebugLog.d("GET INFORMATION SUCCESS:" + cal.data.asString())
                if (cal.code.isSuccessful()) {
                    val listInformation =
                            Gson().fromJson(cal.data.asString(), InformationResponseData::class.java)
                                    .listInformation
                    listInformation?.let {
                        informationResult.postValue(EventResult(it))
                    }
                } else informationResult.postValue(EventResult(ArrayList()))

            }

        })
    }

    /**
     * Asks S3FileManager for ten fixed files, each call going through getInstance with the same
     * context.
     */
    fun downloadSuggestFiles(context: Context) {
        S3FileManager.getInstance(context).downloadFile(Constants.S3FileDownload.PUBLIC_HOLIDAYS)
        S3FileManager.getInstance(context).downloadFile(Constants.S3FileDownload.SUGGEST_EVENTS)
        S3FileManager.getInstance(context)
                .downloadFile(Constants.S3FileDownload.SUGGEST_DEFAULT_EVENTS)
        S3FileManager.getInstance(context).downloadFile(Constants.S3FileDownload.SUGGEST_PRINT)
        S3FileManager.getInstance(context)
                .downloadFile(Constants.S3FileDownload.SUGGEST_DEFAULT_PRINT)
        S3FileManager.getInstance(context).downloadFile(Constants.S3FileDownload.SUGGEST_TASK)
        S3FileManager.getInstance(context)
                .downloadFile(Constants.S3FileDownload.SUGGEST_PRINT_TAG)
        S3FileManager.getInstance(context)
                .downloadFile(Constants.S3FileDownload.LATEST_APP_VERSION)
        S3FileManager.getInstance(context)
                .downloadFile(Constants.S3FileDownload.PREMIUM_CAMPAIGN)
        S3FileManager.getInstance(context)
                .downloadFile(Constants.S3FileDownload.BANNER)
    }

    /**
     * Signs in with an external identity provider through the repository and reports the outcome
     * on socialAuthResult.
     */
    fun signInWithSocial(activity: Activity, provider: AuthProvider?, packageName: String) {
        if (provider == null) {
            socialAuthResult.postValue(EventResult(false))
            return
        }
        signInRepository.setSocialAuth(activity, provider, object
            : SignInRepository.AuthenticateCallback {
            override fun onError(error: AuthException) {
                socialAuthResult.postValue(EventResult(false))
            }

            override fun onSuccess(result: AuthSignInResult) {
                if (result.isSignedIn) {
                    socialAuthResult.postValue(EventResult(true))
                    // A token in the sign-in step's additional info is stored in the default
                    // shared preferences under token_all_app; true is posted before it is written.
                    val token = result.nextStep.additionalInfo?.get("token")
                    token?.let {
                        val defaultSharedPreferences =
                                PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
                        defaultSharedPreferences.edit().putString("token_all_app", token).apply()
                    }
                } else {
                    socialAuthResult.postValue(EventResult(false))
                }
            }

        }, packageName)
    }

    /**
     * Queues RelationshipCleaner on the main executor; it throws when AppExecutors was never
     * initialised and does nothing when its mainExecutor is null.
     */
    private fun runInBackground(viewModel: SyncViewModel) {
        val backgroundTask = RelationshipCleaner(viewModel)
        val appExecutors = AppExecutors.instance
                ?: throw Exception("function init() must call before use this function. you only call one time init() when application created")
        appExecutors.mainExecutor?.execute { backgroundTask() }
    }

    /**
     * Both services are resolved from ServiceLocator once, when the companion is initialised, so
     * the locator must have them registered before SyncViewModel is first used.
     */
    companion object {
        private val configService: ImageDownloaderViewModel =
                ServiceLocator.getInstance().get(ImageDownloaderViewModel::class.java)
        @JvmField
        var apiService: EventRepeatSync =
                ServiceLocator.getInstance().get(EventRepeatSync::class.java)

    }


}
