/*
 * Converts DownloadOrdersForSigningV4 to and from JSON with Moshi. It uses three adapters, one per
 * distinct field type, resolved once from the supplied Moshi. fromJson reads the object key by
 * key, decodes the three known keys and skips all others, then calls the constructor with whatever
 * was found. toJson emits the same three keys in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DownloadOrdersForSigningV4JsonAdapter(moshi: Moshi) : JsonAdapter<DownloadOrdersForSigningV4>() {

    /**
     * fromJson's branches 0, 1 and 2 depend on this exact order of names.
     */
    private val options = JsonReader.Options.of("orderIdVersionPairs", "orderType", "ticket")

    /**
     * Describes List<Map<String, String>> as a parameterized type, so each list element is read as
     * a string-to-string object rather than an untyped map.
     */
    private val nullableListOfMapOfStringStringAdapter =
        moshi.adapter<List<Map<String, String>>?>(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            ),
            emptySet(),
            "orderIdVersionPairs"
        )

    /**
     * orderType is a single JSON object with string values, not a list, and so it needs its own
     * adapter.
     */
    private val nullableMapOfStringStringAdapter =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(), "orderType"
        )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ticket")

    override fun toString(): String = "GeneratedJsonAdapter(DownloadOrdersForSigningV4)"

    override fun fromJson(reader: JsonReader): DownloadOrdersForSigningV4 {
        // Each field starts as null, so a key absent from the input ends up null in the result,
        // the same as an explicit JSON null.
        var orderIdVersionPairs: List<Map<String, String>>? = null
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderIdVersionPairs = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For {"orderType":{"a":"b"},"x":[1,2]}, key x gets -1 and its entire array is
                    // skipped. The result has orderType {a=b}, and orderIdVersionPairs and ticket
                    // are null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadOrdersForSigningV4(
            orderIdVersionPairs = orderIdVersionPairs,
            orderType = orderType,
            ticket = ticket
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadOrdersForSigningV4?) {
        // Writing a null instance fails here. Null field values are still passed to their adapters
        // after their names are written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderIdVersionPairs")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.orderIdVersionPairs)
        writer.name("orderType")
        nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
