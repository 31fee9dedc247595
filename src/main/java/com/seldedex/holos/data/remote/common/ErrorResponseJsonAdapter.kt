/*
 * Reads and writes ErrorResponse JSON with Moshi, matching the two known names by index and
 * skipping any others. A missing or null description, or a null causes value, fails the parse. A
 * bit mask records whether causes was read. If it was, the constructor is called directly; if not,
 * a synthetic defaults constructor is looked up by reflection, cached, and called so that causes
 * gets its default.
 */
package com.seldedex.holos.data.remote.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  /**
   * selectName returns 0 for the description, 1 for causes and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error_description", "causes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error_description")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "causes")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var errorDescription: String? = null
    var causes: Map<String, String>? = null
    // Starts with all bits set; a set bit tells the synthetic constructor to use that parameter's
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorDescription = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("error_description", "error_description", reader)
        1 -> {
          causes = mapOfStringStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("causes", "causes", reader)
          // Clears bit 1, the causes bit, so the mask goes from -1 to 0xfffffffd once causes has
          // been read.
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when causes was read, so no default is needed and reflection is
    // skipped.
    if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorResponse(
          error_description = errorDescription ?: throw Util.missingProperty("error_description",
              "error_description", reader),
          causes = causes!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?: ErrorResponse::class.java.getDeclaredConstructor(
        String::class.java,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // For {"error_description":"x"} the mask stays -1 and causes is passed as null, so the
    // constructor uses its empty-map default.
    return localConstructor.newInstance(
        errorDescription ?: throw Util.missingProperty("error_description", "error_description",
            reader),
        causes,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    stringAdapter.toJson(writer, value.error_description)
    writer.name("causes")
    mapOfStringStringAdapter.toJson(writer, value.causes)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }
}
