/*
 * Request body with one nullable Long, sent under the JSON key transactionID rather than the
 * property name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckTypeOfPaymentSOG(
    @Json(name = "transactionID") val transactionId: Long?
)
