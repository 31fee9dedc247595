/*
 * Converts a HolosLayout to and from a JSON object keyed ContentHash, IsLatest, LayoutVersion and
 * __type. The per-field adapters are fetched from the Moshi instance once, at construction, and
 * reused on every call; the nested LayoutVersion value goes to whatever adapter Moshi supplies for
 * that class. Reading collects each known key into a local and discards unknown keys. Only after
 * the closing brace does it check that the two required values arrived. Writing names all four
 * keys in a fixed order.
 */
package com.seldedex.holos.data.model.response.layout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HolosLayoutJsonAdapter(moshi: Moshi) : JsonAdapter<HolosLayout>() {
    /**
     * Key order fixes the index selectName returns: ContentHash is 0, IsLatest 1, LayoutVersion 2
     * and __type 3. The when branches below depend on those numbers, so reordering one list
     * without the other sends values into the wrong fields.
     */
    private val options = JsonReader.Options.of("ContentHash", "IsLatest", "LayoutVersion", "__type")
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "contentHash"
    )
    /**
     * Asks for the primitive boolean type, and the last argument names the property in Moshi's
     * error messages.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isLatest"
    )
    private val nullableLayoutVersionAdapter = moshi.adapter<LayoutVersion?>(
        LayoutVersion::class.java,
        emptySet(),
        "layoutVersion"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): HolosLayout {
        reader.beginObject()
        var contentHash: String? = null
        // Stays null until IsLatest is read, which lets the check after the loop tell an absent
        // key apart from false.
        var bool: Boolean? = null
        var layoutVersion: LayoutVersion? = null
        var type: String? = null
        while(reader.hasNext()) {
            val index = reader.selectName(options)
            // -1 means a key not in options; skipping both the name and its value keeps the reader
            // aligned for the next key.
            if(index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                when (index) {
                    0 -> {
                        // An explicit JSON null fails here at once with unexpectedNull, while an
                        // absent key is caught after the loop by missingProperty.
                        contentHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentHash",
                            "ContentHash", reader)
                    }
                    1 -> {
                        bool = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLatest",
                            "IsLatest", reader)
                    }
                    2 -> {
                        // Null and absent are treated alike here and for __type, both leaving the
                        // local null; if a key repeats, the last value wins.
                        layoutVersion = nullableLayoutVersionAdapter.fromJson(reader)
                    }
                    3 -> {
                        type = nullableStringAdapter.fromJson(reader)
                    }
                    else -> {}
                }
            }
        }
        reader.endObject()
        // For example, {"IsLatest":true} throws missingProperty for contentHash before HolosLayout
        // is built.
        val result = contentHash ?: throw Util.missingProperty("contentHash",
            "ContentHash", reader)
        val isLatest = bool ?: throw Util.missingProperty("isLatest",
            "IsLatest", reader)
        return HolosLayout(result, isLatest, layoutVersion, type)
    }

    override fun toJson(writer: JsonWriter, value_: HolosLayout?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("ContentHash")
            stringAdapter.toJson(writer, value_.contentHash)
            writer.name("IsLatest")
            booleanAdapter.toJson(writer, value_.isLatest)
            writer.name("LayoutVersion")
            nullableLayoutVersionAdapter.toJson(writer, value_.layoutVersion)
            writer.name("__type")
            nullableStringAdapter.toJson(writer, value_.type)
            writer.endObject()
            return
        } else {
            // A null value is refused rather than written; callers that need nulls wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HolosLayout)"
    }
}
