package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only Response is required; ErrorCode and ErrorMessage may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class P2PEWalletDataSOG(
    @Json(name = "Response") val response: String,
    @Json(name = "ErrorCode") val errorCode: String?,
    @Json(name = "ErrorMessage") val errorMessage: String?
)
