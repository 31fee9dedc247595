/*
 * Converts GetDocumentTypeUploadPreviewV4 to and from JSON. gridName and ticket share one nullable
 * string adapter, and orderType uses a map adapter. fromJson collects values into locals and
 * records each key it sees by clearing a bit in mask. The mask then selects either the primary
 * constructor or a reflectively found defaults constructor, which is cached in constructorRef for
 * later calls. toJson passes all three names to the writer in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetDocumentTypeUploadPreviewV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDocumentTypeUploadPreviewV4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "orderType",
        "ticket")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "orderType")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Concurrent first calls
     * may each perform the lookup, and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetDocumentTypeUploadPreviewV4>? = null

    override fun fromJson(reader: JsonReader): GetDocumentTypeUploadPreviewV4 {
        var gridName: String? = null
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 1.inv()
                }
                1 -> {
                    // orderType must not be an explicit JSON null even though it has a default.
                    // Only leaving the key out yields the empty map.
                    orderType = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                    // $mask is inverted
                    mask = mask and 2.inv()
                }
                2 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0, 1 and 2 were all cleared, that is, every key was seen. The cast
        // on orderType holds because bit 1 is cleared only after a non-null map was assigned. For
        // example, {"ticket":"x"} gives -1 and not 4 = 0xfffffffb, so the reflective constructor
        // runs and fills gridName with null and orderType with an empty map.
        if (mask == 0xfffffff8.toInt()) {
            return GetDocumentTypeUploadPreviewV4(
                gridName = gridName,
                orderType = orderType as Map<String, String>,
                ticket = ticket
            )
        }
        val constructor = this.constructorRef ?:
        GetDocumentTypeUploadPreviewV4::class.java.getDeclaredConstructor(String::class.java,
            MutableMap::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null is passed for the DefaultConstructorMarker parameter of the synthetic
        // constructor.
        return constructor.newInstance(
            gridName,
            orderType,
            ticket,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GetDocumentTypeUploadPreviewV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GetDocumentTypeUploadPreviewV4").append(')')
    }
}
