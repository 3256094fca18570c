/*
 * Span-size rule for PrintSelectFragment's grid, the same as the print list's: items whose
 * section-adapter view type is a multiple of 6 fill a full row, and others take one cell.
 */
package app.print.register;

import androidx.recyclerview.widget.GridLayoutManager;

import sectionadapter.SectionAdapter;

public final class TaskGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PrintSelectFragment fragment;

    public TaskGridSpanLookup(PrintSelectFragment printSelectFragment) {
        this.fragment = printSelectFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        SectionAdapter sectionAdapter = this.fragment.adapter;
        boolean fullSpan = false;
        // View types that are multiples of 6 take the whole row.
        if (sectionAdapter != null && sectionAdapter.getItemViewType(position) % 6 == 0) {
            fullSpan = true;
        }
        // E.g. view type 0 or 6 gives 3 and view type 5 gives 1; before the adapter is set every
        // position gets 1.
        return fullSpan ? 3 : 1;
    }
}
