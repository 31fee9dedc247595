/*
 * Serialises GetSpecialMarkCodebook to a JSON object holding only gridName and parses it back with
 * a String adapter from Moshi. Reading an unexpected name skips it; reading gridName clears bit 0
 * of mask0. A cleared bit leads to the primary constructor, while an absent gridName leads to the
 * defaults constructor, which is looked up once, cached in constructorRef and given the mask.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetSpecialMarkCodebookJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSpecialMarkCodebook>() {
    @Volatile
    private var constructorRef: Constructor<GetSpecialMarkCodebook>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "gridName")

    override fun toJson(writer: JsonWriter, value: GetSpecialMarkCodebook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        stringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetSpecialMarkCodebook {
        reader.beginObject()
        var gridName: String? = null
        // Each set bit marks a parameter left to its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for gridName is rejected here, not replaced by the default.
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
        // -2 is -1 with bit 0 cleared, meaning gridName was read, so the non-null cast below
        // cannot fail.
        if (mask0 == -2) {
            return GetSpecialMarkCodebook(
                    gridName = gridName as String
            )
        } else {
            val localConstructor: Constructor<GetSpecialMarkCodebook> = this.constructorRef
                    ?: GetSpecialMarkCodebook::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Reached only when gridName is absent: mask0 of -1 tells the constructor to apply the
            // default, and the final null is the marker argument.
            return localConstructor.newInstance(gridName, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSpecialMarkCodebook)"
}
