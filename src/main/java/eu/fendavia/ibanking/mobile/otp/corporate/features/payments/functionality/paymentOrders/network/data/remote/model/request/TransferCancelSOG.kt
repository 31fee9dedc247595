/*
 * Request body holding one required, non-null reference number, serialized under the key
 * referenceNumber.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferCancelSOG(
    @Json(name = "referenceNumber")
    val referenceNumber: String
)
