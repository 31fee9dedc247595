/*
 * Converts IsCreditorTemplateForPrincipalExist to and from a JSON object holding a single
 * filterParam key. The nested value goes to whichever FilterParam adapter Moshi supplies, so the
 * inner object's keys are handled there. This adapter only opens and closes the outer object and
 * skips unknown keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "FunctionName", "KotlinNullnessAnnotation")
class IsCreditorTemplateForPrincipalExistJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IsCreditorTemplateForPrincipalExist>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

  private val nullableFilterParamAdapter: JsonAdapter<IsCreditorTemplateForPrincipalExist.FilterParam?> =
      moshi.adapter<IsCreditorTemplateForPrincipalExist.FilterParam?>(IsCreditorTemplateForPrincipalExist.FilterParam::class.java,
      emptySet(), "filterParam")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("IsCreditorTemplateForPrincipalExist").append(')') }

  override fun fromJson(reader: JsonReader): IsCreditorTemplateForPrincipalExist {
    // No bit mask is needed because the property has no default, so an absent key and an explicit
    // null both yield a null filterParam.
    var filterParam: IsCreditorTemplateForPrincipalExist.FilterParam? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> filterParam = nullableFilterParamAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IsCreditorTemplateForPrincipalExist(
      filterParam = filterParam,
    )
  }

  override fun toJson(writer: JsonWriter, value_: IsCreditorTemplateForPrincipalExist?) {
    // A null top-level value is refused; writing null requires the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterParam")
    nullableFilterParamAdapter.toJson(writer, value_.filterParam)
    writer.endObject()
  }
}
