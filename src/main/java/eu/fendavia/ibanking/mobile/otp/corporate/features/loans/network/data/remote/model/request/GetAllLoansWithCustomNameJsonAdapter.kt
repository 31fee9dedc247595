/*
 * Converts GetAllLoansWithCustomName to and from a JSON object keyed "status" and "gridName".
 * fromJson reads the keys in any order into locals. It tracks in mask0 which defaulted parameters
 * actually appeared, then builds the object through the plain constructor or through a cached
 * reflective constructor that applies defaults. toJson writes both keys back in a fixed order
 * through the same two delegate adapters. The options table, the index returned by selectName and
 * the when branches must stay aligned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GetAllLoansWithCustomNameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAllLoansWithCustomName>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "gridName")

  /**
   * The third argument only names the property in lookup error messages; the JSON key comes from
   * options.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gridName")

  /**
   * Filled lazily on first use; being volatile, a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetAllLoansWithCustomName>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetAllLoansWithCustomName").append(')') }

  override fun fromJson(reader: JsonReader): GetAllLoansWithCustomName = reader.run {
    var sessionId: String? = null
    var gridName: String? = null
    // All bits start set; bit 1 stands for gridName, and a set bit asks the defaults constructor
    // to use its default.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // An explicit JSON null for status fails here, while an absent status fails later as a
        // missing property.
        0 -> sessionId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("sid",
            "status", reader)
        1 -> {
          gridName = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          skipName()
          skipValue()
        }
      }
    }
    endObject()

    // Matches only when gridName was present: {"status":"a","gridName":"g"} clears bit 1, giving
    // 0xfffffffd, so no default is needed.
    if (mask0 == 0xfffffffd.toInt()) {
      return@run GetAllLoansWithCustomName(
        sid = sessionId ?: throw Util.missingProperty("sid", "status", reader),
        gridName = gridName
        )
    }

    // For {"status":"a"}, mask0 stays -1 and this constructor, taking an extra Int mask and
    // marker, fills gridName from its default.
    val localConstructor: Constructor<GetAllLoansWithCustomName> = this@GetAllLoansWithCustomNameJsonAdapter.constructorRef
            ?: GetAllLoansWithCustomName::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@GetAllLoansWithCustomNameJsonAdapter.constructorRef = it }
    return@run localConstructor.newInstance(
        sessionId ?: throw Util.missingProperty("sid", "status", reader),
        gridName,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: GetAllLoansWithCustomName?) {
    // Null values are rejected; callers needing null support wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("status")
      stringAdapter.toJson(this, value.sid)
      name("gridName")
      // Whether a null gridName is written as null or dropped depends on the writer's
      // serializeNulls setting.
      nullableStringAdapter.toJson(this, value.gridName)
      endObject()
    }
  }
}
