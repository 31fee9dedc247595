package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal

/** @noinspection ALL*/@JsonClass(generateAdapter = true)
data class UpdateSavingGoalV2(
    @Json(name = "savingGoal")
    val savingGoal: SavingGoal?,

    @Json(name = "accountNumber")
    val accountNumber: String?,

    @Json(name = "customName")
    val customName: String?,

    @Json(name = "subsystemProductID")
    val subsystemProductID: Int?
)
