/*
 * Sends the user from the IPS payment success screen back to the IPS payment screen when back is
 * pressed.
 */
package app.ips2;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.success.IpsPaymentSuccessFragment;

import app.navigation.ActionOnlyNavDirections;

public final class IpsPaymentSuccessBackCallback extends OnBackPressedCallback {
    public final IpsPaymentSuccessFragment fragment;

    public IpsPaymentSuccessBackCallback(IpsPaymentSuccessFragment ipsPaymentSuccessFragment) {
        super(true);
        this.fragment = ipsPaymentSuccessFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // The fragment's NavController runs the action by its id, with no arguments; this must run
        // while the fragment is attached to a navigation host, or the lookup throws.
        NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(R.id.action_ipsPaymentSuccessFragment_to_ipsPaymentFragment));
    }
}
