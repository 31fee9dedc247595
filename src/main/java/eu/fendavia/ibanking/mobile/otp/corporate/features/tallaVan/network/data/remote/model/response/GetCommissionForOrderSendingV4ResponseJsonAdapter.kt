/*
 * Moshi adapter for GetCommissionForOrderSendingV4Response. Three adapters from the Moshi instance
 * cover the five fields. One string adapter handles the amount, the currency code and the
 * encrypted content, and two list adapters handle the OrderObject and AuthenticationType lists.
 * fromJson fills one local per key and skips unknown keys; it never fails on missing values, since
 * every field is nullable. toJson emits all five keys in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCommissionForOrderSendingV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCommissionForOrderSendingV4Response>() {
    /**
     * Each index maps to one fromJson branch: 0 amount, 1 currency code, 2 OrderObject list, 3
     * encrypted content, 4 authentication types. Reordering this list means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CommissionAmount",
            "CommissionCurrencyCode", "OrderObject", "EncryptedOrderContent",
            "AuthenticationTypes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "commissionAmount")

    /**
     * Types.newParameterizedType lets Moshi resolve List<OrderObject> with its element type
     * instead of a raw List.
     */
    private val nullableListOfOrderObjectAdapter: JsonAdapter<List<OrderObject>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderObject::class.java),
        emptySet(), "orderObject")

    private val nullableListOfAuthenticationTypeAdapter: JsonAdapter<List<AuthenticationType>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AuthenticationType::class.java),
        emptySet(), "authenticationTypes")

    override fun toString(): String = "GeneratedJsonAdapter(GetCommissionForOrderSendingV4Response)"

    override fun fromJson(reader: JsonReader): GetCommissionForOrderSendingV4Response {
        var commissionAmount: String? = null
        var commissionCurrencyCode: String? = null
        var orderObject: List<OrderObject>? = null
        var encryptedOrderContent: String? = null
        var authenticationTypes: List<AuthenticationType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName matches keys exactly, case included. A duplicated key overwrites the
                // earlier value.
                0 -> commissionAmount = nullableStringAdapter.fromJson(reader)
                1 -> commissionCurrencyCode = nullableStringAdapter.fromJson(reader)
                2 -> orderObject = nullableListOfOrderObjectAdapter.fromJson(reader)
                3 -> encryptedOrderContent = nullableStringAdapter.fromJson(reader)
                4 ->
                    authenticationTypes = nullableListOfAuthenticationTypeAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for any enclosing adapter.
        reader.endObject()
        return GetCommissionForOrderSendingV4Response(
                commissionAmount = commissionAmount,
                commissionCurrencyCode = commissionCurrencyCode,
                orderObject = orderObject,
                encryptedOrderContent = encryptedOrderContent,
                authenticationTypes = authenticationTypes
        )
    }

    /**
     * Passing null throws, so nullable values must go through nullSafe(). A null field is handed
     * to its nested adapter as JSON null, and whether it appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetCommissionForOrderSendingV4Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CommissionAmount")
        nullableStringAdapter.toJson(writer, value_.commissionAmount)
        writer.name("CommissionCurrencyCode")
        nullableStringAdapter.toJson(writer, value_.commissionCurrencyCode)
        writer.name("OrderObject")
        nullableListOfOrderObjectAdapter.toJson(writer, value_.orderObject)
        writer.name("EncryptedOrderContent")
        nullableStringAdapter.toJson(writer, value_.encryptedOrderContent)
        writer.name("AuthenticationTypes")
        nullableListOfAuthenticationTypeAdapter.toJson(writer, value_.authenticationTypes)
        writer.endObject()
    }
}
