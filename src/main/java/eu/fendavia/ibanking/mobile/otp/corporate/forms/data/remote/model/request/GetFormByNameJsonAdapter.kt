/*
 * Converts GetFormByName to and from a JSON object holding the name and data strings. It keeps two
 * String adapters: one rejects null for name and the other permits it for data. fromJson uses the
 * same mask scheme for its single defaulted field, data, and chooses either the direct constructor
 * or the cached reflective defaults constructor. toJson writes name followed by data.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetFormByNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFormByName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<GetFormByName>? = null

    override fun fromJson(reader: JsonReader): GetFormByName {
        var name: String? = null
        var data: String? = null
        // Bit 1 marks data as unread. Reading data, even as JSON null, clears that bit, giving
        // 0xFFFFFFFD.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike data, a null name throws here; an absent name throws only when the
                    // result is built.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                }
                1 -> {
                    data = nullableStringAdapter.fromJson(reader)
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
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetFormByName(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetFormByName> = this.constructorRef ?:
                GetFormByName::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter list: name, data, the mask, and null in
            // the last slot as the marker.
            localConstructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader),
                data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetFormByName?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The 38 passed to buildString only sizes the initial buffer; the appended text alone decides
     * the result.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GetFormByName").append(')')
    }
}
