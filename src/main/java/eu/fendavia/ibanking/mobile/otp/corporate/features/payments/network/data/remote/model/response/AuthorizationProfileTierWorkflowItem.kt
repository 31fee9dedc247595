/*
 * Holds one workflow item: authentication type, channel id, user group id and name, and its
 * validated users. Only AuthenticationType is a var, so it alone can be changed after parsing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorizationProfileTierWorkflowItem(
    @Json(name = "AuthenticationType") var AuthenticationType: String?,
    @Json(name = "ChannelID") val ChannelID: Int?,
    @Json(name = "UserGroupId") val UserGroupId: Int?,
    @Json(name = "UserGroupName") val UserGroupName: String?,
    @Json(name = "ValidatedUsers") val ValidatedUsers: List<ValidatedUsers>?
)
