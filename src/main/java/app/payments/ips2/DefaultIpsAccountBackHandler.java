/*
 * Back-press callback that is enabled from construction and sends the held fragment one level up
 * its navigation graph through that fragment's NavController.
 */
package app.payments.ips2;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount.DefaultIPSAccountFragment;

public final class DefaultIpsAccountBackHandler extends OnBackPressedCallback {

    public final DefaultIPSAccountFragment fragment;

    public DefaultIpsAccountBackHandler(DefaultIPSAccountFragment defaultIPSAccountFragment) {
        // true enables the callback at once, so it handles back presses as soon as it is
        // registered.
        super(true);
        this.fragment = defaultIPSAccountFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
