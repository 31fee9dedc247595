/*
 * Reads and writes UpdatePostStatusList as a JSON object whose only key is postIDList. fromJson
 * rejects an explicit null for that key with unexpectedNull and an absent key with
 * missingProperty, so it never builds an instance with a missing value. It skips any other keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePostStatusListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePostStatusList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("postIDList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "postIDList")

  override fun toJson(writer: JsonWriter, value_: UpdatePostStatusList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postIDList")
    stringAdapter.toJson(writer, value_.postIDList)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UpdatePostStatusList {
    var postIDList: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here, at the value itself, so it can never be mistaken for an absent
          // key later.
          postIDList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postIDList",
              "postIDList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key, so
          // extra fields sent by the server do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key appeared more than once, the last value wins. If it never appeared, postIDList is
    // still null and missingProperty throws.
    return UpdatePostStatusList(
        postIDList = postIDList ?: throw Util.missingProperty("postIDList", "postIDList", reader)
    )
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdatePostStatusList").append(')') }
}
