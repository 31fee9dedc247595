package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key is "CoreCodeKey" with a capital C, unlike "coreCodeKey" in SetAuthCytetoTraceSOG.
 */
@JsonClass(generateAdapter = true)
data class SetCytetoUserDataSOG(
    @Json(name = "securityUserID")
    val securityUserId: String?,
    @Json(name = "CoreCodeKey")
    val coreCodeKey: String?,
    @Json(name = "sessionNumber")
    val sessionNumber: String?,
)
