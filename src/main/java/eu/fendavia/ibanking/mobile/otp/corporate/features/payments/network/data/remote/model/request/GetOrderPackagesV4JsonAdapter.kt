/*
 * Reads and writes GetOrderPackagesV4 as a JSON object with the string keys gridName and
 * flowOrderType, using one string adapter for both fields. fromJson skips unknown keys and tracks
 * in bit 0 of a mask whether gridName appeared. If it did, fromJson calls the constructor
 * directly. Otherwise it passes the mask to a cached reflective constructor, so gridName takes its
 * declared default of null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOrderPackagesV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrderPackagesV4>() {
    /**
     * Index 0 is gridName and index 1 is flowOrderType. The when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "flowOrderType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Cached after the first fallback decode so later decodes skip the reflective lookup. It is
     * volatile so the stored reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetOrderPackagesV4>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GetOrderPackagesV4").append(')')
    }

    override fun fromJson(reader: JsonReader): GetOrderPackagesV4 {
        var gridName: String? = null
        var flowOrderType: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // flowOrderType has no default, so the mask does not track it. A missing key
                // leaves it null.
                1 -> flowOrderType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"flowOrderType":"X"} leaves mask0 at -1. The else branch then builds the
        // object with bit 0 set, and gridName is defaulted.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetOrderPackagesV4(
                gridName = gridName,
                flowOrderType = flowOrderType,
            )
        } else {
            val localConstructor: Constructor<GetOrderPackagesV4> = this.constructorRef ?:
            GetOrderPackagesV4::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                gridName,
                flowOrderType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOrderPackagesV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        // Both keys are always named. Null values are kept or dropped according to the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("flowOrderType")
        nullableStringAdapter.toJson(writer, value.flowOrderType)
        writer.endObject()
    }
}
