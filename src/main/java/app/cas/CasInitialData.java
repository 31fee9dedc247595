package app.cas;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A mutable holder whose public fields are assigned after construction.
 */
public final class CasInitialData {

    public List<AccountBalanceItem> accounts;
    public boolean userRegistered;

    public CasInitialData() {
        this(null);
    }

    /**
     * The argument is ignored. Every instance starts with null accounts and userRegistered false.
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
        // Null accounts are equal only to null accounts.
        if (!Intrinsics.areEqual(this.accounts, casInitialData.accounts)) {
            return false;
        }
        return this.userRegistered == casInitialData.userRegistered;
    }

    @Override
    public final int hashCode() {
        List<AccountBalanceItem> list = this.accounts;
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        boolean z = this.userRegistered;
        // This branch changes nothing. true adds 1, so null accounts with userRegistered true hash
        // to 0*31+1 = 1.
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        List<AccountBalanceItem> list = this.accounts;
        boolean z = this.userRegistered;
        return "CasInitialData(accounts=" + list + ", userRegistered=" + z + ")";
    }
}
