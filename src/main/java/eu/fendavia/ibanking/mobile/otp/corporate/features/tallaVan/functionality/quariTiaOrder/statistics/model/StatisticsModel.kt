/*
 * Holds one statistics entry's five text values and lets them travel inside an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order, because a Parcel returns
 * values by position.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model

import android.os.Parcel
import android.os.Parcelable

data class StatisticsModel(
        var baseCode: String = "",
        var invoiceNumber: String = "",
        var invoiceYear: String = "",
        var transactionDescription: String = "",
        var amount: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Any reordering here must be mirrored in createFromParcel, which reads back positionally into
     * the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.baseCode)
        out.writeString(this.invoiceNumber)
        out.writeString(this.invoiceYear)
        out.writeString(this.transactionDescription)
        out.writeString(this.amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatisticsModel> = object : Parcelable.Creator<StatisticsModel> {

            // A null string read from the Parcel becomes an empty string, so every restored field
            // is non-null.
            override fun createFromParcel(parcel: Parcel): StatisticsModel = StatisticsModel(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
            )

            override fun newArray(i: Int): Array<StatisticsModel?> {
                return arrayOfNulls(i)
            }

        }
    }
}
