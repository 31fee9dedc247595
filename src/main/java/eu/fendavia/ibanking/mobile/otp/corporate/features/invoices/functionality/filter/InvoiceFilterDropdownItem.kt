/*
 * Holds a display text paired with a code and makes the pair Parcelable; writeToParcel writes text
 * then code, and CREATOR reads them back in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter

import android.os.Parcel
import android.os.Parcelable

data class InvoiceFilterDropdownItem(
    val text: String,
    val code: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InvoiceFilterDropdownItem> {
        /**
         * A null string in the parcel throws here through !!.
         */
        override fun createFromParcel(parcel: Parcel) = InvoiceFilterDropdownItem(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<InvoiceFilterDropdownItem>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(text)
        out.writeString(code)
    }
}
