/*
 * Request body made of one required map of strings to strings, serialized under the JSON name
 * filterParam.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutInvoicePaidMark(
    @Json(
        name = "filterParam"
    )
    val filterParam: Map<String, String>
)
