/*
 * Holds the managed domestic orders reply: the GridData array maps to the property DomesticOrder,
 * next to DownloadData and ErrorList, and all three are nullable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetDomesticManagedOrdersResponse(
  @Json(name = "DownloadData")
  public val DownloadData: List<Any>?,
  @Json(name = "ErrorList")
  public val ErrorList: ErrorList?,
  @Json(name = "GridData")
  public val DomesticOrder: List<DomesticOrder>?,
)
