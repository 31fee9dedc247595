/*
 * The result of a document-upload call. Each capitalized JSON key maps to a nullable property, so
 * absent keys decode as null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with UploadDocumentsV4ResultJsonAdapter by name.
 */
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
