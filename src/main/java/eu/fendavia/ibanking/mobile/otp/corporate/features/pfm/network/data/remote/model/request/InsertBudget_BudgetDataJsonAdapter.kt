/*
 * Converts InsertBudget.BudgetData to and from a JSON object with three optional integer keys:
 * CategoryID, CurrencyID and GranularityID. Writing emits all three in that order. Reading leaves
 * any absent or null key as null and ignores unknown keys, so none of the three keys is required.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget.BudgetData

class InsertBudget_BudgetDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsertBudget.BudgetData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("CategoryID", "CurrencyID",
      "GranularityID")

  /**
   * One nullable Int adapter, looked up by the boxed Int type, handles all three fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "categoryID")

  override fun toJson(writer: JsonWriter, value_: BudgetData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value_.categoryID)
    writer.name("CurrencyID")
    nullableIntAdapter.toJson(writer, value_.currencyID)
    writer.name("GranularityID")
    nullableIntAdapter.toJson(writer, value_.granularityID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): BudgetData? {
    var categoryID: Int? = null
    var currencyID: Int? = null
    var granularityID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key matching is case-sensitive. {"CategoryID":3,"categoryID":5} gives categoryID 3,
      // because the lower-case key hits -1 and is skipped. {"GranularityID":2} gives
      // BudgetData(null, null, 2).
      when (reader.selectName(options)) {
        0 -> {
          categoryID = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          currencyID = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          granularityID = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BudgetData(
        categoryID = categoryID,
        currencyID = currencyID,
        granularityID = granularityID
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(InsertBudget.BudgetData)"
}
