/*
 * Converts GetCommissionForOrderSendingV4 to and from a JSON object through Moshi, with one
 * delegate adapter per field type. fromJson gathers fields into locals and records in a bit mask
 * whether the defaulted ticket appeared. It then calls either the primary constructor or the
 * Kotlin defaults constructor, which is found by reflection once and cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCommissionForOrderSendingV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCommissionForOrderSendingV4>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the branches 0,
     * 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderType",
        "orderXmlString", "ticket"
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "orderType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "orderXmlString")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ticket")

    @Volatile
    private var constructorRef: Constructor<GetCommissionForOrderSendingV4>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetCommissionForOrderSendingV4)"

    override fun toJson(writer: JsonWriter, value: GetCommissionForOrderSendingV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value.orderXmlString)
        writer.name("ticket")
        // A null ticket still goes to the writer; unless serializeNulls is on, the writer drops
        // both the name and the null.
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetCommissionForOrderSendingV4 {
        var orderType: Map<String, String>? = null
        var orderXmlString: String? = null
        var ticket: String? = null
        // Bits stay set for parameters absent from the JSON, which then take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, while a field that never appears fails
                    // later in missingProperty.
                    orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                }
                1 -> {
                    orderXmlString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderXmlString", "orderXmlString", reader)
                }
                2 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), which is ticket's parameter position; an explicit
                    // JSON null still counts as present.
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 4 cleared is -5, so the direct call runs only when ticket was read;
        // otherwise the mask stays -1.
        return if (mask == -5) {
            GetCommissionForOrderSendingV4(
                orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                orderXmlString = orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
                ticket = ticket
            )
        } else {
            // Takes the three fields, the int mask and a marker; a set bit 2 makes it use ticket's
            // default null instead.
            val localConstructor = constructorRef ?:
            GetCommissionForOrderSendingV4::class.java.getDeclaredConstructor(Map::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it}
            // Required fields are checked before the reflective call, so a missing orderType
            // throws without creating an instance.
            localConstructor.newInstance(
                orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
                ticket, mask, null)
        }
    }
}
