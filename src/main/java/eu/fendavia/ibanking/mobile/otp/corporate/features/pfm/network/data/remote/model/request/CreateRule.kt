/*
 * Request body that defines a rule: a name, one subcategory id, a rule type id string, and lists
 * of product ids and conditions, all required.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateRule(
    @Json(name = "ruleName") val ruleName: String,
    @Json(name = "subcategoryID") val subcategoryID: Int,
    @Json(name = "ruleTypeID") val ruleTypeID: String,
    @Json(name = "productID") val productID: List<String>,
    @Json(name = "conditions") val conditions: List<String>,
)
