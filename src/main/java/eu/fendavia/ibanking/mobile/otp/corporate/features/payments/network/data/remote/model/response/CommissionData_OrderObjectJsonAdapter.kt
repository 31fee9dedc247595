/*
 * Converts CommissionData.OrderObject to and from a flat JSON object of 47 keys, with Amount read
 * as a number and every other key as a string. Every property is nullable and no key is required,
 * so fromJson needs no presence mask and no reflection. It reads whatever keys arrive into locals,
 * skips unknown ones and passes all 47 straight to the constructor. toJson writes the same keys
 * back in the same fixed order. Both methods share two adapters created once from the supplied
 * Moshi instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommissionData_OrderObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommissionData.OrderObject>() {
  /**
   * selectName maps a key to its position here, and the branches 0 to 46 in fromJson rely on this
   * exact order; inserting a key in the middle shifts every later branch, so the list and the when
   * branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ExchangeCurrencyCode",
      "SumOrderNumber", "OrderName", "LegalEntityID", "CreditAccount", "DebitCurrencyCode",
      "DebitAccount", "Amount", "ErrorMessage", "Priority", "ReferenceNumber", "DebtorName",
      "EndPaymentDate", "PaymentID", "DebtorIdentityNumber", "SpecificErrorCode", "ExchangeRate",
      "OrderContent", "State", "ProcessedDateCore", "ErrorCode", "OrderType", "ReceiveDate",
      "OrderNumber", "Status", "SignatureCount", "OrderPackageID", "TransactionID",
      "DebitAccountID", "StartPaymentDate", "GroupOrderNumber", "OriginalOrderID",
      "PaymentDetails", "OrderNumberCore", "CreditorName", "ValueDate", "DueDate",
      "CommissionAmount", "CommissionCurrencyCode", "CreditCurrencyCode", "Channel",
      "DebitAccountIBAN", "CreditAccountIBAN", "IndividualID", "AccountSignatureCode",
      "SignatureContent", "SubsystemID")

  /**
   * Shared by the 46 string keys; CommissionAmount, ExchangeRate and SignatureCount also go
   * through it, so they reach the model as text rather than numbers.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "exchangeCurrencyCode")

  /**
   * Used only for Amount; the boxed Double lets a missing or null amount stay null instead of
   * becoming 0.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Reads one JSON object; a JSON null or any other token in place of the object makes beginObject
   * throw, since this method has no null handling of its own.
   */
  override fun fromJson(reader: JsonReader): CommissionData.OrderObject {
    reader.beginObject()
    // Every local starts as null, and that is what the constructor receives for any key the JSON
    // leaves out, so an empty object yields an OrderObject with all 47 properties null.
    var exchangeCurrencyCode: String? = null
    var sumOrderNumber: String? = null
    var orderName: String? = null
    var legalEntityID: String? = null
    var creditAccount: String? = null
    var debitCurrencyCode: String? = null
    var debitAccount: String? = null
    // The only non-string local, matching the Double adapter used for Amount.
    var amount: Double? = null
    var errorMessage: String? = null
    var priority: String? = null
    var referenceNumber: String? = null
    var debtorName: String? = null
    var endPaymentDate: String? = null
    var paymentID: String? = null
    var debtorIdentityNumber: String? = null
    var specificErrorCode: String? = null
    var exchangeRate: String? = null
    var orderContent: String? = null
    var state: String? = null
    var processedDateCore: String? = null
    var errorCode: String? = null
    var orderType: String? = null
    var receiveDate: String? = null
    var orderNumber: String? = null
    var status: String? = null
    var signatureCount: String? = null
    var orderPackageID: String? = null
    var transactionID: String? = null
    var debitAccountID: String? = null
    var startPaymentDate: String? = null
    var groupOrderNumber: String? = null
    var originalOrderID: String? = null
    var paymentDetails: String? = null
    var orderNumberCore: String? = null
    var creditorName: String? = null
    var valueDate: String? = null
    var dueDate: String? = null
    var commissionAmount: String? = null
    var commissionCurrencyCode: String? = null
    var creditCurrencyCode: String? = null
    var channel: String? = null
    var debitAccountIBAN: String? = null
    var creditAccountIBAN: String? = null
    var individualID: String? = null
    var accountSignatureCode: String? = null
    var signatureContent: String? = null
    var subsystemID: String? = null
    // Keys may arrive in any order; if a key appears twice, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects included, are consumed so the reader
          // stays positioned on the next key.
          reader.skipValue()
        }
        // An explicit JSON null and an absent key end the same way: the property is null.
        0 -> exchangeCurrencyCode = nullableStringAdapter.fromJson(reader)
        1 -> sumOrderNumber = nullableStringAdapter.fromJson(reader)
        2 -> orderName = nullableStringAdapter.fromJson(reader)
        3 -> legalEntityID = nullableStringAdapter.fromJson(reader)
        4 -> creditAccount = nullableStringAdapter.fromJson(reader)
        5 -> debitCurrencyCode = nullableStringAdapter.fromJson(reader)
        6 -> debitAccount = nullableStringAdapter.fromJson(reader)
        // Moshi's double reading accepts a numeric string as well as a JSON number, so both "12.5"
        // and 12.5 give 12.5 here; text that is not a number throws.
        7 -> amount = nullableDoubleAdapter.fromJson(reader)
        8 -> errorMessage = nullableStringAdapter.fromJson(reader)
        9 -> priority = nullableStringAdapter.fromJson(reader)
        10 -> referenceNumber = nullableStringAdapter.fromJson(reader)
        11 -> debtorName = nullableStringAdapter.fromJson(reader)
        12 -> endPaymentDate = nullableStringAdapter.fromJson(reader)
        13 -> paymentID = nullableStringAdapter.fromJson(reader)
        14 -> debtorIdentityNumber = nullableStringAdapter.fromJson(reader)
        15 -> specificErrorCode = nullableStringAdapter.fromJson(reader)
        // The exchange rate stays a string, so its digits are kept as received and no
        // floating-point rounding happens here.
        16 -> exchangeRate = nullableStringAdapter.fromJson(reader)
        17 -> orderContent = nullableStringAdapter.fromJson(reader)
        18 -> state = nullableStringAdapter.fromJson(reader)
        19 -> processedDateCore = nullableStringAdapter.fromJson(reader)
        20 -> errorCode = nullableStringAdapter.fromJson(reader)
        21 -> orderType = nullableStringAdapter.fromJson(reader)
        22 -> receiveDate = nullableStringAdapter.fromJson(reader)
        23 -> orderNumber = nullableStringAdapter.fromJson(reader)
        24 -> status = nullableStringAdapter.fromJson(reader)
        // SignatureCount is read as text too; if the JSON holds a number here, Moshi's string
        // reading returns it in its string form.
        25 -> signatureCount = nullableStringAdapter.fromJson(reader)
        26 -> orderPackageID = nullableStringAdapter.fromJson(reader)
        27 -> transactionID = nullableStringAdapter.fromJson(reader)
        28 -> debitAccountID = nullableStringAdapter.fromJson(reader)
        29 -> startPaymentDate = nullableStringAdapter.fromJson(reader)
        30 -> groupOrderNumber = nullableStringAdapter.fromJson(reader)
        31 -> originalOrderID = nullableStringAdapter.fromJson(reader)
        32 -> paymentDetails = nullableStringAdapter.fromJson(reader)
        33 -> orderNumberCore = nullableStringAdapter.fromJson(reader)
        34 -> creditorName = nullableStringAdapter.fromJson(reader)
        35 -> valueDate = nullableStringAdapter.fromJson(reader)
        36 -> dueDate = nullableStringAdapter.fromJson(reader)
        // CommissionAmount is a string while Amount above is a Double, so the two amounts reach
        // the model as different types.
        37 -> commissionAmount = nullableStringAdapter.fromJson(reader)
        38 -> commissionCurrencyCode = nullableStringAdapter.fromJson(reader)
        39 -> creditCurrencyCode = nullableStringAdapter.fromJson(reader)
        40 -> channel = nullableStringAdapter.fromJson(reader)
        41 -> debitAccountIBAN = nullableStringAdapter.fromJson(reader)
        42 -> creditAccountIBAN = nullableStringAdapter.fromJson(reader)
        43 -> individualID = nullableStringAdapter.fromJson(reader)
        44 -> accountSignatureCode = nullableStringAdapter.fromJson(reader)
        45 -> signatureContent = nullableStringAdapter.fromJson(reader)
        // Index 46 is the last entry in options, and selectName returns only -1 or a valid index,
        // so every result has a branch.
        46 -> subsystemID = nullableStringAdapter.fromJson(reader)
      }
    }
    // Confirms the reader is at the object's closing brace and steps past it, leaving the reader
    // ready for whatever follows in an enclosing array or object.
    reader.endObject()
    // Every local is passed by name, so any default values declared on OrderObject are never used
    // by this adapter; a missing key becomes null, not a default.
    return CommissionData.OrderObject(
        exchangeCurrencyCode = exchangeCurrencyCode,
        sumOrderNumber = sumOrderNumber,
        orderName = orderName,
        legalEntityID = legalEntityID,
        creditAccount = creditAccount,
        debitCurrencyCode = debitCurrencyCode,
        debitAccount = debitAccount,
        amount = amount,
        errorMessage = errorMessage,
        priority = priority,
        referenceNumber = referenceNumber,
        debtorName = debtorName,
        endPaymentDate = endPaymentDate,
        paymentID = paymentID,
        debtorIdentityNumber = debtorIdentityNumber,
        specificErrorCode = specificErrorCode,
        exchangeRate = exchangeRate,
        orderContent = orderContent,
        state = state,
        processedDateCore = processedDateCore,
        errorCode = errorCode,
        orderType = orderType,
        receiveDate = receiveDate,
        orderNumber = orderNumber,
        status = status,
        signatureCount = signatureCount,
        orderPackageID = orderPackageID,
        transactionID = transactionID,
        debitAccountID = debitAccountID,
        startPaymentDate = startPaymentDate,
        groupOrderNumber = groupOrderNumber,
        originalOrderID = originalOrderID,
        paymentDetails = paymentDetails,
        orderNumberCore = orderNumberCore,
        creditorName = creditorName,
        valueDate = valueDate,
        dueDate = dueDate,
        commissionAmount = commissionAmount,
        commissionCurrencyCode = commissionCurrencyCode,
        creditCurrencyCode = creditCurrencyCode,
        channel = channel,
        debitAccountIBAN = debitAccountIBAN,
        creditAccountIBAN = creditAccountIBAN,
        individualID = individualID,
        accountSignatureCode = accountSignatureCode,
        signatureContent = signatureContent,
        subsystemID = subsystemID
    )
  }

  /**
   * Writes all 47 keys in the order of options, including those whose value is null.
   */
  override fun toJson(writer: JsonWriter, value: CommissionData.OrderObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ExchangeCurrencyCode")
    nullableStringAdapter.toJson(writer, value.exchangeCurrencyCode)
    writer.name("SumOrderNumber")
    nullableStringAdapter.toJson(writer, value.sumOrderNumber)
    writer.name("OrderName")
    nullableStringAdapter.toJson(writer, value.orderName)
    writer.name("LegalEntityID")
    nullableStringAdapter.toJson(writer, value.legalEntityID)
    writer.name("CreditAccount")
    nullableStringAdapter.toJson(writer, value.creditAccount)
    writer.name("DebitCurrencyCode")
    nullableStringAdapter.toJson(writer, value.debitCurrencyCode)
    writer.name("DebitAccount")
    nullableStringAdapter.toJson(writer, value.debitAccount)
    writer.name("Amount")
    // Amount is written as a JSON number, while every other key, CommissionAmount included, is
    // written as a string; a NaN or infinite amount makes a non-lenient writer throw.
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("Priority")
    nullableStringAdapter.toJson(writer, value.priority)
    writer.name("ReferenceNumber")
    nullableStringAdapter.toJson(writer, value.referenceNumber)
    writer.name("DebtorName")
    nullableStringAdapter.toJson(writer, value.debtorName)
    writer.name("EndPaymentDate")
    nullableStringAdapter.toJson(writer, value.endPaymentDate)
    writer.name("PaymentID")
    nullableStringAdapter.toJson(writer, value.paymentID)
    writer.name("DebtorIdentityNumber")
    nullableStringAdapter.toJson(writer, value.debtorIdentityNumber)
    writer.name("SpecificErrorCode")
    nullableStringAdapter.toJson(writer, value.specificErrorCode)
    writer.name("ExchangeRate")
    nullableStringAdapter.toJson(writer, value.exchangeRate)
    writer.name("OrderContent")
    nullableStringAdapter.toJson(writer, value.orderContent)
    writer.name("State")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("ProcessedDateCore")
    nullableStringAdapter.toJson(writer, value.processedDateCore)
    writer.name("ErrorCode")
    nullableStringAdapter.toJson(writer, value.errorCode)
    writer.name("OrderType")
    nullableStringAdapter.toJson(writer, value.orderType)
    writer.name("ReceiveDate")
    nullableStringAdapter.toJson(writer, value.receiveDate)
    writer.name("OrderNumber")
    nullableStringAdapter.toJson(writer, value.orderNumber)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("SignatureCount")
    // Written back as a string, so a count that arrived as a JSON number leaves as quoted text.
    nullableStringAdapter.toJson(writer, value.signatureCount)
    writer.name("OrderPackageID")
    nullableStringAdapter.toJson(writer, value.orderPackageID)
    writer.name("TransactionID")
    nullableStringAdapter.toJson(writer, value.transactionID)
    writer.name("DebitAccountID")
    nullableStringAdapter.toJson(writer, value.debitAccountID)
    writer.name("StartPaymentDate")
    nullableStringAdapter.toJson(writer, value.startPaymentDate)
    writer.name("GroupOrderNumber")
    nullableStringAdapter.toJson(writer, value.groupOrderNumber)
    writer.name("OriginalOrderID")
    nullableStringAdapter.toJson(writer, value.originalOrderID)
    writer.name("PaymentDetails")
    nullableStringAdapter.toJson(writer, value.paymentDetails)
    writer.name("OrderNumberCore")
    nullableStringAdapter.toJson(writer, value.orderNumberCore)
    writer.name("CreditorName")
    nullableStringAdapter.toJson(writer, value.creditorName)
    writer.name("ValueDate")
    nullableStringAdapter.toJson(writer, value.valueDate)
    writer.name("DueDate")
    nullableStringAdapter.toJson(writer, value.dueDate)
    writer.name("CommissionAmount")
    nullableStringAdapter.toJson(writer, value.commissionAmount)
    writer.name("CommissionCurrencyCode")
    nullableStringAdapter.toJson(writer, value.commissionCurrencyCode)
    writer.name("CreditCurrencyCode")
    nullableStringAdapter.toJson(writer, value.creditCurrencyCode)
    writer.name("Channel")
    nullableStringAdapter.toJson(writer, value.channel)
    writer.name("DebitAccountIBAN")
    nullableStringAdapter.toJson(writer, value.debitAccountIBAN)
    writer.name("CreditAccountIBAN")
    nullableStringAdapter.toJson(writer, value.creditAccountIBAN)
    writer.name("IndividualID")
    nullableStringAdapter.toJson(writer, value.individualID)
    writer.name("AccountSignatureCode")
    nullableStringAdapter.toJson(writer, value.accountSignatureCode)
    writer.name("SignatureContent")
    nullableStringAdapter.toJson(writer, value.signatureContent)
    writer.name("SubsystemID")
    // Each name is paired with its property by hand, so a renamed key must be changed here and in
    // options alike.
    nullableStringAdapter.toJson(writer, value.subsystemID)
    // Nulls written above are kept or dropped according to the writer's serializeNulls setting.
    writer.endObject()
  }

  /**
   * Fixed label naming the adapted type; 48 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CommissionData.OrderObject").append(')')
    }
}
