/*
 * Converts GenerateQRSignatureRequest to and from a JSON object keyed ticket, orderXml, orderType
 * and applicationType. fromJson matches each key against options and reads the value through
 * nested adapters obtained once from Moshi. It records in mask0 whether ticket appeared, and that
 * mask picks between the plain constructor and a reflective defaults constructor cached in
 * constructorRef. toJson writes the four keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class GenerateQRSignatureRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateQRSignatureRequest>() {
    /**
     * The key order fixes the indexes selectName returns: 0 ticket, 1 orderXml, 2 orderType, 3
     * applicationType, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket", "orderXml",
            "orderType", "applicationType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ticket")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "orderType")

    @Volatile
    private var constructorRef: Constructor<GenerateQRSignatureRequest>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("GenerateQRSignatureRequest").append(')') }

    override fun fromJson(reader: JsonReader): GenerateQRSignatureRequest {
        var ticket: String? = null
        var orderXml: String? = null
        var orderType: Map<String, String>? = null
        var applicationType: String? = null
        // All bits start set, meaning use the default. Bit 0 is ticket, the only parameter with a
        // default, and it is cleared whenever ticket is read, even when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // The other three keys have no default and touch no bit. Absent keys leave them
                // null, and a repeated key keeps its last value.
                1 -> {
                    orderXml = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                3 -> {
                    applicationType = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ticket":"t"} clears bit 0, making -2 (0xfffffffe), so the direct call runs.
        // Without ticket, mask0 stays -1 and the reflective path lets Kotlin supply the default.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenerateQRSignatureRequest(
                ticket = ticket,
                orderXml = orderXml,
                orderType = orderType,
                applicationType = applicationType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GenerateQRSignatureRequest> =
                this.constructorRef ?:
                    GenerateQRSignatureRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Map::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter order, then the mask, then null for the marker
            // parameter.
            return localConstructor.newInstance(
                ticket,
                orderXml,
                orderType,
                applicationType,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws rather than writing JSON null. Null properties are dropped when the
     * writer does not serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: GenerateQRSignatureRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        this.nullableStringAdapter.toJson(writer, value_.ticket)
        writer.name("orderXml")
        this.nullableStringAdapter.toJson(writer, value_.orderXml)
        writer.name("orderType")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("applicationType")
        this.nullableStringAdapter.toJson(writer, value_.applicationType)
        writer.endObject()
    }
}
