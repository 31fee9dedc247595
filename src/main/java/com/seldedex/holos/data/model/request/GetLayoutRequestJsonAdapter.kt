/*
 * Converts GetLayoutRequest to and from JSON with Moshi. fromJson matches keys by index, hands
 * each value to a typed adapter and marks in a bit mask which properties appeared. If all four
 * appeared it calls the primary constructor; otherwise it calls the Kotlin defaults constructor,
 * so missing fields get their declared defaults. toJson writes the four properties in a fixed
 * order.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLayoutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetLayoutRequest>() {
    /**
     * The key order here sets the indices selectName returns in fromJson: contentHash is 0, up to
     * clientContext at 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentHash", "version", "displayDevice",
            "clientContext")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType,
            emptySet<Annotation>(), "contentHash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "version")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet<Annotation>(),
            "clientContext")

    @Volatile
    private var constructorRef: Constructor<GetLayoutRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetLayoutRequest)"

    override fun fromJson(reader: JsonReader): GetLayoutRequest {
        var contentHash: String? = null
        var version: String? = null
        var displayDevice: String? = null
        var clientContext: Map<String, String>? = null

        // All bits start set, and each property read clears its own bit (contentHash 1, version 2,
        // displayDevice 4, clientContext 8). A bit still set means that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are read past and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentHash = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // An explicit JSON null for version or displayDevice throws here; only a
                    // missing key falls back to the default.
                    version = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    displayDevice = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayDevice", "displayDevice", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    clientContext = this.nullableMapOfStringStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // With all four keys present, -1 loses bits 1, 2, 4 and 8, leaving 0xfffffff0.
        if (mask == 0xfffffff0.toInt()) {
            return GetLayoutRequest(
                    contentHash,
                    version as String,
                    displayDevice as String,
                    clientContext
            )
        }
        // For {"contentHash":"x"} the mask ends at 0xfffffffe, so the constructor fills version
        // "1", displayDevice DISPLAY_DEVICE and clientContext null. The trailing null fills the
        // marker parameter.
        val localConstructor: Constructor<GetLayoutRequest> = this.constructorRef ?:
                GetLayoutRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                contentHash,
                version,
                displayDevice,
                clientContext,
                mask,
                null
        )
    }

    /**
     * Every key is written on each call; nullable properties go through adapters that accept null.
     */
    override fun toJson(writer: JsonWriter, value_: GetLayoutRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentHash")
        this.nullableStringAdapter.toJson(writer, value_.contentHash)
        writer.name("version")
        this.stringAdapter.toJson(writer, value_.version)
        writer.name("displayDevice")
        this.stringAdapter.toJson(writer, value_.displayDevice)
        writer.name("clientContext")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.clientContext)
        writer.endObject()
    }
}
