/*
 * Displays one notice passed in through fragment arguments and marks its stored Information record
 * as read. newInstance packs the title, publish timestamp, body, id and an FCM flag into a Bundle.
 * onInitViews unpacks these into the text views and keeps the id and flag in fields. Those fields
 * then decide what happens on leaving: the record is marked read again, and the flag chooses
 * between finishing the activity and popping the back stack.
 */
package app.settings2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Information
import app.billing.TrackingService
import jp.co.draratia.prm.util.formatDate
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import toolbar.ToolbarListener

class NoticeDetailFragment : BaseFragment(), ToolbarListener {

    /**
     * Set from the FCM_OPEN argument; when true, leaving the screen finishes the whole activity
     * instead of returning to a previous fragment.
     */
    var fromFcm = false
    /**
     * Filled from KEY_INFO_ID in onInitViews; while it stays empty, no stored record is touched.
     */
    var informationId: String = ""

    override fun getLayoutResId() = R.layout.fragment_notice_detail

    override fun onInitViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)

        arguments?.apply {
            requireView().findViewById<TextView>(R.id.tvTitleNotice).text = getString(KEY_TITLE)
            requireView().findViewById<TextView>(R.id.tvDateNotice).text = getLong(KEY_DAY).formatDate("yyyy年MM月dd日")
            requireView().findViewById<TextView>(R.id.tvBodyNotice).text = getString(KEY_BODY)
            fromFcm = getBoolean(FCM_OPEN)
            // The empty default keeps informationId non-null, so a missing id just skips the
            // read-marking below.
            informationId = getString(KEY_INFO_ID, "")
        }

        if (informationId.isNotEmpty()) {
            // The stored record is copied onto a fresh Information, flagged read and written back
            // with update; nothing is written when the DAO or the record is null, or under a JUnit
            // run.
            RealmManager.createInformationDao()?.loadBy(informationId)?.let { item ->
                val update = Information().copy(item)
                update.read = true
                if (!isJUnitTest()) {
                    RealmManager.createInformationDao()?.update(update)
                }
            }
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        // Same read-marking as in onInitViews, repeated when the user leaves.
        if (informationId.isNotEmpty()) {
            RealmManager.createInformationDao()?.loadBy(informationId)?.let { item ->
                val update = Information().copy(item)
                update.read = true
                if (!isJUnitTest()) {
                    RealmManager.createInformationDao()?.update(update)
                }
            }
        }
        if (fromFcm) {
            activity?.finish()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
        return true
    }

    override fun onToolbarClick(v: View?) {
        when(v?.id){
            R.id.btn_back->{
                if (fromFcm) {
                    activity?.finish()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
    }

    companion object{

        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_DAY = "KEY_DAY"
        private const val KEY_BODY = "KEY_BODY"
        const val KEY_INFO_ID = "KEY_INFO_ID"
        private const val FCM_OPEN = "FCM_OPEN"

        /**
         * Always stores FCM_OPEN as false, so a fragment built here pops the back stack rather
         * than finishing the activity.
         */
        fun newInstance(info: Information): NoticeDetailFragment{
            val fragment = NoticeDetailFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, info.title)
            bundle.putLong(KEY_DAY, info.publishTimestamp)
            bundle.putString(KEY_BODY, info.body)
            bundle.putBoolean(FCM_OPEN, false)
            bundle.putString(KEY_INFO_ID, info.informationId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Creates the shared TrackingService and its analytics handle on first use; the cast below
        // depends on instance being set here or earlier.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logScreen("settings_information_detail")
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
