/*
 * Converts between the card turnover JSON object and CardTurnover, reading and writing thirty
 * named properties. Reading walks the object once: it matches each key by index against a fixed
 * name table, hands the value to one of five shared child adapters chosen by property type, and
 * keeps the result in a local variable. CardTurnover is built only after the object closes.
 * Description and ValueDate are the only required keys; a JSON null for either fails at once, and
 * a missing key fails at construction. Writing emits the same thirty keys in table order through
 * the same child adapters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only during construction, to resolve the child adapters held in the
 * fields below; it is not stored, so later calls never touch it.
 */
class CardTurnoverJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardTurnover>() {
  /**
   * Position in this table is the contract with fromJson, because selectName returns the matched
   * key's index: 0 is AmountTotal and 29 is Status. Inserting or reordering a name without
   * renumbering the when branches would send values into the wrong variables. Matching is exact
   * and case-sensitive, so a key such as "cardID" gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AmountTotal",
      "CardID",
      "CreditAmount",
      "CurrencyCode",
      "CurrencyCodeNumeric",
      "CurrentBalance",
      "CustomName",
      "DebitAmount",
      "Description",
      "fwNamespace",
      "fwStatus",
      "fwType",
      "ID",
      "InstallmentCount",
      "InstallmentCurrencyCode",
      "InstallmentCurrencyCodeNumeric",
      "InstallmentOrderNumber",
      "OriginalCurrencyAmount",
      "OriginalCurrencyCode",
      "OriginalCurrencyCodeNumeric",
      "PreviousBalance",
      "ProcessedDate",
      "Reference",
      "SupplementaryCardNumber",
      "TransactionSign",
      "TrxnID",
      "TrxnPostedAmtSign",
      "ValueDate",
      "CardNumber",
      "Status")

  /**
   * Decodes whatever plain shape the JSON has: a number arrives as Double, an object as Map and an
   * array as List. It is shared by the eight properties typed Any?.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "amountTotal")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardID")

  /**
   * Looked up by the boxed type so that a JSON null comes back as null instead of failing; it is
   * shared by the five Double? properties.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "creditAmount")

  /**
   * Shared by the four Int? properties. A value such as 840 reads fine, but 840.5 cannot be read
   * as an int and fails the whole parse.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currencyCodeNumeric")

  /**
   * Uses the same String lookup as nullableStringAdapter but is typed non-null; a JSON null still
   * comes back as null, and fromJson turns that into an error for Description and ValueDate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Expects the reader at the start of an object and leaves it just past the matching end. Every
   * local starts as null, so an absent key leaves its property null, and a repeated key keeps the
   * later value. Example: {"Description":"Fee","ValueDate":"v","Extra":1} yields those two strings
   * set, every other property null, and Extra discarded.
   */
  override fun fromJson(reader: JsonReader): CardTurnover {
    reader.beginObject()
    var amountTotal: Any? = null
    var cardID: String? = null
    var creditAmount: Double? = null
    var currencyCode: String? = null
    var currencyCodeNumeric: Int? = null
    var currentBalance: Double? = null
    var customName: String? = null
    var debitAmount: Double? = null
    var description: String? = null
    var fwNamespace: String? = null
    var fwStatus: Int? = null
    var fwType: String? = null
    var ID: Int? = null
    var installmentCount: Any? = null
    var installmentCurrencyCode: Any? = null
    var installmentCurrencyCodeNumeric: Any? = null
    var installmentOrderNumber: Any? = null
    var originalCurrencyAmount: Double? = null
    var originalCurrencyCode: String? = null
    var originalCurrencyCodeNumeric: Int? = null
    var previousBalance: Double? = null
    var processedDate: String? = null
    var reference: String? = null
    var supplementaryCardNumber: String? = null
    var transactionSign: Any? = null
    var trxnID: Any? = null
    var trxnPostedAmtSign: Any? = null
    var valueDate: String? = null
    var cardNumber: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amountTotal = nullableAnyAdapter.fromJson(reader)
        1 -> cardID = nullableStringAdapter.fromJson(reader)
        2 -> creditAmount = nullableDoubleAdapter.fromJson(reader)
        3 -> currencyCode = nullableStringAdapter.fromJson(reader)
        4 -> currencyCodeNumeric = nullableIntAdapter.fromJson(reader)
        5 -> currentBalance = nullableDoubleAdapter.fromJson(reader)
        6 -> customName = nullableStringAdapter.fromJson(reader)
        7 -> debitAmount = nullableDoubleAdapter.fromJson(reader)
        // An explicit JSON null for Description fails here at once, with both the Kotlin property
        // name and the JSON key in the message.
        8 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "Description", reader)
        9 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        10 -> fwStatus = nullableIntAdapter.fromJson(reader)
        11 -> fwType = nullableStringAdapter.fromJson(reader)
        12 -> ID = nullableIntAdapter.fromJson(reader)
        13 -> installmentCount = nullableAnyAdapter.fromJson(reader)
        14 -> installmentCurrencyCode = nullableAnyAdapter.fromJson(reader)
        15 -> installmentCurrencyCodeNumeric = nullableAnyAdapter.fromJson(reader)
        16 -> installmentOrderNumber = nullableAnyAdapter.fromJson(reader)
        17 -> originalCurrencyAmount = nullableDoubleAdapter.fromJson(reader)
        18 -> originalCurrencyCode = nullableStringAdapter.fromJson(reader)
        19 -> originalCurrencyCodeNumeric = nullableIntAdapter.fromJson(reader)
        20 -> previousBalance = nullableDoubleAdapter.fromJson(reader)
        21 -> processedDate = nullableStringAdapter.fromJson(reader)
        22 -> reference = nullableStringAdapter.fromJson(reader)
        23 -> supplementaryCardNumber = nullableStringAdapter.fromJson(reader)
        24 -> transactionSign = nullableAnyAdapter.fromJson(reader)
        25 -> trxnID = nullableAnyAdapter.fromJson(reader)
        26 -> trxnPostedAmtSign = nullableAnyAdapter.fromJson(reader)
        // ValueDate follows the same rule as Description: a null is rejected here, and absence is
        // rejected when the result is built.
        27 -> valueDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueDate",
            "ValueDate", reader)
        28 -> cardNumber = nullableStringAdapter.fromJson(reader)
        29 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value of the unknown key, including nested objects and arrays;
          // without it the next selectName would land on a value instead of a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that the caller's reader is positioned after this object.
    reader.endObject()

    // Built only after the whole object is read, because the required keys can appear anywhere in
    // it. A missing Description or ValueDate throws here.
    return CardTurnover(
      amountTotal = amountTotal,
      cardID = cardID,
      creditAmount = creditAmount,
      currencyCode = currencyCode,
      currencyCodeNumeric = currencyCodeNumeric,
      currentBalance = currentBalance,
      customName = customName,
      debitAmount = debitAmount,
      description = description ?: throw Util.missingProperty("description", "Description",
          reader),
      fwNamespace = fwNamespace,
      fwStatus = fwStatus,
      fwType = fwType,
      ID = ID,
      installmentCount = installmentCount,
      installmentCurrencyCode = installmentCurrencyCode,
      installmentCurrencyCodeNumeric = installmentCurrencyCodeNumeric,
      installmentOrderNumber = installmentOrderNumber,
      originalCurrencyAmount = originalCurrencyAmount,
      originalCurrencyCode = originalCurrencyCode,
      originalCurrencyCodeNumeric = originalCurrencyCodeNumeric,
      previousBalance = previousBalance,
      processedDate = processedDate,
      reference = reference,
      supplementaryCardNumber = supplementaryCardNumber,
      transactionSign = transactionSign,
      trxnID = trxnID,
      trxnPostedAmtSign = trxnPostedAmtSign,
      valueDate = valueDate ?: throw Util.missingProperty("valueDate", "ValueDate", reader),
      cardNumber = cardNumber,
      status = status
    )
  }

  /**
   * Writes the keys in the same order as the name table. Null properties are still passed to their
   * child adapters, so the writer's serializeNulls setting decides whether they appear or are
   * dropped. A null CardTurnover is rejected; wrapping this adapter with nullSafe() writes JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value_: CardTurnover?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AmountTotal")
    nullableAnyAdapter.toJson(writer, value_.amountTotal)
    writer.name("CardID")
    nullableStringAdapter.toJson(writer, value_.cardID)
    writer.name("CreditAmount")
    nullableDoubleAdapter.toJson(writer, value_.creditAmount)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("CurrencyCodeNumeric")
    nullableIntAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("CurrentBalance")
    nullableDoubleAdapter.toJson(writer, value_.currentBalance)
    writer.name("CustomName")
    nullableStringAdapter.toJson(writer, value_.customName)
    writer.name("DebitAmount")
    nullableDoubleAdapter.toJson(writer, value_.debitAmount)
    writer.name("Description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.ID)
    writer.name("InstallmentCount")
    nullableAnyAdapter.toJson(writer, value_.installmentCount)
    writer.name("InstallmentCurrencyCode")
    nullableAnyAdapter.toJson(writer, value_.installmentCurrencyCode)
    writer.name("InstallmentCurrencyCodeNumeric")
    nullableAnyAdapter.toJson(writer, value_.installmentCurrencyCodeNumeric)
    writer.name("InstallmentOrderNumber")
    nullableAnyAdapter.toJson(writer, value_.installmentOrderNumber)
    writer.name("OriginalCurrencyAmount")
    nullableDoubleAdapter.toJson(writer, value_.originalCurrencyAmount)
    writer.name("OriginalCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.originalCurrencyCode)
    writer.name("OriginalCurrencyCodeNumeric")
    nullableIntAdapter.toJson(writer, value_.originalCurrencyCodeNumeric)
    writer.name("PreviousBalance")
    nullableDoubleAdapter.toJson(writer, value_.previousBalance)
    writer.name("ProcessedDate")
    nullableStringAdapter.toJson(writer, value_.processedDate)
    writer.name("Reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("SupplementaryCardNumber")
    nullableStringAdapter.toJson(writer, value_.supplementaryCardNumber)
    writer.name("TransactionSign")
    nullableAnyAdapter.toJson(writer, value_.transactionSign)
    writer.name("TrxnID")
    nullableAnyAdapter.toJson(writer, value_.trxnID)
    writer.name("TrxnPostedAmtSign")
    nullableAnyAdapter.toJson(writer, value_.trxnPostedAmtSign)
    writer.name("ValueDate")
    stringAdapter.toJson(writer, value_.valueDate)
    writer.name("CardNumber")
    nullableStringAdapter.toJson(writer, value_.cardNumber)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Text shown when the adapter itself is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(CardTurnover)"
}
