/*
 * Shows a titled message dialog with an optional action button and an optional "hide again"
 * checkbox, all driven by an argument Bundle. Launcher builds that Bundle from string resources
 * and shows the dialog under a fixed tag. onViewCreated reads the Bundle back into the views and
 * into two flags shared by every instance. onDismiss then saves the checkbox state to
 * ConfigSetting and reports it to the superclass listener.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.billing.TrackingService
import jp.co.draratia.prm.databinding.DialogAlertAndGuideBinding
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.osakagas.prizero.R

// アラートダイアログフラグメント用クラス
class AlertAndGuideDialog : SimpleDialogFragment(true) {

    // binding 宣言
    private var binding: DialogAlertAndGuideBinding? = null

    // applyClicked
    @JvmField var applyClicked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding lives only from here until onDestroyView, and every later access uses !!, so
        // the view callbacks expect the view to exist.
        binding = DialogAlertAndGuideBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When both flags are set, the 90 flag takes precedence; when neither is set,
        // ConfigSetting is left untouched and only the listener receives the checkbox state.
        if (hideAgain90) ConfigSetting.hideImageStorage90 = binding!!.cbCheckHideAgain.isChecked
        else if (hideAgain100) ConfigSetting.hideImageStorage100 = binding!!.cbCheckHideAgain.isChecked
        // The listener gets onSelected while applyClicked is false and onDismissed otherwise; both
        // callbacks receive the tag and the checkbox state.
        if (applyClicked) listener?.onDismissed(tag, binding!!.cbCheckHideAgain.isChecked)
        else listener?.onSelected(tag, binding!!.cbCheckHideAgain.isChecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding!!.tvTitle.text = arguments?.getString(TITLE_KEY)
        binding!!.tvMessage.text = arguments?.getString(MESSAGE_KEY)
        // A missing key reads as false, so the checkbox appears only when a caller put one of the
        // two flags in the Bundle; neither Launcher method does.
        hideAgain90 = (arguments?.getBoolean(CHECKBOX_90_KEY) == true)
        hideAgain100 = (arguments?.getBoolean(CHECKBOX_100_KEY) == true)
        binding!!.cbCheckHideAgain.visibility = if (hideAgain90 || hideAgain100) View.VISIBLE else View.GONE
        // Without a BUTTON value the apply button is made INVISIBLE rather than GONE, so it still
        // keeps its place in the layout.
        if (arguments?.containsKey(BUTTON_KEY) == true) {
            binding!!.btnApply.visibility = View.VISIBLE
            binding!!.btnApply.text = arguments?.getString(BUTTON_KEY)
        } else binding!!.btnApply.visibility = View.INVISIBLE
        // Both are reset on every view creation, so a recreated view starts unchecked and not
        // applied.
        applyClicked = false
        binding!!.cbCheckHideAgain.isChecked = false
        binding!!.btnApply.setOnClickListener(
            DialogClickListener(
                this,
                0
            )
        )
        binding!!.btnClose.setOnClickListener(
            DialogClickListener(
                this,
                1
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val TITLE_KEY = "TITLE"
        private const val MESSAGE_KEY = "MESSAGE"
        private const val CHECKBOX_90_KEY = "CHECKBOX90"
        private const val CHECKBOX_100_KEY = "CHECKBOX100"
        private const val BUTTON_KEY = "BUTTON"
        /**
         * These flags live in the companion, so every instance shares them, and they hold whatever
         * the most recently created view read from its arguments.
         */
        private var hideAgain90: Boolean = false
        private var hideAgain100: Boolean = false
        val factory = Launcher()
    }

    class Launcher() {

        /**
         * All three texts come from resources, so this dialog always shows the apply button;
         * nothing is shown when context is null.
         */
        fun showPremiumGuide(context: Context?, fm: FragmentManager) {
            if (context != null) {
                val tag = "TAG_PREMIUM_OPEN"
                val bundle = Bundle()
                bundle.putString(TITLE_KEY, context.getString(R.string.premium_guidance_pdf_title))
                bundle.putString(MESSAGE_KEY, context.getString(R.string.premium_guidance_pdf))
                bundle.putString(BUTTON_KEY, context.getString(R.string.fun04_01_print_store_title_premium))
                val dialog = AlertAndGuideDialog()
                dialog.arguments = bundle
                dialog.show(fm, tag)
            }
        }

        fun showGuestLimit(context: Context?, fm: FragmentManager, msgId: Int) {
            if (context != null) {
                val tag = "TAG_GUEST_LIMIT_ALERT"
                val bundle = Bundle()
                bundle.putString(TITLE_KEY, context.getString(R.string.guest_limit_title))
                // A msgId of -1 leaves out the message key, so tvMessage gets a null text and
                // appears empty.
                if (msgId != -1) {
                    bundle.putString(MESSAGE_KEY, context.getString(msgId))
                }
                bundle.putString(BUTTON_KEY, context.getString(R.string.guest_limit_signup_button))
                val dialog = AlertAndGuideDialog()
                dialog.arguments = bundle
                dialog.show(fm, tag)

                // TrackingService is created and given Firebase Analytics only on first use; the
                // signup-prompt event is logged every time this alert is shown.
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).track("visitor_show_signup")
            }
        }
    }
}
