/*
 * Generated Moshi adapter that converts PersistOrderInCoreSystemV4 to and from JSON. fromJson
 * reads the four properties by index into options and skips unknown names. gridName is the only
 * property with a default, so only it clears a bit in mask0. When gridName was read, the plain
 * constructor is called; otherwise the cached reflective synthetic constructor supplies its
 * default. toJson writes all four names in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersistOrderInCoreSystemV4JsonAdapter(moshi: Moshi) : JsonAdapter<PersistOrderInCoreSystemV4>() {
    @Volatile
    private var constructorRef: Constructor<PersistOrderInCoreSystemV4>? = null

    /**
     * The indices 0 to 3 that selectName returns match the branches of the when in fromJson, and
     * -1 covers any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gridName",
        "orderType",
        "orderXmlString",
        "ticket"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridName")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderXmlString")

    override fun fromJson(reader: JsonReader): PersistOrderInCoreSystemV4 {
        // A cleared bit in mask0 marks a property with a default value that was read
        var mask0 = -1
        var gridName: String? = null
        var orderType: Map<String, String?>? = null
        var orderXmlString: String? = null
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
                        // A JSON null here throws unexpectedNull. A missing name is reported by
                        // missingProperty after the object ends.
                        throw Util.unexpectedNull("orderXmlString", "orderXmlString", reader)
                }
                // ticket has no default, so it leaves mask0 unchanged. If it is absent it stays
                // null, which its nullable type accepts.
                3 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> reader.apply {
                        skipName()
                        skipValue()
                    }
            }
        }
        reader.endObject()

        // -2 is -1 with bit 0 cleared, meaning gridName was present. orderXmlString still needs
        // its own presence check.
        if (mask0 == -2) {
            if (orderXmlString == null)
                throw Util.missingProperty("orderXmlString", "orderXmlString", reader)

            return PersistOrderInCoreSystemV4(gridName, orderType, orderXmlString, ticket)
        }
        // Missing defaulted properties: the synthetic constructor fills in their defaults
        val localConstructor = this.constructorRef
            ?: PersistOrderInCoreSystemV4::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: {"orderXmlString":"x"} leaves mask0 at -1, so bit 0 tells the constructor to
        // use gridName's default of null. orderType and ticket are passed as null, and the last
        // null fills the marker parameter.
        return localConstructor.newInstance(
            gridName,
            orderType,
            orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
            ticket,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersistOrderInCoreSystemV4?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.name("orderType")
        nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value_.orderXmlString)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistOrderInCoreSystemV4)"
}
