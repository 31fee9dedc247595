/*
 * Reads and writes GetInflow as a JSON object with reference and gridName keys, delegating each
 * value to a Moshi string adapter. fromJson rejects a null or missing reference and notes in mask0
 * whether gridName was read. It uses the primary constructor when gridName was read, or the cached
 * reflective default-argument constructor when it was not. toJson writes both keys in order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("AnonymousFunctionClassName", "AnonymousPropertyClassName", "ClassName", "MemberVisibilityCanBePrivate", "PrivatePropertyName", "unused")
class GetInflowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetInflow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reference", "gridName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reference")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Looked up on first use and reused; volatile makes the cached value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetInflow>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetInflow)"

    override fun fromJson(reader: JsonReader): GetInflow {
        var reference: String? = null
        var gridName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for reference is rejected here, separately from an absent key.
                    reference =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reference", "reference",
                            reader
                        )
                }

                -1 -> {
                    // Unknown keys: selectName leaves the name unread, so both the name and the
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 into -3, so an object with gridName, even as null,
                    // takes the direct constructor call.
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return GetInflow(
                reference = reference ?: throw
                Util.missingProperty("reference", "reference", reader),
                gridName = gridName
            )
        } else {
            // Without gridName, mask0 stays -1; its set bit 1 tells this constructor to use
            // gridName's default, and the trailing null fills the marker parameter.
            val localConstructor: Constructor<GetInflow> =
                this.constructorRef ?: GetInflow::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                reference ?: throw Util.missingProperty("reference", "reference", reader),
                gridName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetInflow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }
}
