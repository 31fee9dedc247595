/*
 * Handles the click actions of the PeldeRix confirmation screen. The action code chooses between
 * the fragment's back confirmation and sending the order envelope to the view model.
 */
package pelderix;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.confirmation.PeldeRixOnCreditCardConfirmationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel;

public final class ConfirmationClickListener implements View.OnClickListener {
    // 0 goes back, any other value submits the order
    public final int action;
    public final PeldeRixOnCreditCardConfirmationFragment fragment;

    public ConfirmationClickListener(PeldeRixOnCreditCardConfirmationFragment peldeRixOnCreditCardConfirmationFragment, int i) {
        this.action = i;
        this.fragment = peldeRixOnCreditCardConfirmationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PeldeRixOnCreditCardConfirmationFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.confirmOnBackPressed();
                return;
            default:
                // Reads the order type and the XML form of the envelope from the navigation args
                // at click time, then hands both to the view model's persistOrderInCoreSystemV4.
                fragment.getViewModel().persistOrderInCoreSystemV4(fragment.getArgs().orderEnvelope.getOrderType(), fragment.getArgs().orderEnvelope.toXml());
                return;
        }
    }
}
