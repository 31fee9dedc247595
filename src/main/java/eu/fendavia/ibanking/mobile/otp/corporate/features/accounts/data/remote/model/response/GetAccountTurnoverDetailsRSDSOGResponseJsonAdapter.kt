/*
 * Converts transaction turnover detail records between JSON objects and
 * GetAccountTurnoverDetailsRSDSOGResponse with Moshi. The constructor resolves four value adapters
 * once: String, Any, boxed Int and boxed Double. Both directions reuse them field by field. toJson
 * walks the 36 properties in a fixed order and writes each under its JSON key. fromJson accepts
 * keys in any order, turns each into an index through the options table and fills a local
 * variable, then calls the constructor once at the end. The key list in options and the numbered
 * branches in fromJson must stay in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

 /**
  * Holds nothing but the options table and the four adapters fetched from the given Moshi
  * instance, and no read or write changes them.
  */
 class GetAccountTurnoverDetailsRSDSOGResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountTurnoverDetailsRSDSOGResponse>() {
  /**
   * The position of each name is the index selectName returns for it: "CreditorName" is 0, "ID" is
   * 10, "Amount" is 25 and "Posid" is 35. Matching is exact and case-sensitive, so a key spelled
   * "id" or "amount" gets -1 and is skipped. Inserting or reordering a name here shifts every
   * later index and routes values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CreditorName", "Channel", "Description", "fwStatus", "Pbo", "Pbz", "CreditorAccountNumber", "Category", "fwNamespace", "DebtorAccountNumber", "ID", "Reference", "DebtorAddressLine", "TransferUrgency", "CreditorModel", "Status", "BookDate", "DebtorLocality", "CreditorAddressLine", "CurrencyDate", "CreditorLocality", "Currency", "PaymentCode", "EndToEndId", "DebtorName", "Amount", "EventDescription", "KrediString", "RefPdString", "RefBonString", "BalanceDate", "KreditnaString", "SifraBonString", "DebitnaString", "SifraPdString", "Posid")
  /**
   * This single String adapter serves all 32 string properties, in both toJson and fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "creditorName")
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "fwStatus")
  /**
   * javaObjectType requests boxed Integer instead of primitive int, and Moshi's adapter for the
   * boxed type reads JSON null as null, which ID and Currency rely on. A fractional number such as
   * 4.5 cannot be read as an Int and makes the whole read fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
  /**
   * Amount is read as a boxed Double, so a JSON integer such as 120 arrives as 120.0 and JSON null
   * stays null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

   override fun toJson(writer: JsonWriter, value_: GetAccountTurnoverDetailsRSDSOGResponse?) {
    // A null model is rejected here instead of being written as JSON null, so callers that need
    // null support must wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, in this order, even when its value is null. Whether a
    // null-valued key actually appears in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("CreditorName")
    nullableStringAdapter.toJson(writer, value_.creditorName)
    writer.name("Channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("fwStatus")
    // fwStatus is written according to the runtime type of whatever it holds, so a Map or List
    // that was read earlier goes back out as a JSON object or array.
    nullableAnyAdapter.toJson(writer, value_.fwStatus)
    writer.name("Pbo")
    nullableStringAdapter.toJson(writer, value_.pbo)
    writer.name("Pbz")
    nullableStringAdapter.toJson(writer, value_.pbz)
    writer.name("CreditorAccountNumber")
    nullableStringAdapter.toJson(writer, value_.creditorAccountNumber)
    writer.name("Category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("DebtorAccountNumber")
    nullableStringAdapter.toJson(writer, value_.debtorAccountNumber)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("Reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("DebtorAddressLine")
    nullableStringAdapter.toJson(writer, value_.debtorAddressLine)
    writer.name("TransferUrgency")
    nullableStringAdapter.toJson(writer, value_.transferUrgency)
    writer.name("CreditorModel")
    nullableStringAdapter.toJson(writer, value_.creditorModel)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("BookDate")
    nullableStringAdapter.toJson(writer, value_.bookDate)
    writer.name("DebtorLocality")
    nullableStringAdapter.toJson(writer, value_.debtorLocality)
    writer.name("CreditorAddressLine")
    nullableStringAdapter.toJson(writer, value_.creditorAddressLine)
    writer.name("CurrencyDate")
    nullableStringAdapter.toJson(writer, value_.currencyDate)
    writer.name("CreditorLocality")
    nullableStringAdapter.toJson(writer, value_.creditorLocality)
    writer.name("Currency")
    nullableIntAdapter.toJson(writer, value_.currency)
    writer.name("PaymentCode")
    nullableStringAdapter.toJson(writer, value_.paymentCode)
    writer.name("EndToEndId")
    nullableStringAdapter.toJson(writer, value_.endToEndId)
    writer.name("DebtorName")
    nullableStringAdapter.toJson(writer, value_.debtorName)
    writer.name("Amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("EventDescription")
    nullableStringAdapter.toJson(writer, value_.eventDescription)
    writer.name("KrediString")
    nullableStringAdapter.toJson(writer, value_.krediString)
    writer.name("RefPdString")
    nullableStringAdapter.toJson(writer, value_.refPdString)
    writer.name("RefBonString")
    nullableStringAdapter.toJson(writer, value_.refBonString)
    writer.name("BalanceDate")
    nullableStringAdapter.toJson(writer, value_.balanceDate)
    writer.name("KreditnaString")
    nullableStringAdapter.toJson(writer, value_.kreditnaString)
    writer.name("SifraBonString")
    nullableStringAdapter.toJson(writer, value_.sifraBonString)
    writer.name("DebitnaString")
    nullableStringAdapter.toJson(writer, value_.debitnaString)
    writer.name("SifraPdString")
    nullableStringAdapter.toJson(writer, value_.sifraPdString)
    writer.name("Posid")
    nullableStringAdapter.toJson(writer, value_.posid)
    writer.endObject()
  }

   override fun fromJson(reader: JsonReader): GetAccountTurnoverDetailsRSDSOGResponse {
    // beginObject fails unless the next token is a JSON object, so a top-level array or null never
    // reaches the loop below.
    reader.beginObject()
    // All locals start as null and no key is required. A missing key therefore leaves its property
    // null, and an empty object {} yields a model with every property null. The data class
    // defaults are never used, because every argument is passed explicitly below.
    var creditorName: String? = null
    var channel: String? = null
    var description: String? = null
    var fwStatus: Any? = null
    var pbo: String? = null
    var pbz: String? = null
    var creditorAccountNumber: String? = null
    var category: String? = null
    var fwNamespace: String? = null
    var debtorAccountNumber: String? = null
    var id: Int? = null
    var reference: String? = null
    var debtorAddressLine: String? = null
    var transferUrgency: String? = null
    var creditorModel: String? = null
    var status: String? = null
    var bookDate: String? = null
    var debtorLocality: String? = null
    var creditorAddressLine: String? = null
    var currencyDate: String? = null
    var creditorLocality: String? = null
    var currency: Int? = null
    var paymentCode: String? = null
    var endToEndId: String? = null
    var debtorName: String? = null
    var amount: Double? = null
    var eventDescription: String? = null
    var krediString: String? = null
    var refPdString: String? = null
    var refBonString: String? = null
    var balanceDate: String? = null
    var kreditnaString: String? = null
    var sifraBonString: String? = null
    var debitnaString: String? = null
    var sifraPdString: String? = null
    var posid: String? = null
    while (reader.hasNext()) {
      // selectName consumes a matched key and returns its index in options, and each branch then
      // reads exactly one value. When a key appears twice, the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        0 -> creditorName = nullableStringAdapter.fromJson(reader)
        1 -> channel = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> fwStatus = nullableAnyAdapter.fromJson(reader)
        4 -> pbo = nullableStringAdapter.fromJson(reader)
        5 -> pbz = nullableStringAdapter.fromJson(reader)
        6 -> creditorAccountNumber = nullableStringAdapter.fromJson(reader)
        7 -> category = nullableStringAdapter.fromJson(reader)
        8 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        9 -> debtorAccountNumber = nullableStringAdapter.fromJson(reader)
        10 -> id = nullableIntAdapter.fromJson(reader)
        11 -> reference = nullableStringAdapter.fromJson(reader)
        12 -> debtorAddressLine = nullableStringAdapter.fromJson(reader)
        13 -> transferUrgency = nullableStringAdapter.fromJson(reader)
        14 -> creditorModel = nullableStringAdapter.fromJson(reader)
        15 -> status = nullableStringAdapter.fromJson(reader)
        16 -> bookDate = nullableStringAdapter.fromJson(reader)
        17 -> debtorLocality = nullableStringAdapter.fromJson(reader)
        18 -> creditorAddressLine = nullableStringAdapter.fromJson(reader)
        19 -> currencyDate = nullableStringAdapter.fromJson(reader)
        20 -> creditorLocality = nullableStringAdapter.fromJson(reader)
        21 -> currency = nullableIntAdapter.fromJson(reader)
        22 -> paymentCode = nullableStringAdapter.fromJson(reader)
        23 -> endToEndId = nullableStringAdapter.fromJson(reader)
        24 -> debtorName = nullableStringAdapter.fromJson(reader)
        25 -> amount = nullableDoubleAdapter.fromJson(reader)
        26 -> eventDescription = nullableStringAdapter.fromJson(reader)
        27 -> krediString = nullableStringAdapter.fromJson(reader)
        28 -> refPdString = nullableStringAdapter.fromJson(reader)
        29 -> refBonString = nullableStringAdapter.fromJson(reader)
        30 -> balanceDate = nullableStringAdapter.fromJson(reader)
        31 -> kreditnaString = nullableStringAdapter.fromJson(reader)
        32 -> sifraBonString = nullableStringAdapter.fromJson(reader)
        33 -> debitnaString = nullableStringAdapter.fromJson(reader)
        34 -> sifraPdString = nullableStringAdapter.fromJson(reader)
        35 -> posid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Both calls are needed. selectName leaves an unmatched name unread, so skipName
          // consumes it and skipValue discards its whole value, nested objects included, before
          // the loop reads the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject confirms the object closed after the last key. The model is built only after the
    // whole object has been read, so a failure partway through produces no partial result.
    reader.endObject()
    return GetAccountTurnoverDetailsRSDSOGResponse(
        creditorName = creditorName,
        channel = channel,
        description = description,
        fwStatus = fwStatus,
        pbo = pbo,
        pbz = pbz,
        creditorAccountNumber = creditorAccountNumber,
        category = category,
        fwNamespace = fwNamespace,
        debtorAccountNumber = debtorAccountNumber,
        id = id,
        reference = reference,
        debtorAddressLine = debtorAddressLine,
        transferUrgency = transferUrgency,
        creditorModel = creditorModel,
        status = status,
        bookDate = bookDate,
        debtorLocality = debtorLocality,
        creditorAddressLine = creditorAddressLine,
        currencyDate = currencyDate,
        creditorLocality = creditorLocality,
        currency = currency,
        paymentCode = paymentCode,
        endToEndId = endToEndId,
        debtorName = debtorName,
        amount = amount,
        eventDescription = eventDescription,
        krediString = krediString,
        refPdString = refPdString,
        refBonString = refBonString,
        balanceDate = balanceDate,
        kreditnaString = kreditnaString,
        sifraBonString = sifraBonString,
        debitnaString = debitnaString,
        sifraPdString = sifraPdString,
        posid = posid)
  }

  /**
   * Returns a fixed label naming the model type, with no field values in it.
   */
  override fun toString(): String = "GeneratedJsonAdapter(GetAccountTurnoverDetailsRSDSOGResponse)"
}
