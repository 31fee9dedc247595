/*
 * Wraps a single Android resource id so it can travel in a Bundle as a Parcelable. The id is
 * written to and read from the parcel as one Int.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.data.model

import android.os.Parcel
import android.os.Parcelable

data class CasParcelable(val resId : Int) : Parcelable {
    /**
     * Reads the same single Int that writeToParcel writes, so any new field must be written and
     * read in matching order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CasParcelable> {
        override fun createFromParcel(parcel: Parcel): CasParcelable {
            return CasParcelable(parcel)
        }

        override fun newArray(size: Int): Array<CasParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
