/*
 * Request body for a products query whose grid name defaults to "ProductsFlat" and whose
 * synchronize flag defaults to false.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetProducts(
    @Json(name = "gridName") val gridName: String = "ProductsFlat",
    @Json(name = "synchronize") val synchronize: Boolean = false
)
