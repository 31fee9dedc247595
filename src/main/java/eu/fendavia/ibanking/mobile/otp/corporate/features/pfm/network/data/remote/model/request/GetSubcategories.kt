/*
 * Request body with a required languageCulture string and a required Long categoryID, each under
 * the same JSON key name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubcategories(
  @Json(name = "languageCulture")
  val languageCulture: String,
  @Json(name = "categoryID")
  val categoryID: Long,
)
