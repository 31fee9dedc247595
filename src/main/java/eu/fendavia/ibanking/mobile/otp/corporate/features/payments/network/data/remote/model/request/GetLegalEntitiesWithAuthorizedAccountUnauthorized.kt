package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representation of request object for fetching legal entities with an authorized account.
 *
 * @property companyIdentityNumber company's identity number
 * @property tokenSerialNumber token's serial number
 *
 * Unauthorized variant.
 */
@JsonClass(generateAdapter = true)
data class GetLegalEntitiesWithAuthorizedAccountUnauthorized(
    @Json(name = "companyIdentityNumber") val companyIdentityNumber: String? = null,
    @Json(name = "tokenSerialNumber") val tokenSerialNumber: String
)
