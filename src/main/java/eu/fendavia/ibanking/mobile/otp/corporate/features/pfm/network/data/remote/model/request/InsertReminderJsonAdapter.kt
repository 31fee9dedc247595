/*
 * Converts InsertReminder to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the keys of one object and passes the "reminder" value to a nested adapter taken from the
 * Moshi instance. It skips every other key, then builds the wrapper. toJson writes the single key
 * back through the same nested adapter. The options table and the nested adapter are built once in
 * the constructor and shared by both directions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder.Reminder

class InsertReminderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsertReminder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reminder")

    private val nullableReminderAdapter: JsonAdapter<Reminder?> = moshi.adapter(
            Reminder::class.java,
            emptySet(),
            "reminder"
            )

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("InsertReminder").append(')')
        }

    override fun fromJson(reader: JsonReader): InsertReminder {
        // Stays null when the key is absent, so the input {} yields InsertReminder(reminder =
        // null). If the key appears twice, the last value read wins.
        var reminder: Reminder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options: 0 for "reminder" and -1 for any other
            // name.
            when (reader.selectName(options)) {
                          0 -> reminder = nullableReminderAdapter.fromJson(reader)
                -1 -> {
                                    // Unknown name, skip it.
                        reader.skipName()
                        // skipValue consumes the whole value, nested objects included, so the next
                        // loop pass starts at the following key.
                        reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = InsertReminder(
        reminder = reminder
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: InsertReminder?) {
        // A null argument is rejected here instead of being written as JSON null. Callers that
        // need nulls must wrap this adapter with nullSafe().
        if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
        writer.beginObject()
        writer.name("reminder")
        nullableReminderAdapter.toJson(writer, value.reminder)
        writer.endObject()
    }
}
