/*
 * Converts SignatureData to and from JSON with Moshi, mapping the four capitalised keys through
 * three nullable adapters created once per instance. fromJson walks the object key by key and
 * builds SignatureData from whatever it found, and toJson writes all four keys in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SignatureDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignatureData>() {

    /**
     * selectName returns a position in this list, which must line up with branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AuthorizationProfileTierWorkflows",
        "NotValidSignatures",
        "OrderID",
        "OrderSignatureTypes",
    )

    /**
     * The element adapter for AuthorizationProfileTierWorkflow is looked up from the same Moshi
     * instance when this adapter is built.
     */
    private val nullableListOfAuthorizationProfileTierWorkflowAdapter: JsonAdapter<List<AuthorizationProfileTierWorkflow>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuthorizationProfileTierWorkflow::class.java),
        emptySet(),
        "AuthorizationProfileTierWorkflows",
    )

    /**
     * NotValidSignatures and OrderSignatureTypes share this adapter, and with element type Any,
     * Moshi decodes each entry into plain maps, lists, strings, booleans or doubles.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(),
        "NotValidSignatures",
    )

    /**
     * The boxed Int lets a JSON null give a null OrderID, while Moshi's Int adapter rejects a
     * number with a fractional part such as 12.5.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "OrderID",
    )

    override fun fromJson(reader: JsonReader): SignatureData {
        var authorizationProfileTierWorkflows: List<AuthorizationProfileTierWorkflow>? = null
        var notValidSignatures: List<Any>? = null
        var orderID: Int? = null
        var orderSignatureTypes: List<Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves its property null, and a repeated key keeps the last value
                // read.
                0 -> authorizationProfileTierWorkflows = nullableListOfAuthorizationProfileTierWorkflowAdapter.fromJson(reader)
                1 -> notValidSignatures = nullableListOfAnyAdapter.fromJson(reader)
                2 -> orderID = nullableIntAdapter.fromJson(reader)
                3 -> orderSignatureTypes = nullableListOfAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked for presence, so an empty object {} yields SignatureData with all
        // four properties null.
        return SignatureData(
            AuthorizationProfileTierWorkflows = authorizationProfileTierWorkflows,
            NotValidSignatures = notValidSignatures,
            OrderID = orderID,
            OrderSignatureTypes = orderSignatureTypes,
        )
    }

    override fun toJson(writer: JsonWriter, data: SignatureData?) {
        // Writing a null SignatureData throws an exception instead of emitting a JSON null.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AuthorizationProfileTierWorkflows")
        nullableListOfAuthorizationProfileTierWorkflowAdapter.toJson(
            writer,
            data.AuthorizationProfileTierWorkflows,
        )
        writer.name("NotValidSignatures")
        nullableListOfAnyAdapter.toJson(
            writer,
            data.NotValidSignatures,
        )
        writer.name("OrderID")
        nullableIntAdapter.toJson(
            writer,
            data.OrderID,
        )
        writer.name("OrderSignatureTypes")
        nullableListOfAnyAdapter.toJson(
            writer,
            data.OrderSignatureTypes,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignatureData)"
}
