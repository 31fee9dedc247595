/*
 * Reads and writes SecurityTicket as a JSON object with one Ticket key, skipping any other key and
 * its value while reading.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SecurityTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecurityTicket>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ticket")

    override fun fromJson(reader: JsonReader): SecurityTicket {
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing Ticket leaves the value null, and a repeated one keeps the last value
                // read.
                0 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SecurityTicket(
            ticket = ticket
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SecurityTicket?) {
        if (`value` == null) {
            // A null SecurityTicket cannot be written directly; wrap the adapter with nullSafe()
            // to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Ticket")
        // A null ticket is written as null or dropped, depending on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, `value`.ticket)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SecurityTicket").append(')')
    }
}
