/*
 * Carries a resource id and a server order across a Parcel: the int is written first and the order
 * fills the rest, so both sides must keep this order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetServerOrdersV4Response

data class EditOrder(
    val resId: Int,
    val item: GetServerOrdersV4Response
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(resId)
        item.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditOrder> {
        /**
         * Mirrors writeToParcel: readInt takes the id, then the order's own creator reads from the
         * next position on.
         */
        override fun createFromParcel(parcel: Parcel): EditOrder = EditOrder(
            parcel.readInt(),
            parcelableCreator<GetServerOrdersV4Response>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<EditOrder?> = arrayOfNulls(size)
    }
}
