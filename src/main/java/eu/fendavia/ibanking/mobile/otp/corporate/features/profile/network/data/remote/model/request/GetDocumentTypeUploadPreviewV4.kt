/*
 * Request body with optional gridName and ticket strings and an orderType string map that falls
 * back to an empty map when the key is absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDocumentTypeUploadPreviewV4(
  @Json(name = "gridName") val gridName: String? = null,
  @Json(name = "orderType") val orderType: Map<String,String> = emptyMap(),
  @Json(name = "ticket") val ticket: String? = null
)
