/*
 * Request body carrying only an account number, serialized by a generated Moshi adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionalAccountValviTia(
    @Json(name = "accountNumber")
    val accountNumber :String
)
