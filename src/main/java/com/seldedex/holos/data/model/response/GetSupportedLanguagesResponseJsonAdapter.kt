/*
 * Decodes and encodes GetSupportedLanguagesResponse, whose single key d holds a list of Language
 * objects read through a list adapter obtained from Moshi. Unlike the nullable fields elsewhere, d
 * is enforced in two places: a JSON null under d fails while reading, and a missing d fails after
 * the object closes.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetSupportedLanguagesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSupportedLanguagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("d")

  private val listOfLanguageAdapter: JsonAdapter<List<GetSupportedLanguagesResponse.Language>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetSupportedLanguagesResponse.Language::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): GetSupportedLanguagesResponse {
    var data_: List<GetSupportedLanguagesResponse.Language>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // For example, {"d": null} throws here with a JsonDataException naming the property data_
        // and the key d.
        0 -> data_ = this@GetSupportedLanguagesResponseJsonAdapter.listOfLanguageAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "d", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check is reached only after the whole object is read, so {} or an object holding only
    // unknown keys fails here instead.
    return GetSupportedLanguagesResponse(
        data = data_ ?: throw Util.missingProperty("data_", "d", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetSupportedLanguagesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("d")
    // The list is written as a JSON array, with each element passed through the Language adapter
    // that Moshi supplies.
    this.listOfLanguageAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetSupportedLanguagesResponse").append(')') }
}
