/*
 * Reads and writes PostInvoicesSyncRequest as a JSON object with an optional gridName string.
 * Since gridName has a Kotlin default, reading tracks in mask0 whether the name occurred. If it
 * did, the constructor is called directly; otherwise a defaults constructor, found reflectively
 * and cached in constructorRef after first use, lets Kotlin fill the default. Unknown members are
 * skipped, and writing always emits gridName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostInvoicesSyncRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostInvoicesSyncRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "gridName"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PostInvoicesSyncRequest)"

    @Volatile
    private var constructorRef: Constructor<PostInvoicesSyncRequest>? = null
    override fun fromJson(reader: JsonReader): PostInvoicesSyncRequest {
        var gridName: String? = null
        // Bit 0 set means gridName has not been seen, and -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // After this step mask0 is -2, which matches 0xfffffffe below; a JSON null
                    // still counts as supplied.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostInvoicesSyncRequest(
                gridName = gridName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PostInvoicesSyncRequest> =
                this.constructorRef ?: PostInvoicesSyncRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For {}, mask0 stays -1, so bit 0 is set and the constructor substitutes the default;
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                gridName,
                mask0,
                /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PostInvoicesSyncRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        // A null gridName is written as a null value, and the writer's serializeNulls setting
        // decides whether the name stays.
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }
}
