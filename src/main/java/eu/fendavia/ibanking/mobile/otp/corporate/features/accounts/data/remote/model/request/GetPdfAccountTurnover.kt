/*
 * Request body for a PDF account turnover. The account number, the string filter map and
 * productCoreID are required, while girdName may be absent and then defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPdfAccountTurnover(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "filterParam") val filterParam: Map<String, String>,
    @Json(name = "girdName") val girdName: String? = null,
    @Json(name = "productCoreID") val productCoreID: String,
)
