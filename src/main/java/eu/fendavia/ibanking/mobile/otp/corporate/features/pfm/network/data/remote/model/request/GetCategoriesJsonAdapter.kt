/*
 * Converts GetCategories to and from a one-field JSON object keyed "languageCulture". fromJson
 * scans every name, keeps that field and skips the rest, then requires that it was present and
 * non-null. toJson writes the field between beginObject and endObject, and rejects a null object.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<GetCategories>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("languageCulture")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "languageCulture"
    )

    override fun fromJson(reader: JsonReader): GetCategories {
        var languageCulture: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws unexpectedNull here, naming languageCulture as both property
                // and JSON key.
                0 -> languageCulture = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("languageCulture", "languageCulture", reader)
                else -> {
                    // Unrecognized keys and their values are dropped, so extra fields in the input
                    // do not cause failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Throws missingProperty when the key never appeared, for example with {}.
        return GetCategories(
            languageCulture ?: throw Util.missingProperty("languageCulture", "languageCulture", reader)
        )
    }

    /**
     * Requires a non-null value; callers needing null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetCategories?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageCulture")
        stringAdapter.toJson(writer, value_.languageCulture)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetCategories)"
}
