/*
 * Reads and writes the one-key JSON object for GetIPSInProgressStatusSOGResponse with Moshi.
 * fromJson keeps the string when IPSInProgress is present and leaves it null when the key is
 * absent or null. Every other key is skipped along with its value. toJson always writes the key
 * and throws on a null response object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetIPSInProgressStatusSOGResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetIPSInProgressStatusSOGResponse>() {
    /**
     * Index 0 is the only possible match; any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("IPSInProgress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "IPSInProgress")

    override fun toString(): String = "GeneratedJsonAdapter(GetIPSInProgressStatusSOGResponse)"

    override fun fromJson(reader: JsonReader): GetIPSInProgressStatusSOGResponse {
        var ipsInProgress: String? = null

        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> ipsInProgress = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping the value too keeps the reader positioned on the next name.
                reader.skipValue()
            }
        }
        reader.endObject()
        return GetIPSInProgressStatusSOGResponse(
            ipsInProgress
        )
    }

    override fun toJson(writer: JsonWriter, value: GetIPSInProgressStatusSOGResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IPSInProgress")
        nullableStringAdapter.toJson(writer, value.ipsInProgress)
        writer.endObject()
    }
}
