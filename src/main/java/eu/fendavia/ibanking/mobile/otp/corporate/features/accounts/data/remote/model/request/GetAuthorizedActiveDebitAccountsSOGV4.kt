/*
 * Request body with one required JSON field, orderTypeName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizedActiveDebitAccountsSOGV4(
    @Json(name = "orderTypeName") val orderTypeName: String,
)
