/*
 * Converts UploadDocumentsV4 to and from JSON with Moshi, reading each key through a per-field
 * adapter and passing the nested object to the XmlEntity adapter that Moshi supplies. Only
 * orderType has a default, so the mask tracks a single bit. That bit decides between the plain
 * constructor and a cached synthetic default constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.UploadDocumentsV4.XmlEntity
import java.lang.reflect.Constructor

class UploadDocumentsV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadDocumentsV4>() {
    /**
     * These positions match the when branches: 0 is orderType, 1 is ticket, 2 is xmlEntity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderType", "ticket",
        "xmlEntity")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "orderType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
        emptySet(), "ticket")

    private val nullableXmlEntityAdapter: JsonAdapter<XmlEntity?> = moshi.adapter(XmlEntity::class.java, 
        emptySet(), "xmlEntity")

    /**
     * The reflective lookup is done once and then reused for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<UploadDocumentsV4>? = null

    override fun fromJson(reader: JsonReader): UploadDocumentsV4 {
        var orderType: Map<String, String>? = null
        var ticket: String? = null
        var xmlEntity: XmlEntity? = null
        // Only bit 0, for orderType, is ever cleared; the other bits stay set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null orderType throws instead of falling back to the empty map.
                    orderType = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                    mask = mask and 1.inv()
                }

                // ticket and xmlEntity have no default, so a missing key just leaves null and sets
                // no bit.
                1 -> ticket = nullableStringAdapter.fromJson(reader)
                2 -> xmlEntity = nullableXmlEntityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, which means orderType was read.
        return if (mask == -2) {
            @Suppress("UNCHECKED_CAST")
            UploadDocumentsV4(
                orderType = orderType as Map<String, String>,
                ticket = ticket,
                xmlEntity = xmlEntity
            )
        } else {
            // Example: JSON without orderType keeps mask at -1, so the synthetic constructor sets
            // orderType to emptyMap and uses the passed ticket and xmlEntity, since those
            // parameters have no default.
            val localConstructor = constructorRef
                ?: UploadDocumentsV4::class.java.getDeclaredConstructor(Map::class.java,
                    String::class.java, XmlEntity::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(orderType, ticket, xmlEntity, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in a fixed order, whatever their values.
        writer.beginObject()
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.name("xmlEntity")
        nullableXmlEntityAdapter.toJson(writer, value_.xmlEntity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadDocumentsV4)"
}
