/*
 * Configures each tab that a TabLayoutMediator creates. It reads the list entry at the tab's
 * position with d and passes the result to tab.b. The tabType given at construction picks one of
 * three branches. The branches differ only in the static field each reads and in the name given to
 * the null check, and the call on the tab is the same in all three.
 */
package dashboard.actions;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaAndPackagesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesFragment;

import app.profile.UserProfileWidgetState;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int tabType;
    /**
     * Entries are cast to Pair only when used. A non-Pair element, or a position past the end of
     * the list, throws when that tab is configured.
     */
    public final List tabs;

    // tabType selects the screen whose tab list is labelled: 0 dashboard, 1 foreign orders, else invoices.
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        List list;
        UserProfileWidgetState userProfileWidgetState;
        switch (tabType) {
            case 0:
                list = this.tabs;
                userProfileWidgetState = DashboardFragment.userProfileConfig;
                // Throws before any entry is read if the list is null.
                Intrinsics.checkNotNullParameter(list, "$homeTabs");
                tab.b((CharSequence) ((Pair) list.get(position)).d());
                break;
            case 1:
                list = this.tabs;
                int tabOrders = SymeLiaAndPackagesFragment.TAB_ORDERS;
                Intrinsics.checkNotNullParameter(list, "$tabs");
                tab.b((CharSequence) ((Pair) list.get(position)).d());
                break;
            default:
                list = this.tabs;
                int defaultRequest = InvoicesFragment.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(list, "$tabs");
                tab.b((CharSequence) ((Pair) list.get(position)).d());
                break;
        }
    }

    /**
     * tabType is matched against 0 and 1. Any other value, negative ones included, takes the
     * default branch.
     */
    public TabConfigurator(int tabType, List list) {
        this.tabType = tabType;
        this.tabs = list;
    }
}
