/*
 * Converts GetZenreNexResponse to and from JSON by hand. fromJson walks the object key by key,
 * matches names against a prebuilt options table, and reads both values with one shared nullable
 * String adapter. toJson writes the same two keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetZenreNexResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetZenreNexResponse>() {
    /**
     * The order here defines the indices returned by selectName: "Url" is 0 and "ValidanDO" is 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Url",
            "ValidanDO")

    /**
     * A single adapter serves both fields, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetZenreNexResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetZenreNexResponse {
        // Both fields start as null, so a key missing from the JSON yields null rather than an
        // error.
        var url: String? = null
        var validUntil: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicated key is read again, so its last value wins.
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> validUntil = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetZenreNexResponse(
            url = url,
            validUntil = validUntil,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetZenreNexResponse?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("ValidanDO")
        nullableStringAdapter.toJson(writer, value.validUntil)
        // Null fields are passed to the adapter, so the key is still written with its value.
        writer.endObject()
    }
}
