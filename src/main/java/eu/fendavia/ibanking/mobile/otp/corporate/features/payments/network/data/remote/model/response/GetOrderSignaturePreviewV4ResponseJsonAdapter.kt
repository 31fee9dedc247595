/*
 * Moshi adapter for GetOrderSignaturePreviewV4Response that reads and writes the four JSON names
 * in options. fromJson tracks in mask0 whether domestic and tab appeared. When both did, it calls
 * the primary constructor. Otherwise it uses a cached reflective defaults constructor, so any
 * missing property takes the class default (true for domestic, 0 for tab).
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetOrderSignaturePreviewV4ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOrderSignaturePreviewV4Response>() {
  /**
   * The index in this list is what selectName returns, so the order must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Data", "ErrorList", "domestic",
      "tab")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "data")

  /**
   * Built from a parameterized Map<String, String> type, so ErrorList must be a JSON object whose
   * values are strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "errorList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "domestic")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "tab")

  /**
   * The defaults constructor is looked up once and reused. Volatile makes a stored reference
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<GetOrderSignaturePreviewV4Response>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetOrderSignaturePreviewV4Response").append(')')
      }

  override fun fromJson(reader: JsonReader): GetOrderSignaturePreviewV4Response {
    var data: String? = null
    var errorList: Map<String, String>? = null
    // These only mirror the class defaults. When a key is missing, its mask bit makes the
    // constructor use the real default instead.
    var domestic: Boolean? = true
    var tab: Int? = 0
    // Bits 2 and 3 stand for constructor parameters domestic and tab. Data and ErrorList have no
    // defaults and stay null when absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          errorList = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        2 -> {
          // Both properties are non-null, so a JSON null for domestic or tab throws via
          // Util.unexpectedNull.
          domestic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domestic",
              "domestic", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tab = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tab", "tab", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 are cleared, so both keys were read. Example:
    // {"domestic":false} leaves 0xfffffffb, so the defaults constructor runs and tab becomes 0.
    return if (mask0 == 0xfffffff3.toInt()) {
      GetOrderSignaturePreviewV4Response(
          data = data,
          errorList = errorList,
          domestic = domestic!!,
          tab = tab!!
      )
    } else {
      // The constructor takes the four properties with domestic and tab as primitives, the Int
      // mask, then the DefaultConstructorMarker. newInstance unboxes the Boolean? and Int? locals,
      // and the trailing null fills the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: GetOrderSignaturePreviewV4Response::class.java.getDeclaredConstructor(
          String::class.java, Map::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          data,
          errorList,
          domestic,
          tab,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all four names, so a round trip keeps domestic and tab even when they hold their
   * defaults. A null value_ is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: GetOrderSignaturePreviewV4Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.name("ErrorList")
    nullableMapOfStringStringAdapter.toJson(writer, value_.errorList)
    writer.name("domestic")
    booleanAdapter.toJson(writer, value_.domestic)
    writer.name("tab")
    intAdapter.toJson(writer, value_.tab)
    writer.endObject()
  }
}
