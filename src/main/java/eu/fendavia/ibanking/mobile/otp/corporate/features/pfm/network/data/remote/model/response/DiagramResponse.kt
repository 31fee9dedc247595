package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an absent or null key gives null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class DiagramResponse(
	@Json(name = "DataPoints")
	@JvmField
	val dataPoints: List<DataPoint?>?,
	@Json(name = "Expenses")
	val expenses: Double?,
	@Json(name = "\"$\"id")
	val id: String?,
	@Json(name = "Income")
	val income: Double?,
	@Json(name = "PercentageExpensesToIncome")
	val percentageExpensesToIncome: Double?,
	@Json(name = "PercentageIncomeToExpenses")
	val percentageIncomeToExpenses: Double?
) {
	@JsonClass(generateAdapter = true)
	data class DataPoint(
		@Json(name = "\"$\"id")
		@JvmField
		val id: String?,
		@Json(name = "XAxisCaption")
		@JvmField
		val xAxisCaption: String?,
		@Json(name = "XAxisValue")
		val xAxisValue: Int?,
		@Json(name = "YAxisCaption")
		@JvmField
		val yAxisCaption: Double?,
		@Json(name = "YAxisPercentage")
		@JvmField
		val yAxisPercentage: Double?,
		@JvmField
		var categoryCode: String?
	)
}
