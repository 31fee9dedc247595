/*
 * Generated Moshi adapter that converts PersistOrderInCoreSystemUnauthorized to and from JSON.
 * fromJson fills seven locals by name index and skips unknown names. It clears bits in mask0 for
 * gridName and ticket, the two properties with defaults. If both were read it calls the data class
 * constructor directly; otherwise it calls the synthetic defaults constructor, found by reflection
 * and cached in constructorRef. orderXmlString is required on both paths, and a JSON null and an
 * absent name raise different errors. toJson writes all seven names in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersistOrderInCoreSystemUnauthorizedJsonAdapter(moshi: Moshi) : JsonAdapter<PersistOrderInCoreSystemUnauthorized>() {
    /**
     * Cached once found; a second thread that races the first only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PersistOrderInCoreSystemUnauthorized>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "gridName",
        "orderType",
        "orderXmlString",
        "pin",
        "sin",
        "appType",
        "ticket"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridName")
    /**
     * Builds the Map<String, String> type at runtime because Map::class.java alone carries no type
     * arguments.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType"
    )
    /**
     * Used only for orderXmlString. It can still return null for a JSON null, which the check in
     * fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderXmlString")

    override fun fromJson(reader: JsonReader): PersistOrderInCoreSystemUnauthorized {
        // A cleared bit in mask0 marks a property with a default value that was read
        var mask0 = -1
        var gridName: String? = null
        var orderType: Map<String, String?>? = null
        var orderXmlString: String? = null
        var pin: String? = null
        var sin: String? = null
        var appType: String? = null
        var ticket: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> {
                    orderXmlString = stringAdapter.fromJson(reader)
                    if (orderXmlString == null)
                        // An explicit JSON null is rejected here with unexpectedNull. An absent
                        // orderXmlString is caught after the object ends, by missingProperty.
                        throw Util.unexpectedNull("orderXmlString", "orderXmlString", reader)
                }
                3 -> pin = nullableStringAdapter.fromJson(reader)
                4 -> sin = nullableStringAdapter.fromJson(reader)
                5 -> appType = nullableStringAdapter.fromJson(reader)
                6 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    // ticket is the seventh constructor parameter, so its bit is 0x40, bit 6.
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> reader.apply {
                        skipName()
                        skipValue()
                    }
            }
        }
        reader.endObject()

        // -66 is -1 with bits 0 and 6 cleared (-1 - 1 - 64), so both gridName and ticket were
        // present and no default is needed.
        if (mask0 == -66) {
            if (orderXmlString == null)
                throw Util.missingProperty("orderXmlString", "orderXmlString", reader)

            return PersistOrderInCoreSystemUnauthorized(gridName, orderType, orderXmlString, pin, sin, appType, ticket)
        }
        // Missing defaulted properties: the synthetic constructor fills in their defaults
        val localConstructor = this.constructorRef
            ?: PersistOrderInCoreSystemUnauthorized::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON with gridName but without ticket gives mask0 -2. Bit 6 is still set, so
        // the constructor substitutes ticket's default of null. The final null fills the marker
        // parameter.
        return localConstructor.newInstance(
            gridName,
            orderType,
            orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
            pin,
            sin,
            appType,
            ticket,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersistOrderInCoreSystemUnauthorized?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.name("orderType")
        nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value_.orderXmlString)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value_.pin)
        writer.name("sin")
        nullableStringAdapter.toJson(writer, value_.sin)
        writer.name("appType")
        nullableStringAdapter.toJson(writer, value_.appType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistOrderInCoreSystemUnauthorized)"
}
