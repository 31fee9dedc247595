/*
 * Request body for a document upload: a required orderType map, a ticket that defaults to null,
 * and a required XmlEntity.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadDocumentsV4(
    @Json(name = "orderType")
    val orderType: Map<String, String>,
    @Json(name = "ticket")
    val ticket: String? = null,
    @Json(name = "xmlEntity")
    val xmlEntity: XmlEntity
)
