/*
 * Converts the budget entries of a budget-update request between JSON objects and
 * UpdateBudgets.Budget values. Reading scans the object once, matches each key against the fixed
 * option table, and passes the value to the shared int or string adapter. Writing emits the same
 * four keys in table order. Both adapters are built once from the Moshi instance passed to the
 * constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateBudgets_BudgetJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBudgets.Budget>() {

  /**
   * Key matching is exact and case-sensitive. Each index 0–3 in fromJson's when refers to a
   * position in this list, so reordering the list means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BudgetID", "SplitBudgetID",
      "SubcategoryID", "Value")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "budgetID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateBudgets.Budget)"

  override fun fromJson(reader: JsonReader): UpdateBudgets.Budget {
    // Every property is nullable, so an absent key and a key holding JSON null both end as null.
    // If a key repeats, the last value read wins.
    var budgetID: Int? = null
    var splitBudgetID: Int? = null
    var subcategoryID: Int? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> budgetID = nullableIntAdapter.fromJson(reader)
        1 -> splitBudgetID = nullableIntAdapter.fromJson(reader)
        2 -> subcategoryID = nullableIntAdapter.fromJson(reader)
        3 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateBudgets.Budget(
        budgetID = budgetID,
        splitBudgetID = splitBudgetID,
        subcategoryID = subcategoryID,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateBudgets.Budget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BudgetID")
    nullableIntAdapter.toJson(writer, value_.budgetID)
    writer.name("SplitBudgetID")
    nullableIntAdapter.toJson(writer, value_.splitBudgetID)
    writer.name("SubcategoryID")
    nullableIntAdapter.toJson(writer, value_.subcategoryID)
    writer.name("Value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
