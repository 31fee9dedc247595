/*
 * Maps GetCountriesCodebook to and from a JSON object holding a language string, using Moshi's
 * String adapter. The one property has no default, so fromJson needs no mask or reflection and
 * calls the constructor directly.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCountriesCodebookJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCountriesCodebook>() {
    private val options: JsonReader.Options = JsonReader.Options.of("language")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    override fun toString(): String = "GeneratedJsonAdapter(GetCountriesCodebook)"

    override fun toJson(writer: JsonWriter, value: GetCountriesCodebook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCountriesCodebook {
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws unexpectedNull at once, whereas an absent language only
                    // fails after the object ends.
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                }
            }
        }
        reader.endObject()
        // endObject runs before the missing check, so the reader has consumed the whole object
        // when the error is raised.
        return GetCountriesCodebook(
            language = language ?: throw Util.missingProperty("language", "language", reader)
        )
    }
}
