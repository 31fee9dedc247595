/*
 * Converts the UpdateReminder wrapper to and from JSON by handling only the outer object and its
 * single reminder key. The nested object goes to the Reminder adapter that Moshi resolves when
 * this adapter is constructed. Unknown keys are skipped, and an absent reminder leaves the
 * property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateReminderJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateReminder>() {

  private val options: JsonReader.Options = JsonReader.Options.of("reminder")

  private val nullableReminderAdapter: JsonAdapter<UpdateReminder.Reminder?> =
    moshi.adapter(UpdateReminder.Reminder::class.java, emptySet(), "reminder")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateReminder)"

  override fun fromJson(reader: JsonReader): UpdateReminder {
    var reminder: UpdateReminder.Reminder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reminder = nullableReminderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateReminder(
        reminder = reminder
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateReminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reminder")
    // The reminder key is always emitted. Whether a null reminder appears in the output depends on
    // the writer's serializeNulls setting.
    nullableReminderAdapter.toJson(writer, value_.reminder)
    writer.endObject()
  }
}
