package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Data class for the active workflow in a response object.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ActiveWorkflow(
    @Json(name = "InstanceId")
    val instanceId: String,
    @Json(name = "SurrogateInstanceId")
    val surrogateInstanceId: Int? = null,
    @Json(name = "WorkflowType")
    val workflowType: String? = null,
    @Json(name = "WorkflowTypeResourceKey")
    val workflowTypeResourceKey: String? = null,
    @Json(name = "WorkflowTypeTitle")
    val workflowTypeTitle: String? = null,
    @Json(name = "IsEditableState")
    val isEditableState: Boolean? = null,
    @Json(name = "StateMessage")
    val stateMessage: String? = null,
    @Json(name = "StateMessageResourceKey")
    val stateMessageResourceKey: String? = null,
    @Json(name = "IsCompleted")
    val isCompleted: Boolean? = null,
    @Json(name = "ClientWorkflowData")
    val clientWorkflowData: @RawValue Any? = null,
    @Json(name = "CreationTime")
    val creationTime: String? = null,
) : Parcelable
