/*
 * Links and unlinks the account's social sign-in providers through the hosted OAuth page and the
 * settings repository. onInitViews wires the four provider rows and the toolbar. onResume either
 * marks the providers listed in ConfigSetting.signInProvider, or, when an access token is waiting
 * in shared preferences, consumes it and posts it as a new link. Tapping an unlinked row tracks an
 * event, stores the provider name and opens the authorize URL in a browser. Tapping a linked row
 * asks for confirmation, and onResult deletes the link for selectedProvider. The four checked
 * flags and selectedProvider are the state shared between these steps.
 */
package app.settings2

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.util.Locale
import app.billing.TrackingService
import app.calendar.ui.DebouncedClickListener
import app.callbacks2.ObserverDispatch
import app.di.ServiceLocator
import app.sync2.SettingViewModel
import app.ui.base.BaseFragment
import callback.ApiCallback
import toolbar.ToolbarListener
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.model.AmplifyConfig
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

class SnsLoginSettingFragment : BaseFragment(), ToolbarListener,
    DebouncedClickListener.OnDebouncedClickListener {

    val viewCache = LinkedHashMap<Int, View>()

    @JvmField
    val settingViewModel: SettingViewModel =
        (ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(),
                EventRepository(),
                SignInRepository(), SettingRepository(),
                TagSettingRepository(),
                SupportSettingRepository(),
                PrintRepository(),
                ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }).get(SettingViewModel::class.java)

    /**
     * Written by connectSnsProvider before the confirm dialog and read by onResult when the link
     * is deleted.
     */
    var selectedProvider: String = "google"

    /**
     * Set to true by showLinkedProviders. connectSnsProvider receives one of them to choose
     * between unlinking and linking.
     */
    var lineChecked: Boolean = false
    var facebookChecked: Boolean = false
    var googleChecked: Boolean = false
    var appleChecked: Boolean = false

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Takes the fragment as a parameter, so it can be called without an instance in scope.
         */
        fun showPostLinkError(fragment: SnsLoginSettingFragment) {
            showAlertDialog(
                fragment.context,
                fragment,
                R.string.base_dialog_title,
                R.string.fun05_07_title_dialog_post_sns_link_fail
            )
        }

        fun showDeleteLinkError(fragment: SnsLoginSettingFragment) {
            showAlertDialog(
                fragment.context,
                fragment,
                R.string.error_login,
                R.string.fun05_07_title_dialog_delete_sns_link_fail
            )
        }
    }

    override fun onResult(result: String?, vararg params: Any?) {
        super.onResult(result, *params)
        when (result) {
            "TAG_DELETE_SNS_LINK" -> {
                onValue(null)
                // Deletes the link for whatever provider was last chosen in connectSnsProvider.
                settingViewModel.settingRepository.deleteSnsLink(selectedProvider,
                    object : ApiCallback {
                        override fun onError(error: ApiException?, errorCode: Int) {
                            // Called first in both callback branches.
                            notifyHostChanged()
                            showDeleteLinkError(this@SnsLoginSettingFragment)
                        }

                        override fun onResponse(response: RestResponse) {
                            notifyHostChanged()
                            // A response with a non-success code gets the same error alert as a
                            // failed request.
                            if (response.code.isSuccessful) {
                                activity?.runOnUiThread(
                                    TaskRunnable(
                                        this@SnsLoginSettingFragment,
                                        1
                                    )
                                )
                            } else {
                                showDeleteLinkError(this@SnsLoginSettingFragment)
                            }
                        }
                    })
            }
            else -> {}
        }
    }

    override fun onInitViews() {
        (findCachedView(R.id.toolbar) as CustomToolbar).setToolBarListener(this)
        (findCachedView(R.id.chk_line) as TextView)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        (findCachedView(R.id.chk_facebook) as TextView)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        (findCachedView(R.id.chk_google) as TextView)
            .setOnClickListener(DebouncedClickListener(this, 1000))
        (findCachedView(R.id.chk_apple) as TextView)
            .setOnClickListener(DebouncedClickListener(this, 1000))

        // The observer is tied to this fragment's lifecycle.
        settingViewModel.userProviderData.observe(this, ObserverDispatch(this, 7))
    }

    override fun onResume() {
        super.onResume()
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        val trackingService = TrackingService.instance as TrackingService
        trackingService.trackScreen("settings_snslogin")

        val shared = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
        // A non-empty value means a sign-in result is waiting to be linked; an absent key yields
        // the empty default.
        accessTokenAuth2 = shared.getString("KEY_AUTH_ACCESS_TOKEN_RESPONSE", "").toString()
        if (accessTokenAuth2.isEmpty()) {
            showLinkedProviders()
            return
        }
        onValue(null)
        // commit removes the token synchronously before it is posted, so the next resume finds it
        // empty and only shows the linked providers.
        shared.edit().remove("KEY_AUTH_ACCESS_TOKEN_RESPONSE").commit()
        settingViewModel.settingRepository.postSnsLink(accessTokenAuth2, UserProviderCallback(this))
    }

    // Marks every sign-in provider already linked to the account as checked
    fun showLinkedProviders() {
        ConfigSetting.signInProvider.forEach {
            if (it.equals("LINE", true)) {
                setCheckedIcon(findCachedView(R.id.chk_line) as TextView)
                lineChecked = true
            } else if (it.equals("Facebook", true)) {
                setCheckedIcon(findCachedView(R.id.chk_facebook) as TextView)
                facebookChecked = true
            } else if (it.equals("SignInWithApple".lowercase(Locale.ROOT), true)) {
                setCheckedIcon(findCachedView(R.id.chk_apple) as TextView)
                appleChecked = true
            } else {
                setCheckedIcon(findCachedView(R.id.chk_google) as TextView)
                googleChecked = true
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setCheckedIcon(textView: TextView) {
        // Puts the drawable in the end slot, sized to its intrinsic bounds. A null drawable clears
        // that slot.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            textView.context?.resources?.getDrawable(R.drawable.radio_button_inset, null),
            null
        )
    }

    /**
     * Assigned in onResume before it is read.
     */
    lateinit var accessTokenAuth2: String

    override fun shouldHandleBackPress(): Boolean {
        // Sends an empty result under SettingAccountFragment's simple name before popping back.
        setFragmentResult(SettingAccountFragment::class.java.simpleName, Bundle())
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with the cached row and passes that row's provider
        // name and checked flag.
        when (view) {
            findCachedView(R.id.chk_line) -> {
                connectSnsProvider("LINE", lineChecked)
            }
            findCachedView(R.id.chk_facebook) -> {
                connectSnsProvider("Facebook", facebookChecked)
            }
            findCachedView(R.id.chk_google) -> {
                connectSnsProvider("Google", googleChecked)
            }
            findCachedView(R.id.chk_apple) -> {
                connectSnsProvider("SignInWithApple", appleChecked)
            }
        }
    }

    fun connectSnsProvider(provider: String, isChecked: Boolean) {
        val shared = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication())
        val providerLogin = shared.getString("TYPE_PROVIDER_LOGIN", "").toString()
        // Example: with "google" stored, tapping the Google row matches ignoring case and only
        // shows the delete-fail alert, whether that row is linked or not.
        if (providerLogin.equals(provider, true)) {
            val title = context?.resources?.getString(R.string.error_login)
            val message = context?.resources?.getString(R.string.fun05_07_title_dialog_delete_sns_link_fail)
            showAlertDialog(context, childFragmentManager, title, message)
            return
        }
        // Set only after the check above passes, so onResult never deletes the stored login
        // provider.
        selectedProvider = provider
        if (isChecked) {
            showMessageDialog(
                resources.getString(R.string.confirm_dialog_title),
                resources.getString(R.string.fun05_07_title_dialog_confirm_uncheck_link),
                resources.getString(R.string.base_dialog_btn_ok),
                resources.getString(R.string.base_dialog_btn_cancel),
                "TAG_DELETE_SNS_LINK"
            )
        } else {
            val trackingType =
                when (provider) {
                    "Google" -> "settings_sns_connect_google"
                    "LINE" -> "settings_sns_connect_line"
                    "Facebook" -> "settings_sns_connect_facebook"
                    "SignInWithApple" -> "settings_sns_connect_apple"
                    else -> ""
                }

            val params: MutableMap<String, String> =
                mutableMapOf("user_id" to "", "groupId" to "")
            // Without a stored user both parameters stay empty strings.
            RealmManager.createUserDao().loadUser()?.run {
                params["user_id"] = this.userId ?: ""
                params["groupId"] = this.groupId ?: ""
                params["groupId"] = this.groupId ?: ""
            }
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            val trackingService = TrackingService.instance as TrackingService
            trackingService.trackEvent(trackingType, params)

            // The provider name is inserted as identity_provider. After sign-in, the browser
            // returns to the app through the redirect scheme.
            // The hosted page's domain and the client are the Cognito OAuth settings of
            // amplifyconfiguration.json; a WebDomain without a scheme is served over https.
            val oAuth = Gson().fromJson(resources.openRawResource(R.raw.amplifyconfiguration).reader(), AmplifyConfig::class.java)
                .auth.plugins.awsCognitoAuthPlugin.authInner.default.oAuth
            val domain = if (oAuth.webDomain.contains("://")) oAuth.webDomain else "https://${oAuth.webDomain}"
            // The trailing "#" is stripped from the redirect URI, and the provider name is
            // inserted unencoded. response_type=Token asks for the implicit OAuth flow, which
            // returns tokens in the redirect.
            val url =
                "$domain/oauth2/authorize?identity_provider=$provider&redirect_uri=${Constants.URL_SNS_LOGIN.removeSuffix("#")}&response_type=Token&client_id=${oAuth.appClientId}&scope=aws.cognito.signin.user.admin+email+api.example/write+openid+profile"

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            // Stored before leaving the app so the provider being linked is still known when the
            // app is reached again.
            PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication()).edit()
                .putString("TYPE_SCREEN_SNS_LOGIN", provider).apply()
            startActivity(intent)
        }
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

    override fun getLayoutResId(): Int = R.layout.fragment_sns_login_setting

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so lookups after recreation go to the new
        // views.
        viewCache.clear()
    }

    override fun onToolbarClick(view: View?) {
        when (view?.id) {
            // Routes the toolbar back button through shouldHandleBackPress, so the result for
            // SettingAccountFragment is sent here too.
            R.id.btn_back -> this@SnsLoginSettingFragment.shouldHandleBackPress()
        }
    }

}
