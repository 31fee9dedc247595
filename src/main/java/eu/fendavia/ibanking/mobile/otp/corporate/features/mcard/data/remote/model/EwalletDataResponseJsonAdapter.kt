/*
 * Converts EwalletDataResponse to and from JSON, mapping the four capitalised keys onto its
 * constructor fields. A single nullable string adapter obtained from the supplied Moshi handles
 * every value, so JSON null and a missing key both end as null. Reading walks the object once,
 * matching each key by its index in the options table. Writing puts the four keys out in a fixed
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EwalletDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EwalletDataResponse>() {

    /**
     * The key order fixes the indexes 0 to 3 that selectName returns in fromJson, so reordering it
     * would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Root", "Response", "ErrorMessage", "ErrorCode")

    /**
     * Shared by all four fields; the field name argument only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "root")

    override fun toString(): String = "GeneratedJsonAdapter(EwalletDataResponse)"


    override fun toJson(writer: JsonWriter, value: EwalletDataResponse?) {
        // A null object is rejected rather than written, so a caller must wrap this adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("Root")
        this.nullableStringAdapter.toJson(writer, value.root)
        writer.name("Response")
        this.nullableStringAdapter.toJson(writer, value.response)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("ErrorCode")
        this.nullableStringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EwalletDataResponse {
        reader.beginObject()
        var root: String? = null
        var response: String? = null
        var errorMessage: String? = null
        var errorCode: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier for it.
            when (reader.selectName(this.options)) {
                0 -> root = this.nullableStringAdapter.fromJson(reader)
                1 -> response = this.nullableStringAdapter.fromJson(reader)
                2 -> errorMessage = this.nullableStringAdapter.fromJson(reader)
                3 -> errorCode = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen stay null; for example {"Root":"x"} gives root "x" and three nulls.
        return EwalletDataResponse(root, response, errorMessage, errorCode)
    }
}
