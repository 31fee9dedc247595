/*
 * Request body carrying a transaction ID, a subcategory ID and a split flag; all three are
 * required, and @JsonClass asks Moshi to generate its adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateListedData(
  @Json(name = "transactionID")
  val transactionID: Int,
  @Json(name = "subcategoryID")
  val subcategoryID: Int,
  @Json(name = "splitted")
  val splitted: Boolean
)
