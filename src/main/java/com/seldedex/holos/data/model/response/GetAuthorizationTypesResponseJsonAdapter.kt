/*
 * Converts GetAuthorizationTypesResponse to and from a JSON object with one MTKRO key, using
 * Moshi's streaming reader and writer. Key matching goes through a prebuilt options table, and
 * string values go through a String adapter taken from the Moshi instance at construction.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAuthorizationTypesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAuthorizationTypesResponse>() {
  /**
   * selectName returns 0 for MTKRO and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MTKRO")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mtkRo")

  override fun toString(): String = "GeneratedJsonAdapter(GetAuthorizationTypesResponse)"

  override fun fromJson(reader: JsonReader): GetAuthorizationTypesResponse {
    var mtkRo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for MTKRO fails here instead of leaving the field unset.
        0 -> mtkRo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mtkRo", "MTKRO",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If MTKRO never appears, this throws a missing-property error. If the key repeats, the last
    // value read is kept.
    return GetAuthorizationTypesResponse(
      mtkRo = mtkRo ?: throw Util.missingProperty("mtkRo", "MTKRO", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetAuthorizationTypesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MTKRO")
    stringAdapter.toJson(writer, value_.mtkRo)
    writer.endObject()
  }
}
