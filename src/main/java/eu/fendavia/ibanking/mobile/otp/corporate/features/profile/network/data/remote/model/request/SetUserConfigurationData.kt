/*
 * Request body carrying a string-keyed map of optional string values. The map defaults to empty
 * when not given.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetUserConfigurationData(
    @Json(name = "configurationData")
    val configurationData: Map<String, String?> = emptyMap(),
)
