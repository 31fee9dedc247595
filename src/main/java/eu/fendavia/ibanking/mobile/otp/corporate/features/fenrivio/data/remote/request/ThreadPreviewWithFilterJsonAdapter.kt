/*
 * Converts ThreadPreviewWithFilter to and from a JSON object with five keys, all of which may hold
 * null. toJson writes every key in a fixed order and passes null values on to the nullable
 * adapters. fromJson sets a bit in mask0 for each key it has not seen. If all five keys appeared,
 * it calls the ordinary constructor. Otherwise it calls a reflected constructor that also takes
 * the mask, and it caches that constructor in constructorRef so later calls skip the lookup.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ThreadPreviewWithFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThreadPreviewWithFilter>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for threadID to 4 for
   * searchString; selectName gives -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("threadID", "pageNumber", "dateFrom",
      "dateTo", "searchString")

  /**
   * A single adapter serves both Int? properties. It uses the boxed Integer type so that JSON null
   * can be read and written.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "threadID")

  /**
   * Shared by dateFrom, dateTo and searchString.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateFrom")

  /**
   * Volatile makes a constructor that one thread looked up visible to other threads. If two
   * threads race, both only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ThreadPreviewWithFilter>? = null

  override fun toJson(writer: JsonWriter, value_: ThreadPreviewWithFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With this adapter, writing a null instance throws. The three String? properties share one
    // adapter, and the two Int? properties share another.
    writer.beginObject()
    writer.name("threadID")
    nullableIntAdapter.toJson(writer, value_.threadID)
    writer.name("pageNumber")
    nullableIntAdapter.toJson(writer, value_.pageNumber)
    writer.name("dateFrom")
    nullableStringAdapter.toJson(writer, value_.dateFrom)
    writer.name("dateTo")
    nullableStringAdapter.toJson(writer, value_.dateTo)
    writer.name("searchString")
    nullableStringAdapter.toJson(writer, value_.searchString)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ThreadPreviewWithFilter {
    var threadID: Int? = null
    var pageNumber: Int? = null
    var dateFrom: String? = null
    var dateTo: String? = null
    var searchString: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          threadID = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the value read is JSON null, so an explicit null counts
          // as present and replaces the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          pageNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          dateFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          dateTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          searchString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x1f.inv() has only the low five bits cleared. If dateTo is absent, bits 0, 1, 2 and 4 are
    // cleared but bit 3 stays set, so mask0 equals 0x17.inv() and the else branch runs.
    if (mask0 == 0x1f.inv()) {
      return ThreadPreviewWithFilter(
          threadID = threadID,
          pageNumber = pageNumber,
          dateFrom = dateFrom,
          dateTo = dateTo,
          searchString = searchString
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic default constructor.
      val localConstructor: Constructor<ThreadPreviewWithFilter> = this.constructorRef
          ?: ThreadPreviewWithFilter::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The parameter list is the five properties, then an int for the mask, then the marker
            // type; it must match the constructor's declared signature exactly.
            this.constructorRef = it
          }
      // mask0 goes into the int slot, where each set bit marks a parameter that takes its declared
      // default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          threadID,
          pageNumber,
          dateFrom,
          dateTo,
          searchString,
          mask0,
          null
      )
    }
  }

  /**
   * Gives a readable name for the adapter in logs and error messages.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ThreadPreviewWithFilter").append(')') }
}
