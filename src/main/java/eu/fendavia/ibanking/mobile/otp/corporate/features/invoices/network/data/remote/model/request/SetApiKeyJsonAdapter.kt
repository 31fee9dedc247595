/*
 * Reads and writes SetApiKey as a JSON object holding one apiKey string. Reading skips unknown
 * keys and throws unless apiKey appeared with a non-null value, and writing emits only that key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetApiKeyJsonAdapter(moshi: Moshi) : JsonAdapter<SetApiKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    override fun fromJson(reader: JsonReader): SetApiKey {
        var apiKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for apiKey and -1 otherwise; on -1 the name is still unread, so
            // both name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null throws here, while an absent key throws at construction below;
                // a repeated key keeps its last value.
                0 -> apiKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey", reader)
            }
        }
        reader.endObject()
        return SetApiKey(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SetApiKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value.apiKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetApiKey)"
}
