/*
 * Moshi request holding one required, non-null language string with no default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCountriesCodebook(
    @Json(name = "language")
    val language: String
)
