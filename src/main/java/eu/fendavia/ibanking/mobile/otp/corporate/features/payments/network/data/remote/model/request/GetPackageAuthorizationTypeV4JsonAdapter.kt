/*
 * Reads and writes GetPackageAuthorizationTypeV4 as a JSON object with the keys orderXmlString,
 * orderType and ticket. The class declares no defaults, so fromJson needs no presence mask or
 * reflection. It collects each known key into a local, skips unknown keys and calls the
 * constructor directly, passing null for any key that was missing. toJson rejects a null value and
 * otherwise writes the three keys in order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetPackageAuthorizationTypeV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPackageAuthorizationTypeV4>() {
    /**
     * Index 0 is orderXmlString, 1 is orderType and 2 is ticket, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderXmlString", "orderType",
        "ticket")

    /**
     * One instance is shared by orderXmlString and ticket. The name argument only labels the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderXmlString")

    /**
     * The parameterized Map type keeps both String type arguments, so the map's keys and values
     * are read as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetPackageAuthorizationTypeV4").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPackageAuthorizationTypeV4 {
        var orderXmlString: String? = null
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderXmlString = nullableStringAdapter.fromJson(reader)
                1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit null both end up as null here, so the two cases cannot be
        // told apart.
        return GetPackageAuthorizationTypeV4(
            orderXmlString = orderXmlString,
            orderType = orderType,
            ticket = ticket,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPackageAuthorizationTypeV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderXmlString")
        // Null values are written or dropped according to the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.orderXmlString)
        writer.name("orderType")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("ticket")
        this.nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }
}
