/*
 * Moshi body for a layout request: an optional content hash and client context, plus a version and
 * display device that default to "1" and DISPLAY_DEVICE when a key is missing.
 */
package com.seldedex.holos.data.model.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetLayoutRequest(
    @Json(name = "contentHash") var contentHash: String? = null,
    @Json(name = "version") var version: String = "1",
    @Json(name = "displayDevice") var displayDevice: String = DISPLAY_DEVICE,
    @Json(name = "clientContext") var clientContext: Map<String, String>? = null,
) {
    companion object {
        const val DISPLAY_DEVICE: String = "AndroidPhone"
    }
}
