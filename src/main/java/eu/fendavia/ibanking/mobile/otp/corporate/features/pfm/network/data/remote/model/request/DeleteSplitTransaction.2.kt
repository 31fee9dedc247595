package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * transactionID is a string on the wire, unlike budgetID, ruleID and savingGoalID.
 */
@JsonClass(generateAdapter = true)
data class DeleteSplitTransaction(
    @param:Json(name = "transactionID")
    val transactionID: String
)
