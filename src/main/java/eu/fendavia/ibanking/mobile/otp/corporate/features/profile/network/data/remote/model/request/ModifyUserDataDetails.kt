package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both keys are required, and a missing or null value makes parsing fail.
 */
@JsonClass(generateAdapter = true)
class ModifyUserDataDetails(
    @Json(name = "contactType") val contactType: Map<String, String>,
    @Json(name = "userDataXml") val userDataXml: String,
)
