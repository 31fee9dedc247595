/*
 * Converts UpdateBudgets to and from a JSON object with one optional "budgets" array. Unlike the
 * single-field adapters that require their value, reading never throws for an absent or null
 * array; both cases leave budgets null. Each array element is handled by the adapter Moshi
 * resolves for UpdateBudgets.Budget.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UpdateBudgetsJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBudgets>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("budgets")

    private val nullableListOfNullableBudgetAdapter: JsonAdapter<List<UpdateBudgets.Budget?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            UpdateBudgets.Budget::class.java), emptySet(), "budgets")

    override fun toJson(writer: JsonWriter, value: UpdateBudgets?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("budgets")
        nullableListOfNullableBudgetAdapter.toJson(writer, value.budgets)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateBudgets {
        var budgets: List<UpdateBudgets.Budget?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check, because the property type allows null.
                    budgets = nullableListOfNullableBudgetAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"budgets": null} and {} both yield UpdateBudgets(budgets = null), since no
        // missing-property check applies.
        return UpdateBudgets(
            budgets = budgets
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBudgets)"
}
