/*
 * Reads and writes SystemParametersRequest, tracking which keys were present so that absent ones
 * take the constructor default. When contentHash appeared, the primary constructor is called
 * directly. Otherwise a reflective constructor that takes a bit mask is looked up once, cached and
 * invoked.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SystemParametersRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemParametersRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentHash")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "contentHash")

    @Volatile
    private var constructorRef: Constructor<SystemParametersRequest>? = null

    override fun fromJson(reader: JsonReader): SystemParametersRequest {
        var contentHash: String? = null
        // Each set bit means that parameter was absent; reading contentHash clears bit 0.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals -2 only when bit 0 was cleared. For {"contentHash":"a"}, mask0 becomes -2
        // and the primary constructor runs; for {}, it stays -1 and the defaults path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return SystemParametersRequest(
                contentHash = contentHash
            )
        } else {
            // Absent fields get their defaults through the synthetic defaults constructor
            val localConstructor: Constructor<SystemParametersRequest> =
                this.constructorRef ?: SystemParametersRequest::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The set bit 0 in the mask makes the constructor apply the null default, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(contentHash, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SystemParametersRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentHash")
        nullableStringAdapter.toJson(writer, value.contentHash)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemParametersRequest)"
}
