/*
 * Routes results back into an EventRegisterFragment. As an ActivityResultCallback it handles the
 * camera activity's return, and as a FragmentResultListener it branches on the requestCode fixed
 * at construction. A cancelled activity result closes the register screen and may hand off to the
 * guest-start or premium flow. Any other result with data opens RegisterPrintFragment, filled with
 * the returned images, the event name and the colours. Fragment results store notification times,
 * launch the camera in one of three modes, open print selection, or set the memo. Only the
 * notification-time and memo branches call updateRegisterDataChanges.
 */
package app.calendar3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.billing.TrackingService
import app.dialog.AlertAndGuideDialog
import app.print.register.PrintSelectFragment
import app.print.register.RegisterPrintFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.ui.activity.CameraShootingActivity
import jp.co.draratia.prm.ui.activity.EventActivity
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.postPdfToKarteViewName
import jp.co.osakagas.prizero.R

class EventRegisterResultListener(private val fragment: EventRegisterFragment, private val requestCode: Int) : FragmentResultListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val registerFragment = fragment
        val activityResult = result
        val data = activityResult.data
        // A result without an Intent is ignored entirely, including a cancellation.
        if (data != null) {
            if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                registerFragment.dismiss()
                val showScreen = data.getStringExtra("SHOW_SCREEN")
                if (showScreen != null) {
                    // Other screen values are ignored; the cast requires activityCallback to be an
                    // EventActivity.
                    when (showScreen) {
                        "SHOW_GUEST_START" -> (registerFragment.activityCallback as EventActivity).popBackStackAndShowGuestStart()
                        "SHOW_PREMIUM" -> (registerFragment.activityCallback as EventActivity).popBackStackAndShowPremium()
                    }
                }
            } else {
                val extra = data.getStringArrayListExtra("PRINT_DATA_IMAGE")
                // The images are copied into a fresh list, so a missing extra becomes an empty
                // list rather than null.
                val local = ArrayList<String>()
                if (extra != null) {
                    local.addAll(extra as Collection<String>)
                }
                // The event name is taken from the input with surrounding whitespace trimmed.
                val eventName = registerFragment.binding!!.edtEventName.getText().toString().trim().toString()
                val colors = registerFragment.colors
                val colorDay = registerFragment.colorCode
                val printFragment = RegisterPrintFragment()
                val bundle = Bundle()
                bundle.putStringArrayList("param2", local)
                bundle.putBoolean("param3", true)
                bundle.putString("param4", eventName)
                bundle.putStringArrayList("param5", colors)
                bundle.putString("param6", colorDay)
                printFragment.arguments = bundle
                printFragment.showDialog(registerFragment.parentFragmentManager)
            }
        }
    }

    // requestCodeに応じてフラグメントからの結果を処理する
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The branch depends only on the requestCode given at construction, and requestKey is
        // never read; each request therefore needs its own listener instance with the matching
        // code.
        when (this.requestCode) {
            0 -> {
                val fragment = fragment
                // Missing values default to an empty list and an empty name.
                val time: ArrayList<Int> = bundle.getIntegerArrayList("PARAM_TIME_LIST") ?: arrayListOf()
                val name: String = bundle.getString("PARAM_TIME_NAME") ?: ""
                // The new times replace the stored ones rather than being added to them.
                fragment.notificationTimes.clear()
                fragment.notificationTimes.addAll(time)
                // hasChanges is only set for a non-empty name. An empty name restores the default
                // label and colour without setting it.
                if (name.isNotEmpty()) {
                    fragment.hasChanges = true
                    fragment.binding!!.tvNotificationTime.text = name
                    UiUtil.setTextColorTheme(fragment.binding!!.tvNotificationTime, R.attr.textColorEvent)
                } else {
                    fragment.binding!!.tvNotificationTime.text = fragment.resources.getString(R.string.fun_02_05_event_register_notify)
                    fragment.binding!!.tvNotificationTime.setTextColor(fragment.resources.getColor(R.color.primary_text, null))
                }
                fragment.updateRegisterDataChanges()
            }
            1 -> {
                // The three camera branches differ only in the CameraOpenMode extra, 0, 1 or 2,
                // and all report back through activityResultLauncher to onActivityResult above.
                val intent = Intent(fragment.activity, CameraShootingActivity::class.java)
                intent.putExtra("CameraOpenMode", 0)
                fragment.activityResultLauncher.launch(intent)
            }
            2 -> {
                val intent = Intent(fragment.activity, CameraShootingActivity::class.java)
                intent.putExtra("CameraOpenMode", 1)
                fragment.activityResultLauncher.launch(intent)
            }
            3 -> {
                val fragment = fragment
                // Users who have not signed up get the guest-limit dialog and never reach the
                // camera.
                if (!ConfigSetting.hasSignup) {
                    AlertAndGuideDialog.factory.showGuestLimit(fragment.context, fragment.childFragmentManager, R.string.guest_pdf_message)
                } else {
                    // A non-empty screen name leads to tracking and the camera; an empty one shows
                    // the premium guidance dialog instead.
                    val screenName: String = postPdfToKarteViewName(false)
                    if (screenName.isNotEmpty()) {
                        if (TrackingService.instance == null) {
                            // The tracking singleton and its Firebase analytics handle are created
                            // on first use here, before the screen is reported.
                            TrackingService.instance = TrackingService()
                            TrackingService.analytics = Firebase.analytics
                        }
                        val trackingService = TrackingService.instance as TrackingService
                        trackingService.setCurrentScreen(screenName)
                        //カメラ画面へ
                        val intent = Intent(fragment.activity, CameraShootingActivity::class.java)
                        intent.putExtra("CameraOpenMode", 2)
                        fragment.activityResultLauncher.launch(intent)
                    } else {
                        val context = fragment.context
                        val childFragmentManager = fragment.childFragmentManager
                        // The guidance dialog is shown only while the fragment has a context.
                        if (context != null) {
                            val dialogBundle = Bundle()
                            dialogBundle.putString("TITLE", context.getString(R.string.premium_guidance_pdf_title))
                            dialogBundle.putString("MESSAGE", context.getString(R.string.premium_guidance_pdf))
                            dialogBundle.putString("BUTTON", context.getString(R.string.fun04_01_print_store_title_premium))
                            val dialog = AlertAndGuideDialog()
                            dialog.arguments = dialogBundle
                            dialog.show(childFragmentManager, "TAG_PREMIUM_OPEN")
                        }
                    }
                }
            }
            4 -> {
                // The fragment's current listPrint is handed to PrintSelectFragment under
                // "param1".
                val printIds = fragment.listPrint
                val printSelectFragment = PrintSelectFragment()
                val selectBundle = Bundle()
                selectBundle.putStringArrayList("param1", printIds)
                printSelectFragment.arguments = selectBundle
                printSelectFragment.showDialog(fragment.parentFragmentManager)
            }
            else -> {
                // Every requestCode other than 0 to 4 is treated as a memo result; a missing memo
                // clears the text.
                val memo = bundle.getString("RESULT_KEY_MEMO_INPUT_TEXT")
                fragment.binding!!.tvMemo.text = memo ?: ""
                fragment.updateRegisterDataChanges()
            }
        }
    }
}
