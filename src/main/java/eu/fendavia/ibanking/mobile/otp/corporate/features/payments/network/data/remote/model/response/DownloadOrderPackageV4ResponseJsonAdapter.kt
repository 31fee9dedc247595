/*
 * Maps DownloadOrderPackageV4Response onto a JSON object and back, using the capitalized keys
 * ErrorList, GridData, ResponseString and Success. Moshi supplies one delegate per field type at
 * construction, and fromJson and toJson both route every value through those delegates. Reading is
 * a single pass over the object's members that fills local variables and then builds the data
 * class. Writing emits the members in the order ErrorList, GridData, ResponseString, Success.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DownloadOrderPackageV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadOrderPackageV4Response>() {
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

    /**
     * javaObjectType selects the boxed Boolean, whose adapter accepts a JSON null, which matches
     * the nullable success field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    override fun fromJson(reader: JsonReader): DownloadOrderPackageV4Response {
        var errorList: Map<String, String>? = null
        var gridData: List<Any>? = null
        var responseString: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"Success":true,"Extra":[1]} gives index 3, so success becomes true. Extra
            // then gives -1 and is skipped, and the other three fields end as null.
            when (reader.selectName(options)) {
                0 -> errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                1 -> gridData = nullableListOfAnyAdapter.fromJson(reader)
                2 -> responseString = nullableStringAdapter.fromJson(reader)
                3 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for the caller.
        reader.endObject()
        return DownloadOrderPackageV4Response(
            errorList = errorList,
            gridData = gridData,
            responseString = responseString,
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadOrderPackageV4Response?) {
        // A null response is rejected here rather than written as JSON null; wrapping the adapter
        // with nullSafe() handles null before this method runs.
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

    override fun toString(): String = "GeneratedJsonAdapter(DownloadOrderPackageV4Response)"
}
