/*
 * Converts between JSON objects and FormErrorMessage using Moshi, reading the four keys through
 * shared delegate adapters. Each key that is present clears its bit in a mask. When all four keys
 * were seen, the data class constructor is called directly; otherwise a defaults constructor,
 * found by reflection and cached after first use, fills in the rest. Writing emits all four
 * properties in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** This class adapts the JSON response to a FormErrorMessage object. */
public class FormErrorMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormErrorMessage>() {

  /**
   * The order of names here drives the index branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ResourceKey", "Params", "Text",
      "Type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resourceKey")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "params")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type")

  /**
   * Holds the defaults constructor after its first lookup so later partial reads skip reflection.
   */
  @Volatile
  private var constructorRef: Constructor<FormErrorMessage>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FormErrorMessage").append(')') }

  /**
   * Unknown keys are skipped, no key is required, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): FormErrorMessage {
    var resourceKey: String? = null
    var params: Any? = null
    var text: String? = null
    var type: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          resourceKey = nullableStringAdapter.fromJson(reader)
          // Bit 0 stands for resourceKey, and bits 1 to 3 follow the parameter order. A JSON null
          // still clears the bit, so null is passed instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          params = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The mask 0xfffffff0 means bits 0 to 3 were all cleared. For example, an object holding only
    // Text leaves the mask at 0xfffffffb, so resourceKey, params and type come from their
    // defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      FormErrorMessage(
        resourceKey = resourceKey,
        params = params,
        text = text,
        type = type
      )
    } else {
      val localConstructor: Constructor<FormErrorMessage> = this.constructorRef ?:
          FormErrorMessage::class.java.getDeclaredConstructor(String::class.java, Any::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the marker parameter of the defaults constructor.
      localConstructor.newInstance(
          resourceKey,
          params,
          text,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * A null message is rejected. Null properties are written as null, and the writer's
   * serializeNulls setting decides whether their names are kept or dropped.
   */
  override fun toJson(writer: JsonWriter, value_: FormErrorMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ResourceKey")
    nullableStringAdapter.toJson(writer, value_.resourceKey)
    writer.name("Params")
    nullableAnyAdapter.toJson(writer, value_.params)
    writer.name("Text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("Type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
