/*
 * Holds a JSON reply: a success flag, a text, string rows in a grid and a string-keyed error map,
 * each possibly null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCurrencyExchangeOrderV4Response(
    @Json(name = "Success")
    val success: Boolean?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "GridData")
    val gridData: List<List<String>>?,
    @Json(name = "ErrorList")
    val errorList: Map<String, String>?
)
