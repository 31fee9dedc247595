/*
 * Reads and writes UploadOrdersV4Response as a JSON object with keys Success, ResponseString,
 * GridData and ErrorList. Every field is optional. fromJson leaves any absent or null key as null
 * and skips unknown keys, so a missing field never makes it throw. toJson writes the four keys
 * back in the same fixed order through the same adapters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadOrdersV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadOrdersV4Response>() {

    /**
     * selectName returns each name's index here, 0 to 3, and the when branches in fromJson rely on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Success", "ResponseString", "GridData", "ErrorList",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseString")
    /**
     * Types builds List<List<String>> at runtime because generic arguments are erased, so Moshi
     * can pick list adapters that read a JSON array of string arrays, for example
     * [["1","ok"],["2","err"]].
     */
    private val nullableListOfNullableListOfNullableStringAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(),
            "gridData",
        )
    /**
     * The Map<String, String> type makes Moshi read ErrorList as a JSON object whose keys and
     * values come back as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "errorList",
        )

    override fun fromJson(reader: JsonReader): UploadOrdersV4Response {
        reader.beginObject()
        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String>>? = null
        var errorList: Map<String, String>? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key outside options, and that branch discards both the
            // name and its value, whatever its shape.
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> responseString = nullableStringAdapter.fromJson(reader)
                2 -> gridData = nullableListOfNullableListOfNullableStringAdapter.fromJson(reader)
                3 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for the
        // caller.
        reader.endObject()
        // The arguments are positional, so they must follow the declaration order success,
        // responseString, gridData, errorList.
        return UploadOrdersV4Response(success, responseString, gridData, errorList)
    }

    override fun toJson(writer: JsonWriter, value_: UploadOrdersV4Response?) {
        // A null response object is refused, and writing null requires wrapping this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Success"); nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("ResponseString"); nullableStringAdapter.toJson(writer, value_.responseString)
        writer.name("GridData"); nullableListOfNullableListOfNullableStringAdapter.toJson(writer, value_.gridData)
        writer.name("ErrorList"); nullableMapOfStringStringAdapter.toJson(writer, value_.errorList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadOrdersV4Response)"
}
