/*
 * Holds the debit asset list, the id to look for and an optional branch code, which subclasses
 * scan in their own indexOf rule.
 */
package assetlookup;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets;

import java.util.List;

public abstract class AssetIndexFinder {
    public final List<AuthorizedActiveDebitAssets> debitAssets;
    public final String accountId;
    public final String branchCode;

    public AssetIndexFinder(String id, List
            <AuthorizedActiveDebitAssets> debitAssets, String branchCode) {
        this.debitAssets = debitAssets;
        this.accountId = id;
        this.branchCode = branchCode;
    }

    /**
     * In both subclasses shown, 0 means either a match at the first position or no match at all.
     */
    public abstract int indexOf();
}
