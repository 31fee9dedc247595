/*
 * Converts GenerateQRSignatureRequestResponse to and from a JSON object with Moshi, using two
 * value adapters fetched once at construction. fromJson gathers values into locals by key and
 * builds the model after the object closes, so keys may arrive in any order, while toJson writes
 * both keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenerateQRSignatureRequestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateQRSignatureRequestResponse>() {
    /**
     * Name order fixes what selectName returns: 0 for signFields, 1 for hexCrontoData, and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signFields", "hexCrontoData")

    /**
     * Built for List<Map<String, String>>, so each list element is read as an object with string
     * keys and string-typed values.
     */
    private val nullableListOfMapOfStringStringAdapter:
            JsonAdapter<List<Map<String, String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java)
            ),
            emptySet(), "signFields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "hexCrontoData")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("GenerateQRSignatureRequestResponse")
        append(')')
    }

    /**
     * A missing key or a JSON null leaves that field null, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): GenerateQRSignatureRequestResponse {
        var signFields: List<Map<String, String>>? = null
        var hexCrontoData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signFields = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                1 -> hexCrontoData = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key, even when the
                    // ignored value is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateQRSignatureRequestResponse(
            signFields = signFields,
            hexCrontoData = hexCrontoData,
        )
    }

    override fun toJson(writer: JsonWriter, value: GenerateQRSignatureRequestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("signFields")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value.signFields)
        writer.name("hexCrontoData")
        nullableStringAdapter.toJson(writer, value.hexCrontoData)
        writer.endObject()
    }
}
