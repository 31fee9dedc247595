/*
 * Back-press callback, enabled from construction by super(true), that makes the back button on
 * SolteTecDetailsFragment navigate up through that fragment's NavController instead of using the
 * default behaviour.
 */
package ui.soltetec;

import androidx.activity.OnBackPressedCallback;

import androidx.navigation.fragment.NavHostFragment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.SolteTecDetailsFragment;

public final class SolteTecBackCallback extends OnBackPressedCallback {

    public final SolteTecDetailsFragment fragment;

    public SolteTecBackCallback(SolteTecDetailsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
