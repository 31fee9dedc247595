/*
 * Converts Transaction to and from JSON with Moshi's streaming reader and writer, mapping each
 * JSON key to one property. The constructor gets one Moshi adapter per value type once and reuses
 * it for every property of that type. fromJson reads the object's keys in whatever order they
 * arrive, fills local variables and builds the Transaction only after endObject. toJson writes all
 * nineteen keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Transaction>() {

  private val options: JsonReader.Options = JsonReader.Options.of("Balance", "CategoryID",
      "ChannelID", "CurrencyCode", "CurrencyCodeNumeric", "Date", "Description",
      "FctTransactionID", "\"\$\"id", "Information", "MID", "ProductID", "ReclamationID",
      "Splitted", "SubcategoryFixed", "SubcategoryID", "TransactionID", "TransactionTypeID",
      "Value")

  /**
   * The string argument only names a property for Moshi, and this same instance also serves value.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "balance")

  /**
   * Shared by all five Int? properties: categoryID, fctTransactionID, productID, subcategoryID and
   * transactionTypeID.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "categoryID")

  /**
   * Asking for Any lets Moshi return whatever the JSON holds, such as a map, list, string, number
   * or boolean, for both channelID and mID.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "channelID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "splitted")

  /**
   * An initial capacity of 38 fits the fixed 33-character text.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("Transaction").append(')')
  }

  override fun fromJson(reader: JsonReader): Transaction {
    // Every local starts as null, so a key missing from the JSON leaves its property null instead
    // of causing a failure.
    var balance: Double? = null
    var categoryID: Int? = null
    var channelID: Any? = null
    var currencyCode: String? = null
    var currencyCodeNumeric: String? = null
    var date: String? = null
    var description: String? = null
    var fctTransactionID: Int? = null
    var id: String? = null
    var information: String? = null
    var mID: Any? = null
    var productID: Int? = null
    var reclamationID: String? = null
    var splitted: Boolean? = null
    var subcategoryFixed: Boolean? = null
    var subcategoryID: Int? = null
    var transactionID: String? = null
    var transactionTypeID: Int? = null
    var value: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins, because each branch assigns directly to its
      // local.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown property: skip its name and value
          reader.skipName()
          // Skipping the value keeps the reader positioned at the next key; without it, the loop
          // would try to read the value as a name.
          reader.skipValue()
        }
        0 -> balance = nullableDoubleAdapter.fromJson(reader)
        1 -> categoryID = nullableIntAdapter.fromJson(reader)
        2 -> channelID = nullableAnyAdapter.fromJson(reader)
        3 -> currencyCode = nullableStringAdapter.fromJson(reader)
        4 -> currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
        5 -> date = nullableStringAdapter.fromJson(reader)
        6 -> description = nullableStringAdapter.fromJson(reader)
        7 -> fctTransactionID = nullableIntAdapter.fromJson(reader)
        8 -> id = nullableStringAdapter.fromJson(reader)
        9 -> information = nullableStringAdapter.fromJson(reader)
        10 -> mID = nullableAnyAdapter.fromJson(reader)
        11 -> productID = nullableIntAdapter.fromJson(reader)
        12 -> reclamationID = nullableStringAdapter.fromJson(reader)
        13 -> splitted = nullableBooleanAdapter.fromJson(reader)
        14 -> subcategoryFixed = nullableBooleanAdapter.fromJson(reader)
        15 -> subcategoryID = nullableIntAdapter.fromJson(reader)
        16 -> transactionID = nullableStringAdapter.fromJson(reader)
        17 -> transactionTypeID = nullableIntAdapter.fromJson(reader)
        18 -> value = nullableDoubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Named arguments make this call independent of the constructor's parameter order, unlike the
    // positional call in createFromParcel.
    return Transaction(
        balance = balance,
        categoryID = categoryID,
        channelID = channelID,
        currencyCode = currencyCode,
        currencyCodeNumeric = currencyCodeNumeric,
        date = date,
        description = description,
        fctTransactionID = fctTransactionID,
        id = id,
        information = information,
        mID = mID,
        productID = productID,
        reclamationID = reclamationID,
        splitted = splitted,
        subcategoryFixed = subcategoryFixed,
        subcategoryID = subcategoryID,
        transactionID = transactionID,
        transactionTypeID = transactionTypeID,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: Transaction?) {
    // A null top-level value cannot be written as an object here, so callers that need nulls must
    // wrap the adapter with nullSafe().
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("Balance")
    nullableDoubleAdapter.toJson(writer, value_.balance)
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value_.categoryID)
    writer.name("ChannelID")
    nullableAnyAdapter.toJson(writer, value_.channelID)
    writer.name("CurrencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("CurrencyCodeNumeric")
    nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)
    writer.name("Date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("FctTransactionID")
    nullableIntAdapter.toJson(writer, value_.fctTransactionID)
    // Uses the same literal as the options list, so output read back through fromJson maps to id
    // again.
    writer.name("\"\$\"id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("Information")
    nullableStringAdapter.toJson(writer, value_.information)
    writer.name("MID")
    nullableAnyAdapter.toJson(writer, value_.mID)
    writer.name("ProductID")
    nullableIntAdapter.toJson(writer, value_.productID)
    writer.name("ReclamationID")
    nullableStringAdapter.toJson(writer, value_.reclamationID)
    writer.name("Splitted")
    nullableBooleanAdapter.toJson(writer, value_.splitted)
    writer.name("SubcategoryFixed")
    nullableBooleanAdapter.toJson(writer, value_.subcategoryFixed)
    writer.name("SubcategoryID")
    nullableIntAdapter.toJson(writer, value_.subcategoryID)
    writer.name("TransactionID")
    nullableStringAdapter.toJson(writer, value_.transactionID)
    writer.name("TransactionTypeID")
    nullableIntAdapter.toJson(writer, value_.transactionTypeID)
    writer.name("Value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
