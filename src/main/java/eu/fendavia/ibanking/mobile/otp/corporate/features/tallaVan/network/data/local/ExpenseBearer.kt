/*
 * Holds an expense bearer that a drop-down spinner can show and that Android can pass as a
 * Parcelable; the spinner gets the name as its text and the key as its code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.local

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

data class ExpenseBearer(
    var name: String,
    var key: String
) : Parcelable, OutlineDropDownSpinnerItem {

    override val description: String get() = name
    override val displayInfo: String get() = name
    override val code: String get() = key

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpenseBearer> = object : Parcelable.Creator<ExpenseBearer> {
            override fun createFromParcel(parcel: Parcel): ExpenseBearer {
                // Reads the name and then the key, in the same order writeToParcel writes them; a
                // null string in the parcel throws here.
                return ExpenseBearer(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ExpenseBearer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(key)
    }

    override fun describeContents(): Int {
        // Returns zero because the parcel holds only two strings and no file descriptors.
        return 0
    }
}
