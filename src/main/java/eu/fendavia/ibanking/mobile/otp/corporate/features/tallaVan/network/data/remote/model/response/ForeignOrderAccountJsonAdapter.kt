/*
 * Converts ForeignOrderAccount to and from JSON with Moshi, mapping the server's key names to the
 * class properties. The constructor asks Moshi once for four nullable value adapters (Int, String,
 * Double and Any), and each is shared by every property of that type. fromJson matches each key by
 * position against a fixed option list and gathers values into locals, then builds the object at
 * the end. toJson writes all twenty-four keys in one fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ForeignOrderAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForeignOrderAccount>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this exact order. Inserting or reordering a name without renumbering the
   * branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "fwType", "fwNamespace",
      "fwStatus", "Version", "OrganizationUnit", "BankAccountID", "AccountNumber",
      "CurrencyCodeNumeric", "CurrencyCode", "AccountType", "Balance", "AvailableBalance", "Blocked",
      "ShortAccountNumber", "IBANNumber", "LastChangeDate", "ProductCodeCore", "AccountStatus",
      "AccountStatusDescription", "AccountCustomName", "IsDefaultAccount", "IsEbankingAccount",
      "OverdraftAccount")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter so that nullable ints work; it
   * serves ID, fwStatus and Version.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fwType")

  /**
   * Moshi's Any adapter returns maps, lists, strings, booleans or null, and Double for every JSON
   * number. For example, a BankAccountID of 42 arrives as 42.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "organizationUnit")

  /**
   * Boxed Double adapter shared by Balance and AvailableBalance.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "balance")

  override fun toString(): String = "GeneratedJsonAdapter(ForeignOrderAccount)"

  /**
   * Keys may come in any order, and no key is required, because every property is nullable.
   * Example: {"AccountNumber":"123","Extra":1} gives index 7 for AccountNumber and -1 for Extra,
   * which is skipped. The result is an account whose number is "123" and whose other properties
   * are all null.
   */
  override fun fromJson(reader: JsonReader): ForeignOrderAccount {
    var id: Int? = null
    var fwType: String? = null
    var fwNamespace: String? = null
    var fwStatus: Int? = null
    var version: Int? = null
    var organizationUnit: Any? = null
    var bankAccountId: Any? = null
    var accountNumber: String? = null
    var currencyCodeNumeric: Any? = null
    var currencyCode: String? = null
    var accountType: String? = null
    var balance: Double? = null
    var availableBalance: Double? = null
    var blocked: String? = null
    var shortAccountNumber: String? = null
    var ibanNumber: String? = null
    var lastChangeDate: Any? = null
    var productCodeCore: String? = null
    var accountStatus: String? = null
    var accountStatusDescription: String? = null
    var accountCustomName: Any? = null
    var isDefaultAccount: Any? = null
    var isEbankingAccount: Any? = null
    var overdraftAccount: Any? = null
    // beginObject throws unless the next token opens a JSON object, so this method itself does not
    // accept a bare JSON null.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its branch runs again and the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        // A value the delegate cannot read as an int, such as 1.5 or "abc" for ID, makes it throw,
        // and the whole read fails.
        0 -> id = nullableIntAdapter.fromJson(reader)

        1 -> fwType = nullableStringAdapter.fromJson(reader)

        2 -> fwNamespace = nullableStringAdapter.fromJson(reader)

        3 -> fwStatus = nullableIntAdapter.fromJson(reader)

        4 -> version = nullableIntAdapter.fromJson(reader)

        5 -> organizationUnit = nullableAnyAdapter.fromJson(reader)

        6 -> bankAccountId = nullableAnyAdapter.fromJson(reader)

        7 -> accountNumber = nullableStringAdapter.fromJson(reader)

        8 -> currencyCodeNumeric = nullableAnyAdapter.fromJson(reader)

        9 -> currencyCode = nullableStringAdapter.fromJson(reader)

        10 -> accountType = nullableStringAdapter.fromJson(reader)

        11 -> balance = nullableDoubleAdapter.fromJson(reader)

        12 -> availableBalance = nullableDoubleAdapter.fromJson(reader)

        13 -> blocked = nullableStringAdapter.fromJson(reader)

        14 -> shortAccountNumber = nullableStringAdapter.fromJson(reader)

        15 -> ibanNumber = nullableStringAdapter.fromJson(reader)

        16 -> lastChangeDate = nullableAnyAdapter.fromJson(reader)

        17 -> productCodeCore = nullableStringAdapter.fromJson(reader)

        18 -> accountStatus = nullableStringAdapter.fromJson(reader)

        19 -> accountStatusDescription = nullableStringAdapter.fromJson(reader)

        20 -> accountCustomName = nullableAnyAdapter.fromJson(reader)

        21 -> isDefaultAccount = nullableAnyAdapter.fromJson(reader)

        22 -> isEbankingAccount = nullableAnyAdapter.fromJson(reader)

        23 -> overdraftAccount = nullableAnyAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue consumes its
          // whole value, nested objects or arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader after this object for any enclosing
    // adapter.
    reader.endObject()
    // Named arguments bind each local to its property, so this call does not depend on the order
    // of the options list.
    return ForeignOrderAccount(
        id = id,
        fwType = fwType,
        fwNamespace = fwNamespace,
        fwStatus = fwStatus,
        version = version,
        organizationUnit = organizationUnit,
        bankAccountId = bankAccountId,
        accountNumber = accountNumber,
        currencyCodeNumeric = currencyCodeNumeric,
        currencyCode = currencyCode,
        accountType = accountType,
        balance = balance,
        availableBalance = availableBalance,
        blocked = blocked,
        shortAccountNumber = shortAccountNumber,
        ibanNumber = ibanNumber,
        lastChangeDate = lastChangeDate,
        productCodeCore = productCodeCore,
        accountStatus = accountStatus,
        accountStatusDescription = accountStatusDescription,
        accountCustomName = accountCustomName,
        isDefaultAccount = isDefaultAccount,
        isEbankingAccount = isEbankingAccount,
        overdraftAccount = overdraftAccount
    )
  }

  /**
   * The same twenty-four keys are written in the listed order every time. Whether null properties
   * appear as null or are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ForeignOrderAccount?) {
    // This adapter cannot write a null object itself, so it throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("Version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.name("OrganizationUnit")
    nullableAnyAdapter.toJson(writer, value_.organizationUnit)
    writer.name("BankAccountID")
    nullableAnyAdapter.toJson(writer, value_.bankAccountId)
    writer.name("AccountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("CurrencyCodeNumeric")
    nullableAnyAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("AccountType")
    nullableStringAdapter.toJson(writer, value_.accountType)
    writer.name("Balance")
    nullableDoubleAdapter.toJson(writer, value_.balance)
    writer.name("AvailableBalance")
    nullableDoubleAdapter.toJson(writer, value_.availableBalance)
    writer.name("Blocked")
    nullableStringAdapter.toJson(writer, value_.blocked)
    writer.name("ShortAccountNumber")
    nullableStringAdapter.toJson(writer, value_.shortAccountNumber)
    writer.name("IBANNumber")
    nullableStringAdapter.toJson(writer, value_.ibanNumber)
    writer.name("LastChangeDate")
    nullableAnyAdapter.toJson(writer, value_.lastChangeDate)
    writer.name("ProductCodeCore")
    nullableStringAdapter.toJson(writer, value_.productCodeCore)
    writer.name("AccountStatus")
    nullableStringAdapter.toJson(writer, value_.accountStatus)
    writer.name("AccountStatusDescription")
    nullableStringAdapter.toJson(writer, value_.accountStatusDescription)
    writer.name("AccountCustomName")
    nullableAnyAdapter.toJson(writer, value_.accountCustomName)
    writer.name("IsDefaultAccount")
    nullableAnyAdapter.toJson(writer, value_.isDefaultAccount)
    writer.name("IsEbankingAccount")
    nullableAnyAdapter.toJson(writer, value_.isEbankingAccount)
    writer.name("OverdraftAccount")
    nullableAnyAdapter.toJson(writer, value_.overdraftAccount)
    writer.endObject()
  }
}
