/*
 * Request body with a mutable data map that defaults to empty and an optional attachments list of
 * string maps.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContinueWorkflow(
    @Json(name = "data") val `data`: MutableMap<String, Any?> = mutableMapOf(),
    @Json(name = "attachments") val attachments: MutableList<Map<String, String>>? = null
)
