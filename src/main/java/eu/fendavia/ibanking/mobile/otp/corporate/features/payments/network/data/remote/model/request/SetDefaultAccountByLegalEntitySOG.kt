/*
 * Request body holding a product number and a principal ID, sent under the JSON keys productNumber
 * and principalID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDefaultAccountByLegalEntitySOG(
    @Json(name = "productNumber") val productNumber: String?,
    @Json(name = "principalID") val principalId: String?
)
