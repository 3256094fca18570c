/*
 * LiveData observer for PrintListFragment whose kind picks the reaction. Kind 0 ignores the
 * Boolean it receives and refreshes the list; any other kind takes a list of ids from a search,
 * replaces the fragment's filterIds with it, re-applies the current search text, updates the empty
 * state and notifies the host.
 */
package app.print.register;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ObservedChangeHandler implements Observer {
    public final int kind;
    public final PrintListFragment fragment;

    public ObservedChangeHandler(PrintListFragment printListFragment, int kind) {
        this.kind = kind;
        this.fragment = printListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                PrintListFragment printListFragment = this.fragment;
                Boolean bool = (Boolean) value;
                ArrayList savedTags = PrintListFragment.savedTags;
                Intrinsics.checkNotNullParameter(printListFragment, "this$0");
                printListFragment.refreshList();
                return;
            default:
                PrintListFragment printListFragment2 = this.fragment;
                ArrayList arrayList = (ArrayList) value;
                ArrayList savedTags2 = PrintListFragment.savedTags;
                Intrinsics.checkNotNullParameter(printListFragment2, "this$0");
                // Clear then addAll replaces the filter instead of merging, so ids from an earlier
                // search never linger; a null list makes addAll throw.
                printListFragment2.filterIds.clear();
                printListFragment2.filterIds.addAll(arrayList);
                // The current searchText is re-applied so the new ids are filtered against what is
                // already typed.
                printListFragment2.applySearchFilter(printListFragment2.searchText);
                printListFragment2.updateEmptyState();
                // The server search's loading dialog ends, as the picker's (ObserverDispatch 6).
                printListFragment2.notifyHostChanged();
                return;
        }
    }
}
