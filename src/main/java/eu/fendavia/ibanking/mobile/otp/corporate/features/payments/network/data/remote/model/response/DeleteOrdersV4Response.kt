/*
 * Has the same four optional JSON keys as DeleteOrderPackagesV4Response (ErrorList, GridData,
 * ResponseString and Success), each mapped to a nullable property.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteOrdersV4Response(
    @Json(name = "ErrorList")
    val errorList: Map<String, String>?,
    @Json(name = "GridData")
    val gridData: List<Any>?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "Success")
    val success: Boolean?,
)
