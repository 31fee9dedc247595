/*
 * Models a default account record from JSON: first name, last name, account number and image
 * validity period in seconds are required, while address and locality may be null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class IpsDefaultAccount(
    @Json(name = "FirstName") val firstName: String,
    @Json(name = "LastName") val lastName: String,
    @Json(name = "Address") val address: String?,
    @Json(name = "AccountNumber") val accountNumber: String,
    @Json(name = "SecureChannelImageValidityPeriodInSeconds") val imageValidityPeriodInSeconds: Int,
    @Json(name = "Locality") val locality: String?
)
