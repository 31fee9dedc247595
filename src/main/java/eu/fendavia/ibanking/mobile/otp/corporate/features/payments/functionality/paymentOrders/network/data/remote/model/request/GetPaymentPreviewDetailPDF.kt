/*
 * Request body for a payment detail PDF; the grid name, transaction ID and account number have no
 * defaults and may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentPreviewDetailPDF(
    @Json(name = "gridName")
    val gridName: String?,
    @Json(name = "transactionID")
    val transactionID: String?,
    @Json(name = "accountNumber")
    val accountNumber: String?
)
