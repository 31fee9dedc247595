/*
 * Converts PersistOrderInOurSystemV4 to and from JSON with Moshi's streaming reader and writer.
 * Field adapters are fetched once from the Moshi instance at construction and are reused in both
 * directions. toJson writes all five keys in a fixed order. fromJson accepts keys in any order,
 * gathers them into locals, and builds the object only after the closing brace.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersistOrderInOurSystemV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersistOrderInOurSystemV4>() {

    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so if this
     * list is reordered, the when branches must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "encryptedOrderXml",
        "languageString",
        "orderType",
        "orderXmlString",
        "ticket")

    /**
     * A single String? adapter serves both nullable fields, encryptedOrderXml and ticket.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "encryptedOrderXml")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "languageString")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
       Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType"
    )

    override fun toJson(writer: JsonWriter, value: PersistOrderInOurSystemV4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("encryptedOrderXml")
        nullableStringAdapter.toJson(writer, value.encryptedOrderXml)
        writer.name("languageString")
        stringAdapter.toJson(writer, value.languageString)
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)
        writer.name("orderXmlString")
        stringAdapter.toJson(writer, value.orderXmlString)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PersistOrderInOurSystemV4? {
        var encryptedOrderXml: String? = null
        var languageString: String? = null
        var orderType: Map<String, String>? = null
        var orderXmlString: String? = null
        var ticket: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. If a key is
            // repeated, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> encryptedOrderXml = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here straight away with
                // unexpectedNull. A key that never appears is handled separately, after the loop.
                1 -> languageString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("languageString", "languageString", reader)

                2 -> orderType = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderType", "orderType", reader)

                3 -> orderXmlString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderXmlString", "orderXmlString", reader)

                4 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local that is still null here was absent from the input, so missingProperty
        // is thrown. For the two nullable fields, an absent key and a JSON null both give null.
        // For example, {'languageString':'en','orderType':{},'orderXmlString':'<x/>'} gives an
        // object whose encryptedOrderXml and ticket are both null.
        return PersistOrderInOurSystemV4(
            languageString = languageString
                ?: throw Util.missingProperty("languageString", "languageString", reader),
            orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
            orderXmlString = orderXmlString ?: throw Util.missingProperty(
                "orderXmlString", "orderXmlString", reader
            ),
            encryptedOrderXml = encryptedOrderXml,
            ticket = ticket
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersistOrderInOurSystemV4)"
}
