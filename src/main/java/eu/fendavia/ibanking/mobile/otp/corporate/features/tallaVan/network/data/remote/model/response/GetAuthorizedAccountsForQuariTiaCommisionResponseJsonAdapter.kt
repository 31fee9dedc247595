/*
 * Maps GetAuthorizedAccountsForQuariTiaCommisionResponse to and from a flat JSON object of 24 keys
 * with Moshi. Four adapters, one each for nullable Int, String, Any and Boolean values, are
 * fetched at construction and reused by every field of that type. fromJson stores each recognised
 * key in its own local, ignores unknown keys and builds the model only after the object closes, so
 * any key may be missing or arrive in any order. toJson writes all 24 keys back in the order of
 * the options list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetAuthorizedAccountsForQuariTiaCommisionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthorizedAccountsForQuariTiaCommisionResponse>() {
    /**
     * Position in this list is the index selectName returns, and the when branches in fromJson
     * depend on it: ID is 0, BIC is 17 and ProductOrder is 23. Inserting a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "fwType", "fwNamespace",
            "fwStatus", "Version", "PrincipalID", "LegalEntityID", "FunctionName", "FunctionID",
            "FunctionCode", "InChannelID", "InChannelCode", "OutChannelID", "OutChannelCode",
            "AccountID", "AccountNumber", "CurrencyCodeNumeric", "BIC", "IsAllowed",
            "SubsystemProductID", "ProductCodeCore", "CustomName", "IsDefaultAccount",
            "ProductOrder")

    /**
     * One null-tolerant Integer adapter reads every numeric ID field; the "id" label only names
     * the first user in lookup errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fwType")

    /**
     * Typed as Any, the value keeps whatever shape the JSON has: Moshi's standard Object adapter
     * gives a String, a Double for any number, a Boolean, a List, a Map, or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "bic")

    /**
     * The Boolean is boxed so that a JSON null for IsAllowed or IsDefaultAccount becomes null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAllowed")

    override fun toString(): String = buildString(99) {
        append("GeneratedJsonAdapter(").append("GetAuthorizedAccountsForQuariTiaCommisionResponse")
        append(')')
    }

    /**
     * No key is required here: every local starts null and stays null if its key is absent or
     * holds JSON null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GetAuthorizedAccountsForQuariTiaCommisionResponse {
        var id: Int? = null
        var fwType: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var version: Int? = null
        var principalId: Int? = null
        var legalEntityId: Int? = null
        var functionName: String? = null
        var functionId: Int? = null
        var functionCode: String? = null
        var inChannelId: Int? = null
        var inChannelCode: String? = null
        var outChannelId: Int? = null
        var outChannelCode: String? = null
        var accountId: Int? = null
        var accountNumber: String? = null
        var currencyCodeNumeric: String? = null
        var bic: Any? = null
        var isAllowed: Boolean? = null
        var subsystemProductID: Int? = null
        var productCodeCore: String? = null
        var customName: String? = null
        var isDefaultAccount: Boolean? = null
        // ProductOrder and BIC use the Any adapter, so a number such as 3 arrives here as 3.0, a
        // Double, not an Int.
        var productOrder: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> fwType = nullableStringAdapter.fromJson(reader)
                2 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                3 -> fwStatus = nullableIntAdapter.fromJson(reader)
                4 -> version = nullableIntAdapter.fromJson(reader)
                5 -> principalId = nullableIntAdapter.fromJson(reader)
                6 -> legalEntityId = nullableIntAdapter.fromJson(reader)
                7 -> functionName = nullableStringAdapter.fromJson(reader)
                8 -> functionId = nullableIntAdapter.fromJson(reader)
                9 -> functionCode = nullableStringAdapter.fromJson(reader)
                10 -> inChannelId = nullableIntAdapter.fromJson(reader)
                11 -> inChannelCode = nullableStringAdapter.fromJson(reader)
                12 -> outChannelId = nullableIntAdapter.fromJson(reader)
                13 -> outChannelCode = nullableStringAdapter.fromJson(reader)
                14 -> accountId = nullableIntAdapter.fromJson(reader)
                15 -> accountNumber = nullableStringAdapter.fromJson(reader)
                16 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                17 -> bic = nullableAnyAdapter.fromJson(reader)
                18 -> isAllowed = nullableBooleanAdapter.fromJson(reader)
                // The local is spelled subsystemProductID while the model property is
                // subsystemProductId; the constructor call below bridges the two.
                19 -> subsystemProductID = nullableIntAdapter.fromJson(reader)
                20 -> productCodeCore = nullableStringAdapter.fromJson(reader)
                21 -> customName = nullableStringAdapter.fromJson(reader)
                22 -> isDefaultAccount = nullableBooleanAdapter.fromJson(reader)
                23 -> productOrder = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value after the name keeps the reader aligned on the next key,
                    // even when the ignored value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the loop ends only when hasNext reports no more names, so
        // this call leaves the reader just past the object.
        reader.endObject()
        // Each argument is passed by name, so the order here need not match the constructor's
        // parameter order.
        return GetAuthorizedAccountsForQuariTiaCommisionResponse(
            id = id,
            fwType = fwType,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            version = version,
            principalId = principalId,
            legalEntityId = legalEntityId,
            functionName = functionName,
            functionId = functionId,
            functionCode = functionCode,
            inChannelId = inChannelId,
            inChannelCode = inChannelCode,
            outChannelId = outChannelId,
            outChannelCode = outChannelCode,
            accountId = accountId,
            accountNumber = accountNumber,
            currencyCodeNumeric = currencyCodeNumeric,
            bic = bic,
            isAllowed = isAllowed,
            subsystemProductId = subsystemProductID,
            productCodeCore = productCodeCore,
            customName = customName,
            isDefaultAccount = isDefaultAccount,
            productOrder = productOrder,
        )
    }

    override fun toJson(writer: JsonWriter,
        value: GetAuthorizedAccountsForQuariTiaCommisionResponse?) {
        // A null model throws rather than writing JSON null; callers wanting null output wrap this
        // adapter with nullSafe(), which handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each property is written under its JSON key even when null; whether a null then appears
        // or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("Version")
        nullableIntAdapter.toJson(writer, value.version)
        writer.name("PrincipalID")
        nullableIntAdapter.toJson(writer, value.principalId)
        writer.name("LegalEntityID")
        nullableIntAdapter.toJson(writer, value.legalEntityId)
        writer.name("FunctionName")
        nullableStringAdapter.toJson(writer, value.functionName)
        writer.name("FunctionID")
        nullableIntAdapter.toJson(writer, value.functionId)
        writer.name("FunctionCode")
        nullableStringAdapter.toJson(writer, value.functionCode)
        writer.name("InChannelID")
        nullableIntAdapter.toJson(writer, value.inChannelId)
        writer.name("InChannelCode")
        nullableStringAdapter.toJson(writer, value.inChannelCode)
        writer.name("OutChannelID")
        nullableIntAdapter.toJson(writer, value.outChannelId)
        writer.name("OutChannelCode")
        nullableStringAdapter.toJson(writer, value.outChannelCode)
        writer.name("AccountID")
        nullableIntAdapter.toJson(writer, value.accountId)
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value.currencyCodeNumeric)
        writer.name("BIC")
        // For a non-null value, the Any adapter looks up an adapter by the value's runtime class,
        // so a Double read earlier is written back as a number such as 3.0.
        nullableAnyAdapter.toJson(writer, value.bic)
        writer.name("IsAllowed")
        nullableBooleanAdapter.toJson(writer, value.isAllowed)
        writer.name("SubsystemProductID")
        nullableIntAdapter.toJson(writer, value.subsystemProductId)
        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value.productCodeCore)
        writer.name("CustomName")
        nullableStringAdapter.toJson(writer, value.customName)
        writer.name("IsDefaultAccount")
        nullableBooleanAdapter.toJson(writer, value.isDefaultAccount)
        writer.name("ProductOrder")
        nullableAnyAdapter.toJson(writer, value.productOrder)
        writer.endObject()
    }
}
