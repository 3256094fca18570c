/*
 * Shows the tag settings screen: a list of tags fed by the view model, a button that opens the
 * create dialog while the count is under the configured maximum, and an edit dialog whose accept
 * button is handled by AcceptTagListener. The fragment exposes tagAdapter, viewModel and
 * showMessageDialog to that listener. It deletes selectedTag when a delete result arrives. The
 * list must be set up before reloadTags so that the observer receives the loaded tags. Analytics
 * events and screens are reported through a lazily created tracker.
 */
package app.settings2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TagListAdapter
import app.billing.TrackingService
import app.di.ServiceLocator
import app.dialog.MessageDialogFragment
import app.ui.base.BaseFragment
import app.sync2.TagViewModel
import toolbar.ToolbarListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.SendRequest
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import ulid.Ulid
import jp.co.draratia.prm.customView.CustomToolbar

class TagSettingFragment : BaseFragment(), ToolbarListener {

    val viewModel: TagViewModel

    /**
     * Runs at construction, before any view exists, so the view model is available from the start
     * of the fragment's life.
     */
    init {
        // Create the shared locator on first use
        val locator = ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
            ServiceLocator.instance ?: ServiceLocator(
                TermRepository(),
                EventRepository(),
                SignInRepository(),
                SettingRepository(),
                TagSettingRepository(),
                SupportSettingRepository(),
                PrintRepository(),
                ImageDownloaderRepository()
            ).also { ServiceLocator.instance = it }
        }
        viewModel = locator.get(TagViewModel::class.java)
    }

    /**
     * Stays null until initRecyclerView runs, and stays null there too if the fragment has no
     * context.
     */
    var tagAdapter: TagListAdapter? = null
    @JvmField
    var confirmDialog: MessageDialogFragment? = null

    override fun getLayoutResId(): Int = R.layout.fragment_tag_setting

    /**
     * The adapter starts with an empty list; its contents arrive only through the tagListData
     * observer set up below.
     */
    fun initRecyclerView() {
        tagAdapter = context?.let {
            TagListAdapter(it, ArrayList(), TagSelectHandler(this), DeleteColorDialogHandler(this))
        }
        requireView().findViewById<RecyclerView>(R.id.rcTagList).adapter = tagAdapter
        requireView().findViewById<RecyclerView>(R.id.rcTagList).layoutManager = LinearLayoutManager(context)
        // The decoration gets the divider drawable only when a context is available.
        val divider = LastItemSpacingDecoration(context)
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.tag_list_divider_margin)?.let { drawable ->
                divider.setDrawable(drawable)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcTagList).addItemDecoration(divider)
        if (!isJUnitTest()) {
            // The fragment itself is the lifecycle owner, so updates stop when the fragment is
            // stopped. Under unit tests no observer is attached.
            viewModel.tagListData.observe(this) { tags ->
                tagAdapter?.updateItems(tags)
            }
        }
    }

    /**
     * Sets up the toolbar and list, loads the tags and wires the add button.
     */
    override fun onInitViews() {
        requireView().findViewById<CustomToolbar>(R.id.toolbar).setToolBarListener(this)
        initRecyclerView()
        viewModel.reloadTags()

        if (!isJUnitTest()) {
            RealmManager.open()
        }
        // With no configured limit the cap is 1. With a limit of 5 and 5 tags shown, a tap does
        // nothing and shows no message.
        val groupTagMaxCount = getAppConfig().groupTagMaxCount ?: 1
        requireView().findViewById<ImageView>(R.id.ivFabAddTag).setOnClickListener {
            if ((tagAdapter?.itemCount ?: 0) < groupTagMaxCount) {
                showTagDialog(true, Tag())
            }
        }
    }

    /**
     * On the delete action it removes selectedTag from storage, queues a deletion record for sync
     * and drops the tag from the adapter's list. Without a selected tag nothing happens.
     */
    override fun onResult(type: String, vararg args: Any?) {
        super.onResult(type, *args)
        if (type == DELETE_TAG_EVENTS_ACTION) {
            val tag = selectedTag
            if (tag != null) {
                if (TrackingService.instance == null) {
                    TrackingService.instance = TrackingService()
                    TrackingService.analytics = Firebase.analytics
                }
                (TrackingService.instance as TrackingService).trackEvent("tag_delete")

                if (!isJUnitTest()) {
                    // Reported before the tag is removed from storage.
                    viewModel.trackTagEvent(tag)
                    RealmManager.createTagDAO()?.removeBy(tag.tagId)
                    val request = SendRequest().apply {
                        id = Ulid.generator.generate()
                        recordId = tag.tagId
                        table = "Tag"
                        this.type = Constants.TypeRequest.DEL
                        timestamp = getTimestampUTC()
                    }
                    RealmManager.createSendRequestDao().save(request)
                }
                // The shown list is edited directly instead of reloaded, then fully redrawn. Under
                // unit tests this is the only part that runs.
                tagAdapter?.items?.remove(tag)
                tagAdapter?.notifyDataSetChanged()
            }
        }
    }

    @JvmField
    var selectedTag: Tag? = null
    /**
     * Compared with the result type in onResult to recognise a delete confirmation.
     */
    val DELETE_TAG_EVENTS_ACTION = "DELETE_TAG"

    /**
     * Opens a borderless, cancelable dialog for the tag name, prefilled only when editing. Its
     * accept button hands the same dialog and tag to AcceptTagListener.
     */
    fun showTagDialog(isCreate: Boolean, tag: Tag) {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent))
        if (!isJUnitTest()) {
            dialog?.setContentView(R.layout.layout_add_tag_dialog)
        }
        dialog?.setCancelable(true)
        val btnCancel: TextView? = dialog?.findViewById(R.id.btnCancel)
        val btnAccept: TextView? = dialog?.findViewById(R.id.btnAccept)
        val edtTagName: EditText? = dialog?.findViewById(R.id.edtTagName)

        if (!isCreate) {
            edtTagName?.setText(tag.name)
        }
        btnCancel?.setOnClickListener { dialog?.dismiss() }
        btnAccept?.setOnClickListener(AcceptTagListener(edtTagName, dialog, this, isCreate, tag))
        dialog?.show()
        // Focus and the keyboard are requested after show so the user can type at once.
        if (edtTagName != null) {
            edtTagName.requestFocus()
            UiUtil.requestKeyboard(edtTagName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen on every resume, not only on the first one.
        if (TrackingService.instance == null) {
            TrackingService.instance = TrackingService()
            TrackingService.analytics = Firebase.analytics
        }
        (TrackingService.instance as TrackingService).trackScreen("settings_tag")
    }

    override fun onToolbarClick(toolbar: View?) {
        // Only the back button is handled; it reports the settings top screen and clears the back
        // stack.
        if (toolbar?.id == R.id.btn_back) {
            if (TrackingService.instance == null) {
                TrackingService.instance = TrackingService()
                TrackingService.analytics = Firebase.analytics
            }
            (TrackingService.instance as TrackingService).trackScreen("settings_top")
            hostActivity?.clearBackStack()
        }
    }

    /**
     * Shows a message dialog with a title, the message and a close button. It does nothing when
     * the fragment has no activity.
     */
    fun showMessageDialog(message: String) {
        val activity = (this.activity) ?: return
        val msgDialogArgs = Bundle()
        // A title id of -1 means the dialog has no title
        val titleId: Int? = R.string.base_dialog_title
        // The title is added unless the id is -1.
        if (titleId == null || titleId != -1) {
            msgDialogArgs.putCharSequence("TITLE", titleId?.let { activity.getString(it) })
        }
        msgDialogArgs.putCharSequence("MESSAGE", message)
        msgDialogArgs.putString("OK", activity.getString(R.string.close))
        MessageDialogFragment().apply {
            arguments = msgDialogArgs
            // Shown with an empty fragment tag.
            show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Always reports the back press as handled after clearing the back stack.
     */
    override fun shouldHandleBackPress(): Boolean {
        hostActivity?.clearBackStack()
        return true
    }
}
