/*
 * Holds the filter criteria for a card installment query as eight string fields, with Gson
 * @SerializedName setting their JSON keys, plus value-based equals, hashCode and toString over all
 * of them. The constructor fills six fields and leaves currency code and card transaction id null.
 * equals and hashCode take the fields in the same order, so equal instances also hash alike, and
 * both treat a null field as an ordinary value.
 */
package app.card.installment;

import app.barcode.ViewInflater;

import parcel.ParcelWriter;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CardInstallmentFilterParams {

    /**
     * Every field is a raw string, and nothing here parses or validates the dates, the amounts or
     * the IsDue value.
     */
    @SerializedName("FromDate")
    private String fromDate;

    @SerializedName("ToDate")
    private String toDate;

    @SerializedName("AmountFrom")
    private String amountFrom;

    @SerializedName("AmountTo")
    private String amountTo;

    @SerializedName("Description")
    private String description;

    /**
     * No constructor parameter fills this field or cardTransactionId, so they stay null unless
     * something sets them reflectively, as Gson does when it deserializes.
     */
    @SerializedName("CurrencyCodeNumeric")
    private String currencyCodeNumeric;

    @SerializedName("IsDue")
    private String isDue;

    @SerializedName("CardTransactionID")
    private String cardTransactionId;

    public CardInstallmentFilterParams(
        String fromDate,
        String toDate,
        String amountFrom,
        String amountTo,
        String description,
        String isDue
    ) {
        // Only these three arguments go to the null check; fromDate, toDate and isDue may be null,
        // and hashCode, equals and toString all accept that.
        ParcelWriter.checkNotNullParameters(amountFrom, "AmountFrom", amountTo, "AmountTo", description, "Description");
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.description = description;
        currencyCodeNumeric = null;
        this.isDue = isDue;
        this.cardTransactionId = null;
    }

    @Override
    public int hashCode() {
        // The first field's hash is multiplied by 31, and a null field counts as 0.
        int result = (this.fromDate != null ? this.fromDate.hashCode() : 0) * 31;
        result = HashUtils.addHash(this.toDate, result, 31);
        result = HashUtils.addHash(this.amountFrom, result, 31);
        result = HashUtils.addHash(this.amountTo, result, 31);
        result = HashUtils.addHash(this.description, result, 31);
        String currencyCode = this.currencyCodeNumeric;
        // The last three fields are combined inline; with a running value r and all three null,
        // the result is r*31*31 = 961r.
        result = (result + (currencyCode != null ? currencyCode.hashCode() : 0)) * 31;
        String due = this.isDue;
        result = (result + (due != null ? due.hashCode() : 0)) * 31;
        String transactionId = this.cardTransactionId;
        // The last field is added without a further multiply by 31, so its raw hash is the final
        // term.
        return result + (transactionId != null ? transactionId.hashCode() : 0);
    }

    @Override
    public String toString() {
        String fromDate = this.fromDate;
        String toDate = this.toDate;
        String amountFrom = this.amountFrom;
        String amountTo = this.amountTo;
        String description = this.description;
        String currencyCodeNumeric = this.currencyCodeNumeric;
        String isDue = this.isDue;
        String cardTransactionId = this.cardTransactionId;
        // The labels follow the @SerializedName names, not the Java field names.
        StringBuilder builder = ViewInflater.startBuilder("CardInstallmentFilterParams(FromDate=", fromDate, ", ToDate=", toDate, ", AmountFrom=");
        ViewInflater.appendFields(builder, amountFrom, ", AmountTo=", amountTo, ", Description=");
        ViewInflater.appendFields(builder, description, ", CurrencyCodeNumeric=", currencyCodeNumeric, ", IsDue=");
        return ParcelWriter.appendFieldsAndClose(builder, isDue, ", CardTransactionID=", cardTransactionId, ")");
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns early, and the instanceof test also rejects null, so
        // equals(null) returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardInstallmentFilterParams)) {
            return false;
        }
        CardInstallmentFilterParams other = (CardInstallmentFilterParams) obj;
        // Each field is compared with null-safe equality, in the same order hashCode uses, and the
        // method returns at the first mismatch.
        if (!Intrinsics.areEqual(this.fromDate, other.fromDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toDate, other.toDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountFrom, other.amountFrom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountTo, other.amountTo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCodeNumeric, other.currencyCodeNumeric)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDue, other.isDue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardTransactionId, other.cardTransactionId)) {
            return false;
        }
        return true;
    }
}
