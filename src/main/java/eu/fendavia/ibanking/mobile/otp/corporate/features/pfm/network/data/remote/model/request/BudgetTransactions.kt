/*
 * Request body pairing a period string with a list of subcategory ids, sent under the key
 * subcategoriesID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BudgetTransactions(
    @Json(name = "period") val period: String,
    @Json(name = "subcategoriesID") val subcategoriesIDs: List<Int>
)
