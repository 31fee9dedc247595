/*
 * Converts between the card balance JSON object and GetCardBalance. fromJson walks the object once
 * and matches each key by index against a fixed table of seventeen names. It hands each value to
 * one of three shared child adapters by property type and keeps the result in a local variable,
 * building the object only after the closing brace. Unlike CardTurnoverJsonAdapter, no property is
 * required, so {} yields a GetCardBalance with every field null. toJson writes the same seventeen
 * keys in table order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Resolves its three child adapters from moshi once, at construction; the Moshi instance is not
 * kept.
 */
class GetCardBalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCardBalance>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is AccountNumber, 13 is fwStatus
   * and 16 is CreditDebit. Keys match exactly, so a lowercase "accountNumber" counts as unknown
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AccountNumber",
      "CardStatus",
      "ID",
      "AvailableBalance",
      "CardHolder",
      "CardType",
      "Currency",
      "CardLimit",
      "CardName",
      "BrisaVia",
      "fwType",
      "CompanyLimit",
      "ExpDate",
      "fwStatus",
      "MaskPan",
      "fwNamespace",
      "CreditDebit")

  /**
   * Serves all twelve String? properties, including ID, which here is text while
   * CardTurnoverJsonAdapter reads its ID as Int?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  /**
   * Looked up by the boxed Double so that a JSON null yields null; it is shared by
   * AvailableBalance, CardLimit, BrisaVia and CompanyLimit.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "availableBalance")

  /**
   * Only fwStatus uses this adapter. A fractional value such as 1.5 cannot be read as an int and
   * fails the whole parse.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fwStatus")

  /**
   * Requires the reader at the start of an object. Keys may come in any order, a repeated key
   * overwrites the earlier value, and unknown keys are skipped. Example:
   * {"CardLimit":5000,"Foo":[1,2]} gives cardLimit = 5000.0 and every other property null.
   */
  override fun fromJson(reader: JsonReader): GetCardBalance {
    reader.beginObject()
    var accountNumber: String? = null
    var cardStatus: String? = null
    var id: String? = null
    var availableBalance: Double? = null
    var cardHolder: String? = null
    var cardType: String? = null
    var currency: String? = null
    var cardLimit: Double? = null
    var cardName: String? = null
    var brisaVia: Double? = null
    var fwType: String? = null
    var companyLimit: Double? = null
    var expDate: String? = null
    var fwStatus: Int? = null
    var maskPan: String? = null
    var fwNamespace: String? = null
    var creditDebit: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = nullableStringAdapter.fromJson(reader)
        1 -> cardStatus = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> availableBalance = nullableDoubleAdapter.fromJson(reader)
        4 -> cardHolder = nullableStringAdapter.fromJson(reader)
        5 -> cardType = nullableStringAdapter.fromJson(reader)
        6 -> currency = nullableStringAdapter.fromJson(reader)
        7 -> cardLimit = nullableDoubleAdapter.fromJson(reader)
        8 -> cardName = nullableStringAdapter.fromJson(reader)
        9 -> brisaVia = nullableDoubleAdapter.fromJson(reader)
        10 -> fwType = nullableStringAdapter.fromJson(reader)
        11 -> companyLimit = nullableDoubleAdapter.fromJson(reader)
        12 -> expDate = nullableStringAdapter.fromJson(reader)
        13 -> fwStatus = nullableIntAdapter.fromJson(reader)
        14 -> maskPan = nullableStringAdapter.fromJson(reader)
        15 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        16 -> creditDebit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key's value, including nested arrays or objects, so the next
          // selectName reads a key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that the caller's reader sits just past this object.
    reader.endObject()

    return GetCardBalance(
      accountNumber = accountNumber,
      cardStatus = cardStatus,
      id = id,
      availableBalance = availableBalance,
      cardHolder = cardHolder,
      cardType = cardType,
      currency = currency,
      cardLimit = cardLimit,
      cardName = cardName,
      brisaVia = brisaVia,
      fwType = fwType,
      companyLimit = companyLimit,
      expDate = expDate,
      fwStatus = fwStatus,
      maskPan = maskPan,
      fwNamespace = fwNamespace,
      creditDebit = creditDebit
    )
  }

  /**
   * Writes all seventeen keys in table order. Null properties are passed to their child adapters,
   * so the writer's serializeNulls setting decides whether they appear. A null GetCardBalance is
   * rejected; nullSafe() on this adapter writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: GetCardBalance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AccountNumber")
    nullableStringAdapter.toJson(writer, value_.accountNumber)
    writer.name("CardStatus")
    nullableStringAdapter.toJson(writer, value_.cardStatus)
    writer.name("ID")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("AvailableBalance")
    nullableDoubleAdapter.toJson(writer, value_.availableBalance)
    writer.name("CardHolder")
    nullableStringAdapter.toJson(writer, value_.cardHolder)
    writer.name("CardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("Currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("CardLimit")
    nullableDoubleAdapter.toJson(writer, value_.cardLimit)
    writer.name("CardName")
    nullableStringAdapter.toJson(writer, value_.cardName)
    writer.name("BrisaVia")
    nullableDoubleAdapter.toJson(writer, value_.brisaVia)
    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)
    writer.name("CompanyLimit")
    nullableDoubleAdapter.toJson(writer, value_.companyLimit)
    writer.name("ExpDate")
    nullableStringAdapter.toJson(writer, value_.expDate)
    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value_.fwStatus)
    writer.name("MaskPan")
    nullableStringAdapter.toJson(writer, value_.maskPan)
    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)
    writer.name("CreditDebit")
    nullableStringAdapter.toJson(writer, value_.creditDebit)
    writer.endObject()
  }

  /**
   * Text shown when the adapter itself is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(GetCardBalance)"
}
