/*
 * Request body for checking a domestic payment order. When no ticket is passed, the default reads
 * SessionHolder.legalEntityResult?.ticket at construction time, which gives null if that result is
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import session.SessionHolder

@JsonClass(generateAdapter = true)
class CheckDomesticPaymentOrderSOG(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "currencyCode") val currencyCode: String?,
    @Json(name = "creditAccount") val creditAccount: String,
    @Json(name = "ticket") val ticket: String? = SessionHolder.legalEntityResult?.ticket
)
