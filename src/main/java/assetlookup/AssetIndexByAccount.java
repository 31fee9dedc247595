/*
 * Finds where in a list of debit assets the asset with a given account number sits. When a branch
 * code is set, the asset's branch code must match too. The list, id and branch come from
 * AssetIndexFinder; this class only supplies the matching rule.
 */
package assetlookup;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetIndexByAccount extends AssetIndexFinder {
    public AssetIndexByAccount(String id, List
            <AuthorizedActiveDebitAssets> debitAssets, String branchCode) {
        super(id, debitAssets, branchCode);
    }

    @Override
    public final int indexOf() {
        // Example: for assets (account "1", branch "A") and ("1", "B") with id "1", branch "B"
        // gives 1. A null branch gives 0, because the first account match wins.
        int index = 0;
        for (Object item : this.debitAssets) {
            final AuthorizedActiveDebitAssets debitAsset = (AuthorizedActiveDebitAssets) item;
            if (super.branchCode != null) {
                // Intrinsics.areEqual is null-safe equality, so a null account number matches only
                // a null id.
                if (Intrinsics.areEqual(debitAsset.accountNumber, super.accountId) && Intrinsics.areEqual(debitAsset.branchCode, super.branchCode)) return index;
            } else if (Intrinsics.areEqual(debitAsset.accountNumber, super.accountId)) return index;
            index++;
        }
        // Falls back to the first position when nothing matches.
        return 0;
    }
}
