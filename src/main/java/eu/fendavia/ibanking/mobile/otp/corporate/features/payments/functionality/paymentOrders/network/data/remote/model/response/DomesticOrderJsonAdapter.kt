/*
 * Converts a DomesticOrder to and from a flat JSON object of 34 keys. The options table gives each
 * key an index, and fromJson uses that index to pick one of five shared adapters, so the key list
 * and the when branches must stay in step. toJson writes the same keys by name, in the same order.
 * Reading fills local variables as keys arrive, in any order, and builds the order only after the
 * closing brace. ID, TransactionID and fwStatus are required and raise errors when null or absent;
 * every other field stays null if its key is missing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DomesticOrderJsonAdapter public constructor(
  moshi: Moshi,
) : JsonAdapter<DomesticOrder>() {
  /**
   * The position of each key in this list is what selectName returns, so entry 18 "ID", entry 28
   * "TransactionID" and entry 32 "fwStatus" line up with the branches that reject null. Matching
   * is by exact string, so a payload key "Name" would not hit entry 20 "name" and would be skipped
   * as unknown. Inserting or reordering a key here shifts every later index used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Amount", "CalculationMethod",
      "Channel", "CreditAccount", "Direction", "Urgency", "CreditorLocality", "CreditorAddress",
      "CreditorModel", "CreditorName", "DebitAccount", "DebitCurrencyCode", "DebtorLocality",
      "DebtorModel", "DebtorName", "Description", "ErrorCode", "ErrorMessage", "ID", "PBO", "name",
      "PaymentCode", "Priority", "ReceptionDate", "Reference", "ReferenceNumber", "Status",
      "StatusPP", "TransactionID", "ValueDate", "ValueDateTo", "fwNamespace", "fwStatus",
      "fwType")

  /**
   * The boxed Double type lets Amount hold null; a JSON number such as 1500 is read as 1500.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(
      Double::class.javaObjectType, emptySet(), "Amount")

  /**
   * CalculationMethod has no fixed shape, so Moshi's Object adapter is used and returns whatever
   * structure the JSON holds, such as a map, list, string, number or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "CalculationMethod")

  /**
   * Shared by all 29 String-valued keys, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "Channel")

  /**
   * Used for the two required integer keys, ID and fwStatus; fromJson pairs each read with its own
   * null check.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ID")

  /**
   * Used only for TransactionID, which the model holds as a Long, so values beyond the Int range,
   * such as 3000000000, still fit.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "TransactionID")

  override public fun toJson(writer: JsonWriter, value_: DomesticOrder?) {
    // A null order is refused rather than written as JSON null; callers that may hold null must
    // use the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
    writer.beginObject()
    // Each name is followed by its value. Whether a null property appears as a null entry or is
    // dropped depends on the writer's serializeNulls setting.
    writer.name("Amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("CalculationMethod")
    nullableAnyAdapter.toJson(writer, value_.calculationMethod)
    writer.name("Channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("CreditAccount")
    nullableStringAdapter.toJson(writer, value_.creditAccount)
    writer.name("Direction")
    nullableStringAdapter.toJson(writer, value_.direction)
    writer.name("Urgency")
    nullableStringAdapter.toJson(writer, value_.urgency)
    writer.name("CreditorLocality")
    nullableStringAdapter.toJson(writer, value_.creditorLocality)
    writer.name("CreditorAddress")
    nullableStringAdapter.toJson(writer, value_.creditorAddress)
    writer.name("CreditorModel")
    nullableStringAdapter.toJson(writer, value_.creditorModel)
    writer.name("CreditorName")
    nullableStringAdapter.toJson(writer, value_.creditorName)
    writer.name("DebitAccount")
    nullableStringAdapter.toJson(writer, value_.debitAccount)
    writer.name("DebitCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.debitCurrencyCode)
    writer.name("DebtorLocality")
    nullableStringAdapter.toJson(writer, value_.debtorLocality)
    writer.name("DebtorModel")
    nullableStringAdapter.toJson(writer, value_.debtorModel)
    writer.name("DebtorName")
    nullableStringAdapter.toJson(writer, value_.debtorName)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("ErrorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    // The property orderId is written under the key ID. Property and key names differ in several
    // places, so renaming either side must keep the pair matched.
    writer.name("ID")
    intAdapter.toJson(writer, value_.orderId)
    writer.name("PBO")
    nullableStringAdapter.toJson(writer, value_.pbo)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("PaymentCode")
    nullableStringAdapter.toJson(writer, value_.paymentCode)
    writer.name("Priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("ReceptionDate")
    nullableStringAdapter.toJson(writer, value_.receptionDate)
    writer.name("Reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("ReferenceNumber")
    nullableStringAdapter.toJson(writer, value_.referenceNumber)
    writer.name("Status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("StatusPP")
    nullableStringAdapter.toJson(writer, value_.statusPP)
    writer.name("TransactionID")
    longAdapter.toJson(writer, value_.transactionId)
    writer.name("ValueDate")
    nullableStringAdapter.toJson(writer, value_.valueDate)
    writer.name("ValueDateTo")
    nullableStringAdapter.toJson(writer, value_.valueDateTo)
    // The three fw keys map to the properties namespace, statusCode and type, not to fw-prefixed
    // names.
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.namespace)
    writer.name("fwStatus")
    intAdapter.toJson(writer, value_.statusCode)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Reads one JSON object, so the reader must be positioned at its opening brace; beginObject
   * fails on any other token. Every field starts as null, so a required field that is still null
   * after the loop means its key never appeared.
   */
  override public fun fromJson(reader: JsonReader): DomesticOrder? {
    var amount: Double? = null
    var orderId: Int? = null
    var calculationMethod: Any? = null
    var pbo: String? = null
    var channel: String? = null
    var creditAccount: String? = null
    var direction: String? = null
    var urgency: String? = null
    var creditorLocality: String? = null
    var creditorAddress: String? = null
    var creditorModel: String? = null
    var creditorName: String? = null
    var debitAccount: String? = null
    var debitCurrencyCode: String? = null
    var debtorLocality: String? = null
    var debtorModel: String? = null
    var debtorName: String? = null
    var description: String? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    var transactionId: Long? = null
    var name: String? = null
    var paymentCode: String? = null
    var priority: String? = null
    var receptionDate: String? = null
    var reference: String? = null
    var referenceNumber: String? = null
    var status: String? = null
    var statusPP: String? = null
    var valueDate: String? = null
    var valueDateTo: String? = null
    var namespace: String? = null
    var type: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. When a key
      // repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> amount = nullableDoubleAdapter.fromJson(reader)
        1 -> calculationMethod = nullableAnyAdapter.fromJson(reader)
        2 -> channel = nullableStringAdapter.fromJson(reader)
        3 -> creditAccount = nullableStringAdapter.fromJson(reader)
        4 -> direction = nullableStringAdapter.fromJson(reader)
        5 -> urgency = nullableStringAdapter.fromJson(reader)
        6 -> creditorLocality = nullableStringAdapter.fromJson(reader)
        7 -> creditorAddress = nullableStringAdapter.fromJson(reader)
        8 -> creditorModel = nullableStringAdapter.fromJson(reader)
        9 -> creditorName = nullableStringAdapter.fromJson(reader)
        10 -> debitAccount = nullableStringAdapter.fromJson(reader)
        11 -> debitCurrencyCode = nullableStringAdapter.fromJson(reader)
        12 -> debtorLocality = nullableStringAdapter.fromJson(reader)
        13 -> debtorModel = nullableStringAdapter.fromJson(reader)
        14 -> debtorName = nullableStringAdapter.fromJson(reader)
        15 -> description = nullableStringAdapter.fromJson(reader)
        16 -> errorCode = nullableStringAdapter.fromJson(reader)
        17 -> errorMessage = nullableStringAdapter.fromJson(reader)
        18 -> {
          val value_ = intAdapter.fromJson(reader)
          // An ID that is present but null is reported here as an unexpected null; a missing ID is
          // caught later, when the order is built. For {"ID":7}, orderId becomes 7.
          orderId = value_ ?: throw Util.unexpectedNull("ID", "ID", reader)
        }
        19 -> pbo = nullableStringAdapter.fromJson(reader)
        20 -> name = nullableStringAdapter.fromJson(reader)
        21 -> paymentCode = nullableStringAdapter.fromJson(reader)
        22 -> priority = nullableStringAdapter.fromJson(reader)
        23 -> receptionDate = nullableStringAdapter.fromJson(reader)
        24 -> reference = nullableStringAdapter.fromJson(reader)
        25 -> referenceNumber = nullableStringAdapter.fromJson(reader)
        26 -> status = nullableStringAdapter.fromJson(reader)
        27 -> statusPP = nullableStringAdapter.fromJson(reader)
        28 -> {
          val value_ = longAdapter.fromJson(reader)
          // Same check as for ID, applied to TransactionID, which is stored as a Long.
          transactionId = value_ ?: throw Util.unexpectedNull("TransactionID", "TransactionID",
              reader)
        }
        29 -> valueDate = nullableStringAdapter.fromJson(reader)
        30 -> valueDateTo = nullableStringAdapter.fromJson(reader)
        31 -> namespace = nullableStringAdapter.fromJson(reader)
        32 -> {
          val value_ = intAdapter.fromJson(reader)
          // The key fwStatus fills statusCode, and a null value is rejected here as for ID.
          statusCode = value_ ?: throw Util.unexpectedNull("fwStatus", "fwStatus", reader)
        }
        33 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, including ones that differ from a known key only in case, are dropped by
          // skipping both the name and its whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only at this point. Arguments are evaluated top to bottom, so
    // {"Amount":10.0} fails on the missing ID before TransactionID and fwStatus are examined.
    return DomesticOrder(
      amount = amount,
      calculationMethod = calculationMethod,
      channel = channel,
      creditAccount = creditAccount,
      direction = direction,
      urgency = urgency,
      creditorLocality = creditorLocality,
      creditorAddress = creditorAddress,
      creditorModel = creditorModel,
      creditorName = creditorName,
      debitAccount = debitAccount,
      debitCurrencyCode = debitCurrencyCode,
      debtorLocality = debtorLocality,
      debtorModel = debtorModel,
      debtorName = debtorName,
      description = description,
      errorCode = errorCode,
      errorMessage = errorMessage,
      orderId = orderId ?: throw Util.missingProperty("ID", "ID", reader),
      pbo = pbo,
      name = name,
      paymentCode = paymentCode,
      priority = priority,
      receptionDate = receptionDate,
      reference = reference,
      referenceNumber = referenceNumber,
      status = status,
      statusPP = statusPP,
      transactionId = transactionId ?: throw Util.missingProperty("TransactionID",
          "TransactionID", reader),
      valueDate = valueDate,
      valueDateTo = valueDateTo,
      namespace = namespace,
      statusCode = statusCode ?: throw Util.missingProperty("fwStatus", "fwStatus", reader),
      type = type
    )
  }

  /**
   * Returns a fixed label naming DomesticOrder, which is what appears when the adapter is printed
   * or logged.
   */
  override public fun toString(): String = "GeneratedJsonAdapter(DomesticOrder)"
}
