/*
 * Converts ContinueWorkflow to and from JSON with the fields data and attachments, both of which
 * have constructor defaults. fromJson records in the bit mask mask0 which of the two fields the
 * input contained. If both are present it calls the plain constructor. If either is missing it
 * calls the defaults constructor, so the class fills in the missing value. That constructor is
 * looked up by reflection once and cached in constructorRef. toJson writes both fields in order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ContinueWorkflowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinueWorkflow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "attachments")

    private val mutableMapOfStringNullableAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Any::class.java), emptySet(), "data")

    private val nullableMutableListOfMapOfStringStringAdapter:
            JsonAdapter<MutableList<Map<String, String>>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
        emptySet(), "attachments")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ContinueWorkflow>? = null

    override fun fromJson(reader: JsonReader): ContinueWorkflow {
        var `data`: MutableMap<String, Any?>? = null
        var attachments: MutableList<Map<String, String>>? = null
        // Bit 0 stands for data and bit 1 for attachments. Starting at -1, every bit is set, and a
        // bit is cleared once its field is read. Example: with both fields present, -1 with the
        // low two bits cleared is 0xFFFFFFFC.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `data`= mutableMapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit JSON null is kept as null and still clears bit 1, so the default
                    // is not applied.
                    attachments = nullableMutableListOfMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ContinueWorkflow(
                `data` = `data` as MutableMap<String, Any?>,
                attachments = attachments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ContinueWorkflow> = this.constructorRef ?:
                ContinueWorkflow::class.java.getDeclaredConstructor(MutableMap::class.java,
                MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // When data is absent, null is passed for it and bit 0 stays set, so the constructor
            // substitutes an empty map.
            localConstructor.newInstance(`data`, attachments, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContinueWorkflow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        mutableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("attachments")
        nullableMutableListOfMapOfStringStringAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ContinueWorkflow").append(')')
    }
}
