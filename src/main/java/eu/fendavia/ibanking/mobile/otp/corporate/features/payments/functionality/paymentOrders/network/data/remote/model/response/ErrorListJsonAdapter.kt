/*
 * Maps the property-less ErrorList. Reading accepts any JSON object, discards all of its contents
 * and returns a new ErrorList; writing always produces an empty object {}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ErrorListJsonAdapter public constructor(
  moshi: Moshi,
) : JsonAdapter<ErrorList>() {
  /**
   * With an empty options list, selectName returns -1 for every key, so the loop below skips each
   * one.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override public fun toJson(writer: JsonWriter, value_: ErrorList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): ErrorList? {
    // The input must still be a JSON object; an array or string in the ErrorList position fails
    // here.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorList(
    )
  }

  override public fun toString(): String = "GeneratedJsonAdapter(ErrorList)"
}
