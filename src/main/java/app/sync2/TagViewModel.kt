/*
 * Manages tags in the local Realm store. Creating a tag builds it with a converted ULID id and
 * saves it. Saving queues a SendRequest for sending and republishes the sorted tag list through
 * tagListData, and creation then logs a "tag" analytics event. The create and reload paths do
 * nothing when isJUnitTest() is true, but saveTag itself has no such check.
 */
package app.sync2

import androidx.lifecycle.MutableLiveData
import app.billing.TrackingService
import base.BaseViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.isJUnitTest
import ulid.Ulid

class TagViewModel(val tagSettingRepository: TagSettingRepository) : BaseViewModel() {
    var tagListData: MutableLiveData<MutableList<Tag>> = MutableLiveData();
    @JvmField
    var successData = MutableLiveData<Boolean?>()

    /**
     * Sends a "tag" event carrying the tag id plus the logged-in user's id and group id, which
     * stay empty when no user is stored. The shared TrackingService instance and its Firebase
     * analytics are created on first use.
     */
    fun trackTagEvent(tag: Tag) {
        val trackTagArray = mutableMapOf<String, String?>(
                "user_id" to "",
                "groupId" to "",
                "tagId" to tag.tagId
        )
        RealmManager.createUserDao().loadUser()?.let { user ->
            trackTagArray["user_id"] = user.userId.orEmpty()
            trackTagArray["groupId"] = user.groupId.orEmpty()
        }
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackEvent("tag", trackTagArray)
    }

    /**
     * Orders tags by tagId. A null tag is passed on as a null id.
     */
    class TagIdComparator : Comparator<Tag> {
        /**
         * compareValues places null before any non-null value, so a null tag or a null tagId sorts
         * first.
         */
        override fun compare(o1: Tag?, o2: Tag?): Int {
            return compareValues(o1?.tagId, o2?.tagId)
        }
    }

    fun createTag(tagName: String) {
        if (!isJUnitTest()) {
            val loginUserId = RealmManager.createUserDao().loadUser()?.userId
            val newTagId = Ulid.generator.generate()
            // handleConvertId turns the raw ULID into the tag id using the TAG kind. The new tag's
            // creator is the logged-in user's id, or null when no user is stored.
            val idTag = handleConvertId(Constants.IDObject.TAG, newTagId)
            val newTag = Tag(idTag, tagName, getTimestampUTC(), null, loginUserId, null, null, 0, 0, false, false)

            saveTag(newTag)
            trackTagEvent(newTag)
        }
    }

    fun reloadTags() {
        if (!isJUnitTest()) {
            val tags = RealmManager.createTagDAO().loadAll().toMutableList()
            // Sorting is skipped for zero or one tag. The list is delivered with postValue, so
            // observers receive it on the main thread even when this runs on a background thread.
            if (tags.size > 1) {
                tags.sortWith(TagIdComparator())
            }
            tagListData.postValue(tags)
        }
    }

    /**
     * Every call queues an ADD request, whether or not the tag is new.
     */
    fun saveTag(tag: Tag) {
        RealmManager.createTagDAO()?.save(tag)
        reloadTags()

        //create send request
        val sendRequest = SendRequest()
        sendRequest.id = Ulid.generator.generate()
        sendRequest.recordId = tag.tagId
        sendRequest.table = "Tag"
        sendRequest.type = Constants.TypeRequest.ADD
        sendRequest.timestamp = getTimestampUTC()
        RealmManager.createSendRequestDao().save(sendRequest)
    }

}
