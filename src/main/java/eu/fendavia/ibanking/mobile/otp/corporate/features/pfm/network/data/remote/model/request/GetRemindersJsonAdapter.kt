/*
 * Converts GetReminders to and from a JSON object whose one required key, date, holds a string.
 * Writing emits only that key. Reading accepts date anywhere among other keys and skips the rest.
 * It throws a JsonDataException if date is null, or if date is absent, which is checked only once
 * the object has been fully read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRemindersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReminders>() {
  /**
   * Lookup table for selectName: index 0 means the current key was date, and -1 means any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  override fun toJson(writer: JsonWriter, value_: GetReminders?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetReminders? {
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated date key is not rejected; the later value overwrites the earlier one.
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReminders(
        date = date ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetReminders)"
}
