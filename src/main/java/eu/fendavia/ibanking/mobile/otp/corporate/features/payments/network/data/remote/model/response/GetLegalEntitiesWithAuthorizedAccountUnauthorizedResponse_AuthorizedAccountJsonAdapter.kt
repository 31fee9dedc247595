/*
 * Reads and writes one AuthorizedAccount, the element type of the outer legal-entities response's
 * AuthorizedAccounts list, as a JSON object with 24 keys. Only four delegate adapters, one each
 * for Int, String, Any and Boolean, are shared across all fields. fromJson collects each value
 * into a local chosen by its options index and passes all 24 positionally to the constructor.
 * toJson reads the object's properties and writes the keys back in the same order as options.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse_AuthorizedAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount>() {
  /**
   * Positions run from 0 for AccountID to 23 for fwType and must stay aligned with the when
   * branches in fromJson. Matching is case-sensitive, so the lowercase fw keys and the capitalised
   * keys must appear in the JSON exactly as spelled here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AccountID", "AccountNumber",
      "BIC", "CurrencyCodeNumeric", "CustomName", "FunctionCode", "FunctionID", "FunctionName", "ID",
      "InChannelCode", "InChannelID", "IsAllowed", "IsDefaultAccount", "LegalEntityID",
      "OutChannelCode", "OutChannelID", "PrincipalID", "ProductCodeCore", "ProductOrder",
      "SubsystemProductID", "Version", "fwNamespace", "fwStatus", "fwType")

  /**
   * This one boxed Int adapter serves all ten integer fields, from AccountID to fwStatus. The
   * label passed here names only the first of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "AccountID")

  /**
   * Shared by the ten string fields. CurrencyCodeNumeric is read as a string, so a JSON number
   * such as 123 comes back as the text "123".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "AccountNumber")

  /**
   * BIC and ProductOrder are typed Any, so the JSON shape decides the Kotlin type. A string stays
   * a String, 5 becomes the Double 5.0, an object becomes a Map and an array becomes a List. Code
   * that reads these fields has to check the type.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "BIC")

  /**
   * Shared by IsAllowed and IsDefaultAccount. Only JSON true, false or null are accepted, so a
   * quoted "true" throws JsonDataException.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsAllowed")

  override fun toString(): String =
      "GeneratedJsonAdapter(GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount)"

  override fun fromJson(reader: JsonReader):
      GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount {
    // Every field starts null and stays null when its key is absent, so an empty object {} yields
    // an account with all 24 values null.
    var accountID: Int? = null
    var accountNumber: String? = null
    var bic: Any? = null
    var currencyCodeNumeric: String? = null
    var customName: String? = null
    var functionCode: String? = null
    var functionID: Int? = null
    var functionName: String? = null
    var id: Int? = null
    var inChannelCode: String? = null
    var inChannelID: Int? = null
    var isAllowed: Boolean? = null
    var isDefaultAccount: Boolean? = null
    var legalEntityID: Int? = null
    var outChannelCode: String? = null
    var outChannelID: Int? = null
    var principalID: Int? = null
    var productCodeCore: String? = null
    var productOrder: Any? = null
    var subsystemProductID: Int? = null
    var version: Int? = null
    var fwNamespace: String? = null
    var fwStatus: Int? = null
    var fwType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountID = nullableIntAdapter.fromJson(reader)
        1 -> accountNumber = nullableStringAdapter.fromJson(reader)
        2 -> bic = nullableAnyAdapter.fromJson(reader)
        3 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
        4 -> customName = nullableStringAdapter.fromJson(reader)
        5 -> functionCode = nullableStringAdapter.fromJson(reader)
        6 -> functionID = nullableIntAdapter.fromJson(reader)
        7 -> functionName = nullableStringAdapter.fromJson(reader)
        8 -> id = nullableIntAdapter.fromJson(reader)
        9 -> inChannelCode = nullableStringAdapter.fromJson(reader)
        10 -> inChannelID = nullableIntAdapter.fromJson(reader)
        11 -> isAllowed = nullableBooleanAdapter.fromJson(reader)
        12 -> isDefaultAccount = nullableBooleanAdapter.fromJson(reader)
        13 -> legalEntityID = nullableIntAdapter.fromJson(reader)
        14 -> outChannelCode = nullableStringAdapter.fromJson(reader)
        15 -> outChannelID = nullableIntAdapter.fromJson(reader)
        16 -> principalID = nullableIntAdapter.fromJson(reader)
        17 -> productCodeCore = nullableStringAdapter.fromJson(reader)
        18 -> productOrder = nullableAnyAdapter.fromJson(reader)
        19 -> subsystemProductID = nullableIntAdapter.fromJson(reader)
        20 -> version = nullableIntAdapter.fromJson(reader)
        21 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        22 -> fwStatus = nullableIntAdapter.fromJson(reader)
        23 -> fwType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so reading an account and writing it back loses any field
          // that is not in options.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, so this order has to follow the constructor's parameter order.
    // Swapping two values of the same type, such as two Int fields, would still compile but would
    // store them under the wrong properties.
    return GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount(
        accountID,
        accountNumber,
        bic,
        currencyCodeNumeric,
        customName,
        functionCode,
        functionID,
        functionName,
        id,
        inChannelCode,
        inChannelID,
        isAllowed,
        isDefaultAccount,
        legalEntityID,
        outChannelCode,
        outChannelID,
        principalID,
        productCodeCore,
        productOrder,
        subsystemProductID,
        version,
        fwNamespace,
        fwStatus,
        fwType
    )
  }

  override fun toJson(writer: JsonWriter,
      account: GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount?) {
    if (account == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order of options whatever the input order was. For example, input
    // that has fwType before AccountID is written back with AccountID first.
    writer.beginObject()
    writer.name("AccountID")
    // Values are read from properties with the capitalised JSON spellings, such as AccountID and
    // ID, not from the camelCase names used for the locals in fromJson.
    nullableIntAdapter.toJson(writer, account.AccountID)
    writer.name("AccountNumber")
    nullableStringAdapter.toJson(writer, account.AccountNumber)
    writer.name("BIC")
    nullableAnyAdapter.toJson(writer, account.BIC)
    writer.name("CurrencyCodeNumeric")
    nullableStringAdapter.toJson(writer, account.CurrencyCodeNumeric)
    writer.name("CustomName")
    nullableStringAdapter.toJson(writer, account.CustomName)
    writer.name("FunctionCode")
    nullableStringAdapter.toJson(writer, account.FunctionCode)
    writer.name("FunctionID")
    nullableIntAdapter.toJson(writer, account.FunctionID)
    writer.name("FunctionName")
    nullableStringAdapter.toJson(writer, account.FunctionName)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, account.ID)
    writer.name("InChannelCode")
    nullableStringAdapter.toJson(writer, account.InChannelCode)
    writer.name("InChannelID")
    nullableIntAdapter.toJson(writer, account.InChannelID)
    writer.name("IsAllowed")
    nullableBooleanAdapter.toJson(writer, account.IsAllowed)
    writer.name("IsDefaultAccount")
    nullableBooleanAdapter.toJson(writer, account.IsDefaultAccount)
    writer.name("LegalEntityID")
    nullableIntAdapter.toJson(writer, account.LegalEntityID)
    writer.name("OutChannelCode")
    nullableStringAdapter.toJson(writer, account.OutChannelCode)
    writer.name("OutChannelID")
    nullableIntAdapter.toJson(writer, account.OutChannelID)
    writer.name("PrincipalID")
    nullableIntAdapter.toJson(writer, account.PrincipalID)
    writer.name("ProductCodeCore")
    nullableStringAdapter.toJson(writer, account.ProductCodeCore)
    writer.name("ProductOrder")
    nullableAnyAdapter.toJson(writer, account.ProductOrder)
    writer.name("SubsystemProductID")
    nullableIntAdapter.toJson(writer, account.SubsystemProductID)
    writer.name("Version")
    nullableIntAdapter.toJson(writer, account.Version)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, account.fwNamespace)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, account.fwStatus)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, account.fwType)
    writer.endObject()
  }
}
