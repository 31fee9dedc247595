/*
 * Reads and writes InsertBudget.Budget as a JSON object with an optional integer SubcategoryID and
 * an optional string Value. toJson writes both keys in that order. fromJson accepts them in any
 * order, leaves absent or null keys as null and skips all other keys, so it never fails because a
 * key is missing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget.Budget

class InsertBudget_BudgetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsertBudget.Budget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SubcategoryID", "Value")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "subcategoryID")

  /**
   * Value is read as a string, so an entry such as {"SubcategoryID":7,"Value":"150.00"} keeps the
   * amount as the text 150.00.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  override fun toJson(writer: JsonWriter, value_: Budget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SubcategoryID")
    nullableIntAdapter.toJson(writer, value_.subcategoryID)
    writer.name("Value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Budget? {
    var subcategoryID: Int? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subcategoryID = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          // A repeated Value key replaces the value read earlier.
          value_ = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Budget(
        subcategoryID = subcategoryID,
        value = value_
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(InsertBudget.Budget)"
}
