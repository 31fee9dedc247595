/*
 * Maps GetOrderSignaturePreviewV4 to and from a JSON object with gridName, orderVersionPairs (a
 * list of string-to-string maps) and ticket. fromJson reads the keys in any order, skips unknown
 * ones and notes in bit 0 of mask0 whether gridName was present. When it was, the constructor is
 * called directly. When it was absent, a cached reflective constructor receives the mask, so
 * gridName falls back to its declared default. toJson writes all three keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOrderSignaturePreviewV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrderSignaturePreviewV4>() {
    /**
     * This order sets the selectName indexes 0 to 2 that the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "orderVersionPairs",
        "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Built from nested parameterized types so each list element is read as a Map<String, String>
     * rather than as an untyped value.
     */
    private val nullableListOfMapOfStringStringAdapter:
            JsonAdapter<List<Map<String, String>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "orderVersionPairs")

    @Volatile
    private var constructorRef: Constructor<GetOrderSignaturePreviewV4>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetOrderSignaturePreviewV4").append(')')
    }

    override fun fromJson(reader: JsonReader): GetOrderSignaturePreviewV4{
        var gridName: String? = null
        var orderVersionPairs: List<Map<String, String>>? = null
        var ticket: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Because the bit is cleared, an explicit "gridName": null yields null rather
                    // than the default grid name.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    orderVersionPairs = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                }
                2 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body containing only orderVersionPairs and ticket keeps mask0 at -1. The else
        // branch then runs, and gridName becomes "OrdersSignatureListFlat".
        return if (mask0 == 0xfffffffe.toInt()) {
            GetOrderSignaturePreviewV4(
                gridName = gridName,
                orderVersionPairs = orderVersionPairs,
                ticket = ticket,
            )
        } else {
            // Looked up once and stored in constructorRef so later decodes skip reflection. The
            // volatile field makes the stored reference visible to other threads.
            val localConstructor: Constructor<GetOrderSignaturePreviewV4> = this.constructorRef ?:
                    GetOrderSignaturePreviewV4::class.java.getDeclaredConstructor(String::class.java,
                            List::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                gridName,
                orderVersionPairs,
                ticket,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOrderSignaturePreviewV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        this.nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("orderVersionPairs")
        this.nullableListOfMapOfStringStringAdapter.toJson(writer, value.orderVersionPairs)
        writer.name("ticket")
        this.nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }
}
