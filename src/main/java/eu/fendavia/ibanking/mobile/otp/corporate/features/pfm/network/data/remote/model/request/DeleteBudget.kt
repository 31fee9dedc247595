/*
 * Request body carrying the Int budgetID of the budget to delete, under the JSON key "budgetID".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteBudget(
    @param:Json(name = "budgetID")
    val budgetID: Int
)
