/*
 * Converts GetPartnerOfferBranchList to and from a JSON object holding a single notificationID
 * number. Both directions use one primitive long adapter taken from the supplied Moshi instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetPartnerOfferBranchListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPartnerOfferBranchList>() {
  /**
   * selectName returns this list's index for a matched key, so position 0 must stay notificationID
   * to match the when branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationID")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "notificationID")

  /**
   * A null value throws instead of writing JSON null, so a nullable value needs this adapter
   * wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetPartnerOfferBranchList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationID")
    longAdapter.toJson(writer, value_.notificationID)
    writer.endObject()
  }

  /**
   * If the key appears twice, the last value wins. A JSON null throws unexpectedNull, and an
   * absent key throws missingProperty once the object closes, so {"x":1} fails while
   * {"notificationID":7,"x":1} yields 7.
   */
  override fun fromJson(reader: JsonReader): GetPartnerOfferBranchList {
    var notificationID: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notificationID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationID",
              "notificationID", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPartnerOfferBranchList(
        notificationID = notificationID ?: throw Util.missingProperty("notificationID",
            "notificationID", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetPartnerOfferBranchList)"
}
