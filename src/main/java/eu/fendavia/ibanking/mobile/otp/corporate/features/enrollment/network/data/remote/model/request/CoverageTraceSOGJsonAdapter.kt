/*
 * Serialises CoverageTraceSOG as a one-key JSON object and reads it back. fromJson tolerates a
 * missing key, a null value and any extra keys, so even {} yields an object whose coverageResponse
 * is null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoverageTraceSOGJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoverageTraceSOG>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("coverageResponse")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "coverageResponse"
    )

    override fun fromJson(reader: JsonReader): CoverageTraceSOG {
        var coverageResponse: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the coverageResponse key repeats, each occurrence overwrites the previous
                // one, so the last value wins.
                0 -> coverageResponse = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CoverageTraceSOG(coverageResponse)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CoverageTraceSOG?
    ) {
        // A null top-level value is rejected here; wrapping the adapter with nullSafe() is how to
        // accept one.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("coverageResponse")
        nullableStringAdapter.toJson(writer, value.coverageResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoverageTraceSOG)"
}
