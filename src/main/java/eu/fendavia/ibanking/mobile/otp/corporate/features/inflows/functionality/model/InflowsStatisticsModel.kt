/*
 * Carries six text fields of an inflow record across Android component boundaries by implementing
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order to rebuild the object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model

import android.os.Parcel
import android.os.Parcelable

data class InflowsStatisticsModel(
    var baseCode: String = "",
    var invoiceNumber: String = "",
    var invoiceYear: String = "",
    var accountNumber: String = "",
    var transactionDescription: String = "",
    var amount: String = ""
) : Parcelable {

    /**
     * The write order is the wire format. Any field added, removed or reordered here must be
     * changed identically in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseCode)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceYear)
        parcel.writeString(accountNumber)
        parcel.writeString(transactionDescription)
        parcel.writeString(amount)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InflowsStatisticsModel> {
        /**
         * Each readString() result is forced non-null with !!, so a parcel carrying null at any
         * slot throws instead of producing a model.
         */
        override fun createFromParcel(parcel: Parcel): InflowsStatisticsModel {
            return InflowsStatisticsModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InflowsStatisticsModel?> {
            return arrayOfNulls(size)
        }
    }
}
