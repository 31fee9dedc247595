/*
 * Converts GetSecurityTicket to and from JSON using one non-null String adapter for all four
 * fields. toJson writes the fields in declaration order. fromJson gathers values into nullable
 * locals and builds the object only after the whole JSON object is read. An explicit null fails at
 * once as an unexpected-null error, and an absent field fails at the end as a missing-property
 * error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetSecurityTicketJsonAdapter(moshi: Moshi) : JsonAdapter<GetSecurityTicket>() {

    /**
     * Positions 0 to 3 must line up with the branches of the when in fromJson.
     */
    private val options = JsonReader.Options.of("authType", "code", "session", "secTicket")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "authType"
    )

    override fun toJson(writer: JsonWriter, `value`: GetSecurityTicket?) {
        if (`value` == null) {
            // The object itself may not be null; wrap the adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("authType")
        stringAdapter.toJson(writer, `value`.authType)
        writer.name("code")
        stringAdapter.toJson(writer, `value`.code)
        writer.name("session")
        stringAdapter.toJson(writer, `value`.session)
        writer.name("secTicket")
        stringAdapter.toJson(writer, `value`.secTicket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetSecurityTicket {
        reader.beginObject()
        var authType: String? = null
        var code: String? = null
        var session: String? = null
        var secTicket: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails right away with the field name and reader path,
                // rather than being left for the final check.
                0 -> authType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authType", "authType", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> session =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session", "session", reader)
                3 -> secTicket =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secTicket", "secTicket", reader)
                -1 -> {
                    // Unknown names are skipped along with their values, so extra fields in the
                    // input do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means the name never appeared; for example
        // {"authType":"a","code":"b","session":"c"} fails on secTicket.
        return GetSecurityTicket(
            authType = authType ?: throw Util.missingProperty("authType", "authType", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            session = session ?: throw Util.missingProperty("session", "session", reader),
            secTicket = secTicket ?: throw Util.missingProperty("secTicket", "secTicket", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetSecurityTicket" + ")"
}
