/*
 * Maps UploadDocumentsV4 to and from JSON with the keys orderType, ticket and xmlEntity. Nested
 * xmlEntity objects are delegated to the adapter Moshi supplies for XmlEntity. fromJson clears bit
 * 1 of mask0 when ticket is read, because ticket is the only defaulted parameter. That bit decides
 * between the direct constructor and the reflective defaults constructor cached in constructorRef.
 * toJson writes the three keys in declaration order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadDocumentsV4JsonAdapter(moshi: Moshi) : JsonAdapter<UploadDocumentsV4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderType", "ticket", "xmlEntity")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "orderType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  /**
   * Moshi resolves the XmlEntity adapter when this adapter is constructed, so any failure to build
   * it appears at that point rather than on first parse.
   */
  private val xmlEntityAdapter: JsonAdapter<XmlEntity> = moshi.adapter(XmlEntity::class.java,
      emptySet(), "xmlEntity")

  @Volatile
  private var constructorRef: Constructor<UploadDocumentsV4>? = null

  override fun fromJson(reader: JsonReader): UploadDocumentsV4 {
    var orderType: Map<String, String>? = null
    var xmlEntity: XmlEntity? = null
    var ticket: String? = null
    // Each defaulted parameter that was read clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderType = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orderType", "orderType", reader)
        1 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          // Bit 1 is ticket, the second parameter. It is cleared even when the JSON value is null,
          // so an explicit null is kept rather than replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // xmlEntity is required: a JSON null throws here, and an absent key throws missingProperty
        // after the loop.
        2 -> xmlEntity = xmlEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("xmlEntity", "xmlEntity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffd means the ticket key was seen. For example,
    // {"orderType":{},"xmlEntity":{...}} leaves mask0 at -1, so the code takes the reflective
    // branch and ticket receives its default.
    if (mask0 == 0xfffffffd.toInt()) {
      // All defaulted parameters were read, so the primary constructor can be called directly
      return UploadDocumentsV4(
          orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          ticket = ticket,
          xmlEntity = xmlEntity ?: throw Util.missingProperty("xmlEntity", "xmlEntity", reader)
      )
    } else {
      // The signature is Map, String and XmlEntity, followed by the int mask and the marker. It is
      // looked up once and reused afterwards.
      val localConstructor: Constructor<UploadDocumentsV4> = this.constructorRef
          ?: UploadDocumentsV4::class.java.getDeclaredConstructor(Map::class.java,
          String::class.java, XmlEntity::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
          ticket,
          xmlEntity ?: throw Util.missingProperty("xmlEntity", "xmlEntity", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null input throws; callers that need to write null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderType")
    mapOfStringStringAdapter.toJson(writer, value_.orderType)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.name("xmlEntity")
    xmlEntityAdapter.toJson(writer, value_.xmlEntity)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UploadDocumentsV4").append(')')
    }
}
