/*
 * Converts GetProducts to and from JSON, honouring both constructor defaults when keys are
 * missing. fromJson clears one bit in mask for each field it reads: bit 0 for gridName and bit 1
 * for synchronize. When both bits are cleared, it calls the primary constructor. Otherwise it
 * calls the reflective default-arguments constructor, cached in constructorRef, so omitted fields
 * receive their declared defaults. toJson always writes both fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetProductsJsonAdapter(moshi: Moshi) : JsonAdapter<GetProducts>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("gridName", "synchronize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "gridName"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "synchronize"
    )

    @Volatile
    private var constructorRef: Constructor<GetProducts>? = null

    override fun fromJson(reader: JsonReader): GetProducts {
        var gridName: String? = null
        // Starts as false rather than null, so the reflective call still receives a valid boolean
        // when the key is absent. The constructor discards that value because bit 1 remains set.
        var synchronize: Boolean? = false
        // A set bit marks a parameter that still takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gridName", "gridName", reader)
                    // Explicit nulls are not allowed for either field; only absence triggers a
                    // default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    synchronize = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("synchronize", "synchronize", reader)
                    // Clears bit 1 to record that synchronize came from the input.
                    mask = mask and 2.inv()
                }

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, meaning both fields were read. For example,
        // {"gridName":"X"} leaves the mask at -2, so the reflective branch supplies synchronize =
        // false.
        return if (mask == -4) {
            GetProducts(gridName as String, synchronize!!)
        } else {
            val localConstructor = constructorRef
                ?: GetProducts::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // gridName may still be null here when its bit is set. The default-arguments
            // constructor replaces it with "ProductsFlat" before it is stored.
            localConstructor.newInstance(gridName, synchronize, mask, null)
        }
    }

    /**
     * Writes gridName, then synchronize. A null object throws and is never written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetProducts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        stringAdapter.toJson(writer, value_.gridName)
        writer.name("synchronize")
        booleanAdapter.toJson(writer, value_.synchronize)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetProducts)"
}
