/*
 * Holds a form as the remote layer returns it. JSON keys with capital letters are mapped onto
 * Kotlin properties, and the class can also be passed as a Parcelable. Only constructor properties
 * travel through JSON and parcels. After each decoding the body properties are rebuilt:
 * hasMessages is recomputed, buffer is empty and workflowData is null. The fields getter rescans
 * buffer on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.WorkflowData
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Id is the only property that is both non-null and has no default, so JSON without Id fails to
 * decode. Messages has a non-null type, so a missing key gets the empty default but an explicit
 * null fails.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FormData(
    @Json(name = "InstanceId")
    val instanceId: String?,

    @Json(name = "IsEditableState")
    val isEditableState: Boolean?,

    @Json(name = "IsWorkflowComplete")
    val isWorkflowComplete: Boolean?,

    @Json(name = "StateMessageResourceKey")
    val stateMessageResourceKey: @RawValue Any? = null,

    @Json(name = "StateMessage")
    val stateMessage: String? = null,

    @Json(name = "OutputParameters")
    val outputParameters: @RawValue Any? = null,

    @Json(name = "Id")
    val id: Int,

    @Json(name = "Name")
    val name: String? = null,

    @Json(name = "Content")
    val content: String?,

    @Json(name = "View")
    val view: String? = null,

    @Json(name = "CustomRender")
    val customRender: Boolean? = null,

    @Json(name = "Actions")
    val actions: List<FormAction>? = emptyList(),

    @Json(name = "Messages")
    val messages: List<FormErrorMessage> = emptyList(),

) : Parcelable {
    /**
     * Not read from JSON or a parcel, so it must be set again after each decoding.
     */
    @IgnoredOnParcel
    @Transient
    var workflowData: WorkflowData? = null

    /**
     * Computed once at construction from the messages passed in. A response without Messages
     * therefore gives false.
     */
    @IgnoredOnParcel
    @Transient
    val hasMessages = messages.isNotEmpty()

    /**
     * Starts empty on every construction, so items added to it are lost when the object passes
     * through a parcel, and fields then returns an empty list.
     */
    @IgnoredOnParcel
    @Transient
    var buffer: ArrayList<Any> = ArrayList()

    /** The form's fields, as FormParser put them into buffer. */
    val fields: List<forms.field.FormField>
        get() = buffer.filterIsInstance<forms.field.FormField>()
}
