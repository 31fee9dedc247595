/*
 * Converts GetBizClientDataSOG to and from a JSON object with one required key, filterParam, whose
 * value goes through a Moshi map adapter for string keys and values. fromJson walks the object's
 * names and keeps the map in a local variable. It builds the instance only after endObject, so the
 * whole object is consumed before construction. toJson writes the same single key back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetBizClientDataSOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBizClientDataSOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

  private val mapOfStringStringAdapter: JsonAdapter<MutableMap<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "filterParam")

  override fun fromJson(reader: JsonReader): GetBizClientDataSOG {
    var filterParam: MutableMap<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for filterParam fails here, before the rest of the object is read.
        // A repeated key simply overwrites the earlier map.
        0 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("filterParam", "filterParam", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with a null only when the key never appeared. For example, {} throws a
    // missing-property JsonDataException.
    return GetBizClientDataSOG(
        filterParam = filterParam ?: throw Util.missingProperty("filterParam", "filterParam",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBizClientDataSOG?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterParam")
    mapOfStringStringAdapter.toJson(writer, value.filterParam)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetBizClientDataSOG").append(')') }
}
