/*
 * Converts DeleteBudget to and from a one-key JSON object and leaves the number itself to Moshi's
 * Int adapter. fromJson scans every key, keeps the last "budgetID" value and skips the rest, then
 * fails if no id was found. toJson writes exactly {"budgetID":n}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeleteBudgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteBudget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("budgetID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "budgetID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteBudget)"

  override fun fromJson(reader: JsonReader): DeleteBudget {
    var budgetID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for budgetID is rejected here through Util.unexpectedNull, so no DeleteBudget is
        // built without an id.
        0 -> budgetID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("budgetID",
            "budgetID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key makes Util.missingProperty throw, so {} or {"other":1} never yields a request.
    return DeleteBudget(
        budgetID = budgetID ?: throw Util.missingProperty("budgetID", "budgetID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteBudget?) {
    // Only a non-null DeleteBudget can be written; wrap this adapter with nullSafe() to emit JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("budgetID")
    intAdapter.toJson(writer, value_.budgetID)
    writer.endObject()
  }
}
