/*
 * Converts Signatures to and from JSON with Moshi's streaming reader and writer. The name table in
 * options fixes the index of each key. fromJson fills one nullable local per field by that index
 * and builds the object at the end, while toJson writes all five keys in the same order. String
 * and Int values go through two delegate adapters, which are obtained once from the Moshi
 * instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignaturesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Signatures>() {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches in
     * fromJson assume that 0 is AccountSignatureCode and 4 is Status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AccountSignatureCode",
            "CommonName", "SignatureID", "AuthorizationMark", "Status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountSignatureCode")

    /**
     * javaObjectType gives the boxed Integer class, so a JSON null is accepted and becomes a null
     * mark instead of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "authorizationMark")

    override fun toString(): String = "GeneratedJsonAdapter(Signatures)"

    override fun fromJson(reader: JsonReader): Signatures {
        // Missing keys leave these locals at null, so an empty object {} produces a Signatures
        // with all five fields null.
        var accountSignatureCode: String? = null
        var commonName: String? = null
        var signatureId: String? = null
        var authorizationMark: Int? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys must match the options entries exactly. A repeated key overwrites the value
            // read earlier.
            when (reader.selectName(options)) {
                0 -> accountSignatureCode = nullableStringAdapter.fromJson(reader)
                1 -> commonName = nullableStringAdapter.fromJson(reader)
                2 -> signatureId = nullableStringAdapter.fromJson(reader)
                3 -> authorizationMark = nullableIntAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After the unknown name is skipped, its value must be skipped as well, or the
                    // next hasNext and selectName would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Signatures(
            accountSignatureCode = accountSignatureCode,
            commonName = commonName,
            signatureId = signatureId,
            authorizationMark = authorizationMark,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: Signatures?) {
        // Only the object itself is rejected when null; each of its fields may be null and is
        // handed to the delegate adapter as is.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountSignatureCode")
        nullableStringAdapter.toJson(writer, value.accountSignatureCode)
        writer.name("CommonName")
        nullableStringAdapter.toJson(writer, value.commonName)
        writer.name("SignatureID")
        nullableStringAdapter.toJson(writer, value.signatureId)
        writer.name("AuthorizationMark")
        nullableIntAdapter.toJson(writer, value.authorizationMark)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
