/*
 * Carries a request body that holds only an optional ticket, which defaults to null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateXmlEntityDictionaryDocument(
    @Json(name = "ticket") val ticket: String? = null
)
