/*
 * Converts between JSON objects and OrderObject values with Moshi. The constructor asks the given
 * Moshi for six value adapters once, and both directions share them. toJson writes each
 * OrderObject property under its JSON key. fromJson matches incoming keys against the options
 * table, fills one local per property, then builds the result with named arguments. The key
 * strings, the options order, the when indexes in fromJson and the write order in toJson must stay
 * aligned, so adding a property means editing all four and the constructor call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * An instance keeps only the adapters fetched in its constructor and no per-call state, so it can
 * be built once per Moshi and reused for any number of reads and writes.
 */
class OrderObjectJsonAdapter(moshi: Moshi) : JsonAdapter<OrderObject>() {
  /**
   * Holds the 62 exact JSON keys in a fixed order; selectName returns a key's position here, so
   * index 0 is aoPaymentOrderFRNSignature and index 61 is SubsystemID, matching the when branches
   * in fromJson. Matching is case-sensitive, so a payload sending individualId instead of
   * IndividualID counts as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aoPaymentOrderFRNSignature",
      "CreditorBankName", "IndividualID", "CreditAccount", "DebitCurrencyCode", "DebitAccount",
      "Amount", "TransactionID", "ErrorMessage", "RequestYear", "IntermediateBankBIC",
      "InstrumentPayment", "PaymentStatus", "DebtorIdentityNumber", "SpecificErrorCode",
      "IntermediateBankName", "fwStatus", "Locality", "fwType", "RequestNumber",
      "ProcessedDateCore", "fwInChannelID", "ErrorCode", "OrderType", "CommissionAccount",
      "OrderNumber", "fwNamespace", "CreditorBankCountryCode", "IntermediateBankAccount",
      "Status", "SignatureCount", "OrderPackageID", "SignatureContent", "PaymentDetails",
      "OrderContent", "State", "PaymentOrderFRNItem", "CreditorBankBIC", "DebtorAddress",
      "CreditorCity", "CreditorCountryCode", "DebtorCity", "CreditorAddress", "ID", "ItemCount",
      "OrderNumberCore", "PaymentInstrumentCode", "CreditorName", "ValueDate", "ChargeBearer",
      "aoPaymentOrderFRNSignatureType", "ReferenceNumber", "OriginalOrderID", "BasicAmount",
      "CreditCurrencyCode", "BasicCurrencyCode", "Indicator", "SpecialMark", "ReceiveDate",
      "AccountSignatureCode", "OrderName", "SubsystemID")

  /**
   * Serves both aoPaymentOrderFRNSignature and aoPaymentOrderFRNSignatureType; because the element
   * type is Any, each element is read as a Map, List, String, Double, Boolean or null. The third
   * argument to moshi.adapter is only a label for Moshi's messages when no adapter can be found,
   * not the JSON key.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "aoPaymentOrderFRNSignature")

  /**
   * One shared adapter handles every String? property, not just creditorBankName; the label only
   * names the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "creditorBankName")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null and returns null; a
   * fractional number such as 3.5 under an Int key makes the read throw instead of truncating.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "individualId")

  /**
   * Boxed Double adapter shared by Amount and BasicAmount, so a JSON null becomes null rather than
   * 0.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Used for every property typed Any?, so their Kotlin types depend on the payload: a JSON number
   * such as "TransactionID": 42 arrives as the Double 42.0, an object arrives as a Map, and an
   * array arrives as a List.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "transactionId")

  /**
   * Each list element is converted by whatever adapter the same Moshi provides for
   * PaymentOrderFRNItem, so failures inside an item surface from that adapter while this one is
   * reading.
   */
  private val nullableListOfPaymentOrderFRNItemAdapter: JsonAdapter<List<PaymentOrderFRNItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOrderFRNItem::class.java),
      emptySet(), "paymentOrderFRNItem")

  /**
   * Gives the adapter a readable name when it is printed; the 37 passed to buildString only sizes
   * the initial buffer and does not limit the text.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OrderObject").append(')') }

  /**
   * Writes one JSON object with a name and value pair for every property, in the same order as
   * options. A null OrderObject is rejected rather than written as JSON null, so callers that may
   * pass null need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: OrderObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name written below must be followed by exactly one value, or the writer's object
    // nesting breaks.
    writer.beginObject()
    writer.name("aoPaymentOrderFRNSignature")
    // When a property is null, the nullable adapter writes a null value. Moshi's writer then drops
    // this key entirely unless serializeNulls is on, so absent and null properties look the same
    // in the output.
    nullableListOfAnyAdapter.toJson(writer, value_.aoPaymentOrderFRNSignature)
    writer.name("CreditorBankName")
    nullableStringAdapter.toJson(writer, value_.creditorBankName)
    writer.name("IndividualID")
    nullableIntAdapter.toJson(writer, value_.individualId)
    writer.name("CreditAccount")
    nullableStringAdapter.toJson(writer, value_.creditAccount)
    writer.name("DebitCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.debitCurrencyCode)
    writer.name("DebitAccount")
    nullableStringAdapter.toJson(writer, value_.debitAccount)
    writer.name("Amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("TransactionID")
    // The Any adapter picks a writer from the value's runtime class, so a Map or List read earlier
    // is written back as a nested object or array.
    nullableAnyAdapter.toJson(writer, value_.transactionId)
    writer.name("ErrorMessage")
    nullableAnyAdapter.toJson(writer, value_.errorMessage)
    writer.name("RequestYear")
    nullableAnyAdapter.toJson(writer, value_.requestYear)
    writer.name("IntermediateBankBIC")
    nullableAnyAdapter.toJson(writer, value_.intermediateBankBIC)
    writer.name("InstrumentPayment")
    nullableStringAdapter.toJson(writer, value_.instrumentPayment)
    writer.name("PaymentStatus")
    nullableStringAdapter.toJson(writer, value_.paymentStatus)
    writer.name("DebtorIdentityNumber")
    nullableStringAdapter.toJson(writer, value_.debtorIdentityNumber)
    writer.name("SpecificErrorCode")
    nullableAnyAdapter.toJson(writer, value_.specificErrorCode)
    writer.name("IntermediateBankName")
    nullableAnyAdapter.toJson(writer, value_.intermediateBankName)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("Locality")
    nullableStringAdapter.toJson(writer, value_.locality)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("RequestNumber")
    nullableAnyAdapter.toJson(writer, value_.requestNumber)
    writer.name("ProcessedDateCore")
    nullableAnyAdapter.toJson(writer, value_.processedDateCore)
    writer.name("fwInChannelID")
    nullableIntAdapter.toJson(writer, value_.fwInChannelID)
    writer.name("ErrorCode")
    nullableAnyAdapter.toJson(writer, value_.errorCode)
    writer.name("OrderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("CommissionAccount")
    nullableStringAdapter.toJson(writer, value_.commissionAccount)
    writer.name("OrderNumber")
    nullableAnyAdapter.toJson(writer, value_.orderNumber)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("CreditorBankCountryCode")
    nullableStringAdapter.toJson(writer, value_.creditorBankCountryCode)
    writer.name("IntermediateBankAccount")
    nullableAnyAdapter.toJson(writer, value_.intermediateBankAccount)
    writer.name("Status")
    nullableAnyAdapter.toJson(writer, value_.status)
    writer.name("SignatureCount")
    nullableAnyAdapter.toJson(writer, value_.signatureCount)
    writer.name("OrderPackageID")
    nullableAnyAdapter.toJson(writer, value_.orderPackageId)
    writer.name("SignatureContent")
    nullableAnyAdapter.toJson(writer, value_.signatureContent)
    writer.name("PaymentDetails")
    nullableAnyAdapter.toJson(writer, value_.paymentDetails)
    writer.name("OrderContent")
    nullableStringAdapter.toJson(writer, value_.orderContent)
    writer.name("State")
    nullableAnyAdapter.toJson(writer, value_.state)
    writer.name("PaymentOrderFRNItem")
    // Items are written through the same PaymentOrderFRNItem adapter used by fromJson, so both
    // directions agree on the item format.
    nullableListOfPaymentOrderFRNItemAdapter.toJson(writer, value_.paymentOrderFRNItem)
    writer.name("CreditorBankBIC")
    nullableStringAdapter.toJson(writer, value_.creditorBankBIC)
    writer.name("DebtorAddress")
    nullableAnyAdapter.toJson(writer, value_.debtorAddress)
    writer.name("CreditorCity")
    nullableStringAdapter.toJson(writer, value_.creditorCity)
    writer.name("CreditorCountryCode")
    nullableStringAdapter.toJson(writer, value_.creditorCountryCode)
    writer.name("DebtorCity")
    nullableAnyAdapter.toJson(writer, value_.debtorCity)
    writer.name("CreditorAddress")
    nullableStringAdapter.toJson(writer, value_.creditorAddress)
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("ItemCount")
    nullableIntAdapter.toJson(writer, value_.itemCount)
    writer.name("OrderNumberCore")
    nullableAnyAdapter.toJson(writer, value_.orderNumberCore)
    writer.name("PaymentInstrumentCode")
    nullableIntAdapter.toJson(writer, value_.paymentInstrumentCode)
    writer.name("CreditorName")
    nullableStringAdapter.toJson(writer, value_.creditorName)
    writer.name("ValueDate")
    nullableStringAdapter.toJson(writer, value_.valueDate)
    writer.name("ChargeBearer")
    nullableStringAdapter.toJson(writer, value_.chargeBearer)
    writer.name("aoPaymentOrderFRNSignatureType")
    // Reuses the signature list adapter because both signature keys hold lists of untyped
    // elements.
    nullableListOfAnyAdapter.toJson(writer, value_.aoPaymentOrderFRNSignatureType)
    writer.name("ReferenceNumber")
    nullableAnyAdapter.toJson(writer, value_.referenceNumber)
    writer.name("OriginalOrderID")
    nullableAnyAdapter.toJson(writer, value_.originalOrderId)
    writer.name("BasicAmount")
    nullableDoubleAdapter.toJson(writer, value_.basicAmount)
    writer.name("CreditCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.creditCurrencyCode)
    writer.name("BasicCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.basicCurrencyCode)
    writer.name("Indicator")
    nullableStringAdapter.toJson(writer, value_.indicator)
    writer.name("SpecialMark")
    nullableIntAdapter.toJson(writer, value_.specialMark)
    writer.name("ReceiveDate")
    nullableStringAdapter.toJson(writer, value_.receiveDate)
    writer.name("AccountSignatureCode")
    nullableAnyAdapter.toJson(writer, value_.accountSignatureCode)
    writer.name("OrderName")
    nullableAnyAdapter.toJson(writer, value_.orderName)
    writer.name("SubsystemID")
    nullableIntAdapter.toJson(writer, value_.subsystemId)
    // Closes the object opened by beginObject; the writer requires this pairing before the
    // enclosing value or document can continue.
    writer.endObject()
  }

  /**
   * Reads a JSON object into a new OrderObject. The result is never null and no key is required,
   * so {} yields an OrderObject whose 62 properties are all null. A JSON null or any non-object
   * value makes beginObject throw.
   */
  override fun fromJson(reader: JsonReader): OrderObject {
    reader.beginObject()
    // Each local starts as null and changes only if its key appears, which is how a missing key
    // ends up as a null property.
    var aoPaymentOrderFRNSignature: List<Any?>? = null
    var creditorBankName: String? = null
    var individualId: Int? = null
    var creditAccount: String? = null
    var debitCurrencyCode: String? = null
    var debitAccount: String? = null
    var amount: Double? = null
    var transactionId: Any? = null
    var errorMessage: Any? = null
    var requestYear: Any? = null
    var intermediateBankBic: Any? = null
    var instrumentPayment: String? = null
    var paymentStatus: String? = null
    var debtorIdentityNumber: String? = null
    var specificErrorCode: Any? = null
    var intermediateBankName: Any? = null
    var fwStatus: Int? = null
    var locality: String? = null
    var fwType: String? = null
    var requestNumber: Any? = null
    var processedDateCore: Any? = null
    var fwInChannelId: Int? = null
    var errorCode: Any? = null
    var orderType: String? = null
    var commissionAccount: String? = null
    var orderNumber: Any? = null
    var fwNamespace: String? = null
    var creditorBankCountryCode: String? = null
    var intermediateBankAccount: Any? = null
    var status: Any? = null
    var signatureCount: Any? = null
    var orderPackageId: Any? = null
    var signatureContent: Any? = null
    var paymentDetails: Any? = null
    var orderContent: String? = null
    var state: Any? = null
    var paymentOrderFrnItems: List<PaymentOrderFRNItem>? = null
    var creditorBankBic: String? = null
    var debtorAddress: Any? = null
    var creditorCity: String? = null
    var creditorCountryCode: String? = null
    var debtorCity: Any? = null
    var creditorAddress: String? = null
    var id: Int? = null
    var itemCount: Int? = null
    var orderNumberCore: Any? = null
    var paymentInstrumentCode: Int? = null
    var creditorName: String? = null
    var valueDate: String? = null
    var chargeBearer: String? = null
    var aoPaymentOrderFrnSignatureType: List<Any?>? = null
    var referenceNumber: Any? = null
    var originalOrderId: Any? = null
    var basicAmount: Double? = null
    var creditCurrencyCode: String? = null
    var basicCurrencyCode: String? = null
    var indicator: String? = null
    var specialMark: Int? = null
    var receiveDate: String? = null
    var accountSignatureCode: Any? = null
    var orderName: Any? = null
    var subsystemId: Int? = null
    // Runs once per name and value pair until the reader reaches the closing brace, consuming
    // every value either through an adapter or by skipping it.
    while (reader.hasNext()) {
      // selectName compares the next name against options without building a String for known keys
      // and returns its index, or -1 when the name is not in the table.
      when (reader.selectName(options)) {
        // If a key appears twice, its branch runs twice and the later value overwrites the earlier
        // one; for example, two Amount entries of 5 and 7 leave amount at 7.0.
        0 -> aoPaymentOrderFRNSignature = nullableListOfAnyAdapter.fromJson(reader)
        1 -> creditorBankName = nullableStringAdapter.fromJson(reader)
        2 -> individualId = nullableIntAdapter.fromJson(reader)
        3 -> creditAccount = nullableStringAdapter.fromJson(reader)
        4 -> debitCurrencyCode = nullableStringAdapter.fromJson(reader)
        5 -> debitAccount = nullableStringAdapter.fromJson(reader)
        6 -> amount = nullableDoubleAdapter.fromJson(reader)
        7 -> transactionId = nullableAnyAdapter.fromJson(reader)
        8 -> errorMessage = nullableAnyAdapter.fromJson(reader)
        9 -> requestYear = nullableAnyAdapter.fromJson(reader)
        10 -> intermediateBankBic = nullableAnyAdapter.fromJson(reader)
        11 -> instrumentPayment = nullableStringAdapter.fromJson(reader)
        12 -> paymentStatus = nullableStringAdapter.fromJson(reader)
        13 -> debtorIdentityNumber = nullableStringAdapter.fromJson(reader)
        14 -> specificErrorCode = nullableAnyAdapter.fromJson(reader)
        15 -> intermediateBankName = nullableAnyAdapter.fromJson(reader)
        16 -> fwStatus = nullableIntAdapter.fromJson(reader)
        17 -> locality = nullableStringAdapter.fromJson(reader)
        18 -> fwType = nullableStringAdapter.fromJson(reader)
        19 -> requestNumber = nullableAnyAdapter.fromJson(reader)
        20 -> processedDateCore = nullableAnyAdapter.fromJson(reader)
        21 -> fwInChannelId = nullableIntAdapter.fromJson(reader)
        22 -> errorCode = nullableAnyAdapter.fromJson(reader)
        23 -> orderType = nullableStringAdapter.fromJson(reader)
        24 -> commissionAccount = nullableStringAdapter.fromJson(reader)
        25 -> orderNumber = nullableAnyAdapter.fromJson(reader)
        26 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        27 -> creditorBankCountryCode = nullableStringAdapter.fromJson(reader)
        28 -> intermediateBankAccount = nullableAnyAdapter.fromJson(reader)
        29 -> status = nullableAnyAdapter.fromJson(reader)
        30 -> signatureCount = nullableAnyAdapter.fromJson(reader)
        31 -> orderPackageId = nullableAnyAdapter.fromJson(reader)
        32 -> signatureContent = nullableAnyAdapter.fromJson(reader)
        33 -> paymentDetails = nullableAnyAdapter.fromJson(reader)
        34 -> orderContent = nullableStringAdapter.fromJson(reader)
        35 -> state = nullableAnyAdapter.fromJson(reader)
        // The JSON key is PaymentOrderFRNItem, but the local is plural and is passed to the
        // paymentOrderFRNItem parameter further down.
        36 -> paymentOrderFrnItems = nullableListOfPaymentOrderFRNItemAdapter.fromJson(reader)
        37 -> creditorBankBic = nullableStringAdapter.fromJson(reader)
        38 -> debtorAddress = nullableAnyAdapter.fromJson(reader)
        39 -> creditorCity = nullableStringAdapter.fromJson(reader)
        40 -> creditorCountryCode = nullableStringAdapter.fromJson(reader)
        41 -> debtorCity = nullableAnyAdapter.fromJson(reader)
        42 -> creditorAddress = nullableStringAdapter.fromJson(reader)
        43 -> id = nullableIntAdapter.fromJson(reader)
        44 -> itemCount = nullableIntAdapter.fromJson(reader)
        45 -> orderNumberCore = nullableAnyAdapter.fromJson(reader)
        46 -> paymentInstrumentCode = nullableIntAdapter.fromJson(reader)
        47 -> creditorName = nullableStringAdapter.fromJson(reader)
        48 -> valueDate = nullableStringAdapter.fromJson(reader)
        49 -> chargeBearer = nullableStringAdapter.fromJson(reader)
        // Index 50 is the second use of the list adapter. Swapping this with index 0 would quietly
        // exchange the two signature lists, because both have the same type.
        50 -> aoPaymentOrderFrnSignatureType = nullableListOfAnyAdapter.fromJson(reader)
        51 -> referenceNumber = nullableAnyAdapter.fromJson(reader)
        52 -> originalOrderId = nullableAnyAdapter.fromJson(reader)
        53 -> basicAmount = nullableDoubleAdapter.fromJson(reader)
        54 -> creditCurrencyCode = nullableStringAdapter.fromJson(reader)
        55 -> basicCurrencyCode = nullableStringAdapter.fromJson(reader)
        56 -> indicator = nullableStringAdapter.fromJson(reader)
        57 -> specialMark = nullableIntAdapter.fromJson(reader)
        58 -> receiveDate = nullableStringAdapter.fromJson(reader)
        59 -> accountSignatureCode = nullableAnyAdapter.fromJson(reader)
        60 -> orderName = nullableAnyAdapter.fromJson(reader)
        61 -> subsystemId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whatever
    // encloses it.
    reader.endObject()
    // Named arguments make the argument order irrelevant, but several locals differ in case from
    // their parameters: intermediateBankBic, fwInChannelId, creditorBankBic,
    // aoPaymentOrderFrnSignatureType and paymentOrderFrnItems. Renaming a property therefore needs
    // care on both sides of each pair.
    return OrderObject(
        aoPaymentOrderFRNSignature = aoPaymentOrderFRNSignature,
        creditorBankName = creditorBankName,
        individualId = individualId,
        creditAccount = creditAccount,
        debitCurrencyCode = debitCurrencyCode,
        debitAccount = debitAccount,
        amount = amount,
        transactionId = transactionId,
        errorMessage = errorMessage,
        requestYear = requestYear,
        intermediateBankBIC = intermediateBankBic,
        instrumentPayment = instrumentPayment,
        paymentStatus = paymentStatus,
        debtorIdentityNumber = debtorIdentityNumber,
        specificErrorCode = specificErrorCode,
        intermediateBankName = intermediateBankName,
        fwStatus = fwStatus,
        locality = locality,
        fwType = fwType,
        requestNumber = requestNumber,
        processedDateCore = processedDateCore,
        fwInChannelID = fwInChannelId,
        errorCode = errorCode,
        orderType = orderType,
        commissionAccount = commissionAccount,
        orderNumber = orderNumber,
        fwNamespace = fwNamespace,
        creditorBankCountryCode = creditorBankCountryCode,
        intermediateBankAccount = intermediateBankAccount,
        status = status,
        signatureCount = signatureCount,
        orderPackageId = orderPackageId,
        signatureContent = signatureContent,
        paymentDetails = paymentDetails,
        orderContent = orderContent,
        state = state,
        paymentOrderFRNItem = paymentOrderFrnItems,
        creditorBankBIC = creditorBankBic,
        debtorAddress = debtorAddress,
        creditorCity = creditorCity,
        creditorCountryCode = creditorCountryCode,
        debtorCity = debtorCity,
        creditorAddress = creditorAddress,
        id = id,
        itemCount = itemCount,
        orderNumberCore = orderNumberCore,
        paymentInstrumentCode = paymentInstrumentCode,
        creditorName = creditorName,
        valueDate = valueDate,
        chargeBearer = chargeBearer,
        aoPaymentOrderFRNSignatureType = aoPaymentOrderFrnSignatureType,
        referenceNumber = referenceNumber,
        originalOrderId = originalOrderId,
        basicAmount = basicAmount,
        creditCurrencyCode = creditCurrencyCode,
        basicCurrencyCode = basicCurrencyCode,
        indicator = indicator,
        specialMark = specialMark,
        receiveDate = receiveDate,
        accountSignatureCode = accountSignatureCode,
        orderName = orderName,
        subsystemId = subsystemId
    )
  }
}
