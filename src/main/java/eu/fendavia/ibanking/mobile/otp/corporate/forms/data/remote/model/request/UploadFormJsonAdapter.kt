/*
 * Converts UploadForm to and from a JSON object with a single "data" key, reading and writing the
 * map through a Moshi map adapter. fromJson records in a bit mask whether the JSON supplied the
 * key. When it did not, the object is built through Kotlin's synthetic defaults constructor, which
 * is found by reflection and cached in constructorRef. toJson always writes the map back under the
 * same key.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadFormJsonAdapter(moshi: Moshi) : JsonAdapter<UploadForm>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<UploadForm>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UploadForm").append(')')
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): UploadForm {
    var data: Map<String, Any?>? = null
    // All bits start set, meaning "use the default". Reading "data" clears bit 0, so an absent key
    // leaves -1 and data falls back to emptyMap().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "data" is rejected here instead of being defaulted.
          data = mapOfStringNullableAnyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return UploadForm(
        data = data!!
      )
    } else {
      // The constructor is looked up once and then reused. Its trailing Int and marker parameters
      // are the mask and placeholder that Kotlin's defaults constructor takes.
      val localConstructor: Constructor<UploadForm> = this.constructorRef ?:
          UploadForm::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
        data,
        mask0,
        null
      )
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun toJson(writer: JsonWriter, value_: UploadForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
