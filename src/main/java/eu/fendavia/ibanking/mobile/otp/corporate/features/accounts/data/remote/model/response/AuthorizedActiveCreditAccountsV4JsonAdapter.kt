/*
 * Converts JSON to and from AuthorizedActiveCreditAccountsV4 through Moshi, mapping 31 capitalised
 * JSON keys onto the model's properties. fromJson matches each key against a fixed options table
 * and passes the value to one of seven shared type adapters, which are built once in the
 * constructor. It keeps each value in a local variable, and it builds the model and checks the six
 * required properties only after the whole object has been read. toJson writes the same keys in
 * the same order, so a model written here can be read back by fromJson.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthorizedActiveCreditAccountsV4JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorizedActiveCreditAccountsV4>() {
  /**
   * The position of a name in this list is the index that selectName returns, and each index is
   * tied to one branch in fromJson. Inserting or reordering a name therefore shifts every later
   * branch; for example, "ProductCodeCore" is index 27 and "SubsystemProductID" is index 30.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "AccountCustomName", "AccountID", "AccountNumber",
      "AccountOwner", "AccountType", "AvailableBalance", "Balance", "BansExist", "Blocked", "BlockedAmount",
      "CurrencyCode", "CurrencyCodeNumeric", "Description", "fwNamespace", "fwStatus", "fwType", "IBANNumber",
      "ID", "IsEbankingAccount", "IsOwner", "LastChangeAmount", "LastChangeDate", "LastChangeType", "LastIncome",
      "LastOutcome", "Overdraft", "OverdraftExpirationDate", "ProductCodeCore", "ProductOrder", "BrisaVia",
      "SubsystemProductID")

  /**
   * Each adapter here is shared by every property of its type, not only the one named in the call;
   * nullableStringAdapter, for instance, reads 16 different keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountCustomName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountID")

  /**
   * Used for the five required text keys; the elvis checks in fromJson reject a null result from
   * it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  /**
   * Primitive double adapter, used only for AvailableBalance, the one required number.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "availableBalance")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "balance")

  /**
   * Reads IsEbankingAccount with no fixed type, so the value keeps whatever JSON shape arrives:
   * string, number, boolean, list or map.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "isEbankingAccount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOwner")

  /**
   * Fixed label for debugging output that carries no per-instance data.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AuthorizedActiveCreditAccountsV4").append(')')
  }

  /**
   * Every property starts as null, so after the loop a null means the key was absent or, for
   * optional properties, that the JSON value was null. Keys may arrive in any order, and when a
   * key repeats the last value wins because each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): AuthorizedActiveCreditAccountsV4 {
    var accountCustomName: String? = null
    var accountID: Int? = null
    var accountNumber: String? = null
    var accountOwner: String? = null
    var accountType: String? = null
    var availableBalance: Double? = null
    var balance: Double? = null
    var bansExist: String? = null
    var blocked: String? = null
    var blockedAmount: String? = null
    var currencyCode: String? = null
    var currencyCodeNumeric: String? = null
    var description: String? = null
    var fwNamespace: String? = null
    var fwStatus: Int? = null
    var fwType: String? = null
    var ibanNumber: String? = null
    var iD: Int? = null
    var isEbankingAccount: Any? = null
    var isOwner: Boolean? = null
    var lastChangeAmount: Double? = null
    var lastChangeDate: String? = null
    var lastChangeType: String? = null
    var lastIncome: String? = null
    var lastOutcome: String? = null
    var overdraft: String? = null
    var overdraftExpirationDate: String? = null
    var productCodeCore: String? = null
    var productOrder: String? = null
    var brisaVia: Double? = null
    var subsystemProductID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountCustomName = nullableStringAdapter.fromJson(reader)
        1 -> accountID = nullableIntAdapter.fromJson(reader)
        // Required keys are checked twice. An explicit JSON null fails here at once through
        // unexpectedNull, which names both the property and the JSON key, while an absent key is
        // caught only when the model is built. For example, {"AccountNumber": null} fails here,
        // and an object that omits the key fails later with missingProperty.
        2 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
            "AccountNumber", reader)
        3 -> accountOwner = nullableStringAdapter.fromJson(reader)
        4 -> accountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
            "AccountType", reader)
        // A null AvailableBalance is rejected at this point rather than stored, unlike Balance and
        // LastChangeAmount, which accept null.
        5 -> availableBalance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableBalance",
            "AvailableBalance", reader)
        6 -> balance = nullableDoubleAdapter.fromJson(reader)
        7 -> bansExist = nullableStringAdapter.fromJson(reader)
        8 -> blocked = nullableStringAdapter.fromJson(reader)
        9 -> blockedAmount = nullableStringAdapter.fromJson(reader)
        10 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "CurrencyCode", reader)
        11 -> currencyCodeNumeric = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCodeNumeric",
            "CurrencyCodeNumeric", reader)
        12 -> description = nullableStringAdapter.fromJson(reader)
        13 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        14 -> fwStatus = nullableIntAdapter.fromJson(reader)
        15 -> fwType = nullableStringAdapter.fromJson(reader)
        16 -> ibanNumber = nullableStringAdapter.fromJson(reader)
        17 -> iD = nullableIntAdapter.fromJson(reader)
        18 -> isEbankingAccount = nullableAnyAdapter.fromJson(reader)
        19 -> isOwner = nullableBooleanAdapter.fromJson(reader)
        20 -> lastChangeAmount = nullableDoubleAdapter.fromJson(reader)
        21 -> lastChangeDate = nullableStringAdapter.fromJson(reader)
        22 -> lastChangeType = nullableStringAdapter.fromJson(reader)
        23 -> lastIncome = nullableStringAdapter.fromJson(reader)
        24 -> lastOutcome = nullableStringAdapter.fromJson(reader)
        25 -> overdraft = nullableStringAdapter.fromJson(reader)
        26 -> overdraftExpirationDate = nullableStringAdapter.fromJson(reader)
        27 -> productCodeCore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCodeCore",
            "ProductCodeCore", reader)
        28 -> productOrder = nullableStringAdapter.fromJson(reader)
        29 -> brisaVia = nullableDoubleAdapter.fromJson(reader)
        30 -> subsystemProductID = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so keys
          // missing from options do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The required checks run only after this call, so every key in the object has already been
    // read before a missing one is reported.
    reader.endObject()
    // Six properties are required: AccountNumber, AccountType, AvailableBalance, CurrencyCode,
    // CurrencyCodeNumeric and ProductCodeCore. If any of them stayed null, missingProperty is
    // thrown and no model is returned. The other properties pass through as read, null included,
    // and the local ibanNumber feeds the model's iBANNumber.
    return AuthorizedActiveCreditAccountsV4(
        accountCustomName = accountCustomName,
        accountID = accountID,
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber", "AccountNumber",
            reader),
        accountOwner = accountOwner,
        accountType = accountType ?: throw Util.missingProperty("accountType", "AccountType", reader),
        availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance",
            "AvailableBalance", reader),
        balance = balance,
        bansExist = bansExist,
        blocked = blocked,
        blockedAmount = blockedAmount,
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "CurrencyCode", reader),
        currencyCodeNumeric = currencyCodeNumeric ?: throw Util.missingProperty("currencyCodeNumeric",
            "CurrencyCodeNumeric", reader),
        description = description,
        fwNamespace = fwNamespace,
        fwStatus = fwStatus,
        fwType = fwType,
        iBANNumber = ibanNumber,
        iD = iD,
        isEbankingAccount = isEbankingAccount,
        isOwner = isOwner,
        lastChangeAmount = lastChangeAmount,
        lastChangeDate = lastChangeDate,
        lastChangeType = lastChangeType,
        lastIncome = lastIncome,
        lastOutcome = lastOutcome,
        overdraft = overdraft,
        overdraftExpirationDate = overdraftExpirationDate,
        productCodeCore = productCodeCore ?: throw Util.missingProperty("productCodeCore",
            "ProductCodeCore", reader),
        productOrder = productOrder,
        brisaVia = brisaVia,
        subsystemProductID = subsystemProductID,
    )
  }

  /**
   * Emits every key in the same order as the options table, including keys whose value is null;
   * whether a null is written or dropped depends on the JsonWriter's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AuthorizedActiveCreditAccountsV4?) {
    // A null model cannot be written as an object, so the call fails at once instead of emitting a
    // partial one; wrapping the adapter with nullSafe() writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AccountCustomName")
    nullableStringAdapter.toJson(writer, value_.accountCustomName)
    writer.name("AccountID")
    nullableIntAdapter.toJson(writer, value_.accountID)
    writer.name("AccountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("AccountOwner")
    nullableStringAdapter.toJson(writer, value_.accountOwner)
    writer.name("AccountType")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("AvailableBalance")
    doubleAdapter.toJson(writer, value_.availableBalance)
    writer.name("Balance")
    nullableDoubleAdapter.toJson(writer, value_.balance)
    writer.name("BansExist")
    nullableStringAdapter.toJson(writer, value_.bansExist)
    writer.name("Blocked")
    nullableStringAdapter.toJson(writer, value_.blocked)
    writer.name("BlockedAmount")
    nullableStringAdapter.toJson(writer, value_.blockedAmount)
    writer.name("CurrencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("CurrencyCodeNumeric")
    stringAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("IBANNumber")
    nullableStringAdapter.toJson(writer, value_.iBANNumber)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.iD)
    writer.name("IsEbankingAccount")
    // The untyped adapter writes the value according to its runtime type, so a Boolean and a
    // String produce different JSON forms.
    nullableAnyAdapter.toJson(writer, value_.isEbankingAccount)
    writer.name("IsOwner")
    nullableBooleanAdapter.toJson(writer, value_.isOwner)
    writer.name("LastChangeAmount")
    nullableDoubleAdapter.toJson(writer, value_.lastChangeAmount)
    writer.name("LastChangeDate")
    nullableStringAdapter.toJson(writer, value_.lastChangeDate)
    writer.name("LastChangeType")
    nullableStringAdapter.toJson(writer, value_.lastChangeType)
    writer.name("LastIncome")
    nullableStringAdapter.toJson(writer, value_.lastIncome)
    writer.name("LastOutcome")
    nullableStringAdapter.toJson(writer, value_.lastOutcome)
    writer.name("Overdraft")
    nullableStringAdapter.toJson(writer, value_.overdraft)
    writer.name("OverdraftExpirationDate")
    nullableStringAdapter.toJson(writer, value_.overdraftExpirationDate)
    writer.name("ProductCodeCore")
    stringAdapter.toJson(writer, value_.productCodeCore)
    writer.name("ProductOrder")
    nullableStringAdapter.toJson(writer, value_.productOrder)
    writer.name("BrisaVia")
    nullableDoubleAdapter.toJson(writer, value_.brisaVia)
    writer.name("SubsystemProductID")
    nullableIntAdapter.toJson(writer, value_.subsystemProductID)
    writer.endObject()
  }
}
