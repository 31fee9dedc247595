/*
 * Reads and writes UnreadPostCountResponse as a JSON object with one required integer,
 * UnreadCount. Other names are skipped when reading, and a null response is refused when writing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UnreadPostCountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnreadPostCountResponse>() {
  /**
   * This single name is index 0 in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("UnreadCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadCount")

  override fun toJson(writer: JsonWriter, value_: UnreadPostCountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UnreadCount")
    intAdapter.toJson(writer, value_.unreadCount)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UnreadPostCountResponse {
    var unreadCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails with unexpectedNull; a repeated UnreadCount keeps the last value.
        0 -> unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount",
            "UnreadCount", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without UnreadCount, such as {}, fails with missingProperty instead of defaulting
    // to 0.
    return UnreadPostCountResponse(
      unreadCount = unreadCount ?: throw Util.missingProperty("unreadCount", "UnreadCount", reader)
    )
  }
}
