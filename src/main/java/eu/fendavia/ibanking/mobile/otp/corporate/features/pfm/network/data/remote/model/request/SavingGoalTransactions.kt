/*
 * Holds one integer saving goal id, read and written under the JSON key "savingGoalID" rather than
 * under the property name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavingGoalTransactions(
    @Json(name = "savingGoalID") val savingGoalId: Int
)
