/*
 * Converts Loan objects to and from JSON objects with Moshi; all 32 properties are nullable
 * strings with capitalised keys such as Bban and FeeTitle. fromJson collects each recognised key
 * into a local, then calls the Loan constructor with every property passed by name. Unlike the
 * annuity plan adapter, it therefore needs no bit masks or reflection. toJson writes the same 32
 * keys in the order of the options table, and one String adapter from the Moshi instance serves
 * every field in both directions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Built from a Moshi instance; its only fields are the fixed options table and one adapter, both
 * set at construction and never reassigned.
 */
class LoanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Loan>() {
    /**
     * The position of a name in this list is its case number in fromJson. Keys must match exactly,
     * including case, so a key spelled bban or BBAN is treated as unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Bban", "Iban", "ArrangementNumber", "Kind", "ProductCode",
        "ProductName", "PrimaryCurrency", "Status", "StatusDate", "Bic", "ContractDate", "CardAccountNumber",
        "RoleKind", "Eapr", "EaprExplanation", "Napr", "Alias", "Nickname", "Term", "Grace", "MaturityDate",
        "InitialAmount", "TotalInstallments", "Annuity", "BundleCode", "PartyNumber", "PartyName", "FeeKind",
        "FeePercentage", "FeeFixedAmount", "FeeFixedCode", "FeeTitle")

    /**
     * The one adapter for every property; a JSON null yields null. The last argument only labels
     * the lookup in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bban")

    /**
     * Emits all 32 keys in the same order as options, each followed by its string property.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Loan?,
    ) {
        // Null input is rejected; wrapping the adapter with nullSafe makes it write JSON null
        // instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Whether a null property's name and value appear in the output is decided by the writer's
        // serializeNulls setting, not here.
        writer.name("Bban")
        nullableStringAdapter.toJson(writer, value.bban)
        writer.name("Iban")
        nullableStringAdapter.toJson(writer, value.iban)
        writer.name("ArrangementNumber")
        nullableStringAdapter.toJson(writer, value.arrangementNumber)
        writer.name("Kind")
        nullableStringAdapter.toJson(writer, value.kind)
        writer.name("ProductCode")
        nullableStringAdapter.toJson(writer, value.productCode)
        writer.name("ProductName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("PrimaryCurrency")
        nullableStringAdapter.toJson(writer, value.primaryCurrency)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("StatusDate")
        nullableStringAdapter.toJson(writer, value.statusDate)
        writer.name("Bic")
        nullableStringAdapter.toJson(writer, value.bic)
        writer.name("ContractDate")
        nullableStringAdapter.toJson(writer, value.contractDate)
        writer.name("CardAccountNumber")
        nullableStringAdapter.toJson(writer, value.cardAccountNumber)
        writer.name("RoleKind")
        nullableStringAdapter.toJson(writer, value.roleKind)
        writer.name("Eapr")
        nullableStringAdapter.toJson(writer, value.eapr)
        writer.name("EaprExplanation")
        nullableStringAdapter.toJson(writer, value.eaprExplanation)
        writer.name("Napr")
        nullableStringAdapter.toJson(writer, value.napr)
        writer.name("Alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.name("Nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("Term")
        nullableStringAdapter.toJson(writer, value.term)
        writer.name("Grace")
        nullableStringAdapter.toJson(writer, value.grace)
        writer.name("MaturityDate")
        nullableStringAdapter.toJson(writer, value.maturityDate)
        writer.name("InitialAmount")
        nullableStringAdapter.toJson(writer, value.initialAmount)
        writer.name("TotalInstallments")
        nullableStringAdapter.toJson(writer, value.totalInstallments)
        writer.name("Annuity")
        nullableStringAdapter.toJson(writer, value.annuity)
        writer.name("BundleCode")
        nullableStringAdapter.toJson(writer, value.bundleCode)
        writer.name("PartyNumber")
        nullableStringAdapter.toJson(writer, value.partyNumber)
        writer.name("PartyName")
        nullableStringAdapter.toJson(writer, value.partyName)
        writer.name("FeeKind")
        nullableStringAdapter.toJson(writer, value.feeKind)
        writer.name("FeePercentage")
        nullableStringAdapter.toJson(writer, value.feePercentage)
        writer.name("FeeFixedAmount")
        nullableStringAdapter.toJson(writer, value.feeFixedAmount)
        writer.name("FeeFixedCode")
        nullableStringAdapter.toJson(writer, value.feeFixedCode)
        writer.name("FeeTitle")
        nullableStringAdapter.toJson(writer, value.feeTitle)
        writer.endObject()
    }

    /**
     * Reads one JSON object into a Loan. Keys may appear in any order or not at all, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Loan {
        // Locals start null and stay null for any key the JSON lacks; Loan receives that null for
        // the property.
        var bban: String? = null
        var iban: String? = null
        var arrangementNumber: String? = null
        var kind: String? = null
        var productCode: String? = null
        var productName: String? = null
        var primaryCurrency: String? = null
        var status: String? = null
        var statusDate: String? = null
        var bic: String? = null
        var contractDate: String? = null
        var cardAccountNumber: String? = null
        var roleKind: String? = null
        var eapr: String? = null
        var eaprExplanation: String? = null
        var napr: String? = null
        var alias: String? = null
        var nickname: String? = null
        var term: String? = null
        var grace: String? = null
        var maturityDate: String? = null
        var initialAmount: String? = null
        var totalInstallments: String? = null
        var annuity: String? = null
        var bundleCode: String? = null
        var partyNumber: String? = null
        var partyName: String? = null
        var feeKind: String? = null
        var feePercentage: String? = null
        var feeFixedAmount: String? = null
        var feeFixedCode: String? = null
        var feeTitle: String? = null

        // Fails unless the next token opens an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 and leaves the unmatched name unread.
            when (reader.selectName(options)) {
                // Moshi's string reading also accepts a JSON number, so a Bban of 12345 arrives as
                // the string 12345, while a boolean, object or array fails the read.
                0 -> bban = nullableStringAdapter.fromJson(reader)
                1 -> iban = nullableStringAdapter.fromJson(reader)
                2 -> arrangementNumber = nullableStringAdapter.fromJson(reader)
                3 -> kind = nullableStringAdapter.fromJson(reader)
                4 -> productCode = nullableStringAdapter.fromJson(reader)
                5 -> productName = nullableStringAdapter.fromJson(reader)
                6 -> primaryCurrency = nullableStringAdapter.fromJson(reader)
                7 -> status = nullableStringAdapter.fromJson(reader)
                8 -> statusDate = nullableStringAdapter.fromJson(reader)
                9 -> bic = nullableStringAdapter.fromJson(reader)
                10 -> contractDate = nullableStringAdapter.fromJson(reader)
                11 -> cardAccountNumber = nullableStringAdapter.fromJson(reader)
                12 -> roleKind = nullableStringAdapter.fromJson(reader)
                13 -> eapr = nullableStringAdapter.fromJson(reader)
                14 -> eaprExplanation = nullableStringAdapter.fromJson(reader)
                15 -> napr = nullableStringAdapter.fromJson(reader)
                16 -> alias = nullableStringAdapter.fromJson(reader)
                17 -> nickname = nullableStringAdapter.fromJson(reader)
                18 -> term = nullableStringAdapter.fromJson(reader)
                19 -> grace = nullableStringAdapter.fromJson(reader)
                20 -> maturityDate = nullableStringAdapter.fromJson(reader)
                21 -> initialAmount = nullableStringAdapter.fromJson(reader)
                22 -> totalInstallments = nullableStringAdapter.fromJson(reader)
                23 -> annuity = nullableStringAdapter.fromJson(reader)
                24 -> bundleCode = nullableStringAdapter.fromJson(reader)
                25 -> partyNumber = nullableStringAdapter.fromJson(reader)
                26 -> partyName = nullableStringAdapter.fromJson(reader)
                27 -> feeKind = nullableStringAdapter.fromJson(reader)
                28 -> feePercentage = nullableStringAdapter.fromJson(reader)
                29 -> feeFixedAmount = nullableStringAdapter.fromJson(reader)
                30 -> feeFixedCode = nullableStringAdapter.fromJson(reader)
                31 -> feeTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the pending name and its value, which may be a whole nested object, are
                    // skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and fails if the object is not closed.
        reader.endObject()
        // Every property is passed explicitly by name, so the Loan is built in one direct call
        // without reflection, even when most keys were missing.
        return Loan(
            bban = bban,
            iban = iban,
            arrangementNumber = arrangementNumber,
            kind = kind,
            productCode = productCode,
            productName = productName,
            primaryCurrency = primaryCurrency,
            status = status,
            statusDate = statusDate,
            bic = bic,
            contractDate = contractDate,
            cardAccountNumber = cardAccountNumber,
            roleKind = roleKind,
            eapr = eapr,
            eaprExplanation = eaprExplanation,
            napr = napr,
            alias = alias,
            nickname = nickname,
            term = term,
            grace = grace,
            maturityDate = maturityDate,
            initialAmount = initialAmount,
            totalInstallments = totalInstallments,
            annuity = annuity,
            bundleCode = bundleCode,
            partyNumber = partyNumber,
            partyName = partyName,
            feeKind = feeKind,
            feePercentage = feePercentage,
            feeFixedAmount = feeFixedAmount,
            feeFixedCode = feeFixedCode,
            feeTitle = feeTitle,
        )
    }

    /**
     * 33 is only the builder's initial capacity; the result is GeneratedJsonAdapter(Loan).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Loan").append(')')
    }
}
