/*
 * Request body for creating a subcategory: an optional nested Subcategory carrying a CategoryID
 * and a Name, serialized by Moshi through the adapter classes named after each type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubcategory(
    @param:Json(name = "subcategory")
    val subcategory: Subcategory?
) {
    @JsonClass(generateAdapter = true)
    data class Subcategory(
        @param:Json(name = "CategoryID")
        val categoryID: Int,
        @param:Json(name = "Name")
        val name: String
    )
}
