/*
 * Describes a workflow as a name and a list of steps, each naming a form; Moshi reads it through
 * generated adapters, with missing ints set to -1 and missing strings and lists set to empty.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkflowData(
    @Json(name = "Steps") val steps: List<Step> = listOf(),
    @Json(name = "StepsCount") val stepsCount: Int = -1,
    @Json(name = "WorkflowName") val workflowName: String = ""
) {
    @JsonClass(generateAdapter = true)
    data class Step(
        @Json(name = "FormName") val formName: String = "",
        @Json(name = "Step") val step: Int = -1
    )
}
