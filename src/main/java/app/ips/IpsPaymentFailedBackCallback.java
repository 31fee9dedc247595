package app.ips;

import androidx.activity.OnBackPressedCallback;


import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.failure.IpsPaymentFailedFragment;

import app.navigation.ActionOnlyNavDirections;

/**
 * Back on the failure screen returns to the IPS payment screen, as IpsPaymentSuccessBackCallback
 * does on the success screen.
 */
public final class IpsPaymentFailedBackCallback extends OnBackPressedCallback {
    public final IpsPaymentFailedFragment fragment;

    public IpsPaymentFailedBackCallback(IpsPaymentFailedFragment ipsPaymentFailedFragment) {
        super(true);
        this.fragment = ipsPaymentFailedFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        NavHostFragment.findNavController(this.fragment).navigate(new ActionOnlyNavDirections(R.id.action_ipsPaymentFailedFragment_to_ipsPaymentFragment));
    }
}
