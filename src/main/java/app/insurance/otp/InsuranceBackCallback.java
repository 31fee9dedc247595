/*
 * Back-press handler for the OTP insurance screen, enabled as soon as it is created, that
 * navigates from the given fragment to the insurances list destination through
 * DimensionUtils.navigate.
 */
package app.insurance.otp;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.OTPInsuranceFragment;

import utils.DimensionUtils;

public final class InsuranceBackCallback extends OnBackPressedCallback {
    public final OTPInsuranceFragment fragment;

    public InsuranceBackCallback(OTPInsuranceFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        OTPInsuranceFragment fragment = this.fragment;
        // The result is discarded; the call only makes a null fragment fail with
        // NullPointerException before any navigation happens.
        fragment.getClass();
        DimensionUtils.navigate(fragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true, 6);
    }
}
