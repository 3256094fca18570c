/*
 * Handles the accept button of the tag name dialog by trimming the typed name and rejecting it if
 * empty. In create mode it checks the name against the names already in the fragment's adapter
 * and, when none matches, asks the view model to create the tag. In edit mode it renames the given
 * tag, stores it, reloads the list and queues a modification request for sync. Each path ends by
 * dismissing the dialog.
 */
package app.settings2

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import ulid.Ulid

class AcceptTagListener(
    val nameInput: EditText?,
    val dialog: Dialog?,
    val fragment: TagSettingFragment,
    val isCreate: Boolean,
    val tag: Tag
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A missing input field gives an empty string, so it falls into the empty-name branch;
        // trimming means a name of only spaces, such as "   ", is rejected too.
        val tagText = (nameInput?.text?.trim()?.toString() ?: "")
        if (tagText.isEmpty()) {
            dialog?.dismiss()
            val errorTitle = fragment.getString(R.string.fun_20_error_tag_name_empty)
            fragment.showMessageDialog(errorTitle)
            return
        }
        if (isCreate) {
            // The tracker singleton is created lazily, and its analytics instance is set only when
            // the tracker is created here.
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).trackEvent("tag_create")
            // Reject a name that is already used by another tag
            var isDuplicate = false
            // Linear scan with an exact, case-sensitive match on the trimmed text: with an
            // existing "Home", typing " Home " trims to "Home" and is reported as a duplicate. A
            // null adapter gives zero iterations, so the tag is created unchecked.
            for (i in 0 until (fragment.tagAdapter?.itemCount ?: 0)) {
                val itemName = fragment.tagAdapter?.getItem(i)?.name

                if (itemName == tagText) {
                    val errorTagName = fragment.getString(R.string.fun_20_error_same_name_tag)
                    fragment.showMessageDialog(errorTagName)
                    isDuplicate = true
                    break
                }
            }
            if (!isDuplicate) {
                fragment.viewModel.createTag(tagText)
            }
        } else {
            // The in-memory tag is renamed before the test check, so under unit tests only the
            // object changes and nothing is stored.
            tag.name = tagText
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).trackEvent("tag_edit")
            if (!isJUnitTest()) {
                tag.updateUserId = RealmManager.createUserDao().loadUser()?.userId
                tag.updatedTimestamp = getTimestampUTC()
                RealmManager.createTagDAO()?.update(tag)
                fragment.viewModel.reloadTags()
                // Queues a modification record for the "Tag" table, keyed by the tag's id, with
                // its own new ULID.
                val request = SendRequest().apply {
                    id = Ulid.generator.generate()
                    recordId = tag.tagId
                    table = "Tag"
                    type = Constants.TypeRequest.MOD
                    timestamp = getTimestampUTC()
                }
                RealmManager.createSendRequestDao().save(request)
                fragment.viewModel.trackTagEvent(tag)
            }
        }
        // Reached after create, duplicate and edit alike, so the dialog also closes after the
        // duplicate-name message is shown.
        dialog?.dismiss()
    }
}
