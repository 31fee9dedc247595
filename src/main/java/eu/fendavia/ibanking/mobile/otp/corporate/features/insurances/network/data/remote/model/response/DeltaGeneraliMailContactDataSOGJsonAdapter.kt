/*
 * Converts the single-field mail contact object to and from JSON. fromJson walks the object's
 * keys, keeps the one mapped to the "Email" key and skips all others. toJson writes that one key
 * back. A nullable String adapter taken from the Moshi instance does the value conversion both
 * ways.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeltaGeneraliMailContactDataSOGJsonAdapter(moshi : Moshi) :
  JsonAdapter<DeltaGeneraliMailContactDataSOG>() {
  
  /**
   * The index of each name here is the number selectName returns, so "Email" maps to branch 0
   * below.
   */
  private val options : JsonReader.Options = JsonReader.Options.of("Email")
  
  /**
   * A JSON null is read as a Kotlin null here, so the field stays null either way.
   */
  private val nullableStringAdapter : JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet<Annotation>(), "email")
  
  /**
   * A missing "Email" key leaves email null. If the key appears twice, the later value overwrites
   * the earlier one.
   */
  override fun fromJson(reader : JsonReader) : DeltaGeneraliMailContactDataSOG {
    reader.beginObject()
    var email : String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would sit on the unknown
          // value when the loop checks hasNext again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeltaGeneraliMailContactDataSOG(
        email = email
    )
  }
  
  override fun toJson(writer : JsonWriter, value : DeltaGeneraliMailContactDataSOG?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Email")
    // A null email is handed to the nullable adapter here and is not skipped at this point.
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
  
  /**
   * The 60 is only a starting capacity for the builder, not a length limit.
   */
  override fun toString() : String = buildString(60) {
    append("GeneratedJsonAdapter(").append("DeltaGeneraliMailContactDataSOG").append(')')
  }
}
