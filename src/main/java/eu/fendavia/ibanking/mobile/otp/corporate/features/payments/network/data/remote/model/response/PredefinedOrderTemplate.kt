/*
 * Describes a predefined order template read from JSON, with each property renamed through @Json.
 * Every property has a default, so a key missing from the payload gives 0 or an empty string. The
 * GlobalOrderTemplateTypeID value is stored in principalID, and all properties are var, so they
 * can be changed after decoding.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredefinedOrderTemplate(
    @Json(name = "ID") var id: Int = 0,
    @Json(name = "OrderTypeID") var orderTypeID: Int = 0,
    @Json(name = "GlobalOrderTemplateName") var templateName: String = "",
    @Json(name = "GlobalOrderTemplateTypeCode") var templateTypeCode: String? = "",
    @Json(name = "GlobalOrderTemplateContent") var content: String? = "",
    @Json(name = "OrderTypeDescription") var orderTypeDescription: String = "",
    @Json(name = "GlobalOrderTemplateTypeID") var principalID: Int = 0,
    @Json(name = "OrderTypeCode") var orderTypeCode: String = "",
    @Json(name = "GlobalOrderTemplateTypeName") var globalOrderTemplateTypeName: String? = ""
)
