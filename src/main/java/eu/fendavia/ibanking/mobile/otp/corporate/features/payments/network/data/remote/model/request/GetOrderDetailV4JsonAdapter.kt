/*
 * Converts GetOrderDetailV4 to and from JSON for Moshi. All five properties are nullable and have
 * no defaults, so fromJson needs neither missing-property checks nor a bit mask. A key that is
 * absent and a key that is present with JSON null both end up as null. orderType is a
 * string-to-string map and gets its own parameterized adapter, while the other four fields share
 * one nullable String adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * // GetOrderDetailV4
 * {
 *   "flowOrderType": "string",
 *   "orderID": "string",
 *   "orderType": { },
 *   "ticket": "string",
 *   "version": "string"
 * }
 * ```
 */
public class GetOrderDetailV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrderDetailV4>() {
    /**
     * The index of each name is the branch number in fromJson, from 0 = orderID to 4 = ticket.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderID", "version",
        "orderType", "flowOrderType", "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderID")

    /**
     * Types.newParameterizedType builds the Map<String, String> type, so Moshi can resolve a map
     * adapter instead of a raw Map adapter.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "orderType")

    /**
     * A null request throws; only the properties inside it may be null.
     */
    public override fun toJson(writer: JsonWriter, value_: GetOrderDetailV4?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each null property goes through the nullable adapters; whether its key is kept in the
        // output depends on the writer's serializeNulls setting.
        writer.name("orderID")
        nullableStringAdapter.toJson(writer, value_.orderID)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("orderType")
        nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("flowOrderType")
        nullableStringAdapter.toJson(writer, value_.flowOrderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    /**
     * Every local starts as null, so an empty object {} produces a GetOrderDetailV4 with all five
     * properties null.
     */
    public override fun fromJson(reader: JsonReader): GetOrderDetailV4 {
        var orderID: String? = null
        var version: String? = null
        var orderType: Map<String, String>? = null
        var flowOrderType: String? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped with their values, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    orderID = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                3 -> {
                    flowOrderType = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GetOrderDetailV4(
            orderID = orderID,
            version = version,
            orderType = orderType,
            flowOrderType = flowOrderType,
            ticket = ticket
        )
    }

    /**
     * Returns a fixed label naming the target class; the number is only an initial capacity.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetOrderDetailV4").append(')') }
}
