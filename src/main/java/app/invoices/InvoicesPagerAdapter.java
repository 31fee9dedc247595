/*
 * ViewPager2 adapter for the invoices screen whose pages come from a list of integer and string
 * pairs. The page count is the list size, and each page is created from its pair's first value: 0
 * gives received, 1 outgoing and 2 settings.
 */
package app.invoices;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment;

import java.util.List;

import kotlin.Pair;

public final class InvoicesPagerAdapter extends FragmentStateAdapter {

    public final List<Pair<Integer, String>> tabs;

    public InvoicesPagerAdapter(InvoicesFragment fragment, List<Pair<Integer, String>> tabs) {
        super(fragment);

        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Pair<Integer, String> tabData = tabs.get(position);
        // The pair's id, not the pager position, picks the fragment; for example, tabs with ids 0
        // and 2 put the settings page at position 1.
        int adapterPosition = tabData.getFirst();

        switch (adapterPosition) {
            case 0:
                return new InvoicesReceivedFragment();

            case 1:
                return new InvoicesOutgoingFragment();

            case 2:
                return new InvoicesSettingsFragment();

            default:
                // Any id other than 0, 1 or 2 in the tab list fails here when that page is
                // created.
                throw new IllegalStateException("Invalid adapter position");
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
