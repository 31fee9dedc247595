/*
 * Moshi model with three optional strings read from "BankName", "CountryCodeNumeric" and
 * "Bic/Swift"; an absent key leaves its field null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class GetBankDetailsByIBANResponse(

    @Json(name = "BankName")
    val bankName: String?,

    @Json(name = "CountryCodeNumeric")
    val countryCodeNumeric: String?,

    @Json(name = "Bic/Swift")
    val swift: String?
)
