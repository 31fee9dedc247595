package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representation of request object for fetching user's default account by provided token serial.
 *
 * @property orderType order type
 * @property applicationType application type
 * @property RO RO
 * @property tokenNumber token number
 *
 * Unauthorized variant.
 *
 * Need to provide all data in request.
 */
@JsonClass(generateAdapter = true)
data class GetDefaultAccountByTokenNumberUnauthorized(
    @Json(name = "orderType") val orderType: String,
    @Json(name = "applicationType") val applicationType: String,
    @Json(name = "RO") val RO: String,
    @Json(name = "tokenNumber") val tokenNumber: String
)
