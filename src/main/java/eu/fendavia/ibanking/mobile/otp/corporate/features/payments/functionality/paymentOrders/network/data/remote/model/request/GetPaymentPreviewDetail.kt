/*
 * Request body for a payment order detail preview; absent values fall back to the declared
 * defaults, and the grid name defaults to PaymentOrderDetail.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentPreviewDetail(
    @Json(name = "accountNumber")
    val accountNumber: String? = "",
    @Json(name = "transactionID")
    val transactionID: String? = "",
    @Json(name = "gridName")
    val gridName: String? = "PaymentOrderDetail"
)
