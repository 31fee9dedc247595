/*
 * Converts DownloadOrderPackageV4 to and from a JSON object with four keys. Because
 * authenticationType has a default, fromJson uses a bit mask to track whether that key appeared.
 * If it did, the ordinary constructor is called. If not, the Kotlin default-arguments constructor
 * is found by reflection, cached, and told through the mask to fill in the default. toJson writes
 * all four keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class DownloadOrderPackageV4JsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadOrderPackageV4>() {
  @Volatile
  private var constructorRef: Constructor<DownloadOrderPackageV4>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("packageIdVersionPairs",
      "authenticationType", "flowOrderType", "ticket")

  private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "packageIdVersionPairs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authenticationType")

  override fun toJson(writer: JsonWriter, value_: DownloadOrderPackageV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageIdVersionPairs")
    nullableListOfMapOfStringStringAdapter.toJson(writer, value_.packageIdVersionPairs)
    writer.name("authenticationType")
    nullableStringAdapter.toJson(writer, value_.authenticationType)
    writer.name("flowOrderType")
    nullableStringAdapter.toJson(writer, value_.flowOrderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DownloadOrderPackageV4? {
    var packageIdVersionPairs: List<Map<String, String>>? = null
    var authenticationType: String? = null
    var flowOrderType: String? = null
    var ticket: String? = null
    // Bit 1 stays set while authenticationType is absent, so its default value is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageIdVersionPairs = nullableListOfMapOfStringStringAdapter.fromJson(reader)
        1 -> {
          authenticationType = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so {"authenticationType": null} gives
          // null, not the default.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> flowOrderType = nullableStringAdapter.fromJson(reader)
        3 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -3, and only then was the key read. Example: key present gives
    // mask0 = -3 and a direct call; key absent leaves mask0 = -1 and takes the reflective path.
    if (mask0 == (1 shl 1).inv()) {
      return DownloadOrderPackageV4(
          packageIdVersionPairs = packageIdVersionPairs,
          authenticationType = authenticationType,
          flowOrderType = flowOrderType,
          ticket = ticket
      )
    } else {
      // The parameter types must match the data class constructor in order, followed by the int
      // mask and the marker class; retyping or reordering the properties without updating this
      // list makes the lookup fail at runtime.
      val localConstructor: Constructor<DownloadOrderPackageV4> = this.constructorRef
          ?: DownloadOrderPackageV4::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 1 set makes the constructor ignore the null passed for authenticationType and use its
      // default; the final null fills the marker slot.
      return localConstructor.newInstance(
          packageIdVersionPairs,
          authenticationType,
          flowOrderType,
          ticket,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DownloadOrderPackageV4").append(')') }
}
