/*
 * Carries one labelled product row and moves it through an Android Parcel: writeToParcel writes
 * the fields in a fixed order and CREATOR.createFromParcel reads them back in the same order, so a
 * change to either side must be mirrored in the other.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model

import android.os.Parcel
import android.os.Parcelable

class ProductData(
    var title: String,
    var value: String? = "",
    var subtitle: String? = "",
    var actionIcon: String? = "",
    var tooltip: String? = null,
    var footer: String? = null,
    var dynamicData: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(value)
            writeString(subtitle)
            writeString(actionIcon)
            // dynamicData travels as 1 or 0 between actionIcon and tooltip, out of constructor
            // order; on reading, any nonzero int becomes true.
            writeInt(if (dynamicData) 1 else 0)
            writeString(tooltip)
            writeString(footer)
        }
    }

    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(p: Parcel) = ProductData(
            title = p.readString()!!,
            value = p.readString(),
            subtitle = p.readString(),
            actionIcon = p.readString(),
            dynamicData = (p.readInt() != 0),
            tooltip = p.readString(),
            footer = p.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductData>(size)
    }
}
