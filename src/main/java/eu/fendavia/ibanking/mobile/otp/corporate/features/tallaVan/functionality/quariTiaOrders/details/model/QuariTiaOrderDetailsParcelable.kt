/*
 * Carries a resource id and a QuariTiaOrder through one Parcel, so both travel as a single
 * Parcelable. The int is written first and the order's own fields follow. CREATOR rebuilds both
 * through the secondary constructor in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details.model

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder

data class QuariTiaOrderDetailsParcelable(
    val resId: Int,
    val order: QuariTiaOrder
) : Parcelable {
    /**
     * The reads must mirror writeToParcel exactly; swapping these two calls would read the order's
     * bytes as the id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        QuariTiaOrder.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
        // The order is written inline with no null marker or type tag, so the reader must call
        // QuariTiaOrder.CREATOR directly.
        order.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuariTiaOrderDetailsParcelable> {
        override fun createFromParcel(parcel: Parcel): QuariTiaOrderDetailsParcelable {
            return QuariTiaOrderDetailsParcelable(parcel)
        }

        override fun newArray(size: Int): Array<QuariTiaOrderDetailsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
