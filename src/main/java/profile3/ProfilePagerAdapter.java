/*
 * Supplies ViewPager2 with one page fragment per visible profile tab, in the order the profile
 * fragment lists them. Both the page count and each page's content are read from getVisibleTabs at
 * call time, so that list must not change between the count call and the creation calls.
 */
package profile3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileTab;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePagerAdapter extends FragmentStateAdapter {

    public final ProfileFragment profileFragment;

    public ProfilePagerAdapter(ProfileFragment fragment) {
        // Passing the profile fragment ties the pages' lifecycle and saved state to that fragment.
        super((Fragment)fragment);
        this.profileFragment = fragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        Fragment result;
        // tab 2 is notifications; every other tab shows contacts
        switch(this.profileFragment.getVisibleTabs().get(position).getId()) {
            case 2:
                ProfileTab data = this.profileFragment.getVisibleTabs().get(position);
                Intrinsics.checkNotNullParameter(data, "data");
                Fragment fragment = (Fragment)(new ProfileNotificationsFragment());
                // A new fragment has no arguments bundle yet, so one is made for the tab.
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                    fragment.setArguments(arguments);
                }
                // The tab itself travels in the arguments under the key data, so it survives
                // recreation of the fragment.
                arguments.putParcelable("data", data);

                result = fragment;
                break;
            default:
                // Every tab that is not notifications, including tabs with unknown ids, gets a
                // contact page built from its tab.
                result = (Fragment)ProfileContactFragment.Companion.newInstance(this.profileFragment.getVisibleTabs().get(position));
        }

        return result;
    }

    @Override
    public final int getItemCount() {
        return this.profileFragment.getVisibleTabs().size();
    }
}
