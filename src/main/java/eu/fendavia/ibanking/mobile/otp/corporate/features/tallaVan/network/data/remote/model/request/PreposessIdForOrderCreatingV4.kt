/*
 * Request body with one required string, sent under the JSON key orderTypeName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreposessIdForOrderCreatingV4(
    @Json(name = "orderTypeName")
    val orderTypeName: String
)
