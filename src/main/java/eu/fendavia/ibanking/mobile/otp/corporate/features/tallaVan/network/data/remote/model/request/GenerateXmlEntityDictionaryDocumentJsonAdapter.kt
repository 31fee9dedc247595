/*
 * Converts GenerateXmlEntityDictionaryDocument to and from a JSON object with a single ticket key.
 * fromJson tracks in mask0 whether ticket appeared. If it did, fromJson calls the constructor
 * directly; if it is missing, it calls a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes ticket through the same string adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class GenerateXmlEntityDictionaryDocumentJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateXmlEntityDictionaryDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticket")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ticket")

    @Volatile
    private var constructorRef: Constructor<GenerateXmlEntityDictionaryDocument>? = null

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("GenerateXmlEntityDictionaryDocument").append(')') }

    override fun fromJson(reader: JsonReader): GenerateXmlEntityDictionaryDocument {
        var ticket: String? = null
        // Bit 0 stands for ticket; -1 means every default still applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null skips the
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1, so the reflective branch runs with bit 0 set and Kotlin
        // fills in the default. {"ticket":"a"} gives -2 and takes the direct call.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenerateXmlEntityDictionaryDocument(
                ticket = ticket
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenerateXmlEntityDictionaryDocument> =
                this.constructorRef ?:
                    GenerateXmlEntityDictionaryDocument::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Caches the constructor so later reads skip the reflective lookup.
                    this.constructorRef = it
                }
            // Passes ticket, then the mask, then null for the marker parameter.
            return localConstructor.newInstance(
                ticket,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GenerateXmlEntityDictionaryDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        this.nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
