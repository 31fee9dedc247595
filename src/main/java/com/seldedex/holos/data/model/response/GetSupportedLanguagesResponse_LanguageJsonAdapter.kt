/*
 * Converts each Language JSON object to and from GetSupportedLanguagesResponse.Language. One
 * String adapter is shared by Code, Name and __type, and one Int adapter handles LanguageID. All
 * four fields are optional, so any subset of keys, including none, yields a Language with nulls in
 * the missing places. toJson writes the values back under the same keys.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetSupportedLanguagesResponse_LanguageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSupportedLanguagesResponse.Language>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "LanguageID",
      "Name", "__type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Int::class.javaObjectType requests the boxed Integer, so a JSON null maps to null. A number
   * must be a whole value in Int range: 3.0 is accepted as 3, while 3.5 makes reading fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "languageID")

  public override fun fromJson(reader: JsonReader): GetSupportedLanguagesResponse.Language {
    var code: String? = null
    var languageID: Int? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> code = this.nullableStringAdapter.fromJson(reader)
        1 -> languageID = this.nullableIntAdapter.fromJson(reader)
        2 -> name = this.nullableStringAdapter.fromJson(reader)
        3 -> type = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetSupportedLanguagesResponse.Language(
        code = code,
        languageID = languageID,
        name = name,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: GetSupportedLanguagesResponse.Language?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    this.nullableStringAdapter.toJson(writer, value.code)
    writer.name("LanguageID")
    this.nullableIntAdapter.toJson(writer, value.languageID)
    writer.name("Name")
    this.nullableStringAdapter.toJson(writer, value.name)
    // The key __type keeps its leading underscores and feeds the Kotlin property type.
    writer.name("__type")
    this.nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("GetSupportedLanguagesResponse.Language")
      .append(')') }
}
