package app.transfers.internal;

import app.barcode.ViewInflater;
import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are mutable and equals/hashCode read them. Changing a field after the object is used
 * as a hash key makes it unreachable there.
 */
public final class InternalTransferOrder2 {
    public String amount;
    public String creditAccount;
    public String debitAccount;

    public InternalTransferOrder2(String str, String str2, String str3) {
        this.amount = str;
        this.debitAccount = str2;
        this.creditAccount = str3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalTransferOrder2)) {
            return false;
        }
        InternalTransferOrder2 internalTransferOrder2 = (InternalTransferOrder2) obj;
        // Intrinsics.areEqual treats two nulls as equal, so null fields in the same positions
        // still match.
        if (!Intrinsics.areEqual(this.amount, internalTransferOrder2.amount) || !Intrinsics.areEqual(this.debitAccount, internalTransferOrder2.debitAccount) || !Intrinsics.areEqual(this.creditAccount, internalTransferOrder2.creditAccount)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.amount;
        int i = 0;
        // A null field counts as 0. All three null gives (0*31 + 0)*31 + 0 = 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.debitAccount;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.creditAccount;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    public final String toString() {
        String str = this.amount;
        String str2 = this.debitAccount;
        String str3 = this.creditAccount;
        // The printed name is "InternalTransferLandingOrder", not this class name; the fields
        // follow in order amount, debit, credit.
        StringBuilder m = ViewInflater.concatToBuilder("InternalTransferLandingOrder(amount=", str, ", debitAccount=", str2, ", creditAccount=");
        return HashUtils.appendToString(m, str3, ")");
    }
}
