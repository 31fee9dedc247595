package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An upload form wrapper object data class.
 */
@JsonClass(generateAdapter = true)
data class UploadForm(
    @Json(name = "data") val data: Map<String, Any?> = emptyMap(),
)
