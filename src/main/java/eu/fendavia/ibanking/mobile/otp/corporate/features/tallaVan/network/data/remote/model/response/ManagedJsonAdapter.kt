/*
 * Converts Managed to and from a flat JSON object of fourteen keys, all handled by one nullable
 * String adapter fetched from Moshi at construction. fromJson matches each incoming name against
 * the key list and stores its value in a local, then builds Managed once the object closes. toJson
 * writes the same keys back in the same order. The key list positions, the when indices and the
 * write order must be edited together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses the Moshi instance only during construction to obtain the String adapter.
 */
class ManagedJsonAdapter(moshi: Moshi) : JsonAdapter<Managed?>() {
    /**
     * The index order here is what selectName returns: "ID" is 0 and "AccountCustomName" is 13.
     * Names match exactly, so this record's "fwNameSpace" differs from GridData's "fwNamespace",
     * and input spelled the other way is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "fwType", "fwNameSpace", "fwStatus", "LegalEntityID", "CompanyIdentityNumber", "AccountID", "AccountNumber", "CurrencyCodeNumeric", "IsOwner", "PrincipalID", "ProductCodeCore", "SubsystemProductID", "AccountCustomName")
    /**
     * One instance serves all fourteen properties. A JSON number or string is accepted as text,
     * while a boolean such as true under IsOwner throws JsonDataException.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Null properties are passed to the writer as JSON null. They show up only if the writer
     * serializes nulls; otherwise the key is left out.
     */
    override fun toJson(writer: JsonWriter, value_: Managed?) {
        // A null Managed is refused instead of written; wrapping this adapter with nullSafe()
        // handles null before this point.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("ID")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("fwNameSpace")
        nullableStringAdapter.toJson(writer, value_.fwNameSpace)
        writer.name("fwStatus")
        nullableStringAdapter.toJson(writer, value_.fwStatus)
        writer.name("LegalEntityID")
        nullableStringAdapter.toJson(writer, value_.legalEntityId)
        writer.name("CompanyIdentityNumber")
        nullableStringAdapter.toJson(writer, value_.companyIdentityNumber)
        writer.name("AccountID")
        nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("IsOwner")
        nullableStringAdapter.toJson(writer, value_.isOwner)
        writer.name("PrincipalID")
        nullableStringAdapter.toJson(writer, value_.principalId)
        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value_.productCodeCore)
        writer.name("SubsystemProductID")
        nullableStringAdapter.toJson(writer, value_.subsystemProductId)
        writer.name("AccountCustomName")
        nullableStringAdapter.toJson(writer, value_.accountCustomName)
        writer.endObject()
    }

    /**
     * Label for printing the adapter; conversion does not depend on it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Managed)"
    }

    /**
     * Requires an object at the reader's position. beginObject throws JsonDataException for any
     * other token, including null.
     */
    override fun fromJson(reader: JsonReader): Managed {
        reader.beginObject()
        // All locals start null, so absent keys give null properties and no key is required.
        var id: String? = null
        var fwType: String? = null
        var fwNameSpace: String? = null
        var fwStatus: String? = null
        var legalEntityId: String? = null
        var companyIdentityNumber: String? = null
        var accountId: String? = null
        var accountNumber: String? = null
        var currencyCodeNumeric: String? = null
        var isOwner: String? = null
        var principalId: String? = null
        var productCodeCore: String? = null
        var subsystemProductId: String? = null
        var accountCustomName: String? = null
        // Each pass consumes one name and its value. A repeated key overwrites its earlier value,
        // so the last occurrence is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> fwType = nullableStringAdapter.fromJson(reader)
                2 -> fwNameSpace = nullableStringAdapter.fromJson(reader)
                3 -> fwStatus = nullableStringAdapter.fromJson(reader)
                4 -> legalEntityId = nullableStringAdapter.fromJson(reader)
                5 -> companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                6 -> accountId = nullableStringAdapter.fromJson(reader)
                7 -> accountNumber = nullableStringAdapter.fromJson(reader)
                8 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                9 -> isOwner = nullableStringAdapter.fromJson(reader)
                10 -> principalId = nullableStringAdapter.fromJson(reader)
                11 -> productCodeCore = nullableStringAdapter.fromJson(reader)
                12 -> subsystemProductId = nullableStringAdapter.fromJson(reader)
                13 -> accountCustomName = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader can go on to whatever follows this object.
        reader.endObject()
        // Named arguments tie each local to its property, independent of the constructor's
        // parameter order.
        return Managed(
            id = id,
            fwType = fwType,
            fwNameSpace = fwNameSpace,
            fwStatus = fwStatus,
            legalEntityId = legalEntityId,
            companyIdentityNumber = companyIdentityNumber,
            accountId = accountId,
            accountNumber = accountNumber,
            currencyCodeNumeric = currencyCodeNumeric,
            isOwner = isOwner,
            principalId = principalId,
            productCodeCore = productCodeCore,
            subsystemProductId = subsystemProductId,
            accountCustomName = accountCustomName
        )
    }
}
