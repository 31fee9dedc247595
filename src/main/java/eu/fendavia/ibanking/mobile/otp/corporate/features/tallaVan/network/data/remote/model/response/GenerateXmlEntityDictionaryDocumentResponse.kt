/*
 * Moshi-bound model of a JSON object with a nullable integer EntityID and a required, non-null
 * EntityType string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateXmlEntityDictionaryDocumentResponse(
    @Json(name = "EntityID")
    val entityId: Int?,
    @Json(name = "EntityType")
    val entityType: String,
)
