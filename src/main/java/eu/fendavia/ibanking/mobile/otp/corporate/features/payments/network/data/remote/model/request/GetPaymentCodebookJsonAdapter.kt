/*
 * Converts GetPaymentCodebook values to and from JSON objects with the keys gridName, isResident
 * and language, using Moshi adapters obtained once per instance. Writing emits all three keys in a
 * fixed order. Reading matches keys against a prebuilt option table, skips unknown keys, rejects
 * explicit nulls and then builds the object. A bitmask records whether gridName was seen. If it
 * was, the ordinary constructor is called; otherwise a reflective constructor that fills in the
 * default is looked up once and cached for later calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPaymentCodebookJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPaymentCodebook>() {
  /**
   * Order matters here: selectName returns the position in this list, so 0 is gridName, 1 is
   * isResident and 2 is language, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gridName", "isResident",
      "language")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gridName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isResident")

  @Volatile
  private var constructorRef: Constructor<GetPaymentCodebook>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetPaymentCodebook").append(')') }

  override fun toJson(writer: JsonWriter, value_: GetPaymentCodebook?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gridName")
    stringAdapter.toJson(writer, value_.gridName)
    writer.name("isResident")
    booleanAdapter.toJson(writer, value_.isResident)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetPaymentCodebook? {
    var gridName: String? = null
    var isResident: Boolean? = null
    var language: String? = null
    // Starts with all 32 bits set (-1, i.e. 0xffffffff); bit 0 stands for gridName and is cleared
    // once gridName is read, so a set bit means that parameter should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gridName = stringAdapter.fromJson(reader)
          if (gridName == null) {
            throw Util.unexpectedNull("gridName", "gridName", reader)
          }
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          isResident = booleanAdapter.fromJson(reader)
          if (isResident == null) {
            throw Util.unexpectedNull("isResident", "isResident", reader)
          }
        }
        2 -> {
          language = stringAdapter.fromJson(reader)
          if (language == null) {
            throw Util.unexpectedNull("language", "language", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe (-2) means gridName arrived, so the plain constructor can be called; the cast
    // below holds because a null gridName would already have thrown inside the loop.
    if (mask0 == (0xfffffffe).toInt()) {
      val isResident__ = isResident ?: throw Util.missingProperty("isResident", "isResident", reader)
      val language__ = language ?: throw Util.missingProperty("language", "language", reader)
      return GetPaymentCodebook(
          gridName = gridName as String,
          isResident = isResident__,
          language = language__
      )
    }
    // Reached only when gridName was absent. For example, {"isResident":true,"language":"en"}
    // leaves mask0 at -1, so the constructor taking the mask and a marker lets gridName take its
    // declared default.
    var constructor = constructorRef
    if (constructor == null) {
      constructor = GetPaymentCodebook::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    // isResident and language have no defaults, so their absence throws on this path too, with the
    // reader's path in the message.
    val isResident__ = isResident ?: throw Util.missingProperty("isResident", "isResident", reader)

    val language__ = language ?: throw Util.missingProperty("language", "language", reader)

    val localConstructor = constructorRef!!
    return localConstructor.newInstance(gridName, isResident__, language__, mask0, null)
  }
}
