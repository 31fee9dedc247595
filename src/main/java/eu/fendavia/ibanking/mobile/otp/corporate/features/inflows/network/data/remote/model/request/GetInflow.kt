/*
 * Request body naming one item by its required reference, with an optional gridName defaulting to
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetInflow(
    @Json(name = "reference") val reference: String,
    @Json(name = "gridName") val gridName: String? = null,
)
