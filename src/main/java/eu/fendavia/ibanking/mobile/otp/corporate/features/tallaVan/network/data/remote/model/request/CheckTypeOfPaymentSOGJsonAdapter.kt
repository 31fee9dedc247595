/*
 * Maps CheckTypeOfPaymentSOG to and from a JSON object keyed transactionID. The single field is
 * nullable and has no default, so an absent key and a JSON null both yield a null transactionId.
 * fromJson constructs the object directly, without any mask.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckTypeOfPaymentSOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckTypeOfPaymentSOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactionID")

  /**
   * The boxed Long type is requested so the adapter can carry null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "transactionId")

  override fun toJson(writer: JsonWriter, value: CheckTypeOfPaymentSOG?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionID")
    nullableLongAdapter.toJson(writer, value.transactionId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CheckTypeOfPaymentSOG {
    var transactionId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactionId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Any key other than transactionID is skipped, including transactionId with different
          // casing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckTypeOfPaymentSOG(
        transactionId = transactionId
    )
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CheckTypeOfPaymentSOG").append(')')
  }
}
