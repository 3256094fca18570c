/*
 * Receives androidx lifecycle Observer updates for InputTitleDialog, with kind choosing the
 * handler, and writes each update into the dialog's fields and suggestion lists. Kind 0 takes the
 * event history and fills the database suggestion list. Kind 1 takes the default suggestions and
 * shows the titles for the month of the dialog's createdAt. Any other kind stores the event
 * suggestions and applies the dialog's starting text as a filter. Every handler reads the dialog's
 * binding and fails with an exception if it is null, so updates must arrive while the dialog's
 * view exists.
 */
package app.dialog;

import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.HomeListAdapter;

import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestDefaultData;
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventData;
import jp.co.draratia.prm.databinding.FragmentInputTitleBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class InputTitleObserver implements Observer {

    public final int kind;

    public final InputTitleDialog dialog;

    public InputTitleObserver(InputTitleDialog inputTitleDialog, int i) {
        this.kind = i;
        this.dialog = inputTitleDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        switch (this.kind) {
            case 0: {
                InputTitleDialog inputTitleDialog = this.dialog;
                // A null list fails the not-null check below with an exception instead of clearing
                // anything.
                List list = (List) obj;
                int i2 = InputTitleDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inputTitleDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                inputTitleDialog.eventHistory = list;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String title = ((SuggestEventData) it.next()).getTitle();
                    if (title != null) {
                        // Titles are appended to whatever dbTitles already holds, and entries
                        // whose title is null are skipped.
                        inputTitleDialog.dbTitles.add(title);
                    }
                }
                // Each update builds a fresh layout manager and a fresh adapter over dbTitles for
                // the database list.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(inputTitleDialog.getContext(), 0);
                FragmentInputTitleBinding fragmentInputTitleBinding = inputTitleDialog.binding;
                Intrinsics.checkNotNull(fragmentInputTitleBinding);
                fragmentInputTitleBinding.rclSuggestDB.setLayoutManager(flexboxLayoutManager);
                BaseListAdapter homeListAdapter = new HomeListAdapter(inputTitleDialog.dbTitles, 2);
                // The dialog itself receives item clicks from this adapter.
                homeListAdapter.itemClickListener = inputTitleDialog;
                FragmentInputTitleBinding fragmentInputTitleBinding2 = inputTitleDialog.binding;
                Intrinsics.checkNotNull(fragmentInputTitleBinding2);
                fragmentInputTitleBinding2.rclSuggestDB.setAdapter(homeListAdapter);
                return;
            }
            case 1: {
                InputTitleDialog inputTitleDialog2 = this.dialog;
                List list2 = (List) obj;
                int i3 = InputTitleDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inputTitleDialog2, "this$0");
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                inputTitleDialog2.defaultSuggestions = list2;
                // The month number of createdAt is compared with each suggestion's month.
                int monthValue = inputTitleDialog2.createdAt.getMonthValue();
                Iterator<SuggestDefaultData> it2 = inputTitleDialog2.defaultSuggestions.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    SuggestDefaultData next = it2.next();
                    Integer month = next.getMonth();
                    // Entries with no month never match. When several entries share the month, the
                    // last one's titles win; when none match, defaultTitles keeps whatever it held
                    // before. For example, a March createdAt with entries for months 3 and 4 takes
                    // the month-3 titles.
                    if (month != null && month.intValue() == monthValue) {
                        ArrayList<String> title2 = next.getTitle();
                        if (title2 != null) {
                            inputTitleDialog2.defaultTitles = (ArrayList) CollectionsKt.toMutableList(title2);
                        }
                    }
                }
                FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(inputTitleDialog2.getContext(), 0);
                FragmentInputTitleBinding fragmentInputTitleBinding3 = inputTitleDialog2.binding;
                Intrinsics.checkNotNull(fragmentInputTitleBinding3);
                fragmentInputTitleBinding3.rclSuggestJson.setLayoutManager(flexboxLayoutManager2);
                FragmentInputTitleBinding fragmentInputTitleBinding4 = inputTitleDialog2.binding;
                Intrinsics.checkNotNull(fragmentInputTitleBinding4);
                // 0 is View.VISIBLE, so the expand button reappears; InputTitleClickListener kind
                // 0 hides it again.
                fragmentInputTitleBinding4.imgExpandLayout.setVisibility(0);
                // Only the first 10 default titles are shown until the list is expanded
                List limitedTitles = CollectionsKt.toMutableList(CollectionsKt.take(inputTitleDialog2.defaultTitles, 10));
                // take returns fewer items when the list is shorter, so 4 titles give 4 rows. The
                // adapter is kept in the dialog's suggestionAdapter field rather than a local.
                inputTitleDialog2.suggestionAdapter = new HomeListAdapter(limitedTitles, 2);
                inputTitleDialog2.suggestionAdapter.itemClickListener = inputTitleDialog2;
                FragmentInputTitleBinding fragmentInputTitleBinding5 = inputTitleDialog2.binding;
                Intrinsics.checkNotNull(fragmentInputTitleBinding5);
                fragmentInputTitleBinding5.rclSuggestJson.setAdapter(inputTitleDialog2.suggestionAdapter);
                return;
            }
            default: {
                InputTitleDialog inputTitleDialog3 = this.dialog;
                List list3 = (List) obj;
                int i4 = InputTitleDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inputTitleDialog3, "this$0");
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                inputTitleDialog3.eventSuggestions = list3;
                // i is 1 only when the starting text is non-empty; with empty text, the stored
                // suggestions are left unfiltered.
                if (inputTitleDialog3.initialText.length() > 0) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    inputTitleDialog3.filterSuggestions(inputTitleDialog3.initialText);
                    FragmentInputTitleBinding fragmentInputTitleBinding6 = inputTitleDialog3.binding;
                    Intrinsics.checkNotNull(fragmentInputTitleBinding6);
                    // Puts the cursor at index initialText.length(), for example 3 for "abc",
                    // which is the end of that text.
                    fragmentInputTitleBinding6.edtInputName.setSelection(inputTitleDialog3.initialText.length());
                    return;
                }
                return;
            }
        }
    }
}
