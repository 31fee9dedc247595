/*
 * Describes a JSON object whose only key, "subcategory", holds an optional nested object with
 * "SubcategoryID" and "CategoryID" integers, each defaulting to -1 when left out of the
 * constructor call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSubcategory(
    @Json(name = "subcategory")
    val subcategory: Subcategory?
) {
    @JsonClass(generateAdapter = true)
    data class Subcategory(
        @Json(name = "SubcategoryID")
        val subcategoryID: Int? = -1,
        @Json(name = "CategoryID")
        val categoryID: Int? = -1
    )
}
