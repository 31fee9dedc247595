/*
 * Request body with nullable activeAccounts and activeCards strings; having no defaults, both must
 * be passed at construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetActiveAccountsCardsSOG(
    @Json(name = "activeAccounts") val activeAccounts: String?,
    @Json(name = "activeCards") val activeCards: String?,
)
