/*
 * Finds where in a list of debit assets the asset with a given code sits. When a branch code is
 * set, the asset's branch code must match too. The scan works like AssetIndexByAccount, but reads
 * the code field instead of the account number.
 */
package assetlookup;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AssetIndexByCode extends AssetIndexFinder {
    public AssetIndexByCode(String id, List
            <AuthorizedActiveDebitAssets> debitAssets, String branchCode) {
        super(id, debitAssets, branchCode);
    }

    @Override
    public final int indexOf() {
        int index = 0;
        for (Object item : this.debitAssets) {
            final AuthorizedActiveDebitAssets debitAsset = (AuthorizedActiveDebitAssets) item;
            if (super.branchCode != null) {
                // The code is turned into text with String.valueOf before comparing, so accountId
                // must hold its text form. For example, code 42 matches "42".
                if (Intrinsics.areEqual(String.valueOf(debitAsset.code), super.accountId) && Intrinsics.areEqual(debitAsset.branchCode, super.branchCode)) return index;
            } else if (Intrinsics.areEqual(String.valueOf(debitAsset.code), super.accountId)) return index;
            index++;
        }
        // Falls back to the first position when nothing matches.
        return 0;
    }
}
