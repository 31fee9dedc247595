/*
 * Converts AllAccountBalance objects to and from JSON objects with 42 fixed keys, using Moshi's
 * streaming JsonReader and JsonWriter. The constructor looks up six per-type delegate adapters
 * once from the supplied Moshi, and both directions reuse each one for every field of that type.
 * fromJson matches each incoming key against the options table by position and keeps the values in
 * locals. It builds the object only after the closing brace and fails if AccountNumber or
 * ProductCodeCore is null or absent. toJson emits the same keys in the same order as the table and
 * rejects a null root value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [AllAccountBalance].
 *
 * This class is responsible for converting between JSON and [AllAccountBalance] objects.
 * It handles both serialization (toJson) and deserialization (fromJson) of the data.
 *
 * @param moshi The Moshi instance used to look up the field adapters.
 */
class AllAccountBalanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllAccountBalance>() {
    /**
     * Key table used by fromJson: selectName returns the position of a matching key, so each index
     * here must equal the when branch that stores it. For example, "AccountID" at index 2 lands in
     * accountID, while "ID" at index 24 lands in accountIdentifier. Matching is exact and
     * case-sensitive, so inserting or reordering a key shifts every later branch.
     */
    private val options =
        JsonReader.Options.of(
            "AccountCustomName",
            "AccountDesignation",
            "AccountID",
            "AccountName",
            "AccountNumber",
            "AccountOrder",
            "AccountType",
            "AplusLoan",
            "AvailableBalance",
            "Balance",
            "BansExist",
            "Blocked",
            "BlockedAmount",
            "CurrencyCode",
            "CurrencyCodeNumeric",
            "Description",
            "EquivalentAvailableBalance",
            "EquivalentBalance",
            "EquivalentBalanceCurrencyCode",
            "EquivalentBalanceCurrencyCodeNumeric",
            "fwNamespace",
            "fwStatus",
            "fwType",
            "IBANNumber",
            "ID",
            "IsEbankingAccount",
            "IsOwner",
            "JointAccount",
            "LastChangeAmount",
            "LastChangeDate",
            "LastChangeType",
            "ProductCodeCore",
            "ProductOrder",
            "SignatureCount",
            "Status",
            "SubsystemProductID",
            "AccountOwner",
            "BrisaVia",
            "AccountStatus",
            "BankAccountID",
            "ShortAccountNumber",
            "IsDefaultAccount",
        )

    /**
     * One adapter serves every nullable String field, not just the one named. The trailing string
     * is only the field name Moshi attaches to errors if the lookup fails. It is requested with
     * String::class.java exactly as stringAdapter is, so the two differ only in how callers treat
     * a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountCustomName")
    /**
     * Int::class.javaObjectType asks for the boxed Integer so that a JSON null can come back as
     * null; it is shared by AccountID, fwStatus and ID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "accountID")
    /**
     * Backs the two required keys, AccountNumber and ProductCodeCore; fromJson turns a null result
     * from it into an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")
    /**
     * Untyped delegate for keys whose JSON shape is not fixed: AplusLoan, BansExist, the four
     * Equivalent* keys and SubsystemProductID. Whatever value it reads is kept as-is in an Any?
     * property and written back through this same adapter.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "aplusLoan")
    /**
     * Boxed Double adapter shared by the amount keys AvailableBalance, Balance, BlockedAmount,
     * LastChangeAmount and BrisaVia.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "availableBalance",
        )
    /**
     * Boxed Boolean adapter used only for IsOwner and IsDefaultAccount; flag-like keys such as
     * Blocked, IsEbankingAccount and JointAccount are read as strings instead.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOwner")

    /**
     * Writes one JSON object containing every key, in the same order as options, passing each
     * value through the adapter that matches its property type. The nullable delegates write a
     * JSON null rather than dropping the name, so whether such a key appears in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AllAccountBalance?,
    ) {
        // The check runs before beginObject, so a null root leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountCustomName")
        nullableStringAdapter.toJson(writer, value_.accountCustomName)
        writer.name("AccountDesignation")
        nullableStringAdapter.toJson(writer, value_.accountDesignation)
        writer.name("AccountID")
        nullableIntAdapter.toJson(writer, value_.accountId)
        writer.name("AccountName")
        nullableStringAdapter.toJson(writer, value_.accountName)
        writer.name("AccountNumber")
        // Written with the same kind of delegate as the nullable strings, but fromJson rejects
        // null for this key, so a round trip needs a non-null value here.
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("AccountOrder")
        nullableStringAdapter.toJson(writer, value_.accountOrder)
        writer.name("AccountType")
        nullableStringAdapter.toJson(writer, value_.accountType)
        writer.name("AplusLoan")
        // The untyped delegate serializes according to the runtime type of the held value, whether
        // that is a map, a list, a string, a number or a boolean.
        nullableAnyAdapter.toJson(writer, value_.aplusLoan)
        writer.name("AvailableBalance")
        nullableDoubleAdapter.toJson(writer, value_.availableBalance)
        writer.name("Balance")
        nullableDoubleAdapter.toJson(writer, value_.balance)
        writer.name("BansExist")
        nullableAnyAdapter.toJson(writer, value_.bansExist)
        writer.name("Blocked")
        nullableStringAdapter.toJson(writer, value_.blocked)
        writer.name("BlockedAmount")
        nullableDoubleAdapter.toJson(writer, value_.blockedAmount)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("EquivalentAvailableBalance")
        nullableAnyAdapter.toJson(writer, value_.equivalentAvailableBalance)
        writer.name("EquivalentBalance")
        nullableAnyAdapter.toJson(writer, value_.equivalentBalance)
        writer.name("EquivalentBalanceCurrencyCode")
        nullableAnyAdapter.toJson(writer, value_.equivalentBalanceCurrencyCode)
        writer.name("EquivalentBalanceCurrencyCodeNumeric")
        nullableAnyAdapter.toJson(writer, value_.equivalentBalanceCurrencyCodeNumeric)
        // The fw* keys start in lowercase, unlike the rest, and must match the options entries
        // exactly for fromJson to read them back.
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("IBANNumber")
        nullableStringAdapter.toJson(writer, value_.ibanNumber)
        // ID and AccountID are separate keys: ID carries accountIdentifier, while AccountID
        // carries accountId.
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.accountIdentifier)
        writer.name("IsEbankingAccount")
        nullableStringAdapter.toJson(writer, value_.isEbankingAccount)
        writer.name("IsOwner")
        nullableBooleanAdapter.toJson(writer, value_.isOwner)
        writer.name("JointAccount")
        nullableStringAdapter.toJson(writer, value_.jointAccount)
        writer.name("LastChangeAmount")
        nullableDoubleAdapter.toJson(writer, value_.lastChangeAmount)
        writer.name("LastChangeDate")
        nullableStringAdapter.toJson(writer, value_.lastChangeDate)
        writer.name("LastChangeType")
        nullableStringAdapter.toJson(writer, value_.lastChangeType)
        writer.name("ProductCodeCore")
        // Second required key; the same rule applies as for AccountNumber.
        stringAdapter.toJson(writer, value_.productCodeCore)
        writer.name("ProductOrder")
        nullableStringAdapter.toJson(writer, value_.productOrder)
        writer.name("SignatureCount")
        nullableStringAdapter.toJson(writer, value_.signatureCount)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("SubsystemProductID")
        nullableAnyAdapter.toJson(writer, value_.subsystemProductId)
        writer.name("AccountOwner")
        nullableStringAdapter.toJson(writer, value_.accountOwner)
        writer.name("BrisaVia")
        nullableDoubleAdapter.toJson(writer, value_.brisaVia)
        writer.name("AccountStatus")
        nullableStringAdapter.toJson(writer, value_.accountStatus)
        writer.name("BankAccountID")
        nullableStringAdapter.toJson(writer, value_.bankAccountId)
        writer.name("ShortAccountNumber")
        nullableStringAdapter.toJson(writer, value_.shortAccountNumber)
        writer.name("IsDefaultAccount")
        nullableBooleanAdapter.toJson(writer, value_.isDefaultAccount)
        writer.endObject()
    }

    /**
     * Reads one JSON object in a single pass. Every field starts as null and is overwritten each
     * time its key is seen, so if a key is duplicated, the last occurrence wins. A key absent from
     * the JSON leaves its field null, except for the two required keys, which end in
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): AllAccountBalance {
        reader.beginObject()
        var accountCustomName: String? = null
        var accountDesignation: String? = null
        var accountID: Int? = null
        var accountName: String? = null
        var accountNumber: String? = null
        var accountOrder: String? = null
        var accountType: String? = null
        var aplusLoan: Any? = null
        var availableBalance: Double? = null
        var balance: Double? = null
        var bansExist: Any? = null
        var blocked: String? = null
        var blockedAmount: Double? = null
        var currencyCode: String? = null
        var currencyCodeNumeric: String? = null
        var description: String? = null
        var equivalentAvailableBalance: Any? = null
        var equivalentBalance: Any? = null
        var equivalentBalanceCurrencyCode: Any? = null
        var equivalentBalanceCurrencyCodeNumeric: Any? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var ibanNumber: String? = null
        var accountIdentifier: Int? = null
        var isEbankingAccount: String? = null
        var isOwner: Boolean? = null
        var jointAccount: String? = null
        var lastChangeAmount: Double? = null
        var lastChangeDate: String? = null
        var lastChangeType: String? = null
        var productCodeCore: String? = null
        var productOrder: String? = null
        var signatureCount: String? = null
        var status: String? = null
        var subsystemProductId: Any? = null
        var accountOwner: String? = null
        var brisaVia: Double? = null
        var accountStatus: String? = null
        var bankAccountId: String? = null
        var shortAccountNumber: String? = null
        var isDefaultAccount: Boolean? = null
        while (reader.hasNext()) {
            // On a match, selectName consumes the key and returns its index. On -1 the unmatched
            // key is still pending and must be skipped explicitly.
            when (reader.selectName(options)) {
                -1 -> {
                    // Discards an unknown key together with its whole value, including nested
                    // objects or arrays, so extra server fields are ignored. For example, a
                    // lowercase "accountnumber" does not match, is dropped here, and the object
                    // then fails for a missing AccountNumber.
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch delegates to the adapter for its type. A value of the wrong JSON
                // type, such as an object under AccountCustomName, makes the delegate throw
                // JsonDataException.
                0 -> accountCustomName = nullableStringAdapter.fromJson(reader)
                1 -> accountDesignation = nullableStringAdapter.fromJson(reader)
                2 -> accountID = nullableIntAdapter.fromJson(reader)
                3 -> accountName = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null fails at once with unexpectedNull, naming the property,
                // the JSON key and the reader's path. An absent key is caught only after the loop.
                4 ->
                    accountNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "AccountNumber", reader)

                5 -> accountOrder = nullableStringAdapter.fromJson(reader)
                6 -> accountType = nullableStringAdapter.fromJson(reader)
                7 -> aplusLoan = nullableAnyAdapter.fromJson(reader)
                8 -> availableBalance = nullableDoubleAdapter.fromJson(reader)
                9 -> balance = nullableDoubleAdapter.fromJson(reader)
                10 -> bansExist = nullableAnyAdapter.fromJson(reader)
                11 -> blocked = nullableStringAdapter.fromJson(reader)
                12 -> blockedAmount = nullableDoubleAdapter.fromJson(reader)
                13 -> currencyCode = nullableStringAdapter.fromJson(reader)
                14 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                15 -> description = nullableStringAdapter.fromJson(reader)
                16 -> equivalentAvailableBalance = nullableAnyAdapter.fromJson(reader)
                17 -> equivalentBalance = nullableAnyAdapter.fromJson(reader)
                18 -> equivalentBalanceCurrencyCode = nullableAnyAdapter.fromJson(reader)
                19 -> equivalentBalanceCurrencyCodeNumeric = nullableAnyAdapter.fromJson(reader)
                20 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                21 -> fwStatus = nullableIntAdapter.fromJson(reader)
                22 -> fwType = nullableStringAdapter.fromJson(reader)
                23 -> ibanNumber = nullableStringAdapter.fromJson(reader)
                24 -> accountIdentifier = nullableIntAdapter.fromJson(reader)
                25 -> isEbankingAccount = nullableStringAdapter.fromJson(reader)
                26 -> isOwner = nullableBooleanAdapter.fromJson(reader)
                27 -> jointAccount = nullableStringAdapter.fromJson(reader)
                28 -> lastChangeAmount = nullableDoubleAdapter.fromJson(reader)
                29 -> lastChangeDate = nullableStringAdapter.fromJson(reader)
                30 -> lastChangeType = nullableStringAdapter.fromJson(reader)
                // Same rule as AccountNumber: a present null fails here, and an absent key fails
                // when the object is constructed.
                31 ->
                    productCodeCore =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productCodeCore", "ProductCodeCore", reader)

                32 -> productOrder = nullableStringAdapter.fromJson(reader)
                33 -> signatureCount = nullableStringAdapter.fromJson(reader)
                34 -> status = nullableStringAdapter.fromJson(reader)
                35 -> subsystemProductId = nullableAnyAdapter.fromJson(reader)
                36 -> accountOwner = nullableStringAdapter.fromJson(reader)
                37 -> brisaVia = nullableDoubleAdapter.fromJson(reader)
                38 -> accountStatus = nullableStringAdapter.fromJson(reader)
                39 -> bankAccountId = nullableStringAdapter.fromJson(reader)
                40 -> shortAccountNumber = nullableStringAdapter.fromJson(reader)
                41 -> isDefaultAccount = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader is positioned after this object, ready for an
        // enclosing adapter to read the next element.
        reader.endObject()
        // Maps each local to its constructor parameter; note that accountID feeds accountId. The
        // two Elvis throws fire only when the key never appeared, since an explicit null has
        // already failed inside the loop.
        return AllAccountBalance(
            accountCustomName = accountCustomName,
            accountDesignation = accountDesignation,
            accountId = accountID,
            accountName = accountName,
            accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "AccountNumber", reader),
            accountOrder = accountOrder,
            accountType = accountType,
            aplusLoan = aplusLoan,
            availableBalance = availableBalance,
            balance = balance,
            bansExist = bansExist,
            blocked = blocked,
            blockedAmount = blockedAmount,
            currencyCode = currencyCode,
            currencyCodeNumeric = currencyCodeNumeric,
            description = description,
            equivalentAvailableBalance = equivalentAvailableBalance,
            equivalentBalance = equivalentBalance,
            equivalentBalanceCurrencyCode = equivalentBalanceCurrencyCode,
            equivalentBalanceCurrencyCodeNumeric = equivalentBalanceCurrencyCodeNumeric,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            ibanNumber = ibanNumber,
            accountIdentifier = accountIdentifier,
            isEbankingAccount = isEbankingAccount,
            isOwner = isOwner,
            jointAccount = jointAccount,
            lastChangeAmount = lastChangeAmount,
            lastChangeDate = lastChangeDate,
            lastChangeType = lastChangeType,
            productCodeCore = productCodeCore ?: throw Util.missingProperty("productCodeCore", "ProductCodeCore", reader),
            productOrder = productOrder,
            signatureCount = signatureCount,
            status = status,
            subsystemProductId = subsystemProductId,
            accountOwner = accountOwner,
            brisaVia = brisaVia,
            accountStatus = accountStatus,
            bankAccountId = bankAccountId,
            shortAccountNumber = shortAccountNumber,
            isDefaultAccount = isDefaultAccount,
        )
    }

    /**
     * Fixed label used for debugging output; it has no effect on conversion.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AllAccountBalance)"
}
