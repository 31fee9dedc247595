/*
 * Maps GetRemainingLimits to and from a JSON object with the keys orderType, ticket and gridName,
 * all handled by one nullable String adapter. Every property has a default, so reading tracks
 * which keys appeared in a bitmask, with one bit per property in declaration order. When all three
 * appeared, the plain constructor is used. Otherwise a cached reflective constructor receives the
 * mask and applies defaults for the missing properties.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetRemainingLimitsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRemainingLimits>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderType", "ticket", "gridName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderType")

  @Volatile
  private var constructorRef: Constructor<GetRemainingLimits>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetRemainingLimits").append(')') }

  override fun toJson(writer: JsonWriter, value_: GetRemainingLimits?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderType")
    nullableStringAdapter.toJson(writer, value_.orderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetRemainingLimits? {
    var orderType: String? = null
    var ticket: String? = null
    var gridName: String? = null
    // Bits 0, 1 and 2 belong to orderType, ticket and gridName. Each branch below clears its own
    // bit whatever value it read, null included.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        2 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb).toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 (-8) is -1 with the low three bits cleared, meaning every key was present. For
    // example, {"ticket":"t"} yields 0xfffffffd (-3), so bits 0 and 2 stay set and orderType and
    // gridName take their defaults.
    if (mask0 == (0xfffffff8).toInt()) {
      return GetRemainingLimits(
          orderType = orderType,
          ticket = ticket,
          gridName = gridName
      )
    }
    // The parameter types must match the constructor taking the three strings plus an int mask and
    // marker; changing the property list means changing this signature too.
    var constructor = constructorRef
    if (constructor == null) {
      constructor = GetRemainingLimits::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    val localConstructor = constructorRef!!
    return localConstructor.newInstance(orderType, ticket, gridName, mask0, null)
  }
}
