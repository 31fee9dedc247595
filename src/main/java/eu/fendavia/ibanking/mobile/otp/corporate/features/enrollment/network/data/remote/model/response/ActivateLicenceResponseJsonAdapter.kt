/*
 * Reads and writes ActivateLicenceResponse as a JSON object through Moshi, passing the boolean and
 * the nested Result to adapters taken from the Moshi instance at construction. fromJson matches
 * each name against a fixed option table, gathers the values in locals and builds the response
 * only after the object closes, so key order in the input does not matter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivateLicenceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivateLicenceResponse>() {

    /**
     * Option indexes 0 and 1 must line up with the branches in fromJson, and matching is exact and
     * case-sensitive, so a lower-case "syroNiaData" key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SyroNiaData",
            "Result")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "syroNiaData")

    private val nullableResultAdapter: JsonAdapter<ActivateLicenceResponse.Result?> =
            moshi.adapter<ActivateLicenceResponse.Result?>(ActivateLicenceResponse.Result::class.java,
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): ActivateLicenceResponse {
        var syroNiaData: Boolean? = null
        var result: ActivateLicenceResponse.Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the adapter fails here with unexpectedNull, while a missing key is
                // only caught after the loop.
                0 -> syroNiaData = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "syroNiaData", "SyroNiaData", reader)
                1 -> result = nullableResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"Result":{}} ends the loop with syroNiaData still null, so missingProperty
        // is thrown even though Result was read.
        return ActivateLicenceResponse(
                syroNiaData = syroNiaData ?: throw Util.missingProperty("syroNiaData", "SyroNiaData", reader),
                result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivateLicenceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SyroNiaData")
        booleanAdapter.toJson(writer, value_.syroNiaData)
        writer.name("Result")
        nullableResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActivateLicenceResponse)"
}
