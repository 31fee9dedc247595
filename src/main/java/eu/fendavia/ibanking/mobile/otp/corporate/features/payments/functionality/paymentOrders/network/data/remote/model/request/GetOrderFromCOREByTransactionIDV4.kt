/*
 * Request body that identifies an order by transaction id, together with an order-type map and an
 * optional ticket. It is mapped to JSON and also implements Parcelable by hand. writeToParcel lays
 * out the map size, then each key followed by its value, then ticket, then transactionId, and
 * createFromParcel must read in that exact order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrderFromCOREByTransactionIDV4(
    @Json(name = "orderType")
    val orderType: Map<String, String>,
    @Json(name = "ticket")
    val ticket: String?,
    @Json(name = "transactionID")
    val transactionId: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Map is written as its size followed by key/value pairs
        parcel.writeInt(orderType.size)
        // For example, orderType {"a":"x"} is written as 1, "a", "x", followed by ticket and
        // transactionId.
        for ((key, value) in orderType) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(ticket)
        parcel.writeString(transactionId)
    }

    companion object CREATOR : Parcelable.Creator<GetOrderFromCOREByTransactionIDV4> {
        override fun createFromParcel(parcel: Parcel): GetOrderFromCOREByTransactionIDV4 {
            val size = parcel.readInt()
            // LinkedHashMap keeps the entries in parcel order. Its types are nullable because
            // readString can return null, and it is then cast without a check to the non-null map
            // type.
            val orderType = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                // The index expression is evaluated first, so each key is read before its value,
                // matching the write order.
                orderType[parcel.readString()] = parcel.readString()
            }
            // transactionId is read with !!, so a null string in that slot throws a
            // NullPointerException.
            @Suppress("UNCHECKED_CAST")
            return GetOrderFromCOREByTransactionIDV4(
                orderType = orderType as Map<String, String>,
                ticket = parcel.readString(),
                transactionId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetOrderFromCOREByTransactionIDV4?> {
            return arrayOfNulls(size)
        }
    }
}
