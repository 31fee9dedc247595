/*
 * Converts ModifyOrderV4Response to and from JSON with Moshi. The constructor resolves four
 * nullable adapters, including parameterized ones for the nested lists and the string map.
 * fromJson dispatches each key by its index in the options table, and toJson writes the four keys
 * in a fixed order. Because every property is nullable, no field is required.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ModifyOrderV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifyOrderV4Response>() {

    /**
     * Indices 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Success",
        "ResponseString",
        "GridData",
        "ErrorList"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "success"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "responseString"
    )

    /**
     * Built as List<List<String>> through Types.newParameterizedType, because a plain class token
     * would lose the element types and Moshi could not pick the inner String adapter.
     */
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            )
        ),
        emptySet(), "gridData"
    )

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "errorList"
    )

    /**
     * Missing keys simply stay null, so {} parses to an object with all four properties null.
     * Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ModifyOrderV4Response {
        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String>>? = null
        var errorList: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {
                    responseString = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    gridData = nullableListOfListOfStringAdapter.fromJson(reader)
                }
                3 -> {
                    errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ModifyOrderV4Response(
            success = success,
            responseString = responseString,
            gridData = gridData,
            errorList = errorList
        )
    }

    /**
     * Writes Success, ResponseString, GridData and ErrorList in that order. A null property is
     * handed to its adapter as a JSON null, which the writer may drop depending on serializeNulls.
     */
    override fun toJson(writer: JsonWriter, value: ModifyOrderV4Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ModifyOrderV4Response)"
}
