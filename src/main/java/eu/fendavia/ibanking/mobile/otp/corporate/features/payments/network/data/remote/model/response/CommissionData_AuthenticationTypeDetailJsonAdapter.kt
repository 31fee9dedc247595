/*
 * Reads and writes one authentication field description with Moshi, where three members are
 * required and three may be omitted. fromJson stores each key's value in a local and clears a mask
 * bit for the three optional ones. Required members throw when their JSON value is null or when
 * the key is absent at the end. If all optional keys were present the plain constructor is used.
 * Otherwise a cached reflective constructor receives the mask so that defaults are applied to the
 * omitted members.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommissionData_AuthenticationTypeDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommissionData.AuthenticationTypeDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("FieldName", "FieldPriority",
      "FieldDirection", "FieldCharMin", "FieldCharMax", "FieldCharCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fieldPriority")

  /**
   * Uses the boxed Integer type so the two optional counts can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fieldCharMin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "fieldCharMax")

  /**
   * Cached after the first lookup; concurrent first calls may each look it up, and the last one
   * stored is kept.
   */
  @Volatile
  private var constructorRef: Constructor<CommissionData.AuthenticationTypeDetail>? = null

  override fun fromJson(reader: JsonReader): CommissionData.AuthenticationTypeDetail? {
    // Bits 1, 3 and 5 match the constructor positions of fieldPriority, fieldCharMin and
    // fieldCharCount; required members get no bit.
    var mask0 = -1
    var fieldName: String? = null
    var fieldPriority: String? = null
    var fieldDirection: String? = null
    var fieldCharMin: Int? = null
    var fieldCharMax: Int? = null
    var fieldCharCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required member fails immediately, naming both the property and its
        // JSON key.
        0 -> fieldName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fieldName", "FieldName", reader)
        1 -> {
          fieldPriority = nullableStringAdapter.fromJson(reader)
          // 0xfffffffd is -1 without bit 1 (value 2), marking fieldPriority as supplied even when
          // its JSON value is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> fieldDirection = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fieldDirection", "FieldDirection", reader)
        3 -> {
          fieldCharMin = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> fieldCharMax = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fieldCharMax", "FieldCharMax", reader)
        5 -> {
          fieldCharCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffd5 is -1 with 2, 8 and 32 cleared, so equality means all three optional keys
    // appeared. For example, a body missing FieldCharCount keeps 0x20 set, giving 0xfffffff5 and
    // the reflective branch.
    if (mask0 == 0xffffffd5.toInt()) {
      return CommissionData.AuthenticationTypeDetail(
        fieldName = fieldName ?: throw Util.missingProperty("fieldName", "FieldName", reader),
        fieldPriority = fieldPriority,
        fieldDirection = fieldDirection ?: throw Util.missingProperty("fieldDirection",
            "FieldDirection", reader),
        fieldCharMin = fieldCharMin,
        fieldCharMax = fieldCharMax ?: throw Util.missingProperty("fieldCharMax", "FieldCharMax",
            reader),
        fieldCharCount = fieldCharCount
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter list mirrors the primary constructor, with Integer for the nullable counts
        // and int for fieldCharMax, then the int mask and the marker type.
        localConstructor = CommissionData.AuthenticationTypeDetail::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required members are checked on this path too, so a missing FieldName throws before the
      // constructor runs; the mask then tells it which optional members take defaults.
      return localConstructor.newInstance(
          fieldName ?: throw Util.missingProperty("fieldName", "FieldName", reader), fieldPriority,
          fieldDirection ?: throw Util.missingProperty("fieldDirection", "FieldDirection", reader),
          fieldCharMin,
          fieldCharMax ?: throw Util.missingProperty("fieldCharMax", "FieldCharMax", reader),
          fieldCharCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommissionData.AuthenticationTypeDetail?) {
    // Null input is rejected; wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("FieldName")
    stringAdapter.toJson(writer, value_.fieldName)
    writer.name("FieldPriority")
    nullableStringAdapter.toJson(writer, value_.fieldPriority)
    writer.name("FieldDirection")
    stringAdapter.toJson(writer, value_.fieldDirection)
    writer.name("FieldCharMin")
    nullableIntAdapter.toJson(writer, value_.fieldCharMin)
    writer.name("FieldCharMax")
    intAdapter.toJson(writer, value_.fieldCharMax)
    writer.name("FieldCharCount")
    nullableIntAdapter.toJson(writer, value_.fieldCharCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("CommissionData.AuthenticationTypeDetail")
      .append(')') }
}
