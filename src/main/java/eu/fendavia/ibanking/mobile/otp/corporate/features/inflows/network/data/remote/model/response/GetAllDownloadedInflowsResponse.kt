/*
 * Holds one downloaded inflow as read from JSON, with each property mapped from the exact,
 * case-sensitive key in its @Json annotation. Every property is nullable, so an absent or null key
 * leaves it null rather than failing the read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllDownloadedInflowsResponse(
  @Json(name = "CurrencyCode")
    val currencyCode: String?,
  @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: Int?,
  @Json(name = "Approve")
    val approve: String?,
  @Json(name = "fwNamespace")
    val fwNamespace: String?,
  @Json(name = "AllowedAmount")
    val allowedAmount: Double?,
  @Json(name = "fwType")
    val fwType: String?,
  @Json(name = "CurrencyDate")
    val currencyDate: String?,
  @Json(name = "fwStatus")
    val fwStatus: Int?,
  @Json(name = "Reference")
    val reference: String?,
  @Json(name = "ClientName")
    val clientName: String?,
  @Json(name = "ID")
    val id: Int?,
  @Json(name = "SendBasis")
    val sendBasis: String?
)
