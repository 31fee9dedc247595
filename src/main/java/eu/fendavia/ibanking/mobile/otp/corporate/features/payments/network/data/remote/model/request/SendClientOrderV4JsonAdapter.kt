/*
 * Converts SendClientOrderV4 to and from a JSON object with four keys. orderXmlString and
 * orderType must be present and non-null, while gridName and ticket may be null. fromJson tracks
 * only gridName in a bit mask, because it is the one parameter with a default. When gridName is
 * absent, a cached reflective constructor supplies SentOrdersRSDFlat.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendClientOrderV4JsonAdapter(moshi: Moshi) : JsonAdapter<SendClientOrderV4>()
{
    @Volatile
    private var constructorRef: Constructor<SendClientOrderV4>? = null
    /**
     * The index order here must match the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderXmlString", "orderType", "gridName", "ticket")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderXmlString")
    /**
     * Non-null map adapter, so a JSON null orderType is rejected with unexpectedNull.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(), "orderType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * Null gridName or ticket values go through nullValue, so their keys appear only if the writer
     * serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value: SendClientOrderV4?)
    {
        if(value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value.orderXmlString)
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendClientOrderV4
    {
        // Only bit 2 (0x4) is used; reading gridName turns -1 into -1 - 4 = -5.
        var mask0 = -1
        var orderXmlString: String? = null
        var orderType: Map<String, String>? = null
        var gridName: String? = null
        var ticket: String? = null
        reader.beginObject()
        while(reader.hasNext())
        {
            when(reader.selectName(options))
            {
                0 ->
                    orderXmlString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderXmlString",
                        "orderXmlString", reader)
                1 ->
                    orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
                        "orderType", reader)
                2 -> {
                    // An explicit JSON null still clears the bit, so gridName stays null rather
                    // than being replaced by SentOrdersRSDFlat.
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                // ticket has no default and is not tracked in the mask; if the key is absent,
                // ticket stays null.
                3 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 means gridName was read, so its default is not needed.
        if(mask0 == -5)
        {
            // A missing orderXmlString or orderType raises missingProperty, which names that key.
            return SendClientOrderV4(
                orderXmlString = orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
                orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                gridName = gridName,
                ticket = ticket)
        }
        else
        {
            // Let the synthetic constructor fill in the default gridName.
            val localConstructor: Constructor<SendClientOrderV4> = this.constructorRef
                ?: SendClientOrderV4::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON without gridName leaves mask0 = -1 with bit 2 set, so the constructor
            // puts SentOrdersRSDFlat in place of the null passed in; the final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString", reader),
                orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
                gridName, ticket, mask0, null)
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendClientOrderV4)"
}
