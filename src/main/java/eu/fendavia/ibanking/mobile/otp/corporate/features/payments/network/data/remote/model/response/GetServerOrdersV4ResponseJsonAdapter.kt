/*
 * Converts a JSON object into a GetServerOrdersV4Response and back with Moshi, one key per
 * property. fromJson matches each key by its position in options, decodes the value with a shared
 * adapter for that type, and keeps it in a local variable. It then builds the response directly,
 * or through a cached reflective constructor when isExpanded was absent so that its default
 * applies. toJson writes all 26 keys in the same order and with the same spelling, so its output
 * reads back through fromJson.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is only used while the fields are set up, to fetch the four value adapters;
 * after that the adapter keeps no per-call state apart from the cached constructor.
 */
class GetServerOrdersV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetServerOrdersV4Response>() {
    /**
     * The position of each name is the index that selectName returns, so the branches 0 to 25 in
     * fromJson must keep this exact order; adding or moving a key means renumbering those branches
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "CreditAccount",
        "CreditorModel", "CreditorName", "DebitAccount", "DebitCurrencyCode", "DebtorModel",
        "ErrorCode", "OrderContent", "OrderName", "OrderType", "OrderVersion", "OriginalOrderID",
        "PBO", "PBZ", "PaymentCode", "PaymentOrderID", "PaymentPurpose", "Priority",
        "SignatureCount", "SpecificErrorCode", "State", "Status", "SubsystemID", "ValueDate",
        "isExpanded")

    /**
     * The boxed Double type gives an adapter that accepts JSON null. This one instance decodes and
     * encodes the amount property.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * A single String adapter is shared by all nineteen String properties. A JSON null or a
     * missing key both leave the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "creditAccount")

    /**
     * The boxed Int type allows null. This one adapter is shared by orderVersion, paymentOrderID,
     * signatureCount and subsystemID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderVersion")

    /**
     * The primitive boolean type gives a non-nullable adapter. That is why a JSON null for
     * isExpanded makes fromJson throw instead of storing null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isExpanded")

    // Cached synthetic constructor that fills in default values for missing properties.
    @Volatile
    private var constructorRef: Constructor<GetServerOrdersV4Response>? = null

    /**
     * The 52-character capacity covers the 47 characters of
     * "GeneratedJsonAdapter(GetServerOrdersV4Response)".
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("GetServerOrdersV4Response").append(')')
        }

    /**
     * Needs the reader positioned at the start of an object. If a key appears twice, the later
     * value overwrites the earlier one, because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): GetServerOrdersV4Response {
        // Every nullable property starts as null, so an absent key and an explicit JSON null give
        // the same result.
        var amount: Double? = null
        var creditAccount: String? = null
        var creditorModel: String? = null
        var creditorName: String? = null
        var debitAccount: String? = null
        var debitCurrencyCode: String? = null
        var debtorModel: String? = null
        var errorCode: String? = null
        var orderContent: String? = null
        var orderName: String? = null
        var orderType: String? = null
        var orderVersion: Int? = null
        var originalOrderID: String? = null
        var pBO: String? = null
        var pBZ: String? = null
        var paymentCode: String? = null
        var paymentOrderID: Int? = null
        var paymentPurpose: String? = null
        var priority: String? = null
        var signatureCount: Int? = null
        var specificErrorCode: String? = null
        var state: String? = null
        var status: String? = null
        var subsystemID: Int? = null
        var valueDate: String? = null
        // This false is never what the response gets when the key is missing: in that case bit 25
        // stays set, and the synthetic constructor ignores the passed value and applies the
        // declared default.
        var isExpanded: Boolean? = false
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> creditAccount = nullableStringAdapter.fromJson(reader)
                2 -> creditorModel = nullableStringAdapter.fromJson(reader)
                3 -> creditorName = nullableStringAdapter.fromJson(reader)
                4 -> debitAccount = nullableStringAdapter.fromJson(reader)
                5 -> debitCurrencyCode = nullableStringAdapter.fromJson(reader)
                6 -> debtorModel = nullableStringAdapter.fromJson(reader)
                7 -> errorCode = nullableStringAdapter.fromJson(reader)
                8 -> orderContent = nullableStringAdapter.fromJson(reader)
                9 -> orderName = nullableStringAdapter.fromJson(reader)
                10 -> orderType = nullableStringAdapter.fromJson(reader)
                11 -> orderVersion = nullableIntAdapter.fromJson(reader)
                12 -> originalOrderID = nullableStringAdapter.fromJson(reader)
                13 -> pBO = nullableStringAdapter.fromJson(reader)
                14 -> pBZ = nullableStringAdapter.fromJson(reader)
                15 -> paymentCode = nullableStringAdapter.fromJson(reader)
                16 -> paymentOrderID = nullableIntAdapter.fromJson(reader)
                17 -> paymentPurpose = nullableStringAdapter.fromJson(reader)
                18 -> priority = nullableStringAdapter.fromJson(reader)
                19 -> signatureCount = nullableIntAdapter.fromJson(reader)
                20 -> specificErrorCode = nullableStringAdapter.fromJson(reader)
                21 -> state = nullableStringAdapter.fromJson(reader)
                22 -> status = nullableStringAdapter.fromJson(reader)
                23 -> subsystemID = nullableIntAdapter.fromJson(reader)
                24 -> valueDate = nullableStringAdapter.fromJson(reader)
                // isExpanded is the only key tracked in the mask. Clearing bit 25 (0x02000000)
                // records that the JSON supplied it.
                25 -> {
                    isExpanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpanded",
                        "isExpanded", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The only bit this code ever clears is bit 25. For example, if isExpanded was present, -1
        // and 0xfdffffff gives 0xfdffffff, the test passes, and the ordinary constructor runs. If
        // isExpanded was absent, mask0 stays -1 and the reflective path below is taken.
        if (mask0 == 0xfdffffff.toInt()) {
            return GetServerOrdersV4Response(
                amount = amount,
                creditAccount = creditAccount,
                creditorModel = creditorModel,
                creditorName = creditorName,
                debitAccount = debitAccount,
                debitCurrencyCode = debitCurrencyCode,
                debtorModel = debtorModel,
                errorCode = errorCode,
                orderContent = orderContent,
                orderName = orderName,
                orderType = orderType,
                orderVersion = orderVersion,
                originalOrderID = originalOrderID,
                pBO = pBO,
                pBZ = pBZ,
                paymentCode = paymentCode,
                paymentOrderID = paymentOrderID,
                paymentPurpose = paymentPurpose,
                priority = priority,
                signatureCount = signatureCount,
                specificErrorCode = specificErrorCode,
                state = state,
                status = status,
                subsystemID = subsystemID,
                valueDate = valueDate,
                isExpanded = isExpanded as Boolean
            )
        }
        // The reflective lookup runs only when no constructor is cached yet; later calls reuse
        // constructorRef. The parameter types must list the 26 properties in declaration order,
        // then the int mask, then the marker type; if they do not match, getDeclaredConstructor
        // throws.
        val localConstructor: Constructor<GetServerOrdersV4Response> = this.constructorRef
            ?: GetServerOrdersV4Response::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the same order as the parameter types above. mask0 tells the
        // constructor which defaults to apply, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(amount, creditAccount, creditorModel, creditorName,
            debitAccount, debitCurrencyCode, debtorModel, errorCode, orderContent, orderName, orderType,
            orderVersion, originalOrderID, pBO, pBZ, paymentCode, paymentOrderID, paymentPurpose,
            priority, signatureCount, specificErrorCode, state, status, subsystemID, valueDate,
            isExpanded, mask0, null)
    }

    /**
     * Writes every property, including null ones. Whether those nulls appear in the output is
     * decided by the JsonWriter's null-serialization setting, not by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GetServerOrdersV4Response?) {
        // A null top-level value is rejected here. Callers who need to write null must use the
        // nullSafe() wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These key strings must match the entries in options exactly, including case, or a round
        // trip would drop the value in fromJson's unknown-name branch.
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("CreditAccount")
        nullableStringAdapter.toJson(writer, value_.creditAccount)
        writer.name("CreditorModel")
        nullableStringAdapter.toJson(writer, value_.creditorModel)
        writer.name("CreditorName")
        nullableStringAdapter.toJson(writer, value_.creditorName)
        writer.name("DebitAccount")
        nullableStringAdapter.toJson(writer, value_.debitAccount)
        writer.name("DebitCurrencyCode")
        nullableStringAdapter.toJson(writer, value_.debitCurrencyCode)
        writer.name("DebtorModel")
        nullableStringAdapter.toJson(writer, value_.debtorModel)
        writer.name("ErrorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("OrderContent")
        nullableStringAdapter.toJson(writer, value_.orderContent)
        writer.name("OrderName")
        nullableStringAdapter.toJson(writer, value_.orderName)
        writer.name("OrderType")
        nullableStringAdapter.toJson(writer, value_.orderType)
        writer.name("OrderVersion")
        nullableIntAdapter.toJson(writer, value_.orderVersion)
        writer.name("OriginalOrderID")
        nullableStringAdapter.toJson(writer, value_.originalOrderID)
        writer.name("PBO")
        nullableStringAdapter.toJson(writer, value_.pBO)
        writer.name("PBZ")
        nullableStringAdapter.toJson(writer, value_.pBZ)
        writer.name("PaymentCode")
        nullableStringAdapter.toJson(writer, value_.paymentCode)
        writer.name("PaymentOrderID")
        nullableIntAdapter.toJson(writer, value_.paymentOrderID)
        writer.name("PaymentPurpose")
        nullableStringAdapter.toJson(writer, value_.paymentPurpose)
        writer.name("Priority")
        nullableStringAdapter.toJson(writer, value_.priority)
        writer.name("SignatureCount")
        nullableIntAdapter.toJson(writer, value_.signatureCount)
        writer.name("SpecificErrorCode")
        nullableStringAdapter.toJson(writer, value_.specificErrorCode)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("SubsystemID")
        nullableIntAdapter.toJson(writer, value_.subsystemID)
        writer.name("ValueDate")
        nullableStringAdapter.toJson(writer, value_.valueDate)
        writer.name("isExpanded")
        // isExpanded is non-nullable, so it is always written as true or false, never as null.
        booleanAdapter.toJson(writer, value_.isExpanded)
        writer.endObject()
    }
}
