/*
 * Shows the terms-of-service text from the first stored term record, handles toolbar and back
 * navigation, and reports a screen view on every resume.
 */
package app.settings

import android.view.View
import android.widget.TextView

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.billing.TrackingService
import toolbar.ToolbarListener
import app.ui.base.BaseFragment

import jp.co.draratia.prm.customView.CustomToolbar
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.osakagas.prizero.R

class TermsSettingsFragment : BaseFragment(), ToolbarListener {
  override fun getLayoutResId(): Int {
    return R.layout.fragment_terms_of_service_setting
  }

  override fun onInitViews() {
    requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)
    val termDao = RealmManager.createTermDao()
    // A missing DAO, record or termsOfService value leaves the text view as the layout defines it.
    val item = termDao?.loadFirstRecord()
    item?.also { item ->
      item.termsOfService?.also { note ->
        requireView().findViewById<TextView>(R.id.txt_term_of_service).text = note
      }
    }
  }

  override fun shouldHandleBackPress(): Boolean {
    // Pops the back stack and always reports the press as handled, even without an activity.
    activity?.supportFragmentManager?.popBackStack()
    return true
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onToolbarClick(view: View?) {
    when (view?.id) {
      R.id.btn_back -> {
        activity?.onBackPressed()
      }
    }
  }
  var screenName = "settings_term"
  override fun onResume() {
      super.onResume()
      // The first resume creates the shared TrackingService and attaches Firebase analytics; later
      // resumes reuse that instance.
      if (TrackingService.instance == null) {
          TrackingService.instance = TrackingService()
          TrackingService.analytics = Firebase.analytics
      }
      val trackingService = TrackingService.instance as TrackingService
      trackingService.track(screenName)
  }

}
