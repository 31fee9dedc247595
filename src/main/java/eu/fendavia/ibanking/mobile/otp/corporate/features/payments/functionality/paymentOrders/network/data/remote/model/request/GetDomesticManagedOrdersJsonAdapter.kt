/*
 * Converts GetDomesticManagedOrders to and from a JSON object with four nullable keys. One string
 * adapter is shared by accountNumber, gridName and ticket, and a map adapter handles filterParam.
 * toJson writes all four names in a fixed order. fromJson fills local variables by option index,
 * skips unknown keys, and builds the object only after endObject.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetDomesticManagedOrdersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDomesticManagedOrders>() {
    /**
     * These positions 0 to 3 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "filterParam",
        "gridName",
        "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountNumber")

    /**
     * The parameterized Map<String, String> type makes Moshi expect a JSON object whose values are
     * strings, such as {"status":"open"}.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "filterParam")

    override fun toJson(writer: JsonWriter, value_: GetDomesticManagedOrders?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties still pass through their adapters, so whether a null key appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("filterParam")
        nullableMapOfStringStringAdapter.toJson(writer, value_.filterParam)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetDomesticManagedOrders {
        reader.beginObject()
        var accountNumber: String? = null
        var filterParam: Map<String, String>? = null
        var gridName: String? = null
        var ticket: String? = null
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values, and a JSON null simply stores null.
            when (reader.selectName(options)) {
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)
                1 -> filterParam = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> gridName = nullableStringAdapter.fromJson(reader)
                3 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is passed explicitly, so an absent gridName becomes null here rather than
        // falling back to its default. For example, {"ticket":"t","extra":1} gives accountNumber,
        // filterParam and gridName all null, ticket "t", and the extra key is ignored.
        return GetDomesticManagedOrders(
            accountNumber = accountNumber,
            filterParam = filterParam,
            gridName = gridName,
            ticket = ticket
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetDomesticManagedOrders)"
}
