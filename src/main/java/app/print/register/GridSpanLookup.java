/*
 * Span-size rule for PrintListFragment's grid: items whose section-adapter view type is a multiple
 * of 6 fill a full row, and each other item takes one cell.
 */
package app.print.register;

import androidx.recyclerview.widget.GridLayoutManager;

import sectionadapter.SectionAdapter;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PrintListFragment fragment;

    public GridSpanLookup(PrintListFragment printListFragment) {
        this.fragment = printListFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        SectionAdapter sectionAdapter = this.fragment.adapter;
        boolean fullSpan = false;
        // View types that are multiples of 6 take the whole row.
        if (sectionAdapter != null && sectionAdapter.getItemViewType(position) % 6 == 0) {
            fullSpan = true;
        }
        // 3 is the full row width; e.g. view type 0 or 12 gives 3 and view type 7 gives 1, and
        // with no adapter yet every position gets 1.
        return fullSpan ? 3 : 1;
    }
}
