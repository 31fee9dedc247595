/*
 * Converts DeleteThreadList to and from a JSON object with the keys threadIDList and ticket.
 * threadIDList goes through a non-null String adapter and must be present. ticket goes through a
 * separate nullable adapter and may be null or absent. Both adapters come from the Moshi instance
 * passed in and are reused across calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteThreadListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteThreadList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("threadIDList", "ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "threadIDList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ticket")

    public override fun toJson(writer: JsonWriter, value_: DeleteThreadList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("threadIDList")
        stringAdapter.toJson(writer, value_.threadIDList)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    /**
     * threadIDList is read as a JSON string, so a JSON array in that position fails inside the
     * String adapter. For example, {"threadIDList":"x"} parses with ticket = null, and
     * {"ticket":"t"} fails with missingProperty for threadIDList.
     */
    public override fun fromJson(reader: JsonReader): DeleteThreadList {
        var threadIDList: String? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                threadIDList = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("threadIDList",
                    "threadIDList", reader)
                 }
            // No null check is made here, so a JSON null and a missing key both leave ticket as
            // null.
            1 -> 
                ticket = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return DeleteThreadList(
            threadIDList = threadIDList ?: throw
                    com.squareup.moshi.internal.Util.missingProperty("threadIDList", "threadIDList",
                        reader),
            ticket = ticket
        )
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("DeleteThreadList").append(')')
        }
}
