/*
 * Maps UploadPaymentSignedOrdersV4Response to and from a JSON object keyed Success,
 * ResponseString, GridData and ErrorList. fromJson walks the object once, sends each recognised
 * key to its typed adapter and drops unrecognised ones. All four properties are nullable, so a
 * response such as {} still produces an object with every field null. toJson always emits the four
 * keys in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadPaymentSignedOrdersV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadPaymentSignedOrdersV4Response>() {

    /**
     * The index of each name is what selectName returns, so Success is 0 and ErrorList is 3,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Success", "ResponseString", "GridData", "ErrorList",
    )

    /**
     * The boxed Boolean type lets a JSON null, or a missing key, come through as null rather than
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseString")
    /**
     * Nested parameterised types are assembled at runtime because erasure hides
     * List<List<String>>, and Moshi then reads GridData as an array of string arrays.
     */
    private val nullableListOfNullableListOfNullableStringAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(),
            "gridData",
        )
    /**
     * ErrorList is read as a JSON object whose keys and values are returned as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "errorList",
        )

    override fun fromJson(reader: JsonReader): UploadPaymentSignedOrdersV4Response {
        reader.beginObject()
        // Each field starts as null and is overwritten only when its key appears, and a repeated
        // key keeps its last value.
        var success: Boolean? = null
        var responseString: String? = null
        var gridData: List<List<String>>? = null
        var errorList: Map<String, String>? = null

        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // server fields do not break parsing.
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> responseString = nullableStringAdapter.fromJson(reader)
                2 -> gridData = nullableListOfNullableListOfNullableStringAdapter.fromJson(reader)
                3 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The constructor call is positional, so its arguments must match the property declaration
        // order.
        return UploadPaymentSignedOrdersV4Response(success, responseString, gridData, errorList)
    }

    override fun toJson(writer: JsonWriter, value_: UploadPaymentSignedOrdersV4Response?) {
        // Only a non-null response can be written, and a nullable use needs nullSafe().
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

    /**
     * This text identifies the adapter when Moshi or a debugger prints it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UploadPaymentSignedOrdersV4Response)"
}
