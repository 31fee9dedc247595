/*
 * Request body for loan payments, holding a filter map, an optional grid name and a direction,
 * converted to JSON by GetLoanPaymentsJsonAdapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoanPayments(
    @Json(name = "filterParam") val filterParam: MutableMap<String, Any> = mutableMapOf(),
    @Json(name = "gridName") val gridName: String? = null,
    @Json(name = "direction") val direction: String?,
)
