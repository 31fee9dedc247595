/*
 * Reads and writes ValidateCreditAccountInCoreResponse as a JSON object with the single key
 * AccountValide, using one nullable string adapter from Moshi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidateCreditAccountInCoreResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateCreditAccountInCoreResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AccountValide")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountValide")

  override fun fromJson(reader: JsonReader): ValidateCreditAccountInCoreResponse {
    var accountValide: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any other key is skipped together with its value, so extra properties in a response are
      // ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A missing key and an explicit null both leave accountValide null, so the two cases look
        // the same after parsing.
        0 -> accountValide = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ValidateCreditAccountInCoreResponse(
        accountValide = accountValide
    )
  }

  /**
   * The AccountValide key is always written, and a null property goes out through the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value: ValidateCreditAccountInCoreResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AccountValide")
    nullableStringAdapter.toJson(writer, value.accountValide)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ValidateCreditAccountInCoreResponse)"
}
