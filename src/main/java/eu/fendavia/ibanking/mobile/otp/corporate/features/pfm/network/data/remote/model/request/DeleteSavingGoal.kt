/*
 * Request body identifying the saving goal to delete by its Int savingGoalID, under the JSON key
 * "savingGoalID".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSavingGoal(
    @param:Json(name = "savingGoalID")
    val savingGoalID: Int
)
