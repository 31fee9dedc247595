/*
 * Holds a single account number as a Parcelable, so it can be passed between Android components as
 * one written string. Equality and the hash code depend only on that number.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model

import android.os.Parcel
import android.os.Parcelable

class InvoiceOtpAccountItem(
    val accountNumber: String
) : Parcelable {

    override fun toString(): String {
        return "InvoiceOtpAccountItem(accountNumber=$accountNumber)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InvoiceOtpAccountItem) {
            return false
        }
        if (this.accountNumber != other.accountNumber) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only accountNumber, so equal items always hash the same.
        return this.accountNumber.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.accountNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceOtpAccountItem> = object: Parcelable.Creator<InvoiceOtpAccountItem> {
            override fun createFromParcel(parcel: Parcel): InvoiceOtpAccountItem {
                // Reads back the one string written by writeToParcel; a null read here throws,
                // because the constructor needs a non-null value.
                return InvoiceOtpAccountItem(parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<InvoiceOtpAccountItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
