/*
 * Reads and writes CardInstallmentTransaction objects as JSON for Moshi. All twenty properties are
 * nullable Strings, so one String adapter from the Moshi instance handles every value, including
 * amounts, dates and counts. fromJson gathers values into locals through the options table and
 * then calls the constructor, and toJson writes the same twenty keys back in table order. The key
 * list, the when indexes, the constructor arguments and the written names must all be changed
 * together when a field is added or renamed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CardInstallmentTransactionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardInstallmentTransaction>() {
  /**
   * These are twenty keys, indexed 0 to 19 in this order for selectName. Matching is exact, so
   * InstalmentDueDate at index 19, spelled with one l, is a different key from the Installment
   * names, and any other spelling falls into the -1 branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CardId", "CardTransactionAmount",
      "CardTransactionCurrencyCode", "CardTransactionCurrencyCodeNumeric", "CardTransactionDate",
      "CardTransactionId", "CardTransactionLocation", "FeeAmount", "FeeStatus", "fwNamespace",
      "fwStatus", "fwType", "ID", "InstallmentFee", "InstallmentNextDueDate", "InstallmentNumber",
      "InstallmentStatus", "InstallmentsPaidNumber", "InstallmentsTotalNumber",
      "InstalmentDueDate")

  /**
   * This adapter is created under the name cardId but serves every property in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cardId")

  /**
   * Missing keys and JSON nulls both leave a property null. A repeated key overwrites the earlier
   * value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): CardInstallmentTransaction {
    var cardId: String? = null
    var cardTransactionAmount: String? = null
    var cardTransactionCurrencyCode: String? = null
    var cardTransactionCurrencyCodeNumeric: String? = null
    var cardTransactionDate: String? = null
    var cardTransactionId: String? = null
    var cardTransactionLocation: String? = null
    var feeAmount: String? = null
    var feeStatus: String? = null
    var fwNamespace: String? = null
    var fwStatus: String? = null
    var fwType: String? = null
    var id: String? = null
    var installmentFee: String? = null
    var installmentNextDueDate: String? = null
    var installmentNumber: String? = null
    var installmentStatus: String? = null
    var installmentsPaidNumber: String? = null
    var installmentsTotalNumber: String? = null
    var instalmentDueDate: String? = null
    // beginObject fails unless the next token opens an object, so a top-level array or bare value
    // is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cardId = nullableStringAdapter.fromJson(reader)
        1 -> cardTransactionAmount = nullableStringAdapter.fromJson(reader)
        2 -> cardTransactionCurrencyCode = nullableStringAdapter.fromJson(reader)
        3 -> cardTransactionCurrencyCodeNumeric = nullableStringAdapter.fromJson(reader)
        4 -> cardTransactionDate = nullableStringAdapter.fromJson(reader)
        5 -> cardTransactionId = nullableStringAdapter.fromJson(reader)
        6 -> cardTransactionLocation = nullableStringAdapter.fromJson(reader)
        7 -> feeAmount = nullableStringAdapter.fromJson(reader)
        8 -> feeStatus = nullableStringAdapter.fromJson(reader)
        9 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        10 -> fwStatus = nullableStringAdapter.fromJson(reader)
        11 -> fwType = nullableStringAdapter.fromJson(reader)
        // The JSON key ID is read into the local id, which is later passed to the constructor
        // parameter named ID.
        12 -> id = nullableStringAdapter.fromJson(reader)
        13 -> installmentFee = nullableStringAdapter.fromJson(reader)
        14 -> installmentNextDueDate = nullableStringAdapter.fromJson(reader)
        15 -> installmentNumber = nullableStringAdapter.fromJson(reader)
        16 -> installmentStatus = nullableStringAdapter.fromJson(reader)
        17 -> installmentsPaidNumber = nullableStringAdapter.fromJson(reader)
        18 -> installmentsTotalNumber = nullableStringAdapter.fromJson(reader)
        19 -> instalmentDueDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name stops an unknown nested object or array from
          // being read as further keys.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by name, so parameter order does not matter, but each name, including
    // ID, must match a parameter of CardInstallmentTransaction exactly.
    return CardInstallmentTransaction(
        cardId = cardId,
        cardTransactionAmount = cardTransactionAmount,
        cardTransactionCurrencyCode = cardTransactionCurrencyCode,
        cardTransactionCurrencyCodeNumeric = cardTransactionCurrencyCodeNumeric,
        cardTransactionDate = cardTransactionDate,
        cardTransactionId = cardTransactionId,
        cardTransactionLocation = cardTransactionLocation,
        feeAmount = feeAmount,
        feeStatus = feeStatus,
        fwNamespace = fwNamespace,
        fwStatus = fwStatus,
        fwType = fwType,
        ID = id,
        installmentFee = installmentFee,
        installmentNextDueDate = installmentNextDueDate,
        installmentNumber = installmentNumber,
        installmentStatus = installmentStatus,
        installmentsPaidNumber = installmentsPaidNumber,
        installmentsTotalNumber = installmentsTotalNumber,
        instalmentDueDate = instalmentDueDate
    )
  }

  /**
   * A null argument throws instead of producing JSON null, and output only gets JSON null when the
   * adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: CardInstallmentTransaction?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The twenty names follow options order, so a round trip through fromJson and toJson keeps
    // every key that the table knows.
    writer.beginObject()
    writer.name("CardId")
    nullableStringAdapter.toJson(writer, value_.cardId)

    writer.name("CardTransactionAmount")
    nullableStringAdapter.toJson(writer, value_.cardTransactionAmount)

    writer.name("CardTransactionCurrencyCode")
    nullableStringAdapter.toJson(writer, value_.cardTransactionCurrencyCode)

    writer.name("CardTransactionCurrencyCodeNumeric")
    nullableStringAdapter.toJson(writer, value_.cardTransactionCurrencyCodeNumeric)

    writer.name("CardTransactionDate")
    nullableStringAdapter.toJson(writer, value_.cardTransactionDate)

    writer.name("CardTransactionId")
    nullableStringAdapter.toJson(writer, value_.cardTransactionId)

    writer.name("CardTransactionLocation")
    nullableStringAdapter.toJson(writer, value_.cardTransactionLocation)

    writer.name("FeeAmount")
    nullableStringAdapter.toJson(writer, value_.feeAmount)

    writer.name("FeeStatus")
    nullableStringAdapter.toJson(writer, value_.feeStatus)

    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)

    writer.name("fwStatus")
    nullableStringAdapter.toJson(writer, value_.fwStatus)

    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)

    writer.name("ID")
    // This reads the property ID, the counterpart of the local id used in fromJson.
    nullableStringAdapter.toJson(writer, value_.ID)

    writer.name("InstallmentFee")
    nullableStringAdapter.toJson(writer, value_.installmentFee)

    writer.name("InstallmentNextDueDate")
    nullableStringAdapter.toJson(writer, value_.installmentNextDueDate)

    writer.name("InstallmentNumber")
    nullableStringAdapter.toJson(writer, value_.installmentNumber)

    writer.name("InstallmentStatus")
    nullableStringAdapter.toJson(writer, value_.installmentStatus)

    writer.name("InstallmentsPaidNumber")
    nullableStringAdapter.toJson(writer, value_.installmentsPaidNumber)

    writer.name("InstallmentsTotalNumber")
    nullableStringAdapter.toJson(writer, value_.installmentsTotalNumber)

    writer.name("InstalmentDueDate")
    nullableStringAdapter.toJson(writer, value_.instalmentDueDate)

    // endObject closes the object opened above.
    writer.endObject()
  }

  /**
   * The prefix of 21 characters, the class name of 26 and the closing parenthesis give 48
   * characters, which fits the capacity of 52.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CardInstallmentTransaction").append(')') }
}
