/*
 * Carries a request body with a nullable IBAN and a nullable ticket, neither with a default value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBankDetailsByIBAN(
    @Json(name = "iban") val iban: String?,
    @Json(name = "ticket") val ticket: String?
)
