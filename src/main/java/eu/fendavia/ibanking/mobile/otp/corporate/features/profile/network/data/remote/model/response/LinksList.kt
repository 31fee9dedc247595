package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for links
 */
@JsonClass(generateAdapter = true)
data class LinksList(
    @Json(name = "linkKind")
    val linkKind: String?,
    @Json(name = "linkText")
    val linkText: String?,
    @Json(name = "linkUrl")
    val linkUrl: String?
)
