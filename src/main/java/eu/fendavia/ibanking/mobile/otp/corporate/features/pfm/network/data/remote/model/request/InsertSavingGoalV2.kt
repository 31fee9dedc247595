/*
 * Defines the request body for creating a saving goal. It wraps a nested SavingGoal next to
 * account and product fields, and Moshi maps each property to the JSON key in its @Json
 * annotation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsertSavingGoalV2(
    @Json(name = "savingGoal") val savingGoal: SavingGoal?,
    @Json(name = "accountNumber") val accountNumber: String?,
    @Json(name = "customName") val customName: String?,
    @Json(name = "subsystemProductID") val subsystemProductID: Int?,
) {
    /**
     * Unlike the outer keys, these keys start with a capital letter. Amounts and dates are carried
     * as strings. Description, goalAmount and goalDate are non-null and have no default, so every
     * instance must supply them. customImage defaults to an empty string rather than null.
     */
    @JsonClass(generateAdapter = true)
    data class SavingGoal(
        @Json(name = "ProductID") val productId: Int? = null,
        @Json(name = "Description") val description: String,
        @Json(name = "GoalAmount") val goalAmount: String,
        @Json(name = "GoalDate") val goalDate: String,
        @Json(name = "SavingGoalCategoryID") val savingGoalCategoryId: Int? = null,
        @Json(name = "CustomImage") val customImage: String = "",
        @Json(name = "SavingGoalCategoryCode") val savingGoalCategoryCode: String? = null,
        @Json(name = "GoalCurrencyCode") val goalCurrencyCode: String?,
        @Json(name = "GoalCurrencyCodeNumeric") val goalCurrencyCodeNumeric: String?,
        @Json(name = "ProductCodeCore") val productCodeCore: String?,
        @Json(name = "ProductNumber") val productNumber: String?,
    )
}
