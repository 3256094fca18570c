/*
 * Turns a row index local to one Section into the adapter's absolute position and tells the
 * adapter that row changed. It walks the adapter's sections map in iteration order, summing
 * getItemCount() of each visible section before the target.
 */
package sectionadapter;

import java.util.Iterator;
import java.util.Map;

public final class SectionUpdater {
    public final transient SectionAdapter adapter;
    public final transient Section section;

    public SectionUpdater(SectionAdapter sectionAdapter, Section section) {
        this.adapter = sectionAdapter;
        this.section = section;
    }

    public final void notifySectionChanged(int localPosition) {
        SectionAdapter adapter2 = adapter;
        Iterator iterator = adapter2.sections.entrySet().iterator();
        int absoluteHeaderPosition = 0;
        while (iterator.hasNext()) {
            Section secti = (Section) ((Map.Entry) iterator.next()).getValue();
            if (!secti.visible) continue;
            if (secti == section) {
                // Adds one for the extra row that Section counts when hasFooter is set. For
                // example, 4 rows before the section, with a header and localPosition 2, gives 7.
                int absolutePosition = absoluteHeaderPosition + (section.hasFooter ? 1 : 0);
                adapter2.notifyItemChanged(absolutePosition + localPosition);
                return;
            }
            absoluteHeaderPosition += secti.getItemCount();
        }

        // Reached when the section is absent or hidden.
        throw new IllegalArgumentException("Section is not in the adapter.");
    }
}
