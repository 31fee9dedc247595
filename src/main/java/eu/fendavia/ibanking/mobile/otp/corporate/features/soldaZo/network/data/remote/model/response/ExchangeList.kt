/*
 * Holds one row of exchange data read from JSON, with ten nullable fields mapped by @Json to keys
 * such as Buy, ID and CodeCurrency.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ExchangeList(
    @Json(name = "Buy")
    val buy: Double?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "Sell")
    val sell: Double?,
    @Json(name = "Unit")
    val unit: Double?,
    @Json(name = "Currency")
    val currency: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "CodeCurrency")
    val codeCurrency: String?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "ID")
    val id: Int?,
    @Json(name = "Mid")
    val mid: Double?
)
