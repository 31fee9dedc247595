/*
 * Converts ManagedDomesticAccounts values to and from JSON objects with Moshi, and reads and
 * writes all 23 fields as nullable strings. fromJson walks the object's keys in whatever order
 * they arrive. It maps each known key to one local variable through the options index and skips
 * unknown keys. It then builds the value with named arguments, so a missing key simply leaves that
 * property null. toJson writes the same 23 keys in one fixed order, with the same spelling that
 * fromJson matches, so its output can be read back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Uses its Moshi only once, at construction, to get the shared String adapter, and keeps no
 * per-call state, so one instance can serve any number of fromJson and toJson calls.
 */
public class ManagedDomesticAccountsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ManagedDomesticAccounts>() {
  /**
   * The position of each name here is the index that selectName returns: "AccountID" is 0 and
   * "fwType" is 22. Reordering this list without renumbering the when branches would put values
   * into the wrong properties. Matching is exact and case-sensitive, so an input key
   * "FunctionCode" would count as unknown and be skipped, because the expected key is
   * "functionCode".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AccountID", "AccountNumber", "BIC",
      "CurrencyCodeNumeric", "CustomName", "functionCode", "functionID", "FunctionName", "ID",
      "InChannelCode", "InChannelID", "IsAllowed", "IsDefaultAccount", "LegalEntityID",
      "OutChannelCode", "outChannelID", "PrincipalID", "ProductCodeCore", "ProductOrder",
      "SubsystemProductID", "fwNamespace", "fwStatus", "fwType")

  /**
   * This one adapter serves every field. Because it accepts JSON null, a null value leaves the
   * property null instead of failing. Numbers are read as their text, and other non-string values
   * such as booleans or objects make it throw.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountID")

  public override fun toString(): String = "GeneratedJsonAdapter(ManagedDomesticAccounts)"

  /**
   * The reader must sit at the start of an object, or beginObject throws. Every local starts as
   * null, so an absent key yields null. If a key appears twice, the later value overwrites the
   * earlier one.
   */
  public override fun fromJson(reader: JsonReader): ManagedDomesticAccounts {
    var accountID: String? = null
    var accountNumber: String? = null
    var bIC: String? = null
    var currencyCodeNumeric: String? = null
    var customName: String? = null
    var functionCode: String? = null
    var functionID: String? = null
    var functionName: String? = null
    var iD: String? = null
    var inChannelCode: String? = null
    var inChannelID: String? = null
    var isAllowed: String? = null
    var isDefaultAccount: String? = null
    var legalEntityID: String? = null
    var outChannelCode: String? = null
    var outChannelID: String? = null
    var principalID: String? = null
    var productCodeCore: String? = null
    var productOrder: String? = null
    var subsystemProductID: String? = null
    var fwNamespace: String? = null
    var fwStatus: String? = null
    var fwType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name and returns its index when it matches one of the options, and
      // returns -1 without consuming it otherwise.
      when (reader.selectName(options)) {
        0 -> accountID = nullableStringAdapter.fromJson(reader)
        1 -> accountNumber = nullableStringAdapter.fromJson(reader)
        2 -> bIC = nullableStringAdapter.fromJson(reader)
        3 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
        4 -> customName = nullableStringAdapter.fromJson(reader)
        5 -> functionCode = nullableStringAdapter.fromJson(reader)
        6 -> functionID = nullableStringAdapter.fromJson(reader)
        7 -> functionName = nullableStringAdapter.fromJson(reader)
        8 -> iD = nullableStringAdapter.fromJson(reader)
        9 -> inChannelCode = nullableStringAdapter.fromJson(reader)
        10 -> inChannelID = nullableStringAdapter.fromJson(reader)
        11 -> isAllowed = nullableStringAdapter.fromJson(reader)
        12 -> isDefaultAccount = nullableStringAdapter.fromJson(reader)
        13 -> legalEntityID = nullableStringAdapter.fromJson(reader)
        14 -> outChannelCode = nullableStringAdapter.fromJson(reader)
        15 -> outChannelID = nullableStringAdapter.fromJson(reader)
        16 -> principalID = nullableStringAdapter.fromJson(reader)
        17 -> productCodeCore = nullableStringAdapter.fromJson(reader)
        18 -> productOrder = nullableStringAdapter.fromJson(reader)
        19 -> subsystemProductID = nullableStringAdapter.fromJson(reader)
        20 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        21 -> fwStatus = nullableStringAdapter.fromJson(reader)
        22 -> fwType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, whatever its shape, including whole nested objects
          // or arrays, so that the next loop turn finds a name rather than a leftover value.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader sits just past this object, for example on
    // the next element of an array.
    reader.endObject()
    // The locals map to properties whose capitalisation differs in places: bIC goes to BIC,
    // functionCode to FunctionCode and iD to ID. Every argument is passed by name, so no default
    // values are involved.
    return ManagedDomesticAccounts(
      accountID = accountID,
      accountNumber = accountNumber,
      BIC = bIC,
      currencyCodeNumeric = currencyCodeNumeric,
      customName = customName,
      FunctionCode = functionCode,
      FunctionID = functionID,
      functionName = functionName,
      ID = iD,
      InChannelCode = inChannelCode,
      InChannelID = inChannelID,
      isAllowed = isAllowed,
      isDefaultAccount = isDefaultAccount,
      legalEntityID = legalEntityID,
      OutChannelCode = outChannelCode,
      outChannelID = outChannelID,
      principalID = principalID,
      productCodeCore = productCodeCore,
      productOrder = productOrder,
      subsystemProductID = subsystemProductID,
      fwNamespace = fwNamespace,
      fwStatus = fwStatus,
      fwType = fwType
    )
  }

  /**
   * Null is rejected rather than written. Callers that need to write null must use the nullSafe()
   * wrapper of this adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ManagedDomesticAccounts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys come out in this fixed order, whatever order they were read in. A null property is
    // handed to the String adapter, which writes a JSON null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("AccountID")
    nullableStringAdapter.toJson(writer, value_.accountID)
    writer.name("AccountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("BIC")
    nullableStringAdapter.toJson(writer, value_.BIC)
    writer.name("CurrencyCodeNumeric")
    nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("CustomName")
    nullableStringAdapter.toJson(writer, value_.customName)
    // The lowercase key "functionCode" is filled from the capitalised property FunctionCode,
    // mirroring index 5 in options.
    writer.name("functionCode")
    nullableStringAdapter.toJson(writer, value_.FunctionCode)
    writer.name("functionID")
    nullableStringAdapter.toJson(writer, value_.FunctionID)
    writer.name("FunctionName")
    nullableStringAdapter.toJson(writer, value_.functionName)
    writer.name("ID")
    nullableStringAdapter.toJson(writer, value_.ID)
    writer.name("InChannelCode")
    nullableStringAdapter.toJson(writer, value_.InChannelCode)
    writer.name("InChannelID")
    nullableStringAdapter.toJson(writer, value_.InChannelID)
    writer.name("IsAllowed")
    nullableStringAdapter.toJson(writer, value_.isAllowed)
    writer.name("IsDefaultAccount")
    nullableStringAdapter.toJson(writer, value_.isDefaultAccount)
    writer.name("LegalEntityID")
    nullableStringAdapter.toJson(writer, value_.legalEntityID)
    writer.name("OutChannelCode")
    nullableStringAdapter.toJson(writer, value_.OutChannelCode)
    writer.name("outChannelID")
    nullableStringAdapter.toJson(writer, value_.outChannelID)
    writer.name("PrincipalID")
    nullableStringAdapter.toJson(writer, value_.principalID)
    writer.name("ProductCodeCore")
    nullableStringAdapter.toJson(writer, value_.productCodeCore)
    writer.name("ProductOrder")
    nullableStringAdapter.toJson(writer, value_.productOrder)
    writer.name("SubsystemProductID")
    nullableStringAdapter.toJson(writer, value_.subsystemProductID)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("fwStatus")
    nullableStringAdapter.toJson(writer, value_.fwStatus)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.endObject()
  }
}
