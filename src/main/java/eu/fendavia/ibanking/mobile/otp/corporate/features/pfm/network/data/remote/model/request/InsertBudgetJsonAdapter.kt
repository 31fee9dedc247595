/*
 * Serializes InsertBudget as an object with the keys budget and budgets. Each key is delegated to
 * a nested adapter obtained from Moshi, one for BudgetData and one for List<Budget>. Neither key
 * is required: a missing key, a JSON null or an empty object all give null fields. No checks are
 * made, so the result may have both fields null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InsertBudgetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsertBudget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("budget", "budgets")

  private val nullableBudgetDataAdapter: JsonAdapter<InsertBudget.BudgetData?> =
      moshi.adapter(InsertBudget.BudgetData::class.java, emptySet(), "budget")

  /**
   * Types.newParameterizedType builds the List<Budget> type so Moshi can resolve a list adapter
   * whose elements are handled by Moshi's adapter for Budget.
   */
  private val nullableListOfNullableBudgetAdapter: JsonAdapter<List<InsertBudget.Budget>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InsertBudget.Budget::class.java),
      emptySet(), "budgets")

  override fun toJson(writer: JsonWriter, value_: InsertBudget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("budget")
    // Whether a null field appears as a key with a null value in the output depends on the
    // writer's serializeNulls setting.
    nullableBudgetDataAdapter.toJson(writer, value_.budget)
    writer.name("budgets")
    nullableListOfNullableBudgetAdapter.toJson(writer, value_.budgets)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): InsertBudget? {
    var budget: InsertBudget.BudgetData? = null
    var budgets: List<InsertBudget.Budget>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          budget = nullableBudgetDataAdapter.fromJson(reader)
        }
        1 -> {
          budgets = nullableListOfNullableBudgetAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsertBudget(
        budget = budget,
        budgets = budgets
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(InsertBudget)"
}
