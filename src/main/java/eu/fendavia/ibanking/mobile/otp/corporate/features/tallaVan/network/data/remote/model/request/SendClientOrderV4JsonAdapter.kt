/*
 * Serializes SendClientOrderV4 to and from JSON with the keys orderXmlString, orderType, gridName
 * and ticket. fromJson fills local variables as keys arrive and clears bit 2 of mask0 only when
 * gridName is present, because gridName is the only defaulted parameter. When that bit is cleared
 * it calls the primary constructor. Otherwise it uses the reflective defaults constructor cached
 * in constructorRef, so that the declared default for gridName is applied. toJson writes all four
 * keys, emitting null for either nullable field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendClientOrderV4JsonAdapter(moshi: Moshi) : JsonAdapter<SendClientOrderV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderXmlString", "orderType",
      "gridName", "ticket")

  /**
   * Used only for orderXmlString, which must be a non-null string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderXmlString")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "orderType")

  /**
   * Shared by gridName and ticket, both of which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  @Volatile
  private var constructorRef: Constructor<SendClientOrderV4>? = null

  override fun fromJson(reader: JsonReader): SendClientOrderV4 {
    var orderXmlString: String? = null
    var orderType: Map<String, String>? = null
    var gridName: String? = null
    var ticket: String? = null
    // Each defaulted parameter that was read clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderXmlString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderXmlString", "orderXmlString", reader)
        1 -> orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderType", "orderType", reader)
        2 -> {
          gridName = nullableStringAdapter.fromJson(reader)
          // Bit 2 corresponds to gridName, the third constructor parameter (0xfffffffb clears only
          // that bit). It is cleared even when the value read is null, so an explicit null
          // overrides the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // ticket is nullable but has no default and no bit. If the key is absent, null is passed.
        3 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON without gridName leaves mask0 at -1, which does not match, so the
    // reflective path applies the default. If gridName is present, even as null, the mask equals
    // 0xfffffffb and the direct call is used.
    if (mask0 == 0xfffffffb.toInt()) {
      // All defaulted parameters were read, so the primary constructor can be called directly
      return SendClientOrderV4(
          orderXmlString = orderXmlString ?: throw Util.missingProperty("orderXmlString",
              "orderXmlString", reader),
          orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          gridName = gridName,
          ticket = ticket
      )
    } else {
      // The lookup signature is the four property types, followed by the int mask and the
      // DefaultConstructorMarker class.
      val localConstructor: Constructor<SendClientOrderV4> = this.constructorRef
          ?: SendClientOrderV4::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are checked here as well, so a missing orderXmlString or orderType fails
      // on either path.
      return localConstructor.newInstance(
          orderXmlString ?: throw Util.missingProperty("orderXmlString", "orderXmlString",
              reader),
          orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          gridName,
          ticket,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws on null input unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SendClientOrderV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderXmlString")
    stringAdapter.toJson(writer, value_.orderXmlString)
    writer.name("orderType")
    mapOfStringStringAdapter.toJson(writer, value_.orderType)
    writer.name("gridName")
    nullableStringAdapter.toJson(writer, value_.gridName)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SendClientOrderV4").append(')')
    }
}
