/*
 * Converts AccountStatement to and from a JSON object for Moshi. fromJson accepts the keys in any
 * order and matches each one against a fixed name table. Each match is routed by index to one of
 * four shared typed adapters. toJson writes all sixteen keys in that same fixed order. The
 * delegate adapters are built once from the supplied Moshi instance and are used in both
 * directions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountStatementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountStatement>() {
    /**
     * Each name's position, 0 to 15, is the branch number in fromJson's when, so adding or
     * reordering a name means renumbering those branches, or values land in the wrong fields;
     * matching is exact and case-sensitive, so "accountNumber" would count as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AccountNumber",
        "CurrencyCode",
        "CurrencyCodeNumeric",
        "EStatement",
        "fwNamespace",
        "fwStatus",
        "fwType",
        "ID",
        "MaxValueDate",
        "MinValueDate",
        "OrganizationUnit",
        "SocialIdentityNumber",
        "StatementDate",
        "StatementID",
        "StatementNumber",
        "StatementYear"
    )

    /**
     * One String? adapter serves all eight string fields; the third argument only names a field
     * for Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accountNumber"
    )

    /**
     * javaObjectType asks for boxed Integer so a JSON null becomes null rather than failing;
     * shared by the five Int fields, and a fractional number such as 1.5 makes it throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "currencyCodeNumeric"
    )

    /**
     * Moshi's Any adapter returns a Map, List, String, Double, Boolean or null, depending on the
     * JSON value found.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "eStatement"
    )

    /**
     * Long lets StatementID hold values above Int.MAX_VALUE, such as 3000000000, without failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "statementID"
    )

    /**
     * Every local starts null and stays null if its key never appears, so {} yields an
     * AccountStatement with all sixteen properties null; if a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): AccountStatement? {
        var accountNumber: String? = null
        var currencyCode: String? = null
        var currencyCodeNumeric: Int? = null
        var eStatement: Any? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var iD: Int? = null
        var maxValueDate: String? = null
        var minValueDate: String? = null
        var organizationUnit: Any? = null
        var socialIdentityNumber: String? = null
        var statementDate: String? = null
        var statementID: Long? = null
        var statementNumber: Int? = null
        var statementYear: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options; for an unknown
            // name it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)
                1 -> currencyCode = nullableStringAdapter.fromJson(reader)
                2 -> currencyCodeNumeric = nullableIntAdapter.fromJson(reader)
                3 -> eStatement = nullableAnyAdapter.fromJson(reader)
                4 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                5 -> fwStatus = nullableIntAdapter.fromJson(reader)
                6 -> fwType = nullableStringAdapter.fromJson(reader)
                7 -> iD = nullableIntAdapter.fromJson(reader)
                8 -> maxValueDate = nullableStringAdapter.fromJson(reader)
                9 -> minValueDate = nullableStringAdapter.fromJson(reader)
                10 -> organizationUnit = nullableAnyAdapter.fromJson(reader)
                11 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                12 -> statementDate = nullableStringAdapter.fromJson(reader)
                13 -> statementID = nullableLongAdapter.fromJson(reader)
                14 -> statementNumber = nullableIntAdapter.fromJson(reader)
                15 -> statementYear = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both skips are needed because the name was not consumed. For
                    // {"Extra":5,"ID":7}, Extra and 5 are skipped, then iD becomes 7.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader, such as one reading a list of
        // statements, continues at the right token.
        reader.endObject()
        // Values pass straight through with no defaults or checks, so any nulls reach the model
        // unchanged.
        return AccountStatement(
            accountNumber = accountNumber,
            currencyCode = currencyCode,
            currencyCodeNumeric = currencyCodeNumeric,
            eStatement = eStatement,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            iD = iD,
            maxValueDate = maxValueDate,
            minValueDate = minValueDate,
            organizationUnit = organizationUnit,
            socialIdentityNumber = socialIdentityNumber,
            statementDate = statementDate,
            statementID = statementID,
            statementNumber = statementNumber,
            statementYear = statementYear
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountStatement?) {
        // A null value throws before anything is written, leaving the writer untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen names are written every time, even for null values; whether a name with a
        // null value appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("CurrencyCodeNumeric")
        nullableIntAdapter.toJson(writer, value.currencyCodeNumeric)
        writer.name("EStatement")
        nullableAnyAdapter.toJson(writer, value.eStatement)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.iD)
        writer.name("MaxValueDate")
        nullableStringAdapter.toJson(writer, value.maxValueDate)
        writer.name("MinValueDate")
        nullableStringAdapter.toJson(writer, value.minValueDate)
        writer.name("OrganizationUnit")
        nullableAnyAdapter.toJson(writer, value.organizationUnit)
        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("StatementDate")
        nullableStringAdapter.toJson(writer, value.statementDate)
        writer.name("StatementID")
        nullableLongAdapter.toJson(writer, value.statementID)
        writer.name("StatementNumber")
        nullableIntAdapter.toJson(writer, value.statementNumber)
        writer.name("StatementYear")
        nullableIntAdapter.toJson(writer, value.statementYear)
        writer.endObject()
    }

    /**
     * Gives a readable label naming the model type when the adapter is printed.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("AccountStatement")
        append(')')
    }
}
