/*
 * Converts the three-string travel object to and from JSON. fromJson matches each key against the
 * options list and fills the matching local variable, then builds the object from those locals.
 * toJson writes all three keys in a fixed order. Unknown keys are skipped. Keys that never appear
 * leave their field null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeltaGeneraliTravelMobileSOGJsonAdapter(moshi : Moshi) :
  JsonAdapter<DeltaGeneraliTravelMobileSOG>() {
  
  /**
   * The order here fixes the selectName indices: 0 is XmlID, 1 is PolicyNo and 2 is Password.
   */
  private val options : JsonReader.Options = JsonReader.Options.of("XmlID", "PolicyNo", "Password")
  
  /**
   * One adapter instance serves all three fields because they share the type String?.
   */
  private val nullableStringAdapter : JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet<Annotation>(), "xmlId")
  
  override fun fromJson(reader : JsonReader) : DeltaGeneraliTravelMobileSOG {
    reader.beginObject()
    var xmlId : String? = null
    var policyNo : String? = null
    var password : String? = null
    // For example, {"PolicyNo":"7","Extra":1} yields policyNo "7", skips Extra, and leaves xmlId
    // and password null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> xmlId = nullableStringAdapter.fromJson(reader)
        1 -> policyNo = nullableStringAdapter.fromJson(reader)
        2 -> password = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeltaGeneraliTravelMobileSOG(
        xmlId = xmlId,
        policyNo = policyNo,
        password = password
    )
  }
  
  override fun toJson(writer : JsonWriter, value : DeltaGeneraliTravelMobileSOG?) {
    // This adapter rejects a null object. Writing one requires wrapping the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, and the order matches the constructor.
    writer.beginObject()
    writer.name("XmlID")
    nullableStringAdapter.toJson(writer, value.xmlId)
    writer.name("PolicyNo")
    nullableStringAdapter.toJson(writer, value.policyNo)
    writer.name("Password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
  
  override fun toString() : String = buildString(60) {
    append("GeneratedJsonAdapter(").append("DeltaGeneraliTravelMobileSOG").append(')')
  }
}
