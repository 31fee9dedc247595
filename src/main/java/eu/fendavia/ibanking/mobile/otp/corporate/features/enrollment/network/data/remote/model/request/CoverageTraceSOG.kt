package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body holding a single optional coverageResponse string, sent under a JSON key of the
 * same name.
 */
@JsonClass(generateAdapter = true)
data class CoverageTraceSOG(
    @Json(name = "coverageResponse") val coverageResponse: String?
)
