/*
 * Reads and writes GetSolteTecV2 as a flat JSON object with two required string keys. toJson
 * writes status, then languageCulture. fromJson collects both into nullable locals while walking
 * the object and ignores unknown keys. Only after endObject does it check that neither is missing,
 * so a missing key fails even when the other key was read successfully.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSolteTecV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSolteTecV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "languageCulture")

  /**
   * One string adapter is shared by both fields, even though it is looked up under the status
   * name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toJson(writer: JsonWriter, value_: GetSolteTecV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("languageCulture")
    stringAdapter.toJson(writer, value_.languageCulture)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetSolteTecV2? {
    var status: String? = null
    var languageCulture: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for status, 1 for languageCulture and -1 for anything else. Matching
      // is exact, so a key such as Status is skipped and the property is then reported missing.
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
        }
        1 -> {
          languageCulture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCulture", "languageCulture", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSolteTecV2(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        languageCulture = languageCulture ?: throw Util.missingProperty("languageCulture",
            "languageCulture", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetSolteTecV2)"
}
