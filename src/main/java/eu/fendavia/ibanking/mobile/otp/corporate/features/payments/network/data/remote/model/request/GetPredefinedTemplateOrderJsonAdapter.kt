/*
 * Reads and writes GetPredefinedTemplateOrder as a JSON object with the keys gridName and
 * orderTypeName. Writing always emits both keys. Reading fills local variables in a loop and skips
 * unknown keys. gridName may be null or missing, while orderTypeName must be present and non-null.
 * Because gridName has a default, a bitmask notes whether it appeared, and that decides between
 * the plain constructor and a cached reflective one that applies the default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPredefinedTemplateOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPredefinedTemplateOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "orderTypeName")

  /**
   * Both adapters come from the same String lookup; this one is used for gridName, and the
   * non-null rule for orderTypeName is enforced by the explicit check in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderTypeName")

  @Volatile
  private var constructorRef: Constructor<GetPredefinedTemplateOrder>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetPredefinedTemplateOrder").append(')') }

  override fun toJson(writer: JsonWriter, value_: GetPredefinedTemplateOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.name("orderTypeName")
    stringAdapter.toJson(writer, value_.orderTypeName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetPredefinedTemplateOrder? {
    var gridName: String? = null
    var orderTypeName: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          // An explicit "gridName": null still clears bit 0, so the result carries the null from
          // the JSON instead of the default, which here is also null.
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          orderTypeName = stringAdapter.fromJson(reader)
          if (orderTypeName == null) {
            throw Util.unexpectedNull("orderTypeName", "orderTypeName", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"gridName":"x","orderTypeName":"T"} gives mask0 = -2 and takes this branch,
    // while {"orderTypeName":"T"} leaves -1 and falls through to the reflective constructor.
    if (mask0 == (0xfffffffe).toInt()) {
      val orderTypeName__ = orderTypeName ?: throw Util.missingProperty("orderTypeName",
          "orderTypeName", reader)
      return GetPredefinedTemplateOrder(
          gridName = gridName,
          orderTypeName = orderTypeName__
      )
    }
    var constructor = constructorRef
    if (constructor == null) {
      constructor = GetPredefinedTemplateOrder::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // orderTypeName has no default, so its absence throws on the fallback path as well.
    val orderTypeName__ = orderTypeName ?: throw Util.missingProperty("orderTypeName",
        "orderTypeName", reader)

    val localConstructor = constructorRef!!
    // mask0 tells the constructor which parameters to default, and the trailing null fills its
    // marker parameter.
    return localConstructor.newInstance(gridName, orderTypeName__, mask0, null)
  }
}
