/*
 * Converts ThreadListWithFilterList to and from JSON, reading filterList as a string-keyed map of
 * untyped values and ticket as a nullable string. Only filterList has a mask bit, since it is the
 * one defaulted property. When filterList is absent, the cached reflective constructor supplies a
 * new empty map. ticket has no default, so a missing key simply leaves it null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ThreadListWithFilterListJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreadListWithFilterList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterList", "ticket")

  /**
   * Values are typed Any, so their runtime types depend on how the Moshi instance decodes plain
   * JSON values.
   */
  private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
      moshi.adapter<MutableMap<String, Any>>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "filterList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "ticket")

  @Volatile
  private var constructorRef: Constructor<ThreadListWithFilterList>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ThreadListWithFilterList").append(')')
  }

  override fun fromJson(reader: JsonReader): ThreadListWithFilterList {
    var filterList: MutableMap<String, Any>? = null
    var ticket: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          filterList = mutableMapOfStringAnyAdapter.fromJson(reader)
          // A JSON null for filterList is an error even though an absent key is allowed.
          if (filterList == null) {
            throw Util.unexpectedNull("filterList", "filterList", reader)
          }
          mask = mask and (1.inv())
        }
        // No null check: both an explicit null and a missing key give a null ticket.
        1 -> ticket = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every defaulted property was read: the primary constructor can be used directly.
    if (mask == -2) {
      // mask -2 means bit 0 was cleared, that is, filterList was read, so the !! holds.
      return ThreadListWithFilterList(
        filterList!!,
        ticket
      )
    }
    @Suppress("UNCHECKED_CAST")
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      constructorRef = ThreadListWithFilterList::class.java.getDeclaredConstructor(MutableMap::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // With filterList absent the mask stays -1, the null placeholder is passed, and bit 0 tells
    // the constructor to use mutableMapOf() instead.
    return constructorRef.newInstance(
        filterList,
        ticket,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThreadListWithFilterList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterList")
    mutableMapOfStringAnyAdapter.toJson(writer, value_.filterList)
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.endObject()
  }
}
