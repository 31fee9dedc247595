/*
 * A request model whose optional subcategory goes under a lowercase key, while the nested
 * Subcategory uses capitalized keys and defaults SubcategoryTranslationID to -1 when it is
 * omitted.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubcategory(
  @Json(name = "subcategory") val subcategory: Subcategory?,
) {
  @JsonClass(generateAdapter = true)
  data class Subcategory(
    @Json(name = "SubcategoryID") val subcategoryID: Int,
    @Json(name = "Name") val name: String,
    @Json(name = "SubcategoryTranslationID") val subcategoryTranslationID: Int? = -1,
  )
}
