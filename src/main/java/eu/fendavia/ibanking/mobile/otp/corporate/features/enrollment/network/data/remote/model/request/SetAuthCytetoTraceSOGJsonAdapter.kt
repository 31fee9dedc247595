/*
 * Reads and writes SetAuthCytetoTraceSOG as a flat JSON object of five nullable strings, matched
 * by exact key through the options table. fromJson clears one mask bit per key it meets, skips any
 * key it does not know, and then calls the primary constructor when every key appeared, or
 * otherwise the reflected Kotlin defaults constructor with the mask so that absent fields take
 * their defaults. toJson always emits all five keys in declaration order. The two methods share
 * only the string adapter and the cached constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SetAuthCytetoTraceSOGJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetAuthCytetoTraceSOG>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionNumber", "error",
      "errorDescription", "securityUserID", "coreCodeKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionNumber")

  @Volatile
  private var constructorRef: Constructor<SetAuthCytetoTraceSOG>? = null

  public override fun fromJson(reader: JsonReader): SetAuthCytetoTraceSOG {
    var sessionNumber: String? = null
    var error: String? = null
    var errorDescription: String? = null
    var securityUserId: String? = null
    var coreCodeKey: String? = null
    // Bit values 1, 2, 4, 8 and 16 follow the order of the names in options, which is also the
    // order of the when branches.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key reads again and overwrites the earlier value; clearing its bit a second
      // time changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          sessionNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          errorDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          securityUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          coreCodeKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown keys are consumed name and value together, so extra fields in a response do
          // not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five keys cleared leaves -1 with the low five bits off, 0xffffffe0. Example: only
    // "sessionNumber" and "error" present gives 0xfffffffc, so the defaults constructor runs and
    // the other three become null, the class defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return SetAuthCytetoTraceSOG(
          sessionNumber = sessionNumber,
          error = error,
          errorDescription = errorDescription,
          securityUserId = securityUserId,
          coreCodeKey = coreCodeKey
      )
    } else {
      // The parameter list must match the constructor Kotlin creates for default arguments: the
      // five strings, an int mask and the marker, which is passed as null.
      val localConstructor: Constructor<SetAuthCytetoTraceSOG> = this.constructorRef ?:
          SetAuthCytetoTraceSOG::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          sessionNumber,
          error,
          errorDescription,
          securityUserId,
          coreCodeKey,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SetAuthCytetoTraceSOG?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionNumber")
    nullableStringAdapter.toJson(writer, value_.sessionNumber)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("errorDescription")
    nullableStringAdapter.toJson(writer, value_.errorDescription)
    // The JSON key ends in "ID" while the property is securityUserId, so the name here must stay
    // in step with the @Json annotation.
    writer.name("securityUserID")
    nullableStringAdapter.toJson(writer, value_.securityUserId)
    writer.name("coreCodeKey")
    nullableStringAdapter.toJson(writer, value_.coreCodeKey)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SetAuthCytetoTraceSOG").append(')') }
}
