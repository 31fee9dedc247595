/*
 * Adapter for the field-less GetDefaultFlagSOG. Reading accepts any JSON object and discards its
 * contents, and writing always produces {}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetDefaultFlagSOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDefaultFlagSOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): GetDefaultFlagSOG {
    reader.beginObject()
    while (reader.hasNext()) {
      // The options list is empty, so every name maps to -1 and each member, nested values
      // included, is skipped. For example, {"a":{"b":1}} still yields a fresh instance.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetDefaultFlagSOG()
  }

  override fun toJson(writer: JsonWriter, value: GetDefaultFlagSOG?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetDefaultFlagSOG").append(')') }
}
