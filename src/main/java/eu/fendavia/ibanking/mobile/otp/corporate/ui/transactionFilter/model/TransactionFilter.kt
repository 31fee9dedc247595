/*
 * Holds the criteria of a transaction search as mutable public fields and makes them Parcelable,
 * so a filter can travel in a Bundle or Intent and be rebuilt. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in that same order. CREATOR hands
 * that constructor to the framework. Both dates are required; the other criteria default to an
 * empty string, null or 1.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover all 25 properties. The similar pairs
 * fromAmount/amountFrom and toAmount/amountTo are separate fields, each written and read on its
 * own.
 */
data class TransactionFilter(
    @JvmField var fromDate: Date,
    @JvmField var toDate: Date,
    @JvmField var fromAmount: String = "",
    @JvmField var toAmount: String = "",
    @JvmField var itemType: String = "",
    @JvmField var accountType: String = "",
    @JvmField var itemCount: String = "",
    @JvmField var status: String = "",
    @JvmField var currencyCodeNumeric: String = "",
    @JvmField var description: String = "",
    @JvmField var maxMonthDifference: Int = 1,
    @JvmField var channel: String = "",
    @JvmField var paymentPurpose: String = "",
    @JvmField var name: String = "",
    @JvmField var accountNumber: String = "",
    @JvmField var accountRecipient: String = "",
    @JvmField var amountFrom: String = "",
    @JvmField var amountTo: String = "",
    @JvmField var isDue: String? = null,
    @JvmField var cardTransactionID: String? = null,
    @JvmField var productCodeCore: String = "",
    @JvmField var statementNumber: String = "",
    @JvmField var statementYear: String = "",
    @JvmField var recipientName: String = "",
    @JvmField var recipientAccount: String = "",
) : Parcelable {

    /**
     * Reads must follow writeToParcel field for field. Only isDue and cardTransactionID may come
     * back null. The other strings use !! and throw on a null, which holds only for parcels
     * written by writeToParcel, since those fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * A new field must be written here and read in the constructor at the same position. For
     * example, maxMonthDifference is the eleventh value written, so the constructor's eleventh
     * read is readInt. Shifting either side misaligns every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Dates go through Java serialization and come back through the cast to Date in the
        // constructor.
        out.writeSerializable(fromDate)
        out.writeSerializable(toDate)
        out.writeString(fromAmount)
        out.writeString(toAmount)
        out.writeString(itemType)
        out.writeString(accountType)
        out.writeString(itemCount)
        out.writeString(status)
        out.writeString(currencyCodeNumeric)
        out.writeString(description)
        out.writeInt(maxMonthDifference)
        out.writeString(channel)
        out.writeString(paymentPurpose)
        out.writeString(name)
        out.writeString(accountNumber)
        out.writeString(accountRecipient)
        out.writeString(amountFrom)
        out.writeString(amountTo)
        // writeString accepts null, so these two nullable fields come back as null.
        out.writeString(isDue)
        out.writeString(cardTransactionID)
        out.writeString(productCodeCore)
        out.writeString(statementNumber)
        out.writeString(statementYear)
        out.writeString(recipientName)
        out.writeString(recipientAccount)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it needs to rebuild instances;
     * newArray returns a null-filled array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<TransactionFilter> {
        override fun createFromParcel(parcel: Parcel): TransactionFilter {
            return TransactionFilter(parcel)
        }

        override fun newArray(size: Int): Array<TransactionFilter?> {
            return arrayOfNulls(size)
        }
    }
}
