/*
 * Reads and writes ContinueWorkFlowFromList as a JSON object whose only field is the instanceId
 * string. fromJson scans every name, stores instanceId when it matches and discards unrecognised
 * pairs. Once the object closes, it requires that the field was present. toJson emits that single
 * field. The String adapter is fetched once from the Moshi instance passed in and reused for every
 * call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ContinueWorkFlowFromListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinueWorkFlowFromList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instanceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "instanceId")

    override fun fromJson(reader: JsonReader): ContinueWorkFlowFromList {
        var instanceId: String? = null
        reader.beginObject()
        // If instanceId appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    instanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instanceId",
                        "instanceId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An input such as {} passes endObject and then fails with a missing-property error below.
        reader.endObject()
        return ContinueWorkFlowFromList(
            instanceId = instanceId ?: throw Util.missingProperty("instanceId", "instanceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContinueWorkFlowFromList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instanceId")
        stringAdapter.toJson(writer, value_.instanceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ContinueWorkFlowFromList").append(')')
    }
}
