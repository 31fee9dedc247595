/*
 * Adapter for the property-less GetCurrencyCodeCodebook: toJson writes {}, and fromJson consumes
 * any object, discards every field and returns a new instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCurrencyCodeCodebookJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCurrencyCodeCodebook?>() {
    /**
     * With no names registered, selectName returns -1 for every key, so the loop skips each one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(GetCurrencyCodeCodebook)"

    override fun toJson(writer: JsonWriter, value: GetCurrencyCodeCodebook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCurrencyCodeCodebook? {
        // beginObject throws if the input is not a JSON object, so arrays or primitives are still
        // rejected.
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCurrencyCodeCodebook()
    }
}
