/*
 * Supplies the pages of a ViewPager2 hosted by a DashboardFragment. The page count is the size of
 * the tab list, and each page is created from the integer id in its list entry. Because the
 * fragment is passed to FragmentStateAdapter, the pages follow that fragment's lifecycle.
 */
package dashboard.actions;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.DashboardCardsTabFragment;

import java.util.List;

import kotlin.Pair;

public final class DashboardTabsAdapter extends FragmentStateAdapter {
    /**
     * Each entry pairs an integer id with a string, and only the id is read here. The list is
     * stored as given, so later changes to it change the page count.
     */
    public final List<Pair<Integer, String>> tabs;

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // The first value of the entry is read as an integer id. Id 1 builds the accounts tab, 2 builds
        // the cards tab, and any other id throws.
        int tabId = ((Number) ((Pair) this.tabs.get(position)).getFirst()).intValue();
        if (tabId == 1) {
            return new DashboardAccountsTabFragment();
        } else if (tabId != 2) {
            throw new IllegalStateException("Invalid adapter position");
        } else {
            return new DashboardCardsTabFragment();
        }
    }

    public DashboardTabsAdapter(DashboardFragment dashboardFragment, List<Pair<Integer, String>> tabs) {
        super(dashboardFragment);
        this.tabs = tabs;
    }
}
