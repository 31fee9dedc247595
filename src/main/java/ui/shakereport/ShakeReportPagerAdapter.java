/*
 * Builds the shake-and-report pager's pages from a list of pairs whose first value chooses the
 * page type. getItemCount is the list size, and createFragment makes a new fragment for a position
 * from its pair. The list order therefore decides which page sits at which position.
 */
package ui.shakereport;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.ShakeAndReportFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems.ShakeProblemsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.suggestions.ShakeSuggestionsFragment;

import java.util.List;

import kotlin.Pair;

public final class ShakeReportPagerAdapter extends FragmentStateAdapter {

    public final List<Pair<Integer, String>> pages;

    public ShakeReportPagerAdapter(ShakeAndReportFragment fragment, List<Pair<Integer, String>> pages) {
        super(fragment);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        // Type 0 gives the problems page and 1 the suggestions page, so pages [(0, …), (1, …)] put
        // problems first, matching the listener's first-page rule; any other type throws
        // IllegalStateException.
        switch (pages.get(position).getFirst()) {
            case 1:
                return new ShakeSuggestionsFragment();
            case 0:
                return new ShakeProblemsFragment();
            default:
                throw new IllegalStateException("Invalid adapter position");
        }
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
