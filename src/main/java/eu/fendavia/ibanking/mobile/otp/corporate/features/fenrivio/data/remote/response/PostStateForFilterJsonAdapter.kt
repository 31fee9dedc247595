/*
 * Converts PostStateForFilter to and from a JSON object with the keys Code, IsFilter and
 * PostStateID. fromJson fills nullable locals key by key and skips unknown keys. After endObject
 * it requires Code and IsFilter, throwing missingProperty if either is absent. PostStateID may be
 * null or absent. A JSON null for Code or IsFilter throws unexpectedNull at the point where it is
 * read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostStateForFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostStateForFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Code", "IsFilter",
      "PostStateID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Boolean::class.java is the primitive boolean type, so this adapter is not meant for nullable
   * values; the code handles null itself at the point of reading.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFilter")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "postStateID")

  override fun toJson(writer: JsonWriter, value_: PostStateForFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("IsFilter")
    booleanAdapter.toJson(writer, value_.isFilter)
    writer.name("PostStateID")
    nullableIntAdapter.toJson(writer, value_.postStateID)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PostStateForFilter {
    var code: String? = null
    var isFilter: Boolean? = null
    var postStateID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "Code", reader)
        }
        1 -> {
          isFilter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFilter", "IsFilter",
              reader)
        }
        // Both an explicit null and an absent key leave postStateID null.
        2 -> postStateID = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A false IsFilter is a non-null value, so it passes; only an absent key throws. If both
    // required keys are missing, code is checked first and named in the error.
    return PostStateForFilter(
        code = code ?: throw Util.missingProperty("code", "Code", reader),
        isFilter = isFilter ?: throw Util.missingProperty("isFilter", "IsFilter", reader),
        postStateID = postStateID
    )
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostStateForFilter").append(')') }
}
