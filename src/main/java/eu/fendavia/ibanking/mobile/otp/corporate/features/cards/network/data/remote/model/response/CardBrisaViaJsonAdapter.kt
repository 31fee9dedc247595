/*
 * Converts JSON objects to and from CardBrisaVia for Moshi. Construction resolves three value
 * adapters from the Moshi instance: one for Int, one for String and one for Double. Both
 * directions reuse them. fromJson matches keys against the options table, fills local variables
 * and then builds the object, while toJson writes the same eleven keys in table order. The options
 * strings, the when indexes and the names written by toJson must stay aligned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CardBrisaViaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardBrisaVia>() {
  /**
   * selectName returns a key's position in this list, so CurrencyCode is 0 and ReservationTime is
   * 10. The when branches in fromJson depend on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CurrencyCode", "fwNamespace",
      "Amount", "CreditDebit", "CardID", "ID", "CurrencyDescription", "fwStatus", "Description",
      "fwType", "ReservationTime")

  /**
   * This adapter is created under the name currencyCode but is shared by currencyCode, id and
   * fwStatus.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "currencyCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fwNamespace")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * A key missing from the input leaves its property null, and a JSON null also yields null. A key
   * that appears twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): CardBrisaVia {
    var currencyCode: Int? = null
    var fwNamespace: String? = null
    var amount: Double? = null
    var creditDebit: String? = null
    var cardID: String? = null
    var id: Int? = null
    var currencyDescription: String? = null
    var fwStatus: Int? = null
    var description: String? = null
    var fwType: String? = null
    var reservationTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options.
      when (reader.selectName(options)) {
        0 -> currencyCode = nullableIntAdapter.fromJson(reader)
        1 -> fwNamespace = nullableStringAdapter.fromJson(reader)
        2 -> amount = nullableDoubleAdapter.fromJson(reader)
        3 -> creditDebit = nullableStringAdapter.fromJson(reader)
        4 -> cardID = nullableStringAdapter.fromJson(reader)
        5 -> id = nullableIntAdapter.fromJson(reader)
        6 -> currencyDescription = nullableStringAdapter.fromJson(reader)
        7 -> fwStatus = nullableIntAdapter.fromJson(reader)
        8 -> description = nullableStringAdapter.fromJson(reader)
        9 -> fwType = nullableStringAdapter.fromJson(reader)
        10 -> reservationTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped so that the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardBrisaVia(
        currencyCode = currencyCode,
        fwNamespace = fwNamespace,
        amount = amount,
        creditDebit = creditDebit,
        cardID = cardID,
        id = id,
        currencyDescription = currencyDescription,
        fwStatus = fwStatus,
        description = description,
        fwType = fwType,
        reservationTime = reservationTime
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CardBrisaVia?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven names are written in options order, each paired with its value even when that
    // value is null.
    writer.beginObject()
    writer.name("CurrencyCode")
    nullableIntAdapter.toJson(writer, value_.currencyCode)

    writer.name("fwNamespace")
    nullableStringAdapter.toJson(writer, value_.fwNamespace)

    writer.name("Amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)

    writer.name("CreditDebit")
    nullableStringAdapter.toJson(writer, value_.creditDebit)

    writer.name("CardID")
    nullableStringAdapter.toJson(writer, value_.cardID)

    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.id)

    writer.name("CurrencyDescription")
    nullableStringAdapter.toJson(writer, value_.currencyDescription)

    writer.name("fwStatus")
    nullableIntAdapter.toJson(writer, value_.fwStatus)

    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("fwType")
    nullableStringAdapter.toJson(writer, value_.fwType)

    writer.name("ReservationTime")
    nullableStringAdapter.toJson(writer, value_.reservationTime)

    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(CardBrisaVia)" is 39 characters, which fits the initial capacity of
   * 46.
   */
  public override fun toString(): String = buildString(46) {
      // The built string is 21 plus 12 plus 1, or 34 characters, within the capacity of 46.
      append("GeneratedJsonAdapter(").append("CardBrisaVia").append(')') }
}
