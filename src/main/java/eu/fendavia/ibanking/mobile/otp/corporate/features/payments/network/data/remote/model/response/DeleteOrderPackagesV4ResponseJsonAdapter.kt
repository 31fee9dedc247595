/*
 * Reads and writes DeleteOrderPackagesV4Response with Moshi in a key-by-key pattern. selectName
 * maps each of the four keys to an index, the matching adapter reads the value, and unknown keys
 * are skipped. Every property is nullable and none is required, so {} yields an object with all
 * four properties null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteOrderPackagesV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteOrderPackagesV4Response>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ErrorList", "GridData", "ResponseString", "Success")
    /**
     * The Map<String, String> type must be built with Types because generic arguments are erased
     * at runtime. Moshi then supplies a map adapter that reads a JSON object with string values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        run {
            val type =
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            moshi.adapter(type, emptySet(), "errorList")
        }

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        run {
            // Elements are decoded by Moshi's untyped adapter, so a grid row that is an object
            // arrives as a Map and a number arrives as a Double.
            val type = Types.newParameterizedType(List::class.java, Any::class.java)
            moshi.adapter(type, emptySet(), "gridData")
        }

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "responseString")
    /**
     * This adapter uses the boxed Boolean, unlike the primitive one in
     * CreditorExistsResponseJsonAdapter. A JSON null or a missing Success key therefore leaves
     * success null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): DeleteOrderPackagesV4Response {
        reader.beginObject()
        var errorList: Map<String, String>? = null
        var gridData: List<Any>? = null
        var responseString: String? = null
        var success: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                1 -> gridData = nullableListOfAnyAdapter.fromJson(reader)
                2 -> responseString = nullableStringAdapter.fromJson(reader)
                3 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteOrderPackagesV4Response(
            errorList = errorList,
            gridData = gridData,
            responseString = responseString,
            success = success,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteOrderPackagesV4Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order, and null properties drop out under a writer's
        // default serializeNulls setting.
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

    override fun toString(): String =
        "GeneratedJsonAdapter(${
            "DeleteOrderPackagesV4Response"
        })"
}
