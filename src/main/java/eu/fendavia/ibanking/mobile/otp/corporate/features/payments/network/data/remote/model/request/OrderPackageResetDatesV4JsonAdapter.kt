/*
 * Converts OrderPackageResetDatesV4 to and from a JSON object with four string properties using
 * Moshi. fromJson finds each name's position in options and skips unknown names. It records in
 * mask0 whether zippedContent appeared, and that mask decides between the plain constructor and a
 * synthetic defaults constructor. The synthetic constructor is found by reflection and cached in
 * constructorRef. toJson writes all four names in a fixed order through one shared string adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderPackageResetDatesV4JsonAdapter(moshi: Moshi) : JsonAdapter<OrderPackageResetDatesV4>() {

    @Volatile
    private var constructorRef: Constructor<OrderPackageResetDatesV4>? = null

    /**
     * selectName returns a name's index in this list, or -1 for any other name, so this order must
     * match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "zippedContent",
        "flowOrderType",
        "authenticationType",
        "ticket"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "zippedContent")

    override fun fromJson(reader: JsonReader): OrderPackageResetDatesV4 {
        // A cleared bit in mask0 marks a property with a default value that was read
        var mask0 = -1
        var zippedContent: String? = null
        var flowOrderType: String? = null
        var authenticationType: String? = null
        var ticket: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    zippedContent = nullableStringAdapter.fromJson(reader)
                    // Only this branch clears a bit, bit 0, so mask0 ends as -2 exactly when
                    // zippedContent was present, even if its value was a JSON null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> flowOrderType = nullableStringAdapter.fromJson(reader)
                2 -> authenticationType = nullableStringAdapter.fromJson(reader)
                3 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask0 == -2) {
            return OrderPackageResetDatesV4(
                zippedContent = zippedContent,
                flowOrderType = flowOrderType,
                authenticationType = authenticationType,
                ticket = ticket,
            )
        }
        // Missing defaulted properties: the synthetic constructor fills in their defaults
        val localConstructor = this.constructorRef ?: OrderPackageResetDatesV4::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: {"ticket":"t"} leaves mask0 at -1, and the set bit 0 makes the constructor use
        // its default for the first parameter. The trailing null fills the marker parameter.
        return localConstructor.newInstance(zippedContent, flowOrderType, authenticationType, ticket, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: OrderPackageResetDatesV4?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("zippedContent")
        // A null property is passed to the adapter as a JSON null, so whether its name is emitted
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.zippedContent)

        writer.name("flowOrderType")
        nullableStringAdapter.toJson(writer, value.flowOrderType)

        writer.name("authenticationType")
        nullableStringAdapter.toJson(writer, value.authenticationType)

        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderPackageResetDatesV4)"
}
