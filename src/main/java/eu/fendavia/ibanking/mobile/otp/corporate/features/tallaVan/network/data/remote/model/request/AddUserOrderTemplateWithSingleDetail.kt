package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for adding a user order template with a single detail
 */
@JsonClass(generateAdapter = true)
data class AddUserOrderTemplateWithSingleDetail(
    @Json(name = "orderType") val orderType: Map<String, String>,
    @Json(name = "orderTemplateDetailData") val orderTemplateDetailData: Map<String, Any>,
    @Json(name = "ticket") val ticket: String? = null
)
