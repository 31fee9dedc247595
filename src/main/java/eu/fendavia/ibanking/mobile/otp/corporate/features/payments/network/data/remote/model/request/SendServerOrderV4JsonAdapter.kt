/*
 * Converts SendServerOrderV4 to and from a JSON object with four nullable properties: gridName,
 * orderType, orderXmlString and ticket. Writing emits them in that fixed order through two
 * delegate adapters. Reading accepts the keys in any order and skips unknown ones. It also tracks
 * in mask0 whether gridName appeared, and that choice picks either the plain constructor or a
 * cached reflective defaults constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendServerOrderV4JsonAdapter(moshi: Moshi) : JsonAdapter<SendServerOrderV4>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * gridName through 3 for ticket, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "orderType", "orderXmlString", "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridName")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; a race at worst
     * looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<SendServerOrderV4>? = null

    override fun toJson(writer: JsonWriter, value: SendServerOrderV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("orderType")
        nullableMapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("orderXmlString")
        nullableStringAdapter.toJson(writer, value.orderXmlString)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendServerOrderV4? {
        var gridName: String? = null
        reader.beginObject()
        // Starting at -1 sets every bit, so bit 0 begins as "not supplied"; reading gridName
        // clears it, giving -2.
        var mask0 = -1
        var orderType: Map<String, String>? = null
        var orderXmlString: String? = null
        var ticket: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // This runs even when the JSON value is null, so an explicit null is passed on
                    // as null and not replaced by the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                2 -> orderXmlString = nullableStringAdapter.fromJson(reader)
                3 -> ticket = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Bit 0 is cleared once gridName was read; otherwise the defaults constructor supplies it
        return if (mask0 == -2) {
            SendServerOrderV4(
                gridName = gridName,
                orderType = orderType,
                orderXmlString = orderXmlString,
                ticket = ticket
            )
        } else {
            // The constructor is looked up once by its parameter list, ending in an Int mask and a
            // marker type, then reused. Passing mask0 with bit 0 still set, plus a null marker,
            // has it apply gridName's default.
            val localConstructor: Constructor<SendServerOrderV4> = constructorRef
                ?: SendServerOrderV4::class.java.getDeclaredConstructor(
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                gridName,
                orderType,
                orderXmlString,
                ticket,
                mask0,
                null
            )
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendServerOrderV4)"
    }
}
