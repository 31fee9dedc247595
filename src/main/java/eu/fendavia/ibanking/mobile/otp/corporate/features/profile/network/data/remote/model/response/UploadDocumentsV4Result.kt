/*
 * Holds a response object whose capitalised JSON keys map onto camel-case properties through
 * @Json. All seven properties are nullable, and the Any-typed ones keep whatever JSON shape
 * arrives.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadDocumentsV4Result(
    @Json(name = "AllowPayment")
    val allowPayment: Boolean?,
    @Json(name = "ErrorList")
    val errorList: List<Any?>?,
    @Json(name = "GridData")
    val gridData: List<Any?>?,
    @Json(name = "ReceiveDate")
    val receiveDate: Any?,
    @Json(name = "Reference")
    val reference: Any?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "Success")
    val success: Boolean?
)
