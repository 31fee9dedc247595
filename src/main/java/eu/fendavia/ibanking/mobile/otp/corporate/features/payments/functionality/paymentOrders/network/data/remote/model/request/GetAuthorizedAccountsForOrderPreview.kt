/*
 * Request body with one optional grid name under the gridName key, defaulting to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizedAccountsForOrderPreview(
    @Json(name = "gridName")
    val gridName: String? = null
)
