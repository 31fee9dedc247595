/*
 * Request body with one mutable nullable string, sent under the lowercase key worktype.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateSessionIDAndSmsCodeByContentForPrincipalIDWorkType(
    @Json(name = "worktype") var workType: String?
)
