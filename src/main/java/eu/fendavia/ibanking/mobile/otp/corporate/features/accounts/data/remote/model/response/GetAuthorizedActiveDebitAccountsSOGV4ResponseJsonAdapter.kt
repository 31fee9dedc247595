/*
 * Converts one debit-account record between a JSON object and
 * GetAuthorizedActiveDebitAccountsSOGV4Response, in both directions, using Moshi. The constructor
 * asks the supplied Moshi for one delegate adapter per value shape, and both fromJson and toJson
 * share those delegates. Reading matches each key against a fixed table of names, stores the value
 * in a local, and builds the response once the object is closed. Writing emits every key in that
 * same order. Four fields are required when reading (AvailableBalance, Balance, BankAccountID and
 * ID); the others may be absent or null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAuthorizedActiveDebitAccountsSOGV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAuthorizedActiveDebitAccountsSOGV4Response>() {
  /**
   * Each key's position here is the number that selectName returns and that fromJson switches on,
   * so reordering or inserting a name shifts every branch below it. Matching is exact and
   * case-sensitive: "AccountStatus" gives 2, while "accountStatus" gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AccountCustomName",
      "AccountNumber", "AccountStatus", "AccountStatusDescription", "AccountType",
      "AvailableBalance", "Balance", "BankAccountID", "Blocked", "CurrencyCode",
      "CurrencyCodeNumeric", "IBANNumber", "ID", "IsDefaultAccount", "IsEbankingAccount",
      "LastChangeDate", "OrganizationUnit", "OverdraftAccount", "ProductCodeCore",
      "ShortAccountNumber", "fwNamespace", "fwStatus", "fwType")

  /**
   * This one instance serves every String? field, not only the custom-name field it is labelled
   * with.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "accountCustomName")

  /**
   * Typed to return Double, but fromJson is declared nullable, so the required balance branches
   * still guard the result with an elvis throw.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "availableBalance")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "bankAccountID")

  /**
   * For Any, Moshi keeps the raw JSON shape: numbers become Double, objects become Map, arrays
   * become List, and null stays null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
      emptySet(), "currencyCodeNumeric")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null is accepted and leaves
   * fwStatus null, unlike the primitive intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "fwStatus")

  public override fun fromJson(reader: JsonReader): GetAuthorizedActiveDebitAccountsSOGV4Response {
    // Every local starts as null. For the four required fields, null after the loop means the key
    // never appeared.
    var accountCustomName: String? = null
    var accountNumber: String? = null
    var accountStatus: String? = null
    var accountStatusDescription: String? = null
    var accountType: String? = null
    var availableBalance: Double? = null
    var balance: Double? = null
    var bankAccountID: Int? = null
    var blocked: String? = null
    var currencyCode: String? = null
    var currencyCodeNumeric: Any? = null
    var ibanNumber: String? = null
    var id: Int? = null
    var isDefaultAccount: Any? = null
    var isEbankingAccount: Any? = null
    var lastChangeDate: Any? = null
    var organizationUnit: Any? = null
    var overdraftAccount: Any? = null
    var productCodeCore: String? = null
    var shortAccountNumber: String? = null
    var fwNamespace: String? = null
    var fwStatus: Int? = null
    var fwType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> accountCustomName = nullableStringAdapter.fromJson(reader)
        1 -> accountNumber = nullableStringAdapter.fromJson(reader)
        2 -> accountStatus = nullableStringAdapter.fromJson(reader)
        3 -> accountStatusDescription = nullableStringAdapter.fromJson(reader)
        4 -> accountType = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here straight away, and the message
        // gives both the Kotlin name and the JSON key.
        5 -> availableBalance = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("availableBalance", "AvailableBalance", reader)
        6 -> balance = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("balance", "Balance", reader)
        7 -> bankAccountID = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("bankAccountID", "BankAccountID", reader)
        8 -> blocked = nullableStringAdapter.fromJson(reader)
        9 -> currencyCode = nullableStringAdapter.fromJson(reader)
        10 -> currencyCodeNumeric = nullableAnyAdapter.fromJson(reader)
        11 -> ibanNumber = nullableStringAdapter.fromJson(reader)
        // The local is named id but is passed to the constructor parameter named ID.
        12 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
        13 -> isDefaultAccount = nullableAnyAdapter.fromJson(reader)
        14 -> isEbankingAccount = nullableAnyAdapter.fromJson(reader)
        15 -> lastChangeDate = nullableAnyAdapter.fromJson(reader)
        16 -> organizationUnit = nullableAnyAdapter.fromJson(reader)
        17 -> overdraftAccount = nullableAnyAdapter.fromJson(reader)
        18 -> productCodeCore = nullableStringAdapter.fromJson(reader)
        19 -> shortAccountNumber = nullableStringAdapter.fromJson(reader)
        20 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        21 -> fwStatus = nullableIntAdapter.fromJson(reader)
        22 -> fwType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread. skipValue discards the whole value,
          // including any nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject is reached only after hasNext returns false, so the reader is left just past the
    // closing brace.
    reader.endObject()
    // A required key that never appeared throws missingProperty here. For example, {"Balance":1.5}
    // fails on availableBalance first, because arguments are evaluated in order. Absent optional
    // keys simply stay null.
    return GetAuthorizedActiveDebitAccountsSOGV4Response(
        accountCustomName = accountCustomName,
        accountNumber = accountNumber,
        accountStatus = accountStatus,
        accountStatusDescription = accountStatusDescription,
        accountType = accountType,
        availableBalance = availableBalance ?: throw Util.missingProperty("availableBalance",
            "AvailableBalance", reader),
        balance = balance ?: throw Util.missingProperty("balance", "Balance", reader),
        bankAccountID = bankAccountID ?: throw Util.missingProperty("bankAccountID", "BankAccountID",
            reader),
        blocked = blocked,
        currencyCode = currencyCode,
        currencyCodeNumeric = currencyCodeNumeric,
        ibanNumber = ibanNumber,
        ID = id ?: throw Util.missingProperty("ID", "ID", reader),
        isDefaultAccount = isDefaultAccount,
        isEbankingAccount = isEbankingAccount,
        lastChangeDate = lastChangeDate,
        organizationUnit = organizationUnit,
        overdraftAccount = overdraftAccount,
        productCodeCore = productCodeCore,
        shortAccountNumber = shortAccountNumber,
        fwNamespace = fwNamespace,
        fwStatus = fwStatus,
        fwType = fwType
    )
  }

  /**
   * A null value is rejected outright rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: GetAuthorizedActiveDebitAccountsSOGV4Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 23 keys are always written, in the same order as options. Whether null-valued optional
    // keys appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("AccountCustomName")
    nullableStringAdapter.toJson(writer, value_.accountCustomName)
    writer.name("AccountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("AccountStatus")
    nullableStringAdapter.toJson(writer, value_.accountStatus)
    writer.name("AccountStatusDescription")
    nullableStringAdapter.toJson(writer, value_.accountStatusDescription)
    writer.name("AccountType")
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.name("AvailableBalance")
    doubleAdapter.toJson(writer, value_.availableBalance)
    writer.name("Balance")
    doubleAdapter.toJson(writer, value_.balance)
    writer.name("BankAccountID")
    // bankAccountID and ID go through the primitive Int adapter, since the response always holds
    // them as non-null.
    intAdapter.toJson(writer, value_.bankAccountID)
    writer.name("Blocked")
    nullableStringAdapter.toJson(writer, value_.blocked)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("CurrencyCodeNumeric")
    nullableAnyAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("IBANNumber")
    nullableStringAdapter.toJson(writer, value_.ibanNumber)
    writer.name("ID")
    intAdapter.toJson(writer, value_.ID)
    writer.name("IsDefaultAccount")
    nullableAnyAdapter.toJson(writer, value_.isDefaultAccount)
    writer.name("IsEbankingAccount")
    nullableAnyAdapter.toJson(writer, value_.isEbankingAccount)
    writer.name("LastChangeDate")
    nullableAnyAdapter.toJson(writer, value_.lastChangeDate)
    writer.name("OrganizationUnit")
    nullableAnyAdapter.toJson(writer, value_.organizationUnit)
    writer.name("OverdraftAccount")
    nullableAnyAdapter.toJson(writer, value_.overdraftAccount)
    writer.name("ProductCodeCore")
    nullableStringAdapter.toJson(writer, value_.productCodeCore)
    writer.name("ShortAccountNumber")
    nullableStringAdapter.toJson(writer, value_.shortAccountNumber)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("fwStatus")
    // fwStatus uses the boxed adapter, so a null status is passed to the writer as a null rather
    // than a number.
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the response type, without any field values.
   */
  public override fun toString(): String =
      "GeneratedJsonAdapter(GetAuthorizedActiveDebitAccountsSOGV4Response)"
}
