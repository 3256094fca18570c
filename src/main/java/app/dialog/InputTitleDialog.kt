/*
 * A bottom dialog where the user types or picks a title for an event or a print. Its arguments
 * supply the mode, the starting text and a date. onViewCreated reads two JSON files from the app's
 * files directory and up to ten local records, and posts them to three LiveData of
 * SuggestViewModel. The matching observers turn that data into the title lists behind the two
 * RecyclerViews. Typing runs filterSuggestions over the data from the second file, and
 * updateSuggestions caps the shown list at ten while the expand image is visible. A tap on a
 * title, the editor action or the close button ends in confirmSelection, which passes the trimmed
 * text to listener and dismisses.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.File
import java.time.LocalDateTime
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestDefaultData
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestDefaultResponse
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
import jp.co.draratia.prm.databinding.FragmentInputTitleBinding
import jp.co.draratia.prm.util.Constants
import jp.co.draratia.prm.util.DebugLog
import jp.co.draratia.prm.util.FileUtil
import jp.co.draratia.prm.util.UiUtil
import jp.co.draratia.prm.util.isJUnitTest
import jp.co.osakagas.prizero.R
import app.ui.adapter.HomeListAdapter
import app.ui.base.BaseActivity
import app.calendar.SuggestViewModel
import listener.ItemClickListener
import app.di.ServiceLocator

class InputTitleDialog : BottomDialogFragment(), ItemClickListener {
    private var binding: FragmentInputTitleBinding? = null
    /**
     * Set from ARG_MODE: true selects the event JSON files, group events from Realm and the event
     * strings; false selects the print ones.
     */
    private var isEventMode: Boolean = false
    var listener: OnTitleChosenListener? = null
    private var initialText: String = ""
    private var createdAt: LocalDateTime = LocalDateTime.now()
    /**
     * Holds the local Realm records posted to eventSuggestions; dbTitles is built from the same
     * list.
     */
    private var eventHistory = ArrayList<SuggestEventData>()

    /**
     * Holds the entries from the second JSON file (recentEventSuggestions); filterSuggestions
     * searches only this list.
     */
    private var eventSuggestions = ArrayList<SuggestEventData>()
    private var defaultSuggestions = ArrayList<SuggestDefaultData>()
    private var suggestionAdapter: HomeListAdapter? = null
    /**
     * Every title of every default entry, joined in order; shown when the field is empty and
     * chosen by taps when hasMatches is false.
     */
    private var defaultTitles = ArrayList<String>()
    private var matchedTitles = ArrayList<String>()      // フィルタ時表示用
    /**
     * Titles of the local records shown in rclSuggestDB; onItemClick indexes into it for taps on
     * that list.
     */
    private var dbTitles = ArrayList<String>()
    /**
     * True when the last non-empty keyword matched at least one entry; onItemClick and the expand
     * button use it to decide which list is on screen.
     */
    private var hasMatches = false
    private var isFiltering = false
    private val viewModel: SuggestViewModel

    /**
     * Runs at construction, before any view exists, so viewModel is ready when onViewCreated
     * registers its observers. The second read inside synchronized keeps two threads from each
     * building a ServiceLocator with its eight repositories and overwriting the shared instance.
     */
    init {
        var serviceLocator = ServiceLocator.instance
        if (serviceLocator == null) {
            synchronized(ServiceLocator::class.java) {
                serviceLocator = ServiceLocator.instance
                if (serviceLocator == null) {
                    serviceLocator = ServiceLocator(
                        TermRepository(), EventRepository(), SignInRepository(),
                        SettingRepository(), TagSettingRepository(), SupportSettingRepository(),
                        PrintRepository(), ImageDownloaderRepository()
                    )
                    ServiceLocator.instance = serviceLocator
                }
            }
        }
        viewModel = serviceLocator!!.create(SuggestViewModel::class.java)
    }

    /**
     * The list picked must be the one updateSuggestions last gave the adapter, or position points
     * at a different title. Example: after typing a keyword with two matches, taps on
     * rclSuggestJson read matchedTitles; after clearing the field they read defaultTitles.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int) {
        val list = when (recyclerView) {
            binding!!.rclSuggestDB -> {
                dbTitles
            }
            else -> {
                if (hasMatches) {
                    matchedTitles
                } else {
                    defaultTitles
                }
            }
        }
        val title = list[position]

        // Setting the text fires onTextChanged and refilters, and the cursor is then moved to the
        // end before confirming.
        binding!!.edtInputName.setText(title)
        binding!!.edtInputName.setSelection(title.length)
        confirmSelection()
    }

    /**
     * Each default entry carries a list of titles, and flatMap joins them, so entries with [a, b]
     * and [c] give a, b, c. The result replaces whatever the adapter shows, even while a keyword
     * is typed.
     */
    private val suggestObserver = Observer<List<SuggestDefaultData>> { results ->
        defaultSuggestions = ArrayList(results)

        defaultTitles = ArrayList(
            results.flatMap { it.title.orEmpty() }
        )
        updateSuggestions(defaultTitles)
    }
    /**
     * Builds a new adapter for rclSuggestDB on each emission; binding?. skips this once the view
     * is gone.
     */
    private val eventSuggestionsObserver = Observer<List<SuggestEventData>> { results ->
        eventHistory = ArrayList(results)

        dbTitles = ArrayList(
            results.mapNotNull { it.title }
        )
        binding?.rclSuggestDB?.adapter = HomeListAdapter(dbTitles, 2).also { it.itemClickListener = this }
    }

    /**
     * Only stores the list; the next keystroke filters against it.
     */
    private val eventHistoryObserver = Observer<List<SuggestEventData>> { results ->
        eventSuggestions = ArrayList(results)
    }

    /**
     * Called on every text change. Matching is a case-sensitive substring test against title,
     * hiragana, katakana and romaji, with a null field treated as empty. Example: keyword "to"
     * matches an entry whose romaji is "tokyo", adding that entry's title.
     */
    fun filterSuggestions(keyword: String) {
        isFiltering = true
        matchedTitles.clear()
        hasMatches = false

        // Clearing the field brings back the default list and leaves hasMatches false.
        if (keyword.isEmpty()) {
            updateSuggestions(defaultTitles)
            isFiltering = false
            return
        }

        for (suggest in eventSuggestions) {
            val title = suggest.title.orEmpty()

            val isContained = title.contains(keyword) ||
                    suggest.hiragana.orEmpty().contains(keyword) ||
                    suggest.katakana.orEmpty().contains(keyword) ||
                    suggest.romaji.orEmpty().contains(keyword)

            if (isContained) {
                hasMatches = true
                // An entry that matches but has no title still sets hasMatches while adding
                // nothing, so the shown list can be empty with hasMatches true.
                if (title.isNotEmpty()) {
                    matchedTitles.add(title)
                }
            }
        }
        // With no matches this shows an empty list, not the defaults.
        updateSuggestions(matchedTitles)
    }

    /**
     * Hides the keyboard before dismissing; a field holding only spaces is passed on as an empty
     * string after trim.
     */
    fun confirmSelection() {
        UiUtil.hideKeyboard(binding!!.edtInputName)
        listener?.onTitleChosen(binding!!.edtInputName.text.toString().trim())
        dismiss()
    }

    /**
     * A visible expand image marks the compact layout, where only the first 10 titles are shown,
     * so 25 defaults show as 10. With no adapter yet, the call does nothing.
     */
    fun updateSuggestions(list: List<String>) {
        val isSingleLine = binding!!.imgExpandLayout.isVisible
        val adapter = suggestionAdapter ?: return

        adapter.setItems(
            if (isSingleLine) {
                list.take(10).toList()
            } else {
                list
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = FragmentInputTitleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When arguments are present they must hold a LocalDateTime under ARG_DATE, because a
        // missing value fails the non-null cast. Without arguments the field defaults stay: print
        // mode, empty text and the construction time.
        arguments?.let { bundle ->
            isEventMode = bundle.getBoolean(ARG_MODE)
            initialText = bundle.getString(ARG_TEXT) ?: ""
            createdAt = bundle.getSerializable(ARG_DATE) as LocalDateTime
        }

        // The default and filtered titles show in rclSuggestJson (the stored titles get their list
        // in eventSuggestionsObserver); a tap on a title reaches onItemClick.
        suggestionAdapter = HomeListAdapter(ArrayList<String>(), 2).also { it.itemClickListener = this }
        // The adapter is attached before observing because the observers call updateSuggestions,
        // which returns early without an adapter.
        binding!!.rclSuggestJson.adapter = suggestionAdapter
        viewModel.eventSuggestions.observe(this, eventSuggestionsObserver)
        viewModel.suggestionsDefault.observe(this, suggestObserver)
        viewModel.recentEventSuggestions.observe(this, eventHistoryObserver)

        val baseActivity = activity as BaseActivity?

        if (baseActivity != null) {
            val filePath = "${baseActivity.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_DEFAULT_PRINT}"
            val eventHistoryFilePath = "${baseActivity.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_DEFAULT_EVENTS}"
            // isEventMode picks which of the two default JSON files is read.
            val file = if (isEventMode) File(eventHistoryFilePath) else File(filePath)

            if (file.exists()) {
                val fileContents = FileUtil.readFile(file)

                try {
                    // Json -> POJOに変換
                    val suggestResponse = Gson().fromJson(fileContents, SuggestDefaultResponse::class.java)
                    // Entries that repeat a month and title pair are dropped, keeping the first.
                    // postValue delivers on the main thread later, after the observers registered
                    // above.
                    viewModel.suggestionsDefault.postValue(suggestResponse.data.distinctBy { data ->
                        Pair(data.month, data.title)
                    } as MutableList<SuggestDefaultData>)
                }catch (e: Exception) {
                    // A parse failure is only logged, so the default list stays empty.
                    DebugLog.e("Parse json error ${e.message}")
                }
            }

            // Collects up to ten local titles; in unit tests Realm is skipped and an empty list is
            // posted.
            val eventList = ArrayList<SuggestEventData>()
            if (!isJUnitTest()) {
                if (isEventMode) {
                    val dao = RealmManager.createGroupEventDao()
                    val events = dao.loadLimit(10)

                    if (events != null) {
                        events.forEach {
                            // Only the title is copied and the reading fields stay null, so the
                            // de-duplication below compares these entries by title alone.
                            eventList.add(SuggestEventData(it.title, null, null, null, null, false, null))
                        }
                    }
                } else {
                    val dao = RealmManager.createPrintDao()
                    val prints = dao.loadLimit(10)

                    prints.forEach {
                        eventList.add(SuggestEventData(it.title, null, null, null, null, false, null))
                    }
                }
            }

            // Posted even when empty, which still runs eventSuggestionsObserver and leaves
            // rclSuggestDB empty.
            viewModel.eventSuggestions.postValue(eventList
                .distinctBy { data ->
                    listOf(data.title, data.hiragana, data.katakana, data.romaji)
                } as MutableList<SuggestEventData>)

            val eventPrintFilePath = "${baseActivity.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_PRINT}"
            val eventHistoryPrintFilePath = "${baseActivity.filesDir?.absolutePath}/${Constants.S3FileDownload.SUGGEST_EVENTS}"
            val printFile = if (isEventMode) File(eventHistoryPrintFilePath) else File(eventPrintFilePath)

            if (printFile.exists()) {
                val fileContents = FileUtil.readFile(printFile)

                try {
                    // Json -> POJOに変換
                    val suggestResponse: SuggestEventResponse? =
                        Gson().fromJson(fileContents, SuggestEventResponse::class.java)
                    // Gson returns null for empty content, and this check then keeps the previous
                    // list.
                    if (suggestResponse != null) {
                        viewModel.recentEventSuggestions.postValue(suggestResponse.data.distinctBy { data ->
                            listOf(data.title, data.hiragana, data.katakana, data.romaji)
                        } as MutableList<SuggestEventData>)
                    }
                }catch (e: Exception) {
                    DebugLog.e("Parse json error ${e.message}")
                }
            }
        }

        if (isEventMode) {
            binding!!.edtInputName.setHint(R.string.fun_02_05_event_register_hint_name)
            binding!!.tvTitleBar.text = resources.getString(R.string.fun_02_05_event_register_title)
        } else {
            binding!!.edtInputName.setHint(R.string.fun04_04_print_name)
            binding!!.tvTitleBar.text = resources.getString(R.string.fun04_04_print_title)
        }
        // Set before the TextWatcher is attached, so the starting text is not filtered and the
        // default list shows until the first edit.
        binding!!.edtInputName.setText(initialText)

        binding!!.edtInputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                s?.let { filterSuggestions(it.toString()) }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Any editor action confirms, whatever its action id.
        binding!!.edtInputName.setOnEditorActionListener { _, _, _ ->
            confirmSelection()
            true
        }

        // While the expand image is visible, a tap hides it along with the input row and the close
        // button. updateSuggestions then finds it hidden and shows the full list instead of ten.
        binding!!.imgExpandLayout.setOnClickListener {
            val expanded = binding?.imgExpandLayout?.isVisible ?: return@setOnClickListener

            binding?.llInputName?.visibility = if (expanded) View.GONE else View.VISIBLE
            binding?.imgExpandLayout?.visibility = if (expanded) View.GONE else View.VISIBLE
            binding?.btnClose?.visibility = if (expanded) View.GONE else View.VISIBLE

            updateSuggestions(if (hasMatches) matchedTitles else defaultTitles)
        }

        binding!!.btnClose.setOnClickListener {
            confirmSelection()
        }

        binding!!.edtInputName.requestFocus()
        UiUtil.requestKeyboard(binding!!.edtInputName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog no longer refers to the destroyed view; observers that use
        // binding?. skip their view work afterwards.
        binding = null
        this.activity?.let { UiUtil.hideKeyboard(it) }
    }

    interface OnTitleChosenListener {
        fun onTitleChosen(title: String)
    }

    companion object {
        /**
         * Bundle keys for the mode, starting text and date read in onViewCreated.
         */
        private const val ARG_MODE = "param1"
        private const val ARG_TEXT = "param2"
        private const val ARG_DATE = "param3"
    }
}
