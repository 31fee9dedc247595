/*
 * Converts DeleteReminder to and from a one-key JSON object whose value is a string, read and
 * written by Moshi's String adapter. fromJson ignores unknown keys and keeps the last "reminderID"
 * it sees. It insists that this value is present and non-null. toJson needs a non-null request and
 * writes {"reminderID":"…"}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeleteReminderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteReminder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reminderID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reminderID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteReminder)"

  override fun fromJson(reader: JsonReader): DeleteReminder {
    var reminderID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only a null from the delegate is refused here; the string's content is not checked.
        0 -> reminderID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminderID",
            "reminderID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes an unknown key's value whatever its type, so extra fields do not
          // stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is missing, Util.missingProperty throws with reminderID named as both the
    // property and the JSON key.
    return DeleteReminder(
        reminderID = reminderID ?: throw Util.missingProperty("reminderID", "reminderID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteReminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reminderID")
    stringAdapter.toJson(writer, value_.reminderID)
    writer.endObject()
  }
}
