/*
 * A TabLayoutMediator strategy that sets a tab's text from the position stored in its instance.
 * Six shared instances cover positions 0 to 5.
 */
package app.calendar3;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleConfigurator
        implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabTitleConfigurator PRINT_LIST = new TabTitleConfigurator(0);
    public static final TabTitleConfigurator PRINT_DETAIL = new TabTitleConfigurator(1);
    public static final TabTitleConfigurator REGISTER_PRINT = new TabTitleConfigurator(2);
    public static final TabTitleConfigurator PRINT_LIST_VIEW = new TabTitleConfigurator(3);
    public static final TabTitleConfigurator SETTING = new TabTitleConfigurator(4);
    public static final TabTitleConfigurator TUTORIAL = new TabTitleConfigurator(5);
    /**
     * Fixed per instance. onConfigureTab compares this value instead of the index the mediator
     * passes.
     */
    public final int position;

    public TabTitleConfigurator(int i) {
        this.position = i;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab,
            int i) {
        // Every tab configured by one instance gets the same text, since the branch depends only
        // on position and the index i is never read. Positions above 4 fall to the default branch.
        switch (this.position) {
            case 0:
                tab.setText("");
                return;
            case 1:
                tab.setText("");
                return;
            case 2:
                tab.setText("");
                return;
            case 3:
                tab.setText("");
                return;
            case 4:
                tab.setText("");
                return;
            default:
                tab.setText("");
                return;
        }
    }
}
