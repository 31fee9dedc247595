/*
 * Converts a GetUserOrderTemplateList request to and from JSON with the keys filterParam, a map
 * from String to Any, and gridName, a nullable String. fromJson records each field it reads in a
 * bit mask. When both fields appear, it calls the constructor directly. Otherwise it calls a
 * cached reflective defaults constructor, so absent fields take the class defaults. toJson always
 * writes both keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "FunctionName", "KotlinNullnessAnnotation")
class GetUserOrderTemplateListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserOrderTemplateList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterParam", "gridName")

  /**
   * Built from a parameterized MutableMap<String, Any> type so Moshi resolves an adapter for the
   * map and its values; the last argument gives the field name used in Moshi's error messages.
   */
  private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
      moshi.adapter<MutableMap<String, Any>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Any::class.java), emptySet(), "filterParam")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "gridName")

  @Volatile
  private var constructorRef: Constructor<GetUserOrderTemplateList>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetUserOrderTemplateList").append(')') }

  override fun fromJson(reader: JsonReader): GetUserOrderTemplateList {
    var filterParam: MutableMap<String, Any>? = null
    var gridName: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          filterParam = mutableMapOfStringAnyAdapter.fromJson(reader)
          // An explicit JSON null for filterParam is rejected with an exception because the
          // property is non-null; an absent key is covered by the default instead.
          if (filterParam == null) {
            throw Util.unexpectedNull("filterParam", "filterParam", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present. Example: input
    // with only gridName gives -1 and 2.inv() = 0xfffffffd, so the reflective path runs with
    // filterParam null and bit 0 still set, and the constructor supplies an empty mutable map.
    return if (mask0 == 0xfffffffc.toInt()) {
      GetUserOrderTemplateList(
        filterParam = filterParam as MutableMap<String, Any>,
        gridName = gridName,
      )
    } else {
      // The reflected constructor takes the map, the string, the int mask and a marker; it is
      // stored in the volatile field so later calls skip the lookup.
      val localConstructor = this.constructorRef ?:
          GetUserOrderTemplateList::class.java.getDeclaredConstructor(MutableMap::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          filterParam,
          gridName,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetUserOrderTemplateList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterParam")
    mutableMapOfStringAnyAdapter.toJson(writer, value_.filterParam)
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.endObject()
  }
}
