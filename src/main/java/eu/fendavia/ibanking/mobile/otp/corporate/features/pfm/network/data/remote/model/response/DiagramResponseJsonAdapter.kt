/*
 * Converts DiagramResponse to and from JSON by walking the object's keys one at a time and passing
 * each value to a Moshi adapter chosen by its type. fromJson collects values into local variables
 * and builds the response only after the closing brace, so key order in the input does not matter.
 * Every field is nullable, so an absent key or a JSON null leaves that field null and nothing is
 * checked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DiagramResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DiagramResponse>() {
	/**
	 * Key order here fixes the indices selectName returns, 0 for DataPoints through 5 for
	 * PercentageIncomeToExpenses, matching the when branches below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("DataPoints", "Expenses", "\"${'$'}\"id",
			"Income", "PercentageExpensesToIncome", "PercentageIncomeToExpenses")

	/**
	 * Delegates each list element to whatever adapter Moshi returns for DataPoint.
	 */
	private val nullableListOfNullableDataPointAdapter: JsonAdapter<List<DiagramResponse.DataPoint?>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
			DiagramResponse.DataPoint::class.java), emptySet(), "dataPoints")

	/**
	 * One adapter instance is shared by all four Double fields.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
			emptySet(), "expenses")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"id")

	/**
	 * Writes all six keys every time, in the same order as options, passing null field values
	 * through to the nullable adapters.
	 */
	override fun toJson(writer: JsonWriter, value: DiagramResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("DataPoints")
		nullableListOfNullableDataPointAdapter.toJson(writer, value.dataPoints)
		writer.name("Expenses")
		nullableDoubleAdapter.toJson(writer, value.expenses)
		writer.name("\"${'$'}\"id")
		nullableStringAdapter.toJson(writer, value.id)
		writer.name("Income")
		nullableDoubleAdapter.toJson(writer, value.income)
		writer.name("PercentageExpensesToIncome")
		nullableDoubleAdapter.toJson(writer, value.percentageExpensesToIncome)
		writer.name("PercentageIncomeToExpenses")
		nullableDoubleAdapter.toJson(writer, value.percentageIncomeToExpenses)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): DiagramResponse {
		var dataPoints: List<DiagramResponse.DataPoint?>? = null
		var expenses: Double? = null
		var id: String? = null
		var income: Double? = null
		var percentageExpensesToIncome: Double? = null
		var percentageIncomeToExpenses: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// If a key appears twice, the later value overwrites the earlier one. A result of -1
			// means the key is not in options, so skipName then skipValue discard it.
			when (reader.selectName(options)) {
				0 -> {
					dataPoints = nullableListOfNullableDataPointAdapter.fromJson(reader)
				}
				1 -> {
					expenses = nullableDoubleAdapter.fromJson(reader)
				}
				2 -> {
					id = nullableStringAdapter.fromJson(reader)
				}
				3 -> {
					income = nullableDoubleAdapter.fromJson(reader)
				}
				4 -> {
					percentageExpensesToIncome = nullableDoubleAdapter.fromJson(reader)
				}
				5 -> {
					percentageIncomeToExpenses = nullableDoubleAdapter.fromJson(reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DiagramResponse(
				dataPoints = dataPoints,
				expenses = expenses,
				id = id,
				income = income,
				percentageExpensesToIncome = percentageExpensesToIncome,
				percentageIncomeToExpenses = percentageIncomeToExpenses
		)
	}

	override fun toString(): String = "GeneratedJsonAdapter(DiagramResponse)"
}
