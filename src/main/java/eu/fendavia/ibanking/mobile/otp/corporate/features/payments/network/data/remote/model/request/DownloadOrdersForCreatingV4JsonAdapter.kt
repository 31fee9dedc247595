/*
 * Converts DownloadOrdersForCreatingV4 to and from JSON with Moshi. The field adapters are
 * resolved once, when the adapter is built from the supplied Moshi. fromJson walks the object's
 * keys, hands each known key to its adapter by its index in options, skips unknown keys, and then
 * builds the data class. toJson writes all four keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DownloadOrdersForCreatingV4JsonAdapter(moshi: Moshi) : JsonAdapter<DownloadOrdersForCreatingV4>() {

    /**
     * The position of each name here is the index that fromJson's when branches match, so
     * reordering names without renumbering the branches routes values into the wrong fields.
     */
    private val options = JsonReader.Options.of("authenticationType", "flowOrderType", "ticket", "transactionIds")

    /**
     * One instance serves authenticationType, flowOrderType and ticket alike, since all three are
     * nullable strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "authenticationType")

    private val nullableListOfMapOfStringStringAdapter =
        moshi.adapter<List<Map<String, String>>?>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "transactionIds")

    override fun toString(): String = "GeneratedJsonAdapter(DownloadOrdersForCreatingV4)"

    override fun fromJson(reader: JsonReader): DownloadOrdersForCreatingV4 {
        var authenticationType: String? = null
        // This starts as "" to match the constructor default. For {"ticket":"t"} the result has
        // flowOrderType "", ticket "t", and authenticationType and transactionIds null. An
        // explicit "flowOrderType": null still yields null.
        var flowOrderType: String? = ""
        var ticket: String? = null
        var transactionIds: List<Map<String, String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authenticationType = nullableStringAdapter.fromJson(reader)
                1 -> flowOrderType = nullableStringAdapter.fromJson(reader)
                2 -> ticket = nullableStringAdapter.fromJson(reader)
                3 -> transactionIds = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key outside options without consuming it, so the
                    // name and then its whole value, nested or not, are skipped before the loop
                    // goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadOrdersForCreatingV4(
            authenticationType = authenticationType,
            flowOrderType = flowOrderType,
            ticket = ticket,
            transactionIds = transactionIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadOrdersForCreatingV4?) {
        if (value_ == null) {
            // Only a non-null instance can be written. Every key is written even when its value is
            // null, and the writer's null-serialization setting decides whether such a pair
            // appears in the output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authenticationType")
        nullableStringAdapter.toJson(writer, value_.authenticationType)
        writer.name("flowOrderType")
        nullableStringAdapter.toJson(writer, value_.flowOrderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.name("transactionIds")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.transactionIds)
        writer.endObject()
    }
}
