/*
 * Keeps the internal transfer landing state that is held in the ViewModel rather than the
 * fragment: an asset source, the selected credit and debit assets, and the prefill values. The two
 * getters return the selected assets but throw an uninitialized-property exception when nothing
 * has been selected. hasSelectedDebitAsset lets a caller test the debit side without triggering
 * that exception.
 */
package app.internaltransfer;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets;
import app.transfers.internal.InternalTransferOrder2;
import kotlin.jvm.internal.Intrinsics;
import prefill.InternalTransferPrefill;

public final class InternalTransferLandingViewModel extends ViewModel {
    public InternalTransferOrder2 assetRepository;
    public AuthorizedActiveCreditAssets selectedCreditAssets;
    public AuthorizedActiveDebitAssets selectedDebitAssets;
    /** Values the landing starts from (an account history item, a savings account), applied once. */
    public InternalTransferPrefill prefill;

    public final boolean hasSelectedDebitAsset() {
        return this.selectedDebitAssets != null;
    }

    public final AuthorizedActiveCreditAssets getSelectedCreditAssets() {
        AuthorizedActiveCreditAssets authorizedActiveCreditAssets = this.selectedCreditAssets;
        if (authorizedActiveCreditAssets != null) {
            return authorizedActiveCreditAssets;
        }
        // Throws with the property name in the message; the throw null after it is never reached,
        // but it gives the compiler an ending for that path.
        Intrinsics.throwUninitializedPropertyAccessException("selectedAuthorizedActiveCreditAccounts");
        throw null;
    }

    public final AuthorizedActiveDebitAssets getSelectedDebitAssets() {
        AuthorizedActiveDebitAssets authorizedActiveDebitAssets = this.selectedDebitAssets;
        if (authorizedActiveDebitAssets != null) {
            return authorizedActiveDebitAssets;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedAuthorizedActiveDebitAssets");
        throw null;
    }
}
