/*
 * Holds the fields of an uploaded order documents preview request; gridName and onlySuccessful
 * have defaults, orderReference and orderType are required, and ticket is nullable but has no
 * default, so callers must pass it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUploadedOrderDocumentsPreview(
    @Json(name = "gridName")
    val gridName: String = "UploadedOrderDocumentsPreviewFlat-L",
    @Json(name = "onlySuccessful")
    val onlySuccessful: Boolean = true,
    @Json(name = "orderReference")
    val orderReference: String,
    @Json(name = "orderType")
    val orderType: Map<String, String>,
    @Json(name = "ticket")
    val ticket: String?
)
