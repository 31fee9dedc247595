/*
 * Reads and writes GetP2PEWalletDataSOG as a JSON object through Moshi. fromJson matches each key
 * against a fixed name table, skips unknown keys, and builds the object only after both fields
 * have been read. toJson always writes both fields, language first and then option.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetP2PEWalletDataSOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetP2PEWalletDataSOG>() {
  /**
   * The order here sets the indices that selectName returns: 0 is language and 1 is option.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("language",
      "option")

  /**
   * A single String adapter serves both fields; "language" is only the field name passed to the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  override fun toString(): String = "GeneratedJsonAdapter(GetP2PEWalletDataSOG)"

  override fun fromJson(reader: JsonReader): GetP2PEWalletDataSOG {
    var language: String? = null
    var option: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, as unexpectedNull, instead of falling
          // through to the missing-key check below.
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        1 -> {
          option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
              "option", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is consumed whole, nested objects included, so the next hasNext
          // reads a real key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty. For example, {"language":"en"} fails on
    // option. If a key is repeated, its last value wins.
    return GetP2PEWalletDataSOG(
        language = language ?: throw Util.missingProperty("language", "language", reader),
        option = option ?: throw Util.missingProperty("option", "option", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetP2PEWalletDataSOG?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("option")
    stringAdapter.toJson(writer, value_.option)
    writer.endObject()
  }
}
