/*
 * Holds the four fields of an upload-documents reply, with PascalCase JSON key names mapped onto
 * camelCase properties, all nullable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadDocumentsV4Response(
    @Json(name = "Success") val success: Boolean?,
    @Json(name = "ResponseString") val responseString: String?,
    @Json(name = "GridData") val gridData: List<Any>?,
    @Json(name = "ErrorList") val errorList: List<Any>?,
)
