/*
 * Converts UpdateSplitTransaction.Split values to and from a JSON object with the keys
 * Subcategory, SubcategoryID, Amount, Value and FctTransactionID. The three delegate adapters are
 * built once from the Moshi instance and then reused: the Int adapter serves both ID keys and the
 * Double adapter serves both Amount and Value. When reading, each key goes into a nullable local,
 * and the object is built only after the whole JSON object is consumed, so key order in the input
 * does not matter. When writing, all five keys are written in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSplitTransaction_SplitJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSplitTransaction.Split>() {
  /**
   * selectName returns the index of the matched string, so the when branches in fromJson depend on
   * this order, from 0 for Subcategory to 4 for FctTransactionID; reordering the strings without
   * the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Subcategory", "SubcategoryID",
      "Amount", "Value", "FctTransactionID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subcategory")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "subcategoryID")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "amount")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateSplitTransaction.Split)"

  /**
   * A key that appears twice keeps its last value. After endObject, every local must be set, or
   * missingProperty throws and names both the Kotlin property and the JSON key. For example,
   * {"Subcategory":"x","SubcategoryID":3,"Amount":1.5,"Value":2.0} has no FctTransactionID, so the
   * constructor call throws on that argument.
   */
  override fun fromJson(reader: JsonReader): UpdateSplitTransaction.Split {
    var subcategory: String? = null
    var subcategoryID: Int? = null
    var amount: Double? = null
    var value_: Double? = null
    var fctTransactionID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not one of the five options.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, which is separate from an absent key; an absent
        // key is only caught after the loop.
        0 -> subcategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategory",
            "Subcategory", reader)
        1 -> subcategoryID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategoryID",
            "SubcategoryID", reader)
        2 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "Amount", reader)
        3 -> value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value", reader)
        4 -> fctTransactionID = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fctTransactionID", "FctTransactionID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra keys
          // are ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateSplitTransaction.Split(
        subcategory = subcategory ?: throw Util.missingProperty("subcategory", "Subcategory", reader),
        subcategoryID = subcategoryID ?: throw Util.missingProperty("subcategoryID", "SubcategoryID", reader),
        amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
        value = value_ ?: throw Util.missingProperty("value__", "Value", reader),
        fctTransactionID = fctTransactionID ?: throw Util.missingProperty("fctTransactionID",
            "FctTransactionID", reader)
    )
  }

  /**
   * A null Split is refused rather than written as JSON null; callers that need null output must
   * wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UpdateSplitTransaction.Split?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Subcategory")
    stringAdapter.toJson(writer, value_.subcategory)
    writer.name("SubcategoryID")
    intAdapter.toJson(writer, value_.subcategoryID)
    writer.name("Amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("Value")
    doubleAdapter.toJson(writer, value_.value)
    writer.name("FctTransactionID")
    intAdapter.toJson(writer, value_.fctTransactionID)
    writer.endObject()
  }
}
