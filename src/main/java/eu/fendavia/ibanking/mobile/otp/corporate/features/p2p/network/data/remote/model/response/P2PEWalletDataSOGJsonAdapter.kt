/*
 * Reads and writes P2PEWalletDataSOG through Moshi. fromJson requires a non-null "Response" value
 * but accepts error fields that are missing or null, and it skips any other keys. toJson writes
 * all three keys in a fixed order, handing the error fields to the nullable adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class P2PEWalletDataSOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<P2PEWalletDataSOG>() {
  /**
   * Indices 0, 1 and 2 map to Response, ErrorCode and ErrorMessage. Names must match exactly, so a
   * lowercase "response" counts as unknown and is skipped.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Response",
      "ErrorCode",
      "ErrorMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "response")

  /**
   * Kept separate so the error fields can take JSON null without throwing, unlike Response.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  override fun toString(): String = "GeneratedJsonAdapter(P2PEWalletDataSOG)"

  override fun fromJson(reader: JsonReader): P2PEWalletDataSOG {
    var response: String? = null
    var errorCode: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> response = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
            "Response", reader)
        // A repeated key overwrites the earlier value, and an explicit null is stored as null.
        1 -> errorCode = nullableStringAdapter.fromJson(reader)
        2 -> errorMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Error fields stay null when their keys never appear, so {"Response":"x"} parses with both of
    // them null.
    return P2PEWalletDataSOG(
        response = response ?: throw Util.missingProperty("response", "Response", reader),
        errorCode = errorCode,
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: P2PEWalletDataSOG?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Response")
    stringAdapter.toJson(writer, value_.response)
    writer.name("ErrorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
