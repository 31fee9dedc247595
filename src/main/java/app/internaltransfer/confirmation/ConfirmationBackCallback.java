/*
 * Back-press handler for the internal transfer confirmation screen: each back press shows the
 * fragment's confirmation dialog instead of the default navigation.
 */
package app.internaltransfer.confirmation;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment;

public final class ConfirmationBackCallback extends OnBackPressedCallback {
        public final InternalTransferConfirmationFragment fragment;

        public ConfirmationBackCallback(InternalTransferConfirmationFragment fragment) {
                // Passing true enables the callback at once, so it intercepts back presses as soon
                // as it is registered.
                super(true);
                this.fragment = fragment;
        }

        @Override
        public final void handleOnBackPressed() {
                fragment.showBackConfirmationDialog();
        }
}
