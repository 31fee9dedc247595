/*
 * Supplies the inflows pager's pages, one for each entry in tabs. Each page's fragment is chosen
 * from the integer in the entry's first slot, not from the page position. The adapter is tied to
 * the given fragment, whose lifecycle the pages follow.
 */
package app.nav.inflows;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.inTheProcessing.InTheProcessingInflowsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.processed.ProcessedInflowsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.UnprocessedInflowsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import java.util.List;

import kotlin.Pair;

public final class InflowsPagerAdapter extends FragmentStateAdapter {
    public final List<Pair<Integer, String>> tabs;

    public InflowsPagerAdapter(InflowsFragment fragment, List<Pair<Integer, String>> tabs) {
        super(fragment);
        this.tabs = tabs;
    }

    @Override
    public final int getItemCount() {
        // An empty tabs list yields zero pages.
        return this.tabs.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        BaseFragment processedInflowsFragment;
        // Example: tabs [(2, ...), (0, ...)] makes position 0 a ProcessedInflowsFragment and
        // position 1 an UnprocessedInflowsFragment; only the codes 0, 1 and 2 are accepted.
        int intValue = ((Number) this.tabs.get(position).getFirst()).intValue();
        if (intValue == 0) {
            processedInflowsFragment = new UnprocessedInflowsFragment();
        } else if (intValue == 1) {
            processedInflowsFragment = new InTheProcessingInflowsFragment();
        } else if (intValue == 2) {
            processedInflowsFragment = new ProcessedInflowsFragment();
        } else {
            // Reached for any code other than 0, 1 or 2, whatever the position.
            throw new IllegalStateException("Invalid adapter position");
        }
        return processedInflowsFragment;
    }
}
