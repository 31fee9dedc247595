/*
 * Converts GetSecurityUUITicket to and from a JSON object with string fields uui and secTicket.
 * fromJson reads each field into a nullable local while it scans the keys, and builds the ticket
 * only after endObject. toJson writes uui and then secTicket, using one shared string adapter for
 * both.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Serializes/deserializes GetSecurityUUITicket to:
 *   { "uui": "...", "secTicket": "..." }
 */
class GetSecurityUUITicketJsonAdapter(moshi: Moshi) : JsonAdapter<GetSecurityUUITicket>() {

    /**
     * selectName returns 0 for uui, 1 for secTicket and -1 for any other name, so the when
     * branches must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uui", "secTicket")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uui")

    override fun fromJson(reader: JsonReader): GetSecurityUUITicket {
        var uui: String? = null
        var secTicket: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws here, and a repeated key simply
                // overwrites the earlier value.
                0 -> uui = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uui", "uui", reader)
                1 -> secTicket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secTicket", "secTicket", reader)
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields in the input do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GetSecurityUUITicket(
            uui = uui ?: throw Util.missingProperty("uui", "uui", reader),
            secTicket = secTicket ?: throw Util.missingProperty("secTicket", "secTicket", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSecurityUUITicket?) {
        val ticket = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uui"); stringAdapter.toJson(writer, ticket.uui)
        writer.name("secTicket"); stringAdapter.toJson(writer, ticket.secTicket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSecurityUUITicket)"
}
