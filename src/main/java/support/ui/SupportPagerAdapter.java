/*
 * Supplies a pager with one fragment per entry in pages, in list order. The first value of each
 * pair is a numeric key that createFragment maps to a screen: 1 contacts, 2 what's new, 3 FAQ, 4
 * objections. The string in each pair is not read here.
 */
package support.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.support.SupportFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.contact.ContactsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.faq.FaqFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.objections.ObjectionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.whatsNew.WhatsNewFragment;

import java.util.List;

import kotlin.Pair;

public final class SupportPagerAdapter extends FragmentStateAdapter {

    public final List<Pair<Integer, String>> pages;

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // For example, pages of [(3, ...), (1, ...)] gives the FAQ screen at position 0 and
        // contacts at position 1.
        int key = ((Number) pages.get(position).getFirst()).intValue();
        if (key != 1) {
            if (key == 2) {
                return new WhatsNewFragment();
            }
            if (key == 3) {
                return new FaqFragment();
            }
            if (key == 4) {
                return new ObjectionsFragment();
            }
            // Any key outside 1 to 4 throws, so pages must hold only those keys.
            throw new IllegalStateException("Invalid adapter position");
        } else {
            return new ContactsFragment();
        }
    }

    public SupportPagerAdapter(SupportFragment fragment, List<Pair<Integer, String>> pages) {
        super((Fragment) fragment);
        this.pages = pages;
    }
}
