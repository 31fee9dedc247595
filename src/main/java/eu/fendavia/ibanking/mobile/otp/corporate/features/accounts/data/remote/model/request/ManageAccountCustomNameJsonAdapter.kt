/*
 * Converts ManageAccountCustomName to and from a JSON object with two required string fields.
 * fromJson skips unknown names and lets a repeated key overwrite the earlier value. It builds the
 * object only after the closing brace.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManageAccountCustomNameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManageAccountCustomName>() {
  /**
   * selectName returns 0 for accountNumber, 1 for customName and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "customName")

  /**
   * One adapter serves both fields because both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  override fun toString(): String = "GeneratedJsonAdapter(ManageAccountCustomName)"

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ManageAccountCustomName?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("customName")
    stringAdapter.toJson(writer, value.customName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ManageAccountCustomName {
    var accountNumber: String? = null
    var customName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        // An explicit JSON null is rejected here; a key that never appears is reported after the
        // loop.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountNumber", "accountNumber", reader)

        1 -> customName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customName", "customName", reader)

      }
    }

    reader.endObject()
    // A missing key throws missingProperty, so a partly filled object is never returned.
    return ManageAccountCustomName(
      accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
          "accountNumber", reader),
      customName = customName ?: throw Util.missingProperty("customName", "customName", reader)
    )
  }
}
