/*
 * Moshi-bound model of a JSON object with three optional lists of ForeignOrderAccount under the
 * keys DomesticFunded, Foreign and DomesticPayment, each null when absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAuthorizedAccountsForFRNPaymentsResponse (
    @Json(name = "DomesticFunded")
    val domesticFunded: List<ForeignOrderAccount>?,
    @Json(name = "Foreign")
    val foreign: List<ForeignOrderAccount>?,
    @Json(name = "DomesticPayment")
    val domesticPayment: List<ForeignOrderAccount>?
)
