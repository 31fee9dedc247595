/*
 * Converts DownloadOrdersForCreatingV4Response between its Kotlin form and a JSON object keyed
 * ErrorList, GridData, ResponseString and Success. Construction resolves a Moshi delegate for each
 * of the four field types, and the read and write paths reuse them. fromJson accepts members in
 * any order, skips names it does not know and leaves missing ones null. toJson writes all four
 * names every time and refuses a null response.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DownloadOrdersForCreatingV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadOrdersForCreatingV4Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ErrorList", "GridData",
        "ResponseString", "Success")

    /**
     * The last argument is the Kotlin property name, which Moshi uses to name the field when it
     * reports a failure.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "errorList")

    /**
     * Elements are typed only as Any, so Moshi picks each element's Kotlin type from the JSON
     * itself: maps for objects, lists for arrays and Double for numbers.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Any::class.java),
            emptySet(), "gridData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "responseString")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    override fun fromJson(reader: JsonReader): DownloadOrdersForCreatingV4Response {
        var errorList: Map<String, String>? = null
        var gridData: List<Any>? = null
        var responseString: String? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
        reader.endObject()
        return DownloadOrdersForCreatingV4Response(
            errorList = errorList,
            gridData = gridData,
            responseString = responseString,
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadOrdersForCreatingV4Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null field appears depends on the writer. With serializeNulls off, the name
        // just written is dropped along with the null, so a response with only success set to true
        // comes out as {"Success":true}.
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

    override fun toString(): String = "GeneratedJsonAdapter(DownloadOrdersForCreatingV4Response)"
}
