/*
 * Handles the keyboard action of text fields on several screens. The constructor's type picks the
 * branch, and the fragment is cast to the class that branch expects, so a mismatched pair throws
 * ClassCastException. Types 0 and 1 act on Done to add a sub-task or confirm a title. Types 2 and
 * 3 run a print search on Search. Type 4 and every other type check the entry's length and either
 * fill an address or show an error. The return value tells Android whether the action was
 * consumed.
 */
package app.dialog

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.billing.TrackingService
import app.guest.GuestStartFragment
import app.print.SearchPrintCallback
import app.print.register.PrintListFragment
import app.print.register.PrintSelectFragment
import app.settings.profile.SettingProfileFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.draratia.prm.util.UiUtil
import jp.co.osakagas.prizero.R

/**
 * type is fixed per instance, so each listener serves one screen's field, and fragment must
 * already be the class that matches type.
 */
class FragmentEditorActionListener(val fragment: Fragment, val type: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val fragmentTitle = fragment as TaskDetailFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The blank check reads edtSubTaskTitle through the fragment's view cache,
                    // while the added text comes from v, trimmed. A blank entry adds nothing and
                    // instead drops focus and hides the keyboard.
                    if (!fragmentTitle.findViewCached<EditText>(R.id.edtSubTaskTitle).text.isBlank()) {
                        fragmentTitle.addSubTask(v.text.toString().trim().toString())
                    } else {
                        fragmentTitle.findViewCached<EditText>(R.id.edtSubTaskTitle).clearFocus()
                        UiUtil.hideKeyboard(fragmentTitle.findViewCached<EditText>(R.id.edtSubTaskTitle))
                    }
                    // Done is consumed in both cases, so the IME does not also run its default
                    // action.
                    return true
                }
            }

            1 -> {
                val fragmentTitle = fragment as InputTitleDialog
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragmentTitle.confirmSelection()
                    return true
                }
            }

            2 -> {
                val fragmentTitle = fragment as PrintListFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // TrackingService is created lazily on first use and given the Firebase
                    // analytics object before logging, so the cast below sees an instance.
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEvent("print_title_search")
                    fragmentTitle.searchText = v.text.toString().trim().toString()
                    // Writing the trimmed text back makes the field show exactly what was
                    // searched, e.g. "  foo " becomes "foo". The close button is shown only when
                    // text remains.
                    v.text = fragmentTitle.searchText
                    if (fragmentTitle.searchText.isNotEmpty())
                        fragmentTitle.findCachedView(R.id.btnClose).visibility = View.VISIBLE
                    else
                        fragmentTitle.findCachedView(R.id.btnClose).visibility = View.GONE

                    // A subscriber with a keyword gets a repository search whose result arrives
                    // through SearchPrintCallback. A subscriber with an empty field gets the
                    // filter ids cleared and an empty filter applied. A non-subscriber always
                    // filters locally with the keyword, even when it is empty.
                    if (fragmentTitle.subscriptionState.isSubscriptionActive) {
                        val shouldCallAPI = fragmentTitle.searchText.isNotEmpty()
                        if (shouldCallAPI) {
                            val keywordInput = fragmentTitle.searchText
                            if (TrackingService.instance == null) {
                                TrackingService.instance = TrackingService()
                                TrackingService.analytics = Firebase.analytics
                            }
                            (TrackingService.instance as TrackingService)
                                .logEvent(
                                    "print_ocr_search",
                                    bundleOf("keyword" to keywordInput),
                                )

                            // onValue(null) runs before the search request is issued.
                            fragmentTitle.onValue(null)
                            val printViewModel = fragmentTitle.printRepository
                            printViewModel.printRepository.searchPrint(keywordInput, SearchPrintCallback(printViewModel))
                        } else {
                            fragmentTitle.filterIds.clear()
                            fragmentTitle.applySearchFilter("")
                        }
                    } else {
                        val keywordInput = fragmentTitle.searchText
                        fragmentTitle.applySearchFilter(keywordInput)
                    }

                    UiUtil.hideKeyboard(v)
                }
                // This is returned for any action once the branch is taken, so non-Search actions
                // are consumed too and do nothing.
                return true
            }

            // Same flow as type 2, but using PrintSelectFragment's binding, printStorage,
            // selectedFilterIds and applyFamilyFilter. binding!! throws if the fragment's view
            // binding is null.
            3 -> {
                val fragmentTitle = fragment as PrintSelectFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TrackingService.instance == null) {
                        TrackingService.instance = TrackingService()
                        TrackingService.analytics = Firebase.analytics
                    }
                    (TrackingService.instance as TrackingService).logEvent("print_title_search")
                    fragmentTitle.searchText = v.text.toString().trim().toString()
                    v.text = fragmentTitle.searchText

                    if (fragmentTitle.searchText.isNotEmpty())
                        fragmentTitle.binding!!.btnClose.visibility = View.VISIBLE
                    else
                        fragmentTitle.binding!!.btnClose.visibility = View.GONE

                    if (fragmentTitle.printStorage.isSubscriptionActive) {
                        val shouldCallAPI = fragmentTitle.searchText.isNotEmpty()
                        if (shouldCallAPI) {
                            val keywordInput = fragmentTitle.searchText
                            if (TrackingService.instance == null) {
                                TrackingService.instance = TrackingService()
                                TrackingService.analytics = Firebase.analytics
                            }
                            (TrackingService.instance as TrackingService)
                                .logEvent(
                                    "print_ocr_search",
                                    bundleOf("keyword" to keywordInput),
                                )

                            fragmentTitle.onValue(null)
                            val printViewModel = fragmentTitle.printViewModel
                            printViewModel.printRepository.searchPrint(keywordInput, SearchPrintCallback(printViewModel))
                        } else {
                            fragmentTitle.selectedFilterIds.clear()
                            fragmentTitle.applyFamilyFilter("")
                        }
                    } else {
                        val keywordInput = fragmentTitle.searchText
                        fragmentTitle.applyFamilyFilter(keywordInput)
                    }

                    UiUtil.hideKeyboard(v)
                }
                return true
            }

            4 -> {
                // This branch and the else branch ignore actionId, so any editor action hides the
                // keyboard of txtResidence and re-checks the entry.
                val fragmentTitle = fragment as SettingProfileFragment
                UiUtil.hideKeyboard(fragmentTitle.binding!!.txtResidence)
                // Empty input does nothing more, and exactly 8 characters triggers the address
                // fill. Any other length clears and hides prefecture and locality and shows the
                // error text. For example, 7 characters shows the error, while 0 leaves the labels
                // as they were.
                if (v.text.isNotEmpty()) {
                    if (v.text.length == 8) {
                        fragmentTitle.fillAddressFromZipCode()
                    } else {
                        fragmentTitle.binding!!.tvPrefecture.text = ""
                        fragmentTitle.binding!!.tvPrefecture.visibility = View.GONE
                        fragmentTitle.binding!!.tvLocality.text = ""
                        fragmentTitle.binding!!.tvLocality.visibility = View.GONE
                        fragmentTitle.binding!!.tvErrorLocal.text =
                            fragmentTitle.getString(R.string.fun_01_04_zip_code_error_2)
                        fragmentTitle.binding!!.tvErrorLocal.visibility = View.VISIBLE
                    }
                }
                return true
            }

            else -> {
                // Mirrors type 4 for GuestStartFragment, calling applyZipCode instead of
                // fillAddressFromZipCode.
                val fragmentTitle = fragment as GuestStartFragment
                UiUtil.hideKeyboard(fragmentTitle.binding!!.txtResidence)
                if (v.text.isNotEmpty()) {
                    if (v.text.length == 8) {
                        fragmentTitle.applyZipCode()
                    } else {
                        fragmentTitle.binding!!.tvPrefecture.text = ""
                        fragmentTitle.binding!!.tvPrefecture.visibility = View.GONE
                        fragmentTitle.binding!!.tvLocality.text = ""
                        fragmentTitle.binding!!.tvLocality.visibility = View.GONE
                        fragmentTitle.binding!!.tvErrorLocal.text =
                            fragmentTitle.getString(R.string.fun_01_04_zip_code_error_2)
                        fragmentTitle.binding!!.tvErrorLocal.visibility = View.VISIBLE
                    }
                }
                return true
            }
        }

        // Only types 0 and 1 reach this, when the action is not Done. Returning false leaves the
        // action to default handling.
        return false
    }
}
