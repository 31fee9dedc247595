/*
 * Converts IsCreditorTemplateForPrincipalExist.FilterParam to and from a JSON object whose only
 * key is TemplateName. That key is written with a capital T, while the Kotlin property is
 * templateName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "FunctionName", "KotlinNullnessAnnotation")
class IsCreditorTemplateForPrincipalExist_FilterParamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IsCreditorTemplateForPrincipalExist.FilterParam>() {
  /**
   * selectName matches names exactly, so a lowercase templateName key in the input is treated as
   * unknown and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TemplateName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "templateName")

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("IsCreditorTemplateForPrincipalExist.FilterParam").append(')') }

  override fun fromJson(reader: JsonReader): IsCreditorTemplateForPrincipalExist.FilterParam {
    // Stays null when TemplateName is absent or explicitly null, because the property is nullable
    // and has no default.
    var templateName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> templateName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IsCreditorTemplateForPrincipalExist.FilterParam(
        templateName = templateName,
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsCreditorTemplateForPrincipalExist.FilterParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TemplateName")
    nullableStringAdapter.toJson(writer, value_.templateName)
    writer.endObject()
  }
}
