/*
 * Reads and writes DeleteOrdersV4Response as a JSON object with the keys ErrorList, GridData,
 * ResponseString and Success. The four delegate adapters are fetched from Moshi once, when this
 * adapter is built, and both directions share them. fromJson collects values into locals and
 * constructs the response only after the whole object is consumed, so any key that never appears
 * stays null. toJson always emits the four keys in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteOrdersV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteOrdersV4Response>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it: ErrorList is 0 and Success is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ErrorList", "GridData",
        "ResponseString", "Success")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "errorList")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Any::class.java),
            emptySet(), "gridData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "responseString")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    override fun fromJson(reader: JsonReader): DeleteOrdersV4Response {
        var errorList: Map<String, String>? = null
        var gridData: List<Any>? = null
        var responseString: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is exact, so a lowercase success key goes to -1. A repeated key is read
            // again and its last value wins.
            when (reader.selectName(options)) {
                0 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                1 -> gridData = nullableListOfAnyAdapter.fromJson(reader)
                2 -> responseString = nullableStringAdapter.fromJson(reader)
                3 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left unconsumed, so the name is skipped and then its
                    // whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteOrdersV4Response(
            errorList = errorList,
            gridData = gridData,
            responseString = responseString,
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteOrdersV4Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(writer, value_.errorList)
        writer.name("GridData")
        nullableListOfAnyAdapter.toJson(writer, value_.gridData)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value_.responseString)
        writer.name("Success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteOrdersV4Response)"
}
