/*
 * Serializes GetTransactionalAccountValviTia as a one-key JSON object and parses it back,
 * requiring a non-null accountNumber string.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for GetTransactionalAccountValviTia. Unknown keys are skipped, and a repeated
 * accountNumber keeps its last value.
 */
public class GetTransactionalAccountValviTiaJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTransactionalAccountValviTia>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  /**
   * Always writes exactly one key, accountNumber, inside an object.
   */
  public override fun toJson(writer: JsonWriter, value_: GetTransactionalAccountValviTia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetTransactionalAccountValviTia {
    var accountNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once with the reader's path, while an absent key is only caught
        // after the object ends.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountNumber", "accountNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with accountNumber A plus any unknown keys gives an instance holding
    // A, while an empty object throws a missing-property error.
    return GetTransactionalAccountValviTia(
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
            reader)
    )
  }

  /**
   * Returns the text GeneratedJsonAdapter(GetTransactionalAccountValviTia).
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetTransactionalAccountValviTia").append(')') }
}
