/*
 * Carries the QR image content reply: four nullable text fields and a nullable validity period in
 * seconds, which is read from a longer JSON key than its property name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetQRImageContentResponse(
    @Json(name = "LegalEntityName") val legalEntityName: String?,
    @Json(name = "Address") val address: String?,
    @Json(name = "Locality") val locality: String?,
    @Json(name = "AccountNumber") val accountNumber: String?,
    @Json(name = "SecureChannelImageValidityPeriodInSeconds") val imageValidityPeriodInSeconds: Int?
)
