/*
 * Moshi request carrying one optional grid name, null by default when the JSON omits it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCorporatePaymentInstrumentCodebook(
    @Json(name = "gridName")
    val gridName: String? = null
)
