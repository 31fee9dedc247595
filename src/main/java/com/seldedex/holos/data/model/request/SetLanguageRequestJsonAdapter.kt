/*
 * Converts SetLanguageRequest to and from a JSON object with one string field, culture. fromJson
 * skips any other keys and requires culture to be present and non-null. toJson writes only that
 * field.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetLanguageRequestJsonAdapter(moshi: Moshi): JsonAdapter<SetLanguageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("culture")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "culture")
    override fun fromJson(reader: JsonReader): SetLanguageRequest {
        var culture: String? = null

        reader.beginObject()
        while (reader.hasNext()){
            // selectName returns 0 for culture and -1 for any other key, which is skipped with its
            // value. The order of the when branches does not matter here.
            when(reader.selectName(options)) {
                -1 -> {reader.skipName();reader.skipValue()}
                0 -> culture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("culture", "culture", reader)
            }
        }
        reader.endObject()
        // An object with no culture key, such as {}, arrives here with culture still null and
        // throws.
        return SetLanguageRequest(
            culture = culture ?: throw Util.missingProperty("culture", "culture", reader),
        )
    }
    override fun toJson(writer: JsonWriter, request: SetLanguageRequest?) {
        val setRequest = request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("culture"); stringAdapter.toJson(writer, setRequest.culture)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(SetLanguageRequest)"
}
