/*
 * Holds the seven text fields of a currency exchange and flattens them into a Parcel as strings in
 * declaration order. The Parcel constructor reads them back in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails

import android.os.Parcel
import android.os.Parcelable

data class ExchangeTransaction(
    val fromAccount: String,
    val toAccount: String,
    val amount: String,
    val currencyFrom: String,
    val currencyTo: String,
    val date: String,
    val reference: String,
) : Parcelable {
    /**
     * Each readString() is asserted with !!, so a null string in this position throws
     * NullPointerException; writeToParcel writes no nulls because every field is a non-null
     * String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The slot order is fixed, so any added field needs a matching read at the same position in
     * the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromAccount)
        parcel.writeString(toAccount)
        parcel.writeString(amount)
        parcel.writeString(currencyFrom)
        parcel.writeString(currencyTo)
        parcel.writeString(date)
        parcel.writeString(reference)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeTransaction> {
        override fun createFromParcel(parcel: Parcel): ExchangeTransaction {
            return ExchangeTransaction(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
