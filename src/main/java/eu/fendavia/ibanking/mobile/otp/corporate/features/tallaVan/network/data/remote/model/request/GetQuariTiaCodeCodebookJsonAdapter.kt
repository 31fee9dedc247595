/*
 * Writes GetQuariTiaCodeCodebook as a one-name JSON object and reads it back, using a String
 * adapter from Moshi. fromJson clears bit 0 of mask0 when gridName is read; with the bit cleared
 * it calls the primary constructor, otherwise it looks up the defaults constructor once, caches it
 * in constructorRef and passes the mask so the default applies.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for GetQuariTiaCodeCodebook. gridName falls back to
 * "QuariTiaOrderCodebookFlat" only when the name is absent.
 */
class GetQuariTiaCodeCodebookJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetQuariTiaCodeCodebook>() {
    @Volatile
    private var constructorRef: Constructor<GetQuariTiaCodeCodebook>? = null

    /**
     * Index 0 in this list is what selectName returns for gridName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "gridName")

    override fun toJson(writer: JsonWriter, value: GetQuariTiaCodeCodebook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        stringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetQuariTiaCodeCodebook {
        reader.beginObject()
        var gridName: String? = null
        // Each set bit marks a parameter left to its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for gridName throws rather than falling back to the
                    // default.
                    gridName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridName",
                            "gridName", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so this branch means gridName was read and the cast holds.
        if (mask0 == -2) {
            return GetQuariTiaCodeCodebook(
                    gridName = gridName as String
            )
        } else {
            val localConstructor: Constructor<GetQuariTiaCodeCodebook> = this.constructorRef
                    ?: GetQuariTiaCodeCodebook::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Here gridName is still null and mask0 is -1, so the constructor substitutes the
            // default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(gridName, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetQuariTiaCodeCodebook)"
}
