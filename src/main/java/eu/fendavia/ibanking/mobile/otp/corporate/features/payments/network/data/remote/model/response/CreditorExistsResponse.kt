/*
 * Holds an optional template name and a required IsExist flag, each read from the JSON key named
 * in its @Json annotation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditorExistsResponse(
    @Json(name = "CreditorTemplateName")
    val creditorTemplateName: String?,
    @Json(name = "IsExist")
    val isExist: Boolean,
)
