/*
 * Reads and writes CancelQuariTiaOrderSOG as a JSON object with one key, filterParam, and hands
 * the map itself to a Moshi map adapter obtained at construction. The class has no defaulted
 * parameters, so fromJson needs no mask and no reflection and calls the constructor directly.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CancelQuariTiaOrderSOGJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelQuariTiaOrderSOG>() {
  /**
   * Index 0 from selectName means filterParam; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filterParam")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "filterParam")

  override fun toJson(writer: JsonWriter, value: CancelQuariTiaOrderSOG?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterParam")
    mapOfStringStringAdapter.toJson(writer, value.filterParam)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CancelQuariTiaOrderSOG {
    var filterParam: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for filterParam throws here, and an absent key throws after the loop, so
          // neither case produces an empty map.
          filterParam = mapOfStringStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filterParam", "filterParam", reader)
        }
        -1 -> {
          // Unrecognized keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CancelQuariTiaOrderSOG(
        filterParam = filterParam ?: throw Util.missingProperty("filterParam",
            "filterParam", reader)
    )
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CancelQuariTiaOrderSOG").append(')')
  }
}
