/*
 * Builds one month section ("2025.3") of PrintListAdapter from Print rows made by a small helper.
 * The section is placed in a SectionAdapter, and the tests check the combined row count and view
 * types. They also check how setFilters narrows the section's data and hides the section once no
 * print matches.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import jp.co.draratia.prm.data.local.data.Print;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sectionadapter.SectionAdapter;

/**
 * The print grid: one month section is a header row followed by its prints, and the list's
 * filters (star, keyword) narrow the rows or hide the whole section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintListSectionTest {

    private static Print print(String id, String title, boolean star) {
        Print print = new Print();
        print.setPrintId(id);
        print.setTitle(title);
        print.setStar(star);
        return print;
    }

    /**
     * Every callback is a no-op and the other arguments are null or false, so only the prints
     * differ between tests.
     */
    private static PrintListAdapter month(List<Print> prints) {
        return new PrintListAdapter("2025.3", prints, (printId, images) -> { }, null, false, false,
                (view, print, selected) -> { });
    }

    @Test
    public void aMonthIsItsHeaderThenItsPrints() {
        List<Print> prints = new ArrayList<>();
        prints.add(print("a", "遠足のお知らせ", false));
        prints.add(print("b", "給食だより", true));
        SectionAdapter adapter = new SectionAdapter();
        adapter.addSection(month(prints));

        // Two prints make three rows: the month header at position 0, with view type 0, followed
        // by two print rows, each with view type 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
    }

    @Test
    public void starAndKeywordFiltersNarrowTheRows() {
        List<Print> prints = new ArrayList<>();
        prints.add(print("a", "遠足のお知らせ", false));
        prints.add(print("b", "給食だより", true));
        prints.add(print("c", "遠足の持ち物", true));
        PrintListAdapter section = month(prints);

        // The first argument turns on the star filter, with an empty keyword. Of a, b and c, only
        // the starred b and c remain, giving a count of 2.
        section.setFilters(true, "", null, null, null);
        assertEquals(2, section.getDataCount());

        // The keyword is applied together with the star filter. Starred b lacks 遠足 in its title
        // and unstarred a is dropped, so only c is left.
        section.setFilters(true, "遠足", null, null, null);
        assertEquals(1, section.getDataCount());
        assertEquals("c", section.getFilteredPrints().get(0).getPrintId());
    }

    @Test
    public void aMonthWithNoMatchIsHiddenHeaderAndAll() {
        List<Print> prints = new ArrayList<>();
        prints.add(print("a", "遠足のお知らせ", false));
        PrintListAdapter section = month(prints);
        SectionAdapter adapter = new SectionAdapter();
        adapter.addSection(section);

        // The only print, a, is unstarred, so the star filter leaves no rows. The section then
        // clears its visible flag, and the SectionAdapter drops the header row as well, giving a
        // count of 0.
        section.setFilters(true, "", null, null, null);

        assertFalse(section.visible);
        assertEquals(0, adapter.getItemCount());
    }
}
