/*
 * Lists stored notices and opens them, either from a tap or from a notification id passed in the
 * arguments. onInitViews loads every Information record into a HomeListAdapter. When FCM_INFO_ID
 * is present, it also finds the matching row, opens that notice and may log a tap event. Opening a
 * notice marks it read, then either shows NoticeDetailFragment or, when the notice has a non-empty
 * url, starts an ACTION_VIEW intent. Read-state changes are passed to any SettingFragment in the
 * parent fragment manager through refreshNotices.
 */
package app.settings2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.adapter.HomeListAdapter
import app.ui.base.BaseFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Information
import app.billing.TrackingService
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import listener.ItemClickListener
import app.navigation.FragmentNavigator
import toolbar.ToolbarListener

class NoticeListFragment : BaseFragment(), ToolbarListener, ItemClickListener {

    /**
     * Created in onInitViews; it is null before that, and the safe calls on it then do nothing.
     */
    var adapter: HomeListAdapter? = null
    var fromFcm = false
    /**
     * Read from IS_REDIRECT; when true, the notification tap event is not logged.
     */
    var isRedirect = false

    override fun onItemClick(recyclerView: RecyclerView, position: Int) {

        // Falls back to a blank Information when the row is not an Information, so the steps below
        // still run on that object.
        val item = adapter?.getItem(position) as? Information ?: Information()
        // Changes the adapter's own object, so the row redraws as read after notifyItemChanged.
        item.read = true
        if (!isJUnitTest()) {
            RealmManager.createInformationDao()?.update(item)
        }
        
        // user_id and groupId start empty and stay empty when no user is stored.
        val hashMap = mutableMapOf(
            "user_id" to "",
            "groupId" to "",
            "informationId" to item.informationId,
            "informationTitle" to item.title
        )

        RealmManager.createUserDao().loadUser()?.let { 
            hashMap["user_id"] = it.userId ?: ""
            hashMap["groupId"] = it.groupId ?: ""
        }

        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logEvent(
            "settings_show_information",
            hashMap
        )
        
        adapter?.notifyItemChanged(position)

        // The detail screen is used when fromFcm is set or url is null or empty: the safe call
        // yields null there, and null != true. Otherwise the notice opens through an external
        // ACTION_VIEW intent.
        if (fromFcm || item.url?.isNotEmpty() != true) {
            val f = NoticeDetailFragment.newInstance(item)
            FragmentNavigator.showFragment(activity, f, null, R.id.container)
        } else {
            markAsReadAndRefresh(item)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
        }
    }

    override fun getLayoutResId() = R.layout.fragment_notice_list

    override fun onInitViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)

        // Under a JUnit run the list starts empty instead of reading from Realm.
        val noticeList: List<Information> = if (isJUnitTest()) arrayListOf()
        else RealmManager.createInformationDao()?.loadAll() ?: arrayListOf()
        adapter = HomeListAdapter(noticeList, 0)
        adapter?.itemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.rcNotice).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rcNotice).layoutManager = LinearLayoutManager(context)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.rcNotice).addItemDecoration(decoration)

        arguments?.apply {
            isRedirect = getBoolean(IS_REDIRECT)
        }

        arguments?.apply {
            fromFcm = getBoolean(FCM_OPEN)
            val fmcInformationId = getString(FCM_INFO_ID)
            if (!fmcInformationId.isNullOrEmpty()) {
                // Index of the notified item, or the list size when it is not in the list
                var position = 0
                val iterator = noticeList.iterator()
                // Example: with ids [a, b, c] and target b, a does not match so position becomes
                // 1; then b matches and the loop stops at 1. A missing target ends at 3.
                while (iterator.hasNext() && iterator.next().informationId != fmcInformationId) {
                    position++
                }
                
                // The notice is loaded again by id from Realm rather than taken from the list, so
                // it opens even when it has no row.
                RealmManager.createInformationDao()?.loadBy(fmcInformationId)?.let { 
                    if (it.url?.isNotEmpty() == true) {
                        markAsReadAndRefresh(it)
                        
                        // Flags the adapter's row object so the list shows it as read, alongside
                        // the stored update.
                        val item = adapter?.getItem(position) as? Information ?: Information()
                        item.read = true
                        adapter?.notifyItemChanged(position)
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                        // Removing the id from the arguments stops a later onInitViews, such as
                        // after the view is recreated, from opening the notice again.
                        remove(FCM_INFO_ID)
                    } else {
                        val f = NoticeDetailFragment.newInstance(it)
                        FragmentNavigator.showFragment(activity, f, null, R.id.container)

                        remove(FCM_INFO_ID)
                    }
                }

                // This event is logged even when no stored record matches the id. newInstance sets
                // IS_REDIRECT, so fragments built there skip it.
                if (!isRedirect) {
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    val tracking = TrackingService.instance as TrackingService
                    tracking.logEvent(
                        "notfication_information_tap", mapOf(
                            "informationId" to fmcInformationId
                        )
                    )
                }
                    
            }
        }
    }

    override fun onToolbarClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                val tracking = TrackingService.instance as TrackingService
                tracking.logScreen("settings_top")
                if (fromFcm) {
                    activity?.finish()
                } else {
                    activity?.onBackPressed()
                }
            }
            R.id.txt_content_right -> {
                // Marks every stored notice read through save, puts the updated list into the
                // adapter, then refreshes any SettingFragment.
                val all = RealmManager.createInformationDao()?.loadAll() ?: arrayListOf()
                all.forEach { info ->
                    info.read = true
                    RealmManager.createInformationDao()?.save(info)
                }
                adapter?.clearItems()
                adapter?.addItems(all)

                val fragments = parentFragmentManager.fragments
                fragments.forEach {
                    if (it is SettingFragment) {
                        it.refreshNotices()
                    }
                }

            }
        }
    }

    override fun shouldHandleBackPress(): Boolean {
        if (fromFcm) {
            activity?.finish()
        } else {
            // SettingFragment is refreshed before the pop, so it shows the read changes made on
            // this screen.
            val fragments = parentFragmentManager.fragments
            fragments.forEach {
                if (it is SettingFragment) {
                    it.refreshNotices()
                }
            }
            activity?.supportFragmentManager?.popBackStack()
        }
        return true
    }


    companion object {
        const val FCM_OPEN = "FCM_OPEN"
        const val FCM_INFO_ID = "FCM_INFO_ID"
        const val IS_REDIRECT = "IS_REDIRECT"
        /**
         * Sets only FCM_INFO_ID and IS_REDIRECT; FCM_OPEN is absent, so getBoolean returns false
         * and fromFcm stays false.
         */
        fun newInstance(id: String): NoticeListFragment {
            val args = Bundle()
            val listFragment = NoticeListFragment()
            args.putString(FCM_INFO_ID, id)
            args.putBoolean(IS_REDIRECT, true)
            listFragment.arguments = args
            return listFragment
        }
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val tracking = TrackingService.instance as TrackingService
        tracking.logScreen("settings_information_list")
    }

    /**
     * Writes a read copy of the notice, then asks every SettingFragment in the parent fragment
     * manager to refresh its notices. The Realm write is skipped under JUnit, but the refresh
     * still runs.
     */
    fun markAsReadAndRefresh(information: Information) {
        val update = Information().copy(information)
        update.read = true
        if (!isJUnitTest()) {
            RealmManager.createInformationDao()?.update(update)
        }
        val fragments = parentFragmentManager.fragments
        fragments.forEach {
            if (it is SettingFragment) {
                it.refreshNotices()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
