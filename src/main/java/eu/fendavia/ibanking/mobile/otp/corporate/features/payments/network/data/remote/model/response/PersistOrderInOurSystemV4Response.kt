/*
 * Holds a decoded JSON reply whose keys are mapped through @Json names. Only success is
 * non-nullable, so decoding rejects a missing or null Success, while absent keys leave the other
 * six fields null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersistOrderInOurSystemV4Response(
    @Json(name = "AllowPayment") val allowPayment: Boolean?,
    @Json(name = "ErrorList") val errorList: Map<String, String>?,
    @Json(name = "GridData") val gridData: List<Any?>?,
    @Json(name = "ReceiveDate") val receiveDate: Any?,
    @Json(name = "Reference") val reference: Any?,
    @Json(name = "ResponseString") val responseString: String?,
    @Json(name = "Success") val success: Boolean
)
