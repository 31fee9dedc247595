/*
 * Describes one authorization-profile tier workflow as it arrives in JSON: profile and tier names,
 * an enabled flag, a workflow id, the count of required authorizations, a validation result and
 * its list of workflow items. Every property is nullable, so an absent key leaves it null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizationProfileTierWorkflow(
    @Json(name = "AuthorizationProfileName") val AuthorizationProfileName: String?,
    @Json(name = "AuthorizationProfileTierAuthorizationEnabled") val AuthorizationProfileTierAuthorizationEnabled: Boolean?,
    @Json(name = "AuthorizationProfileTierName") val AuthorizationProfileTierName: String?,
    @Json(name = "AuthorizationProfileTierWorkflowId") val AuthorizationProfileTierWorkflowId: Int?,
    @Json(name = "AuthorizationProfileTierWorkflowItems") val AuthorizationProfileTierWorkflowItems: List<AuthorizationProfileTierWorkflowItem>?,
    @Json(name = "RequiredAuthorizations") val RequiredAuthorizations: Int?,
    @Json(name = "ValidationResult") val ValidationResult: Boolean?
)
