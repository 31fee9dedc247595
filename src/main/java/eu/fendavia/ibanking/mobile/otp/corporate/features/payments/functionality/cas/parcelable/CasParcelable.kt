/*
 * Carries one goToCas flag across a Parcel by writing it as an int: 1 for true, 0 for false.
 * Reading turns any non-zero int back into true.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.parcelable

import android.os.Parcel
import android.os.Parcelable

data class CasParcelable(
    val goToCas: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = out.writeInt(if (goToCas) 1 else 0)

    /**
     * CREATOR below wraps this Creator, so what it reads must stay in step with the single int
     * that writeToParcel writes.
     */
    class Creator : Parcelable.Creator<CasParcelable> {
        override fun createFromParcel(parcel: Parcel) =
            CasParcelable(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<CasParcelable>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CasParcelable> = Creator()
    }
}
