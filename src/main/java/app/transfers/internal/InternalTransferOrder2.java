/*
 * Holds the amount, debit account and credit account of an internal transfer as nullable strings
 * with value semantics. equals and hashCode cover all three fields and treat nulls as ordinary
 * values.
 */
package app.transfers.internal;

import app.barcode.ViewInflater;
import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InternalTransferOrder2 {
    /**
     * Fields are public and mutable; changing one after the object is used as a hash key changes
     * its hash.
     */
    public String amount;
    public String creditAccount;
    public String debitAccount;

    public InternalTransferOrder2(String amount, String debitAccount, String creditAccount) {
        this.amount = amount;
        this.debitAccount = debitAccount;
        this.creditAccount = creditAccount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InternalTransferOrder2)) {
            return false;
        }
        InternalTransferOrder2 otherOrder = (InternalTransferOrder2) other;
        // areEqual treats two nulls as equal and otherwise uses String.equals.
        if (!Intrinsics.areEqual(this.amount, otherOrder.amount) || !Intrinsics.areEqual(this.debitAccount, otherOrder.debitAccount) || !Intrinsics.areEqual(this.creditAccount, otherOrder.creditAccount)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String amount = this.amount;
        int creditAccountHash = 0;
        // Combines as (amountHash * 31 + debitHash) * 31 + creditHash, with null counting 0.
        // Example: amount "1" (hash 49) and both accounts null give 49 * 31 = 1519, then 1519 * 31
        // = 47089.
        int amountHash = (amount == null ? 0 : amount.hashCode()) * 31;
        String debitAccount = this.debitAccount;
        int amountAndDebitHash = (amountHash + (debitAccount == null ? 0 : debitAccount.hashCode())) * 31;
        String creditAccount = this.creditAccount;
        if (creditAccount != null) {
            creditAccountHash = creditAccount.hashCode();
        }
        return amountAndDebitHash + creditAccountHash;
    }

    public final String toString() {
        String amount = this.amount;
        String debitAccount = this.debitAccount;
        String creditAccount = this.creditAccount;
        // The printed label is InternalTransferLandingOrder, not the class name.
        StringBuilder builder = ViewInflater.concatToBuilder("InternalTransferLandingOrder(amount=", amount, ", debitAccount=", debitAccount, ", creditAccount=");
        return HashUtils.appendToString(builder, creditAccount, ")");
    }
}
