/*
 * Moshi request body carrying one optional integer quantity under the key quantity.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreposessEntityIdentifiersList(
    @Json(name= "quantity")
    val quantity: Int?
)
