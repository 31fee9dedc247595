/*
 * Carries a resource id together with a UserOrderTemplate through a Parcel by writing the int and
 * then letting the template write its own fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

data class PayWithTemplate(
    val resId: Int,
    val data: UserOrderTemplate
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(resId)
            data.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<PayWithTemplate> {
            override fun createFromParcel(source: Parcel) =
                PayWithTemplate(source.readInt(), UserOrderTemplate.CREATOR.createFromParcel(source))
            override fun newArray(size: Int) = arrayOfNulls<PayWithTemplate>(size)
        }
    }
}
