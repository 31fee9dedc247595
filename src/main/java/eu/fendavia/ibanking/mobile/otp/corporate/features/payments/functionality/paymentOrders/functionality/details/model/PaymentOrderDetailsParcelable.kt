/*
 * Bundles an integer resource id with a DomesticOrder so both can travel in one Parcel.
 * writeToParcel writes the int first and then lets the order write its own fields right after it.
 * CREATOR reads them back in that same order, so the two methods must stay in step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.DomesticOrder

data class PaymentOrderDetailsParcelable(
    val resId: Int,
    val domesticOrder: DomesticOrder
) : Parcelable {
    /**
     * Returns 0 because neither field is reported as holding file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resId)
        // The order's fields follow the int directly in the parcel, so whatever DomesticOrder
        // writes here must be exactly what its own creator reads back.
        domesticOrder.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PaymentOrderDetailsParcelable> {
        override fun createFromParcel(parcel: Parcel): PaymentOrderDetailsParcelable {
            return PaymentOrderDetailsParcelable(
                resId = parcel.readInt(),
                domesticOrder = parcelableCreator<DomesticOrder>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentOrderDetailsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
