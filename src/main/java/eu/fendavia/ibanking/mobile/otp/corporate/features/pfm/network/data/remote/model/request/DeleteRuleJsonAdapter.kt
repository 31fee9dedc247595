/*
 * Converts DeleteRule to and from a JSON object holding one Int under "ruleID". The Int adapter
 * comes from Moshi once at construction. Reading tolerates extra keys but fails on a null or
 * absent ruleID. Writing requires a non-null rule and produces {"ruleID":n}.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeleteRuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteRule>() {
  /**
   * The single option gives index 0 to "ruleID"; every other name gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ruleID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "ruleID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteRule)"

  override fun fromJson(reader: JsonReader): DeleteRule {
    var ruleID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "ruleID" key overwrites the earlier one; a null result throws through
        // Util.unexpectedNull.
        0 -> ruleID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleID", "ruleID",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"ruleID":7} yields DeleteRule(ruleID = 7), while a body without the key throws
    // Util.missingProperty.
    return DeleteRule(
        ruleID = ruleID ?: throw Util.missingProperty("ruleID", "ruleID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleID")
    // The key is written under the same case-sensitive name that fromJson matches, so a written
    // rule reads back unchanged.
    intAdapter.toJson(writer, value_.ruleID)
    writer.endObject()
  }
}
