/*
 * Converts SendCurrencyExchangeOrderV4Response to and from a JSON object with Moshi. Four nullable
 * adapters are looked up once at construction, two of them for parameterized collection types
 * built with Types. fromJson routes each recognised key to its adapter and skips the rest. toJson
 * writes the four keys in the options order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SendCurrencyExchangeOrderV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendCurrencyExchangeOrderV4Response>() {

    /**
     * selectName returns the index in this list, from 0 for Success to 3 for ErrorList, which
     * matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Success", "ResponseString", "GridData", "ErrorList"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseString")

    /**
     * Types.newParameterizedType builds List<List<String>> at runtime, so Moshi supplies a
     * collection adapter that reads an array of string arrays such as [["a","b"],["c"]]; row
     * lengths are not checked.
     */
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)
            ),
            emptySet(),
            "gridData"
        )

    /**
     * The Map<String, String> type reads a JSON object whose values are strings, so {"Amount":
     * "required"} becomes a one-entry map.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "errorList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SendCurrencyExchangeOrderV4Response)"

    override fun fromJson(reader: JsonReader): SendCurrencyExchangeOrderV4Response {
        reader.beginObject()

        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String>>? = null
        var errorList: Map<String, String>? = null

        // Missing keys leave a property null. Unknown keys are skipped with their whole value,
        // even a nested object or array, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> responseString = nullableStringAdapter.fromJson(reader)
                2 -> gridData = nullableListOfListOfStringAdapter.fromJson(reader)
                3 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SendCurrencyExchangeOrderV4Response(
            success = success,
            responseString = responseString,
            gridData = gridData,
            errorList = errorList
        )
    }

    /**
     * A null object throws instead of being written as JSON null; callers that need a null written
     * use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SendCurrencyExchangeOrderV4Response?) {
        val value: SendCurrencyExchangeOrderV4Response = value_
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()
        writer.name("Success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value.responseString)
        writer.name("GridData")
        nullableListOfListOfStringAdapter.toJson(writer, value.gridData)
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(writer, value.errorList)
        writer.endObject()
    }
}
