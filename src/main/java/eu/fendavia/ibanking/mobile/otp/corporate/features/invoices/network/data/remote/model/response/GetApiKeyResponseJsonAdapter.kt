/*
 * Reads and writes GetApiKeyResponse as a JSON object keyed ApiKey and Active, both optional.
 * Reading leaves absent or null keys null and skips unknown keys, and writing emits both names in
 * that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetApiKeyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetApiKeyResponse>() {
    /**
     * Keys are matched case-sensitively, so a lower-case apiKey, as used by the SetApiKey request
     * body, is skipped rather than read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ApiKey", "Active")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    override fun fromJson(reader: JsonReader): GetApiKeyResponse {
        var apiKey: String? = null
        var active: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> apiKey = nullableStringAdapter.fromJson(reader)

                // Only JSON true, false or null are accepted; a quoted "true" throws.
                1 -> active = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GetApiKeyResponse(
            apiKey = apiKey,
            active = active,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetApiKeyResponse?) {
        // Null input is refused outright; callers that may pass null need the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ApiKey")
        nullableStringAdapter.toJson(writer, value.apiKey)
        writer.name("Active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetApiKeyResponse)"
}
