/*
 * Converts GenerateQRSignatureRequest to and from JSON with Moshi, enforcing the non-null
 * properties of the data class while reading. fromJson rejects a required key as soon as it reads
 * a JSON null for it. After the object is closed, it rejects any required key that never appeared.
 * Unknown keys are skipped. toJson writes all four keys in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class GenerateQRSignatureRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateQRSignatureRequest>() {

    /**
     * Indexes 0 to 3 in fromJson follow this order, and applicationType at index 2 shares the
     * string adapter with orderXml.
     */
    private val options = JsonReader.Options.of("orderXml", "orderType", "applicationType", "ticket")

    /**
     * This adapter is reused for applicationType, so both required strings are decoded the same
     * way.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "orderXml")
    private val mapOfStringStringAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "orderType")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ticket")


    override fun toString(): String = "GeneratedJsonAdapter(GenerateQRSignatureRequest)"

    override fun fromJson(reader: JsonReader): GenerateQRSignatureRequest {
        var orderXml: String? = null
        var orderType: Map<String, String>? = null
        var applicationType: String? = null
        var ticket: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails immediately with unexpectedNull. For
                // example, {"orderXml":null} throws before any later key is read.
                0 -> orderXml = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orderXml", "orderXml", reader)
                1 -> orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull("orderType", "orderType", reader)
                2 -> applicationType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("applicationType", "applicationType", reader)
                // ticket is the only optional field, so a null or missing ticket is accepted as
                // is.
                3 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared are caught here, after endObject. For example,
        // {"orderXml":"x","orderType":{}} fails with missingProperty for applicationType, while
        // ticket stays null.
        return GenerateQRSignatureRequest(
            orderXml = orderXml ?: throw missingProperty("orderXml", "orderXml", reader),
            orderType = orderType ?: throw missingProperty("orderType", "orderType", reader),
            applicationType = applicationType ?: throw missingProperty("applicationType", "applicationType", reader),
            ticket = ticket
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateQRSignatureRequest?) {
        // Because the properties are non-null, toJson can write the three required values with no
        // null checks; only ticket may be written as null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderXml")
        stringAdapter.toJson(writer, value_.orderXml)
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value_.orderType)
        writer.name("applicationType")
        stringAdapter.toJson(writer, value_.applicationType)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
