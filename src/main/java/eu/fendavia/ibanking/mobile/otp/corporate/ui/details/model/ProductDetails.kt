/*
 * Describes one label/value row of a product details screen, optionally tied to a DbColumn and an
 * action icon, and parcels it; createFromParcel passes constructor arguments positionally, in
 * exactly the order writeToParcel writes them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model

import android.os.Parcel
import android.os.Parcelable
import com.seldedex.holos.data.local.entity.DbColumn

data class ProductDetails(
    var label: String,
    var value: String?,
    val column: DbColumn? = null,
    var actionIcon: String? = null,
    var dynamicData: Boolean = true
) : Parcelable {

    /** This row under another label (the details screens strip the sorting prefix). */
    fun withLabel(label: String) = copy(label = label)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
        // The column is written as a nested Parcelable that may be null, and is read back with
        // this class's class loader so its concrete type can be resolved.
        out.writeParcelable(column, flags)
        out.writeString(actionIcon)
        out.writeInt(if (dynamicData) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetails> {
        override fun createFromParcel(parcel: Parcel): ProductDetails {
            return ProductDetails(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(ProductDetails::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductDetails?> {
            return arrayOfNulls(size)
        }
    }
}
