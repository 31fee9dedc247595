/*
 * Reads any JSON object into a new SetLanguage and writes one back as an empty object. Because the
 * options table is empty, selectName returns -1 for every key, so each member is skipped and only
 * the object's braces are checked.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SetLanguageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetLanguage>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SetLanguage").append(')') }

  override fun fromJson(reader: JsonReader): SetLanguage {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested content included, so the loop moves on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetLanguage()
  }

  /**
   * A null value throws here, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, setLanguage: SetLanguage?) {
    if (setLanguage == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
