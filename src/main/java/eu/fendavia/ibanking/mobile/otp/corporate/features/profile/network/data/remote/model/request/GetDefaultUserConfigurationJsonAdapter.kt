/*
 * Reads and writes GetDefaultUserConfiguration, using a bit mask to track which constructor
 * parameters were present in the JSON. When every parameter arrived, the primary constructor is
 * called directly. Otherwise the Kotlin synthetic defaults constructor is looked up once by
 * reflection, cached in constructorRef and invoked with the mask, so missing parameters receive
 * their declared defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetDefaultUserConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDefaultUserConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("socialIdentityNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "socialIdentityNumber")

  @Volatile
  private var constructorRef: Constructor<GetDefaultUserConfiguration>? = null

  override fun fromJson(reader: JsonReader): GetDefaultUserConfiguration {
    var socialIdentityNumber: String? = null
    // -1 sets every bit, and a set bit tells the synthetic constructor to use that parameter's
    // default. Each key found therefore clears its own bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socialIdentityNumber = nullableStringAdapter.fromJson(reader)
          // $mask is inverted
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is cleared when socialIdentityNumber was present, which gives 0xfffffffe. For {},
    // the mask stays -1 and the reflective path below runs, applying the null default.
    if (mask == 0xfffffffe.toInt()) {
      return GetDefaultUserConfiguration(
          socialIdentityNumber = socialIdentityNumber
      )
    }
    val constructor = this.constructorRef ?:
        GetDefaultUserConfiguration::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return constructor.newInstance(
        socialIdentityNumber,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: GetDefaultUserConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socialIdentityNumber")
    nullableStringAdapter.toJson(writer, value.socialIdentityNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetDefaultUserConfiguration").append(')') }
}
