/*
 * Converts DeleteSplitTransaction to and from a JSON object whose single key "transactionID" holds
 * a string. The String adapter is obtained from Moshi once when this adapter is built. fromJson
 * reads keys in a loop, skipping any it does not know, and builds the request only if a non-null
 * transactionID was read. toJson refuses a null request and writes {"transactionID":"…"}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeleteSplitTransactionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteSplitTransaction>() {
  /**
   * The single entry gives index 0 to "transactionID", and the match is case-sensitive, so a key
   * such as "TransactionID" is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactionID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteSplitTransaction)"

  override fun fromJson(reader: JsonReader): DeleteSplitTransaction {
    var transactionID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The id stays a String and its content is not checked; only a null result throws through
        // Util.unexpectedNull.
        0 -> transactionID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "transactionID", "transactionID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, Util.missingProperty throws instead of building a request with no
    // id; {"transactionID":"t1"} yields transactionID "t1".
    return DeleteSplitTransaction(
        transactionID = transactionID ?: throw Util.missingProperty("transactionID",
            "transactionID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteSplitTransaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionID")
    // The key is written with the same name that fromJson matches, so a written request reads back
    // as an equal DeleteSplitTransaction.
    stringAdapter.toJson(writer, value_.transactionID)
    writer.endObject()
  }
}
