/*
 * Models one payment order as 21 text fields and moves it between Android components through a
 * Parcel. writeToParcel writes the fields in declaration order, and PaymentOrderCreator reads them
 * back in that same order into constructor arguments, so the two lists must change together.
 * equals, hashCode and toString all cover the same 21 fields. internalOrderNumber, channel and
 * reference are var, so changing them changes equality and the hash code of an existing object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Each field defaults to an empty string, but a nullable field can still hold null, as when a null
 * comes back from a Parcel.
 */
class PaymentOrder(
    var internalOrderNumber: String? = "",
    var channel: String? = "",
    val creditorName: String? = "",
    val creditorPlace: String? = "",
    val creditorAddress: String? = "",
    val paymentPurpose: String? = "",
    val debtorName: String? = "",
    val debtorPlace: String? = "",
    val debtorAddress: String? = "",
    val isUrgent: String? = "",
    val paymentCode: String? = "",
    val currency: String? = "",
    val amount: String? = "",
    val creditorAccount: String? = "",
    val modelDebit: String? = "",
    val referenceNumberDebit: String? = "",
    val modelCredit: String? = "",
    val referenceNumberCredit: String? = "",
    val orderDate: String? = "",
    var reference: String? = "",
    val debtorAccount: String = ""
) : Parcelable {


    /**
     * Zero declares that the written data holds no file descriptors; every field is a plain
     * string.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Two orders are equal only when all 21 fields match by String equality; two nulls count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentOrder) return false
        // Because internalOrderNumber, channel and reference are mutable, changing one after the
        // order is put in a hash-based collection makes it unfindable there.
        if (internalOrderNumber != other.internalOrderNumber) return false
        if (channel != other.channel) return false
        if (creditorName != other.creditorName) return false
        if (creditorPlace != other.creditorPlace) return false
        if (creditorAddress != other.creditorAddress) return false
        if (paymentPurpose != other.paymentPurpose) return false
        if (debtorName != other.debtorName) return false
        if (debtorPlace != other.debtorPlace) return false
        if (debtorAddress != other.debtorAddress) return false
        if (isUrgent != other.isUrgent) return false
        if (paymentCode != other.paymentCode) return false
        if (currency != other.currency) return false
        if (amount != other.amount) return false
        if (creditorAccount != other.creditorAccount) return false
        if (modelDebit != other.modelDebit) return false
        if (referenceNumberDebit != other.referenceNumberDebit) return false
        if (modelCredit != other.modelCredit) return false
        if (referenceNumberCredit != other.referenceNumberCredit) return false
        if (orderDate != other.orderDate) return false
        if (reference != other.reference) return false
        if (debtorAccount != other.debtorAccount) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal orders always give equal hash codes.
     */
    override fun hashCode(): Int {
        // Example: a default order has every field set to the empty string, whose hash is 0, so
        // each step gives 31 * 0 + 0 and the result is 0.
        var result = 0
        result = 31 * result + (internalOrderNumber?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (creditorName?.hashCode() ?: 0)
        result = 31 * result + (creditorPlace?.hashCode() ?: 0)
        result = 31 * result + (creditorAddress?.hashCode() ?: 0)
        result = 31 * result + (paymentPurpose?.hashCode() ?: 0)
        result = 31 * result + (debtorName?.hashCode() ?: 0)
        result = 31 * result + (debtorPlace?.hashCode() ?: 0)
        result = 31 * result + (debtorAddress?.hashCode() ?: 0)
        result = 31 * result + (isUrgent?.hashCode() ?: 0)
        result = 31 * result + (paymentCode?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (creditorAccount?.hashCode() ?: 0)
        result = 31 * result + (modelDebit?.hashCode() ?: 0)
        result = 31 * result + (referenceNumberDebit?.hashCode() ?: 0)
        result = 31 * result + (modelCredit?.hashCode() ?: 0)
        result = 31 * result + (referenceNumberCredit?.hashCode() ?: 0)
        result = 31 * result + (orderDate?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        // debtorAccount is non-null, so it needs no null fallback.
        result = 31 * result + debtorAccount.hashCode()
        return result
    }

    /**
     * Lists every field by name in declaration order, including accounts, names and amount.
     */
    override fun toString(): String {
        return "PaymentOrder(internalOrderNumber=$internalOrderNumber, channel=$channel, " +
                "creditorName=$creditorName, creditorPlace=$creditorPlace, " +
                "creditorAddress=$creditorAddress, paymentPurpose=$paymentPurpose, " +
                "debtorName=$debtorName, debtorPlace=$debtorPlace, " +
                "debtorAddress=$debtorAddress, isUrgent=$isUrgent, " +
                "paymentCode=$paymentCode, currency=$currency, amount=$amount, " +
                "creditorAccount=$creditorAccount, modelDebit=$modelDebit, " +
                "referenceNumberDebit=$referenceNumberDebit, modelCredit=$modelCredit, " +
                "referenceNumberCredit=$referenceNumberCredit, orderDate=$orderDate, " +
                "reference=$reference, debtorAccount=$debtorAccount)"
    }

    /**
     * Writing order is the wire format: the creator reads the 21th string as debtorAccount only
     * because it is written last here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(internalOrderNumber)
        writeString(channel)
        writeString(creditorName)
        writeString(creditorPlace)
        writeString(creditorAddress)
        writeString(paymentPurpose)
        writeString(debtorName)
        writeString(debtorPlace)
        writeString(debtorAddress)
        // The label names the order's property explicitly, because inside with(out) an unqualified
        // name is looked up on the Parcel first.
        writeString(this@PaymentOrder.isUrgent)
        writeString(paymentCode)
        writeString(currency)
        writeString(amount)
        writeString(creditorAccount)
        writeString(modelDebit)
        writeString(referenceNumberDebit)
        writeString(modelCredit)
        writeString(referenceNumberCredit)
        writeString(orderDate)
        writeString(reference)
        writeString(debtorAccount)
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild Parcelable objects; JvmField
         * exposes it as a plain static field rather than a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOrder> = PaymentOrderCreator()
    }

    class PaymentOrderCreator : Parcelable.Creator<PaymentOrder> {
        override fun createFromParcel(parcel: Parcel): PaymentOrder {
            // Each readString maps positionally to the constructor parameters; the last one is
            // asserted non-null for debtorAccount, so a null there throws NullPointerException
            // while nulls elsewhere are kept as null.
            return PaymentOrder(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size whose slots are all null, for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<PaymentOrder?> {
            return arrayOfNulls(size)
        }
    }
}
