/*
 * Reads and writes LoginAnonymousResponse as a JSON object. Its one known key, RequestToken, is
 * matched by index 0 of options and decoded as a nullable string, and every other key is skipped
 * together with its value. Since the token is optional, an empty object {} yields a response with
 * requestToken null rather than an error.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LoginAnonymousResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginAnonymousResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("RequestToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "requestToken")

  public override fun fromJson(reader: JsonReader): LoginAnonymousResponse {
    var requestToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> requestToken = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginAnonymousResponse(
        requestToken = requestToken
    )
  }

  public override fun toJson(writer: JsonWriter, value: LoginAnonymousResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With serializeNulls off, a null token drops the RequestToken key as well, so toJson can
    // produce {}.
    writer.beginObject()
    writer.name("RequestToken")
    this.nullableStringAdapter.toJson(writer, value.requestToken)
    writer.endObject()
  }

  /**
   * Capacity 45 is only an initial buffer size; the text is the class name inside the same prefix
   * and parentheses used by the other adapters.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LoginAnonymousResponse").append(')') }
}
