package app.nav.inflows;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets each tab's text from a list of pairs. The position must be a valid index into tabs, and each
 * pair's second value must be a CharSequence. The raw List gives no compile-time check of either.
 */
public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final int tabType;
    public final List tabs;

    public TabTitleConfigurator(int tabType, List tabs) {
        this.tabType = tabType;
        this.tabs = tabs;
    }

    /**
     * tabType 0, 1 and 2 reference the inflows, orders-and-packages and shake-and-report screens.
     * Any other value takes the support branch. Every branch reads the title the same way.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // tabType selects the screen whose tab list is used; the title is the pair's second value
        switch (this.tabType) {
            case 0: {
                List tabs = this.tabs;
                Intrinsics.checkNotNullParameter(tabs, "$tabs");
                tab.setText((CharSequence) ((Pair) tabs.get(position)).getSecond());
                return;
            }
            case 1: {
                List tabs = this.tabs;
                Intrinsics.checkNotNullParameter(tabs, "$tabs");
                tab.setText((CharSequence) ((Pair) tabs.get(position)).getSecond());
                return;
            }
            case 2: {
                List tabs = this.tabs;
                Intrinsics.checkNotNullParameter(tabs, "$tabs");
                tab.setText((CharSequence) ((Pair) tabs.get(position)).getSecond());
                return;
            }
            default: {
                List tabs = this.tabs;
                Intrinsics.checkNotNullParameter(tabs, "$supportTabs");
                tab.setText((CharSequence) ((Pair) tabs.get(position)).getSecond());
                return;
            }
        }
    }
}
