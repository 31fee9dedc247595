/*
 * Request body for inserting budgets. It holds an optional budget header with category, currency
 * and granularity ids, and an optional list of per-subcategory entries whose Value is kept as a
 * string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsertBudget(
  @Json(name = "budget")
  val budget: BudgetData?,
  @Json(name = "budgets")
  val budgets: List<Budget>?,
) {
  /**
   * Nested JSON keys start with an upper-case letter, unlike the outer budget and budgets keys.
   */
  @JsonClass(generateAdapter = true)
  data class BudgetData(
    @Json(name = "CategoryID")
    val categoryID: Int?,
    @Json(name = "CurrencyID")
    val currencyID: Int?,
    @Json(name = "GranularityID")
    val granularityID: Int?,
  )

  @JsonClass(generateAdapter = true)
  data class Budget(
    @Json(name = "SubcategoryID")
    val subcategoryID: Int?,
    @Json(name = "Value")
    val value: String?,
  )
}
