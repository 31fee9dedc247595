/*
 * A plain value holder for an account list and a registration flag, with equality, hashing and
 * text built from both fields.
 */
package app.cas;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CasInitialData {

    public List<AccountBalanceItem> accounts;
    public boolean userRegistered;

    public CasInitialData() {
        this(null);
    }

    /**
     * The argument is not read: whichever constructor is used, accounts starts null and
     * userRegistered false, so callers fill the public fields afterwards.
     */
    public CasInitialData(Object object) {
        this.accounts = null;
        this.userRegistered = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CasInitialData)) {
            return false;
        }
        CasInitialData casInitialData = (CasInitialData) other;
        if (!Intrinsics.areEqual(this.accounts, casInitialData.accounts)) {
            return false;
        }
        return this.userRegistered == casInitialData.userRegistered;
    }

    @Override
    public final int hashCode() {
        List<AccountBalanceItem> accounts = this.accounts;
        // The hash is the list's hash times 31, or 0 for a null list, plus 1 when registered; e.g.
        // null accounts with userRegistered true gives 0 + 1 = 1.
        int accountsHash = (accounts == null ? 0 : accounts.hashCode()) * 31;
        boolean userRegistered = this.userRegistered;
        if (userRegistered) {
            userRegistered = true;
        }
        return accountsHash + (userRegistered ? 1 : 0);
    }

    @Override
    public final String toString() {
        List<AccountBalanceItem> accounts = this.accounts;
        boolean userRegistered = this.userRegistered;
        return "CasInitialData(accounts=" + accounts + ", userRegistered=" + userRegistered + ")";
    }
}
