/*
 * Converts SendServerOrderV4Response to and from JSON with Moshi, handing each of the four
 * properties to a nullable adapter built once in the constructor. Reading matches each key against
 * a fixed option list by index and fills local variables, and writing emits the same four keys in
 * a fixed order. Both directions use the same capitalised keys, so the two name lists must stay in
 * step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SendServerOrderV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendServerOrderV4Response>() {
    /**
     * selectName returns a position in this list, so the order here must match branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Success",
            "ResponseString",
            "GridData",
            "ErrorList",
        )

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null decodes to null instead of
     * failing as a primitive boolean would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "success",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "responseString",
        )

    /**
     * The List types are nested so that each grid row decodes as its own list of strings.
     */
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(),
            "gridData",
        )

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "errorList",
        )

    /**
     * A key missing from the object leaves its property null, so no key is required, and a
     * repeated key overwrites the earlier value; for example {"Success":true,"Extra":1} gives
     * success true, the other three properties null, and Extra discarded.
     */
    override fun fromJson(reader: JsonReader): SendServerOrderV4Response {
        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String>>? = null
        var errorList: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    success =
                        nullableBooleanAdapter.fromJson(
                            reader,
                        )

                1 ->
                    responseString =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                2 ->
                    gridData =
                        nullableListOfListOfStringAdapter.fromJson(
                            reader,
                        )

                3 ->
                    errorList =
                        nullableMapOfStringStringAdapter.fromJson(
                            reader,
                        )

                -1 -> {
                    // An unmatched key is skipped together with its value, so extra server fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendServerOrderV4Response(
            success = success,
            responseString = responseString,
            gridData = gridData,
            errorList = errorList,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: SendServerOrderV4Response?,
    ) {
        // Only a non-null response can be written, and callers that need null output must use a
        // null-safe wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written even when their values are null, and whether those null pairs
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Success")
        nullableBooleanAdapter.toJson(
            writer,
            response.success,
        )
        writer.name("ResponseString")
        nullableStringAdapter.toJson(
            writer,
            response.responseString,
        )
        writer.name("GridData")
        nullableListOfListOfStringAdapter.toJson(
            writer,
            response.gridData,
        )
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(
            writer,
            response.errorList,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendServerOrderV4Response)"
}
