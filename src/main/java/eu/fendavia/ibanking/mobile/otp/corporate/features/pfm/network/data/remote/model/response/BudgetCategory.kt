/*
 * Models a budget category from a JSON response, along with its nested subcategories, as immutable
 * Parcelable data that can be passed between Android components. Moshi code generation links each
 * class to the matching JsonAdapter that reads and writes these keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key that is missing or null leaves it null instead of failing
 * the parse. The subcategory list may also hold null entries.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class BudgetCategory(
    @Json(name = "CategoryID")
    val categoryID: Int?,
    @Json(name = "CategorySortNumber")
    val categorySortNumber: Int?,
    @Json(name = "\"\$\"id")
    val id: String?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "Code")
    val code: String?,
    @Json(name = "Subcategories")
    val subcategories: List<Subcategory?>?
) : Parcelable {
    /**
     * Nested, so its generated adapter is named BudgetCategory_SubcategoryJsonAdapter. Its id key
     * keeps the same embedded quote characters as the parent's.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Subcategory(
        @Json(name = "CategoryID")
        val categoryID: Int?,
        @Json(name = "\"\$\"id")
        val id: String?,
        @Json(name = "IndividualID")
        val individualID: Int?,
        @Json(name = "Name")
        val name: String?,
        @Json(name = "SortNumber")
        val sortNumber: Int?,
        @Json(name = "SubcategoryID")
        val subcategoryID: Int?,
        @Json(name = "SubcategoryTranslationID")
        val subcategoryTranslationID: Int?
    ) : Parcelable
}
