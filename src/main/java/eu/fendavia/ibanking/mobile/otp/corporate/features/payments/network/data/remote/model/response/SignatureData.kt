/*
 * Carries four optional values read from JSON: a list of AuthorizationProfileTierWorkflow, two
 * lists of untyped entries and an integer OrderID, each bound to a capitalised key through @Json.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignatureData(
    @Json(name = "AuthorizationProfileTierWorkflows")
    val AuthorizationProfileTierWorkflows: List<AuthorizationProfileTierWorkflow>?,
    @Json(name = "NotValidSignatures")
    val NotValidSignatures: List<Any>?,
    @Json(name = "OrderID")
    val OrderID: Int?,
    @Json(name = "OrderSignatureTypes")
    val OrderSignatureTypes: List<Any>?,
)
