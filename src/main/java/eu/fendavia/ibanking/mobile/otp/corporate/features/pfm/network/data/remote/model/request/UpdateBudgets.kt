/*
 * Holds a nullable list of budget entries under "budgets"; each entry and each of its fields is
 * declared nullable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBudgets(
    @Json(name = "budgets") val budgets: List<Budget?>?
) {
    /**
     * Entries use capitalized JSON keys such as "BudgetID", unlike the lower-case property names.
     */
    @JsonClass(generateAdapter = true)
    data class Budget(
        @Json(name = "BudgetID") val budgetID: Int?,
        @Json(name = "SplitBudgetID") val splitBudgetID: Int?,
        @Json(name = "SubcategoryID") val subcategoryID: Int?,
        @Json(name = "Value") val value: String?
    )
}
