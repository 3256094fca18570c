/*
 * Lets the user pick tags from a list passed in arguments and, when suggestions are enabled,
 * offers suggested tags read from a downloaded JSON file and filtered by category. onCreate
 * unpacks the arguments before onViewCreated builds both adapters, so the list, the suggestion
 * flag and the category must all arrive through arguments. New tags are entered in
 * AddTagDialogFragment on the child FragmentManager. Its fragment result creates the tag through
 * the shared TagViewModel and reloads the list from Realm, keeping earlier selections. maxTagCount
 * caps how many user tags and chosen suggestions can exist together.
 */
package app.dialog

import android.os.Bundle
import ulid.Ulid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import app.di.ServiceLocator
import app.sync2.TagViewModel
import app.ui.adapter.SelectTagAdapter
import app.ui.adapter.SuggestTagAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import java.io.File
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventData
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventResponse
import jp.co.draratia.prm.data.model.repository.EventRepository
import jp.co.draratia.prm.data.model.repository.PrintRepository
import jp.co.draratia.prm.data.model.repository.TermRepository
import jp.co.draratia.prm.data.model.repository.login.SignInRepository
import jp.co.draratia.prm.data.model.repository.setting.ImageDownloaderRepository
import jp.co.draratia.prm.data.model.repository.setting.SettingRepository
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository
import jp.co.draratia.prm.data.model.repository.setting.TagSettingRepository
import jp.co.draratia.prm.databinding.DialogSelectorTagBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.ConfigSetting
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.getAppConfig
import jp.co.draratia.prm.util.getTimestampUTC
import jp.co.draratia.prm.util.handleConvertId
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R

// タグ選択ダイアログ用クラス
class TagSelectorDialog : SimpleDialogFragment(), SelectTagAdapter.OnTagActionListener, SuggestTagAdapter.OnSuggestTagListener, BaseFragment.EventCallback {

    // binding 宣言
    private var binding: DialogSelectorTagBinding? = null
    /**
     * Set from arguments in onCreate; it decides whether the suggestion section is built at all.
     */
    @JvmField var showSuggestions: Boolean = false
    private var listTag = arrayListOf<Tag>()

    @JvmField var tagAdapter: SelectTagAdapter? = null
    @JvmField var suggestAdapter: SuggestTagAdapter? = null
    /**
     * maxTagCount minus the stored tag count; suggestions are computed only while this value is
     * positive.
     */
    @JvmField var remainingSlots: Int = 0
    /**
     * Replaced by the app config value only when suggestions are shown; otherwise it stays 1, and
     * the reload after adding a tag still compares against it.
     */
    @JvmField var maxTagCount: Int = 1
    private var userId = ""
    private var suggestTitles = arrayListOf<String>()
    private var suggestTags = arrayListOf<Tag>()
    private var emptyListKey = "empty_list "

    // Shared factory instance, created once on first use
    @JvmField val viewModel: TagViewModel = (ServiceLocator.instance ?: synchronized(ServiceLocator::class.java) {
        // The locator is built once under a lock and reused by every dialog. The view model is
        // fetched from it when the dialog object is constructed, before onCreate runs.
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
    }).get(TagViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectorTagBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // click listener
        binding!!.layoutBottomButton.tvCancel.setOnClickListener(TagSelectClickListener(this, 0))
        binding!!.layoutBottomButton.tvDecision.setOnClickListener (TagSelectClickListener(this, 1))

        // The second argument is true only for a signed-up user with suggestions enabled.
        tagAdapter = SelectTagAdapter(
            listTag,
            ConfigSetting.hasSignup && showSuggestions ,
            this
        )

        binding!!.rclListTag.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        binding!!.rclListTag.adapter = tagAdapter

        if(showSuggestions){
            binding!!.tvListTagLabel.isVisible = true

            userId = RealmManager.createUserDao().loadUser()?.userId ?: ""
            // A missing config value gives 0, which makes remainingSlots zero or negative, so no
            // suggestions are built.
            maxTagCount = getAppConfig().groupTagMaxCount ?: 0

            val userTags = RealmManager.createTagDAO().loadAll()
            // Example: maxTagCount 10 with 7 stored tags leaves 3, so the suggestion file is read;
            // with 10 stored tags the result is 0 and the suggestion list stays empty.
            remainingSlots = maxTagCount - userTags.size

            // Render suggestion tags
            suggestTags.clear()
            if (remainingSlots > 0) {
                var suggestedTags: List<SuggestEventData> = listOf()

                val filePath =
                    "${this.requireContext().filesDir.absolutePath}/${Constants.S3FileDownload.SUGGEST_PRINT_TAG}"
                val file = File(filePath)

                // Without the downloaded file, suggestedTags stays empty and no titles are
                // collected.
                if (file.exists()) {
                    val jsonString = FileUtil.readFile(file)
                    val data = Gson().fromJson(jsonString, SuggestEventResponse::class.java)
                    suggestedTags = data.data

                }

                // Titles are kept only for the requested category and only once each, so an empty
                // category shows no suggestions.
                if (suggestedTags.isNotEmpty() && category.isNotEmpty()) {
                    suggestTitles.clear()
                    suggestedTags.forEach { tag ->
                        if (tag.category == category) {
                            if (!suggestTitles.contains(tag.title)) {
                                suggestTitles.add(tag.title.toString())
                            }
                        }
                    }
                }

                if (suggestTitles.isNotEmpty()) {
                    // The loop runs over a copy because matching titles are removed from
                    // suggestTitles inside it; any title equal to an existing tag name is dropped.
                    suggestTitles.toList().forEach { title ->
                        if (userTags.any { it.name == title }) {
                            suggestTitles.remove(title)
                        }
                    }

                    suggestTitles.forEach {
                        // Each suggestion gets a freshly generated id every time the view is
                        // created, so suggestion ids differ between openings.
                        val id =
                            handleConvertId(Constants.IDObject.TAG, Ulid.generator.generate())
                        val tag =
                            Tag(id, it, getTimestampUTC(), null, userId, null, null, 0, 0, false, false)
                        suggestTags.add(tag)
                    }
                }
            }

            suggestAdapter = SuggestTagAdapter(suggestTags, this)
            binding!!.rclListSuggestTag.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            binding!!.rclListSuggestTag.adapter = suggestAdapter

            // The suggestion section is hidden when filtering left nothing.
            binding!!.llSuggestTask.isVisible = suggestTags.size > 0
        }else{
            binding!!.tvListTagLabel.isVisible = false
            binding!!.llSuggestTask.isVisible = false
        }

        // The listener is registered on childFragmentManager because onAddClicked shows
        // AddTagDialogFragment there. It is bound to viewLifecycleOwner, so it stops when the view
        // is destroyed.
        childFragmentManager.setFragmentResultListener(
            "RESULT_KEY_TAG_ENTRY",
            viewLifecycleOwner,
            FragmentResultListener { _, bundle ->
                bundle.getString("RESULT_KEY_TAG_ENTRY_TAG")?.let { tagName ->
                    viewModel.createTag(tagName)
                    tagAdapter?.apply {
                        // Selections are captured before the list is reloaded, so they survive
                        // it; the new tag, matched by name, is selected as well.
                        val selected = getSelectedTags()
                        tags = RealmManager.createTagDAO().loadAll()
                        for (tag in tags) {
                            if (selected.any { it.tagId == tag.tagId } || tag.name == tagName) {
                                tag.isSelected = true
                            }
                        }
                        // The add entry comes back while there is still room.
                        if (maxTagCount > tags.size) {
                            // Example: with maxTagCount 5 and 4 reloaded tags the add entry is
                            // appended; with 5 tags it is not.
                            tags.add(Tag(null, getString(R.string.add_tag_print), 0L, 0L, null, null, null, 0, 0, false, true))
                        }
                        // The whole list is refreshed because entries can be replaced, reselected
                        // and appended in one pass.
                        notifyDataSetChanged()
                    }
                }
            })
    }

    override fun onSuggestionChecked(position: Int, isChecked: Boolean) {
        // Counts the listed tags, leaving out the add entry.
        val userTagCount = tagAdapter!!.countNonAddTags()

        // Example: maxTagCount 5, 3 tags and 2 selected suggestions sum to 5, so a tap with
        // isChecked false shows the limit alert and returns without toggling; a tap with isChecked
        // true always toggles.
        if (userTagCount + suggestAdapter!!.getSelectedTags().size >= maxTagCount && !isChecked) {
            val message = getString(R.string.fun_20_error_max_limit)
            showAlertDialog(
                    context,
                    childFragmentManager,
                    getString(R.string.base_dialog_title),
                    message,
                    tag,
                    R.string.base_dialog_btn_ok
            )
            return
        }

        // Toggle the selection state of the tapped suggestion
        val adapter = suggestAdapter!!
        // The tapped item's flag is flipped rather than set from isChecked, and then only that row
        // is rebound.
        adapter.suggestedTags[position].isSelected = !adapter.suggestedTags[position].isSelected
        adapter.notifyItemChanged(position)
    }

    var category: String = ""

    override fun onNoTags() {
    }

    override fun onSelected(tag: String?, vararg params: Any?) {
    }

    override fun onDismissed(tag: String?, vararg params: Any?) {
        // Only an alert dismissed under emptyListKey closes this dialog; every other dismissal is
        // ignored.
        if (tag == emptyListKey) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAddClicked() {
        val addTagDialog = AddTagDialogFragment()
        addTagDialog.show(childFragmentManager, "")
    }

    override fun onTagCreated(tagName: String) {

    }

    companion object {

        const val INITIAL_STATE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // When arguments are present, they must hold param1 as a serializable Tag list; a
            // missing param2 or param3 falls back to false or an empty category.
            listTag = it.getSerializable("param1") as ArrayList<Tag>
            showSuggestions = it.getBoolean("param2")
            category = it.getString("param3") ?: ""
        }
    }
}
