/*
 * Holds the twelve filter values for a payment-order query as strings, each mapped by Gson to a
 * capitalised JSON key through @SerializedName. The constructor rejects null for every field
 * except the two dates, so fromDate and toDate are the only ones it lets be null. equals, hashCode
 * and toString depend on that split: they guard the dates against null and dereference the other
 * ten directly. Equality and hashing are value-based over all twelve fields, so two instances
 * built from equal strings compare equal and hash alike.
 */
package payment.filter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOrderFilterParams {
    /**
     * The date fields are not null-checked in the constructor, so code reading them must allow for
     * null.
     */
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("ToDate")
    private String toDate;
    /**
     * Amounts are kept as text; nothing here parses them or checks that fromAmount is not above
     * toAmount.
     */
    @SerializedName("FromAmount")
    private String fromAmount;
    @SerializedName("ToAmount")
    private String toAmount;
    @SerializedName("Status")
    private String status;
    @SerializedName("Channel")
    private String channel;
    @SerializedName("Description")
    private String description;
    @SerializedName("Name")
    private String name;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountRecipient")
    private String accountRecipient;
    @SerializedName("CreditorName")
    private String creditorName;
    @SerializedName("CreditorAccountNumber")
    private String creditorAccountNumber;

    public PaymentOrderFilterParams(String fromDate, String toDate, String fromAmount, String toAmount, String status, String channel, String description, String name, String accountNumber, String accountRecipient, String creditorName, String creditorAccountNumber) {
        // Each check throws a NullPointerException carrying the given label when its argument is
        // null. They run in field order, so if several arguments are null only the first one is
        // reported. No field is assigned before all checks pass.
        Intrinsics.checkNotNullParameter(fromAmount, "FromAmount");
        Intrinsics.checkNotNullParameter(toAmount, "ToAmount");
        Intrinsics.checkNotNullParameter(status, "Status");
        Intrinsics.checkNotNullParameter(channel, "Channel");
        Intrinsics.checkNotNullParameter(description, "Description");
        Intrinsics.checkNotNullParameter(name, "Name");
        Intrinsics.checkNotNullParameter(accountNumber, "AccountNumber");
        Intrinsics.checkNotNullParameter(accountRecipient, "AccountRecipient");
        Intrinsics.checkNotNullParameter(creditorName, "CreditorName");
        Intrinsics.checkNotNullParameter(creditorAccountNumber, "CreditorAccountNumber");
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.status = status;
        this.channel = channel;
        this.description = description;
        this.name = name;
        this.accountNumber = accountNumber;
        this.accountRecipient = accountRecipient;
        this.creditorName = creditorName;
        this.creditorAccountNumber = creditorAccountNumber;
    }

    @Override
    public boolean equals(Object other) {
        // Reference identity short-circuits the field-by-field comparison below.
        if (this == other) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(other instanceof PaymentOrderFilterParams)) {
            return false;
        }
        PaymentOrderFilterParams that = (PaymentOrderFilterParams) other;
        // areEqual treats two nulls as equal, so instances whose dates are both null still match.
        // The method returns false at the first field that differs.
        if (!Intrinsics.areEqual(this.fromDate, that.fromDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toDate, that.toDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromAmount, that.fromAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toAmount, that.toAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, that.channel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountNumber, that.accountNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountRecipient, that.accountRecipient)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creditorName, that.creditorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creditorAccountNumber, that.creditorAccountNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds every field with the usual multiply-by-31 pattern. Only the dates map null to 0;
        // the other fields call hashCode directly and rely on the constructor's null checks.
        // Example: with fromDate null and a toDate hash of 5, the running value is 0 * 31 + 5 = 5,
        // then 5 * 31 plus the fromAmount hash, and so on.
        return ((((((((((((((((((((((this.fromDate == null ? 0 : this.fromDate.hashCode()) * 31) + (this.toDate == null ? 0 : this.toDate.hashCode())) * 31) + this.fromAmount.hashCode()) * 31) + this.toAmount.hashCode()) * 31) + this.status.hashCode()) * 31) + this.channel.hashCode()) * 31) + this.description.hashCode()) * 31) + this.name.hashCode()) * 31) + this.accountNumber.hashCode()) * 31) + this.accountRecipient.hashCode()) * 31) + this.creditorName.hashCode()) * 31) + this.creditorAccountNumber.hashCode();
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than the field name; a null date prints as
        // "null".
        return "PaymentOrderFilterParams(FromDate=" + this.fromDate + ", ToDate=" + this.toDate + ", FromAmount=" + this.fromAmount + ", ToAmount=" + this.toAmount + ", Status=" + this.status + ", Channel=" + this.channel + ", Description=" + this.description + ", Name=" + this.name + ", AccountNumber=" + this.accountNumber + ", AccountRecipient=" + this.accountRecipient + ", CreditorName=" + this.creditorName + ", CreditorAccountNumber=" + this.creditorAccountNumber + ")";
    }
}
