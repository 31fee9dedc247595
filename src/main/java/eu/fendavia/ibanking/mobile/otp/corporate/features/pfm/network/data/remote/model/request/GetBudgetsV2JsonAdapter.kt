/*
 * Converts GetBudgetsV2 to and from a JSON object with one "period" field, delegating the string
 * itself to Moshi's String adapter. fromJson scans all names, keeps period and discards everything
 * else, then constructs the object. toJson writes the single field between beginObject and
 * endObject.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBudgetsV2JsonAdapter(moshi: Moshi) : JsonAdapter<GetBudgetsV2>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("period")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "period"
    )

    override fun fromJson(reader: JsonReader): GetBudgetsV2 {
        var period: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for period throws unexpectedNull rather than being stored.
                0 -> period = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("period", "period", reader)
                else -> {
                    // Both the unknown name and its value must be skipped to keep the reader
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without a period key, such as {}, fails here with missingProperty.
        return GetBudgetsV2(
            period ?: throw Util.missingProperty("period", "period", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetBudgetsV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period")
        stringAdapter.toJson(writer, value_.period)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetBudgetsV2)"
}
