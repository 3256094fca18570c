/*
 * Shows the share-group member list, lets the user open the invite screen and leave the group
 * after a confirmation. onViewCreated loads the current user and the stored group members, sorts
 * them and hands them to MemberAdapter; this fragment is also the adapter's listener. The
 * subscription state picks which footer texts appear. A leave request starts in onLeaveClicked,
 * comes back through onResult with the confirm dialog's tag, and only then posts the group change.
 * The view binding lives from onCreateView to onDestroyView, and every binding!! use depends on
 * being inside that window.
 */
package app.settings2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResultListener
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.navigation.FragmentNavigator
import app.sync2.SettingViewModel
import app.sync2.SubscriptionViewModel
import app.ui.base.BaseFragment
import callback.ApiCallback
import app.di.ServiceLocator
import jp.co.draratia.prm.customView.CustomToolbar2
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.GroupUser
import jp.co.draratia.prm.data.local.data.User
import jp.co.draratia.prm.databinding.FragmentSettingShareMemberBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.beGone
import jp.co.draratia.prm.util.beVisible
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.draratia.prm.util.showConfirmDialog
import jp.co.osakagas.prizero.R
import app.comparator.EventComparator
import ui.MemberAdapter

class ShareMemberFragment : BaseFragment(),
    DebouncedClickListener.OnDebouncedClickListener, CustomToolbar2.ToolbarListener,
    MemberAdapter.ShareMemberListener {

    /**
     * Memoized view lookups keyed by view id, filled by findCachedView and emptied when the view
     * is destroyed.
     */
    val viewCache = LinkedHashMap<Int, View>()

    private val settingViewModel = ServiceLocator.getInstance().get(SettingViewModel::class.java)
    private val memberState = ServiceLocator.getInstance().get(SubscriptionViewModel::class.java)

    companion object {
        const val DEFAULT_MODE = 0
    }

    private var binding: FragmentSettingShareMemberBinding? = null
    lateinit var userData: User
    private lateinit var shareMemberAdapter: MemberAdapter

    /**
     * Runs after the leave confirmation opened by onLeaveClicked and posts the group change. Each
     * branch of the callback calls notifyHostChanged once the request finishes. Other dialogs'
     * answers (the leave error's close) do nothing here.
     */
    override fun onResult(result: String?, vararg params: Any?) {
        // The tag matches the one passed to showConfirmDialog in onLeaveClicked.
        if (result != "TAG_LEAVE_GROUP") return
        onValue(null)
        settingViewModel.settingRepository.postShareMemberGroup(object : ApiCallback {
            override fun onError(error: ApiException?, errorCode: Int) {
                notifyHostChanged()
                when(errorCode){
                    Constants.ErrorApi.UN_AUTHORIZED ->{
                        // An unauthorized error logs the user out instead of showing the leave
                        // error.
                        getHostActivity()?.handleLogout()
                    }
                    else -> {
                        showAlertDialog(context,
                            this@ShareMemberFragment,
                            R.string.base_dialog_title,
                            R.string.share_member_leave_error,
                            "",
                            R.string.close
                        )}
                }
            }

            override fun onResponse(response: RestResponse) {
                activity?.runOnUiThread(TaskRunnable(this@ShareMemberFragment, 0))
            }
        })
    }

    override fun onClick(view: View?) {
        binding!!.run {
            when(view){
                // btnMemberAdd is the only view handled, so other clicks do nothing.
                btnMemberAdd -> {
                    FragmentNavigator.showFragment(
                        getHostActivity(),
                        InviteMemberFragment(),
                        null,
                        R.id.container
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingShareMemberBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        // The instance was created just above if it was missing, so the cast cannot see null here.
        val trackingService = TrackingService.instance as TrackingService
        trackingService.trackScreen("settings_share_member")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadUser must return a user, or the !! throws before the list is built.
        userData = RealmManager.createUserDao().loadUser()!!
        memberState.updateSubscriptionInfo()
        // Invites are allowed only for an active subscription whose status is not "CANCEL".
        val isInvite = memberState.isSubscriptionActive && memberState.subscriptionStatus != "CANCEL"

        val data = ArrayList<GroupUser>()
        // Under JUnit no stored members are read, so the list starts empty.
        if (!isJUnitTest()) {
            RealmManager.createGroupUserDao()?.getAll()?.let {
                data.addAll(it)
            }
        }
        data.sortWith(EventComparator(this, 1))
        shareMemberAdapter = MemberAdapter(data, userData.userId?:"", isInvite, this)
        binding!!.rclMemberList.adapter = shareMemberAdapter
        when {
            // With one member or none this branch wins even when invites are allowed, so
            // footerDescription3 is hidden below.
            data.size <= 1 -> {
                binding!!.footerDescription2.beGone()
            }
            // Example: three members and an active subscription reach this branch; it returns
            // early so footerDescription3 stays visible.
            isInvite -> {
                binding!!.footerDescription2.beGone()
                binding!!.footerDescription3.beVisible()
                binding!!.btnMemberAdd.setOnClickListener(
                    DebouncedClickListener(this, 1000)
                )
                binding!!.toolbar.setToolBarListener(this)
                return
            }
            else -> {
                // Example: three members without an active subscription show footerDescription2,
                // and footerDescription3 is hidden below.
                binding!!.footerDescription2.beVisible()
            }
        }
        binding!!.footerDescription3.beGone()
        binding!!.btnMemberAdd.setOnClickListener(
            DebouncedClickListener(this, 1000)
        )
        binding!!.toolbar.setToolBarListener(this)
    }

    override fun onToolbarBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns a cached view, or looks it up in the current view and caches a hit; with no view it
     * returns null and caches nothing.
     */
    override fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * The layout comes from the binding inflated in onCreateView.
     */
    override fun getLayoutResId(): Int = 0

    override fun onLeaveClicked() {
        // The "TAG_LEAVE_GROUP" tag is how onResult recognizes this dialog's answer.
        showConfirmDialog(context,
            childFragmentManager,
            R.string.share_member_leave_title,
            R.string.share_member_leave_confirm,
            R.string.base_dialog_btn_accept,
            R.string.base_dialog_btn_cancel,
            "TAG_LEAVE_GROUP",
            3
        )
    }

    /**
     * Pops the back stack and returns true, so the press counts as handled.
     */
    override fun shouldHandleBackPress(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding!! calls would throw, so clicks must not arrive after the view is
        // gone.
        binding = null
        clearFragmentResultListener(ShareMemberFragment::class.java.name)
        viewCache.clear()
    }
}
