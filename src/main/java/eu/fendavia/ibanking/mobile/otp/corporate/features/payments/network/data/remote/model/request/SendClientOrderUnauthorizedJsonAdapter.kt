/*
 * Converts SendClientOrderUnauthorized to and from a JSON object with eight fixed keys, using
 * Moshi adapters for String and Map<String, String> values. toJson names every property in a fixed
 * order. fromJson reads keys in any order and skips unknown ones. It records in a bit mask whether
 * the two defaulted parameters were read, then uses the primary constructor or a cached reflective
 * one that applies defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendClientOrderUnauthorizedJsonAdapter(moshi: Moshi) : JsonAdapter<SendClientOrderUnauthorized>()
{
    @Volatile
    private var constructorRef: Constructor<SendClientOrderUnauthorized>? = null

    /**
     * The key order fixes the index selectName returns, so it must match the when cases in
     * fromJson; principalID and applicationType are stored into principalId and appType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "orderType", "orderXmlString",
        "pin", "principalID", "sin", "applicationType", "ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Null-tolerant, so a JSON null for orderType, or no orderType key at all, leaves it null.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(),
            "orderType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pin")

    /**
     * Null properties go through nullValue, so whether their keys appear in the output follows the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SendClientOrderUnauthorized?)
    {
        if(value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("gridName")
        stringAdapter.toJson(writer, value.gridName)
        writer.name("orderType")
        nullableMapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value.orderXmlString)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value.pin)
        writer.name("principalID")
        nullableStringAdapter.toJson(writer, value.principalId)
        writer.name("sin")
        nullableStringAdapter.toJson(writer, value.sin)
        writer.name("applicationType")
        nullableStringAdapter.toJson(writer, value.appType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendClientOrderUnauthorized
    {
        // Starts with all bits set; reading gridName clears bit 0 and reading ticket clears bit 7,
        // giving -1 - 1 - 128 = -130 when both are seen. Any bit left set tells the defaults
        // constructor to use that parameter's default.
        var mask0 = -1
        var gridName: String? = null
        var orderType: Map<String, String>? = null
        var orderXmlString: String? = null
        var pin: String? = null
        var principalId: String? = null
        var sin: String? = null
        var applicationType: String? = null
        var ticket: String? = null
        reader.beginObject()
        while(reader.hasNext())
        {
            when(reader.selectName(options))
            {
                0 -> {
                    // A JSON null for gridName fails with unexpectedNull instead of falling back
                    // to a default; a repeated key overwrites the earlier value.
                    gridName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridName", "gridName",
                        reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> orderType = nullableMapOfStringStringAdapter.fromJson(reader)
                2 ->
                    orderXmlString = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderXmlString", "orderXmlString", reader)
                3 -> pin = nullableStringAdapter.fromJson(reader)
                4 -> principalId = nullableStringAdapter.fromJson(reader)
                5 -> sin = nullableStringAdapter.fromJson(reader)
                6 -> applicationType = nullableStringAdapter.fromJson(reader)
                7 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -130 means both gridName and ticket were read, so no defaults are needed.
        if(mask0 == -130)
        {
            // gridName is non-null here because case 0 rejects null, so the cast holds;
            // orderXmlString is required on both paths, and if it is absent missingProperty is
            // thrown.
            return SendClientOrderUnauthorized(
                gridName = gridName as String,
                orderType = orderType,
                orderXmlString = orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString",
                    reader),
                pin = pin,
                principalId = principalId,
                sin = sin,
                appType = applicationType,
                ticket = ticket)
        }
        else
        {
            // Let the synthetic constructor fill in the defaults for the fields that were not read.
            val localConstructor: Constructor<SendClientOrderUnauthorized> = this.constructorRef
                ?: SendClientOrderUnauthorized::class.java.getDeclaredConstructor(String::class.java,
                    Map::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only gridName and orderXmlString leaves mask0 = -2, with bit 7
            // still set, so ticket takes its default. The trailing null fills the
            // constructor-marker parameter.
            return localConstructor.newInstance(gridName, orderType,
                orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader), pin,
                principalId, sin, applicationType, ticket, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendClientOrderUnauthorized)"
}
