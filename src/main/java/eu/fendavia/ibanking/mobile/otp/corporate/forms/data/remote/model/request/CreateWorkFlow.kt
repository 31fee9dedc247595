/*
 * Request body naming a required workflowType, with an optional inputData map that defaults to
 * null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateWorkFlow(
    @Json(name = "workflowType") val workflowType: String,
    @Json(name = "inputData") val inputData: Map<String, Any?>? = null
)
