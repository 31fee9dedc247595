/*
 * Converts a GetServerOrdersV4 request to and from a JSON object with the keys gridName and
 * orderTypeName, both handled by one nullable String adapter obtained from Moshi. fromJson records
 * in a bit mask whether gridName was seen and then picks either the plain constructor or a cached
 * reflective constructor that fills in defaults. toJson writes both keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "FunctionName", "KotlinNullnessAnnotation")
class GetServerOrdersV4JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetServerOrdersV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "orderTypeName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "gridName")

  @Volatile
  private var constructorRef: Constructor<GetServerOrdersV4>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetServerOrdersV4").append(')') }

  override fun fromJson(reader: JsonReader): GetServerOrdersV4 {
    var gridName: String? = null
    var orderTypeName: String? = null
    // Starts with every bit set; reading gridName clears bit 0, while reading orderTypeName leaves
    // the mask untouched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> orderTypeName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when gridName appeared in the input, so the direct
    // constructor can be used; for example, {"orderTypeName":"X"} leaves the mask at -1 and takes
    // the else branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      GetServerOrdersV4(
        gridName = gridName,
        orderTypeName = orderTypeName,
      )
    } else {
      // Kotlin's synthetic defaults constructor takes the two strings, the int mask and a marker;
      // each parameter whose mask bit is still set gets its declared default. The lookup is cached
      // in the volatile field so later calls reuse it.
      val localConstructor = this.constructorRef ?:
          GetServerOrdersV4::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          gridName,
          orderTypeName,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetServerOrdersV4?) {
    // A null top-level value is refused; callers that must write null need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.name("orderTypeName")
    nullableStringAdapter.toJson(writer, value_.orderTypeName)
    writer.endObject()
  }
}
