/*
 * Reads and writes GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse as a one-key JSON
 * object through Moshi. fromJson accepts any key order, ignores unknown keys and leaves
 * smsSessionID null when SmsSessionID is missing or null. toJson writes that single key back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("SmsSessionID")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "smsSessionID")

    override fun fromJson(reader: JsonReader):
            GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse {
        var smsSessionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only an exact, case-sensitive SmsSessionID match reaches this branch, so a
                // lower-case "smsSessionID" key is skipped and the field stays null.
                0 -> smsSessionID = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole even when it is an object or array, so parsing
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse(
                smsSessionID = smsSessionID
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse?) {
        // A null response throws instead of writing JSON null, so callers that need null output
        // must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SmsSessionID")
        nullableStringAdapter.toJson(writer, value_.smsSessionID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse)"
}
