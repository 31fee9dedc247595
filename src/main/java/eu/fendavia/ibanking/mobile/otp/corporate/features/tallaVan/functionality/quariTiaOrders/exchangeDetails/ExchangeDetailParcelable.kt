/*
 * Bundles a resource id with an ExchangeTransaction into one Parcelable, writing the int and then
 * the transaction's fields inline, and rebuilding both in that order through CREATOR.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails

import android.os.Parcel
import android.os.Parcelable

data class ExchangeDetailParcelable(
    val resId: Int,
    val transaction: ExchangeTransaction
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ExchangeTransaction.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
        // No null marker or type tag comes before the transaction, so the constructor above hands
        // the parcel straight to ExchangeTransaction.CREATOR.
        transaction.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeDetailParcelable> {
        override fun createFromParcel(parcel: Parcel): ExchangeDetailParcelable {
            return ExchangeDetailParcelable(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeDetailParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
