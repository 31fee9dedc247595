/*
 * Converts GenerateSessionIDAndSmsCodeByContentForPrincipalID to and from a JSON object with three
 * optional string fields, passing every field through one shared nullable String adapter obtained
 * from Moshi. Writing emits the three names in a fixed order. Reading accepts the names in any
 * order, skips unknown ones and leaves any absent field null, so an empty object yields an
 * instance with all three fields null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GenerateSessionIDAndSmsCodeByContentForPrincipalIDJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateSessionIDAndSmsCodeByContentForPrincipalID>() {

    /**
     * The index order here drives the when branches in fromJson: 0 is securityUserID, 1 is ticket
     * and 2 is phoneNumber, so reordering the names without changing the branches would swap
     * fields.
     */
    private val options = JsonReader.Options.of("securityUserID", "ticket", "phoneNumber")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "securityUserID"
    )

    override fun toJson(writer: JsonWriter, `value`: GenerateSessionIDAndSmsCodeByContentForPrincipalID?) {
        if (`value` == null) {
            // A null object is rejected here; wrapping the adapter with nullSafe() is needed to
            // write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("securityUserID")
        nullableStringAdapter.toJson(writer, `value`.securityUserID)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, `value`.ticket)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, `value`.phoneNumber)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GenerateSessionIDAndSmsCodeByContentForPrincipalID {
        reader.beginObject()
        var securityUserID: String? = null
        var ticket: String? = null
        var phoneNumber: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options, and that name and its value are
            // skipped so the reader stays in step; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> securityUserID = nullableStringAdapter.fromJson(reader)
                1 -> ticket = nullableStringAdapter.fromJson(reader)
                2 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateSessionIDAndSmsCodeByContentForPrincipalID(
            securityUserID,
            ticket,
            phoneNumber
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "GenerateSessionIDAndSmsCodeByContentForPrincipalID" + ")"
}
