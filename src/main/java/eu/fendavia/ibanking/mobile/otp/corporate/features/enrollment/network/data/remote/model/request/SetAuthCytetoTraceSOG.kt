/*
 * Data class for a JSON object of five optional strings, each defaulting to null; the @Json names
 * map keys such as "securityUserID" onto the properties, and Moshi codegen pairs it with its
 * generated adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetAuthCytetoTraceSOG(
    @Json(name = "sessionNumber")
    val sessionNumber: String? = null,
    @Json(name = "error")
    val error: String? = null,
    @Json(name = "errorDescription")
    val errorDescription: String? = null,
    @Json(name = "securityUserID")
    val securityUserId: String? = null,
    @Json(name = "coreCodeKey")
    val coreCodeKey: String? = null,
)
