/*
 * Moshi request body carrying one required order type name under the key orderTypeName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreposessIdForOrderCreatingV4 (
    @Json(name = "orderTypeName")
    val orderTypeName: String
)
