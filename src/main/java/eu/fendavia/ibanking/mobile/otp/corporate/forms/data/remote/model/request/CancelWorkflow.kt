/*
 * Request body holding one instanceId string, read and written through CancelWorkflowJsonAdapter
 * by Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelWorkflow(
    @Json(name = "instanceId") val instanceId: String
)
