/*
 * Request body holding an account number and a reference, both required strings, serialized under
 * keys of the same names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountTransactionPDFOSOG(
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "reference") val reference: String
)
