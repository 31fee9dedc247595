/*
 * Converts DeleteSavingGoal to and from a JSON object whose only recognised key is "savingGoalID",
 * with an Int adapter from Moshi doing the number conversion. fromJson keeps the last matching
 * value, discards unknown keys together with their values, and throws if the id is null or never
 * appears. toJson writes the single key for a non-null request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeleteSavingGoalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteSavingGoal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("savingGoalID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "savingGoalID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteSavingGoal)"

  override fun fromJson(reader: JsonReader): DeleteSavingGoal {
    var savingGoalID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nulls are refused here through Util.unexpectedNull, because DeleteSavingGoal holds a
        // non-null Int.
        0 -> savingGoalID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savingGoalID",
            "savingGoalID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local is still null only when no "savingGoalID" key was read, and then
    // Util.missingProperty throws.
    return DeleteSavingGoal(
        savingGoalID = savingGoalID ?: throw Util.missingProperty("savingGoalID",
            "savingGoalID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteSavingGoal?) {
    if (value_ == null) {
      // A null request cannot be written; wrap with nullSafe() to emit JSON null instead of
      // failing here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savingGoalID")
    // A saving goal with id 12 is written as {"savingGoalID":12}.
    intAdapter.toJson(writer, value_.savingGoalID)
    writer.endObject()
  }
}
