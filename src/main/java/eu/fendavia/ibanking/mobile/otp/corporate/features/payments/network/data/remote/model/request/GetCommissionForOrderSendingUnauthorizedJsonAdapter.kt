/*
 * Moshi adapter that maps GetCommissionForOrderSendingUnauthorized to and from a JSON object.
 * Serialization writes all three keys in declaration order. Parsing collects values into locals
 * and skips unknown keys. Afterwards only orderType is required; the two nullable strings stay
 * null when they are absent or null. The map adapter and the nullable String adapter are resolved
 * once from the supplied Moshi instance and reused on every call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetCommissionForOrderSendingUnauthorizedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCommissionForOrderSendingUnauthorized>() {

    /**
     * Indices 0 to 2 drive the when branches in fromJson, so this order must stay aligned with
     * them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "orderType",
            "orderXmlString",
            "tokenNumber"
        )

    /**
     * Built with Types.newParameterizedType because Map<String, String> loses its type arguments
     * at runtime, and a plain Map::class.java lookup could not express the String key and value
     * types.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "orderType"
        )

    /**
     * Shared by orderXmlString and tokenNumber; a JSON null read through it is kept as null
     * instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderXmlString")

    override fun toJson(
        writer: JsonWriter,
        value: GetCommissionForOrderSendingUnauthorized?
    ) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)

        writer.name("orderXmlString")
        // For nullable fields, whether a null key is actually emitted depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.orderXmlString)

        writer.name("tokenNumber")
        nullableStringAdapter.toJson(writer, value.tokenNumber)

        writer.endObject()
    }

    override fun fromJson(
        reader: JsonReader
    ): GetCommissionForOrderSendingUnauthorized? {

        var orderType: Map<String, String>? = null
        var orderXmlString: String? = null
        var tokenNumber: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null orderType fails immediately; an absent one fails later in
                // missingProperty.
                0 -> orderType =
                    mapOfStringStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "orderType",
                            "orderType",
                            reader
                        )

                // An absent key and an explicit null both leave orderXmlString null, so the two
                // cases cannot be told apart afterwards.
                1 -> orderXmlString =
                    nullableStringAdapter.fromJson(reader)

                2 -> tokenNumber =
                    nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Positional arguments follow the constructor order orderType, orderXmlString,
        // tokenNumber.
        return GetCommissionForOrderSendingUnauthorized(
            orderType ?: throw missingProperty(
                "orderType",
                "orderType",
                reader
            ),
            orderXmlString,
            tokenNumber
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetCommissionForOrderSendingUnauthorized)"
}
