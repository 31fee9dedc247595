/*
 * Carries an account selection (resource id, number, currency, id, pay-to and delete flags, delete
 * amount) through an Android Parcel with hand-written serialization. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same order and with the same types.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable

import android.os.Parcel
import android.os.Parcelable

data class AccountParcelable(
    val resId: Int,
    val accountNumber: String = "",
    val currency: String? = null,
    val accountID: Int = -1,
    val payTo: Boolean = false,
    val delete: Boolean = false,
    val deleteAmount: String = ""
) : Parcelable {

    /**
     * Order must match createFromParcel exactly, since swapping two writes shifts every later
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resId)
        out.writeString(accountNumber)
        out.writeString(currency)
        out.writeInt(accountID)
        // Booleans travel as ints, 1 or 0, and are read back as non-zero checks.
        out.writeInt(if (payTo) 1 else 0)
        out.writeInt(if (delete) 1 else 0)
        out.writeString(deleteAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountParcelable> {
        override fun createFromParcel(parcel: Parcel): AccountParcelable {
            return AccountParcelable(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AccountParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
