package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.graphics.Bitmap
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A saving goal as GetSolteTecV2 returns it (keys as SavingGoalJsonAdapter reads them); [bitmap] is decoded on the device. */
@Parcelize
@JsonClass(generateAdapter = true)
data class SavingGoal(
    @Json(name = "\"$\"id") val id: String? = null,
    @Json(name = "SavingGoalID") val savingGoalId: Int? = null,
    @Json(name = "ProductID") val productId: Int? = null,
    @Json(name = "Description") val description: String? = null,
    @Json(name = "GoalAmount") val goalAmount: Double? = null,
    @Json(name = "EndAmount") val endAmount: Double? = null,
    @Json(name = "GoalCurrencyCodeNumeric") val goalCurrencyCodeNumeric: String? = null,
    @Json(name = "GoalCurrencyCode") val goalCurrencyCode: String? = null,
    @Json(name = "GoalDate") val goalDate: String? = null,
    @Json(name = "StartGoalDate") val startGoalDate: String? = null,
    @Json(name = "EndGoalDate") val endGoalDate: String? = null,
    @Json(name = "SavingGoalCategoryID") val savingGoalCategoryId: Int? = null,
    @Json(name = "SavingGoalCategoryCode") val savingGoalCategoryCode: String? = null,
    @Json(name = "SumAmount") val sumAmount: Double? = null,
    @Json(name = "ProductNumber") val productNumber: String? = null,
    @Json(name = "Percentage") val percentage: Int? = null,
    @Json(name = "Status") val status: String? = null,
    @Json(name = "CustomImage") val customImage: String? = null,
    @Json(name = "DynamicStatus") val dynamicStatus: String? = null,
    @Json(name = "Color") val color: String? = null,
    @Json(name = "showActivateButton") val showActivateButton: Boolean? = null,
    var bitmap: Bitmap? = null,
) : Parcelable {
    /** Set by the details screen: whether the goal's account has no standing orders. */
    @IgnoredOnParcel
    var noItems: Boolean? = null
}
