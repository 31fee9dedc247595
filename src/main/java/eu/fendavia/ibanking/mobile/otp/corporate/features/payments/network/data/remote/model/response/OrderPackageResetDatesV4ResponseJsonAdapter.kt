/*
 * Converts OrderPackageResetDatesV4Response to and from JSON with Moshi. Its options table lists
 * ErrorList first, so the branch numbers differ from ModifyOrderV4ResponseJsonAdapter even though
 * the keys overlap. All four properties are nullable, so fromJson never fails on a missing key,
 * and toJson writes the keys back in options order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OrderPackageResetDatesV4ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderPackageResetDatesV4Response>() {

    /**
     * ErrorList is 0 and Success is 3; the when branches in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ErrorList",
        "GridData",
        "ResponseString",
        "Success"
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
     * With element type Any, Moshi picks each value by its JSON token: objects become maps, arrays
     * become lists, strings stay strings and numbers become Double, so [1, "x"] reads as [1.0,
     * "x"].
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Any::class.java
        ),
        emptySet(), "gridData"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "responseString"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "success"
    )

    /**
     * Example: {"Success":true,"Extra":5} gives success true, skips Extra and leaves the other
     * three properties null.
     */
    override fun fromJson(reader: JsonReader): OrderPackageResetDatesV4Response {
        var errorList: Map<String, String>? = null
        var gridData: List<Any>? = null
        var responseString: String? = null
        var success: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name must be skipped before its value, or the reader would stay
                    // positioned on the name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorList = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                1 -> {
                    gridData = nullableListOfAnyAdapter.fromJson(reader)
                }
                2 -> {
                    responseString = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return OrderPackageResetDatesV4Response(
            errorList = errorList,
            gridData = gridData,
            responseString = responseString,
            success = success
        )
    }

    /**
     * Output key order follows the options table; null properties are passed to their adapters
     * rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value: OrderPackageResetDatesV4Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ErrorList")
        nullableMapOfStringStringAdapter.toJson(writer, value.errorList)
        writer.name("GridData")
        nullableListOfAnyAdapter.toJson(writer, value.gridData)
        writer.name("ResponseString")
        nullableStringAdapter.toJson(writer, value.responseString)
        writer.name("Success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderPackageResetDatesV4Response)"
}
