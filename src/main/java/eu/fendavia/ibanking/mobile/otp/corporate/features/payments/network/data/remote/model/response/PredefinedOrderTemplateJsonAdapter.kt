/*
 * Converts between PredefinedOrderTemplate and a JSON object with nine keys such as ID,
 * OrderTypeID and GlobalOrderTemplateName, in both directions. Reading walks the object once: each
 * key is matched by its index in options, its value goes into a local, and that key's bit is
 * cleared in a mask. After the object closes, the mask picks the path. When all nine keys arrived,
 * the primary constructor is called directly; otherwise a constructor found by reflection, which
 * takes the mask, fills in the declared defaults. That cached constructor is the only state kept
 * between calls, and writing emits all nine keys in one fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PredefinedOrderTemplateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PredefinedOrderTemplate>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0 to 8 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "ID",
                    "OrderTypeID",
                    "GlobalOrderTemplateName",
                    "GlobalOrderTemplateTypeCode",
                    "GlobalOrderTemplateContent",
                    "OrderTypeDescription",
                    "GlobalOrderTemplateTypeID",
                    "OrderTypeCode",
                    "GlobalOrderTemplateTypeName",
            )

    /**
     * One Int adapter serves ID, OrderTypeID and GlobalOrderTemplateTypeID; the trailing name only
     * labels errors from the adapter lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(
                    Int::class.java,
                    emptySet(), "id",
            )

    /**
     * Serves the three String keys that must not be null; each call site rejects a null read with
     * Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "templateName",
            )

    /**
     * Same String type as stringAdapter, but its results are stored without a null check, so an
     * explicit JSON null is kept for the code, content and type name fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "templateTypeCode",
            )

    @Volatile
    private var constructorRef: Constructor<PredefinedOrderTemplate>? = null

    override fun fromJson(reader: JsonReader): PredefinedOrderTemplate {
        reader.beginObject()
        // Int slots start at 0 because the defaults constructor takes primitive ints; when a key
        // is missing, its bit stays set and the constructor uses the declared default instead of
        // this 0.
        var idValue: Int? = 0
        var orderTypeIdValue: Int? = 0
        var templateNameValue: String? = null
        var templateTypeCodeValue: String? = null
        var contentValue: String? = null
        var orderTypeDescriptionValue: String? = null
        var principalIdValue: Int? = 0
        var orderTypeCodeValue: String? = null
        var globalOrderTemplateTypeNameValue: String? = null

        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var maskIdentifier: Int = -1

        // A repeated key overwrites the earlier value and clears the same bit again, so the last
        // occurrence wins.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> {
                    idValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID", reader)
                    maskIdentifier = maskIdentifier and 1.inv()
                }
                1 -> {
                    orderTypeIdValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTypeID", "OrderTypeID", reader)
                    maskIdentifier = maskIdentifier and 2.inv()
                }
                2 -> {
                    templateNameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateName", "GlobalOrderTemplateName", reader)
                    maskIdentifier = maskIdentifier and 4.inv()
                }
                // Nullable keys clear their bit even on an explicit null, so that null is passed
                // on rather than replaced by a default.
                3 -> templateTypeCodeValue = nullableStringAdapter.fromJson(reader).also { maskIdentifier = maskIdentifier and 8.inv() }
                4 -> contentValue = nullableStringAdapter.fromJson(reader).also { maskIdentifier = maskIdentifier and 16.inv() }
                5 -> {
                    orderTypeDescriptionValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTypeDescription", "OrderTypeDescription", reader)
                    maskIdentifier = maskIdentifier and 32.inv()
                }
                6 -> {
                    principalIdValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("principalID", "GlobalOrderTemplateTypeID", reader)
                    maskIdentifier = maskIdentifier and 64.inv()
                }
                7 -> {
                    orderTypeCodeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTypeCode", "OrderTypeCode", reader)
                    maskIdentifier = maskIdentifier and 128.inv()
                }
                8 -> globalOrderTemplateTypeNameValue = nullableStringAdapter.fromJson(reader).also { maskIdentifier = maskIdentifier and 256.inv() }
                -1 -> {
                    // Unknown keys are discarded together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All nine parameters were read, so the primary constructor can be used directly.
        if (maskIdentifier == -512) {

            // Every required value was null-checked when it was read, so the !! and as String
            // casts here only narrow the types.
            return PredefinedOrderTemplate(
                    id = idValue!!,
                    orderTypeID = orderTypeIdValue!!,
                    templateName = templateNameValue as String,
                    templateTypeCode = templateTypeCodeValue,
                    content = contentValue,
                    orderTypeDescription = orderTypeDescriptionValue as String,
                    principalID = principalIdValue!!,
                    orderTypeCode = orderTypeCodeValue as String,
                    globalOrderTemplateTypeName = globalOrderTemplateTypeNameValue,
            )
        } else {
            // Missing parameters fall back to their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<PredefinedOrderTemplate> =
                    this.constructorRef ?: PredefinedOrderTemplate::class.java.getDeclaredConstructor(
                            Int::class.java,
                            Int::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker slot. If the JSON lacks GlobalOrderTemplateContent and OrderTypeCode, bits 16
            // and 128 stay set, so the mask is -512 + 16 + 128 = -368, and only those two
            // parameters take their defaults.
            return localConstructor.newInstance(
                    idValue,
                    orderTypeIdValue,
                    templateNameValue,
                    templateTypeCodeValue,
                    contentValue,
                    orderTypeDescriptionValue,
                    principalIdValue,
                    orderTypeCodeValue,
                    globalOrderTemplateTypeNameValue,
                    maskIdentifier,
                    null
            )
        }

    }

    override fun toJson(
        writer: JsonWriter,
        value_: PredefinedOrderTemplate?,
    ) {
        // This adapter cannot write null itself; callers that need null support wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the adapter that reads it,
        // so fromJson can read the output back.
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.id)
        writer.name("OrderTypeID")
        intAdapter.toJson(writer, value_.orderTypeID)
        writer.name("GlobalOrderTemplateName")
        stringAdapter.toJson(writer, value_.templateName)
        writer.name("GlobalOrderTemplateTypeCode")
        nullableStringAdapter.toJson(writer, value_.templateTypeCode)
        writer.name("GlobalOrderTemplateContent")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("OrderTypeDescription")
        stringAdapter.toJson(writer, value_.orderTypeDescription)
        writer.name("GlobalOrderTemplateTypeID")
        intAdapter.toJson(writer, value_.principalID)
        writer.name("OrderTypeCode")
        stringAdapter.toJson(writer, value_.orderTypeCode)
        writer.name("GlobalOrderTemplateTypeName")
        nullableStringAdapter.toJson(writer, value_.globalOrderTemplateTypeName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PredefinedOrderTemplate)"
}
