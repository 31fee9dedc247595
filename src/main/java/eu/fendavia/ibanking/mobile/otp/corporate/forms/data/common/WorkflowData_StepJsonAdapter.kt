/*
 * Reads and writes WorkflowData.Step JSON for Moshi, mapping FormName and Step to formName and
 * step. fromJson clears one mask bit for each key it reads. With both keys present, it calls the
 * constructor directly. Otherwise it reflectively calls the defaults constructor, so a missing
 * FormName becomes an empty string and a missing Step becomes -1.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WorkflowData_StepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowData.Step>() {
  /**
   * Index 0 is FormName and index 1 is Step, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("FormName", "Step")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "step")

  @Volatile
  private var constructorRef: Constructor<WorkflowData.Step>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WorkflowData.Step").append(')') }

  override fun fromJson(reader: JsonReader): WorkflowData.Step {
    var formName: String? = null
    // Placeholder only; the mask decides whether this 0 or the default -1 is used.
    var step: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name outside options, and that name is skipped along with
      // its value.
      when (reader.selectName(options)) {
        0 -> {
          formName = stringAdapter.fromJson(reader)
          if (formName == null) {
              throw Util.unexpectedNull("formName", "FormName", reader) }

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          step = intAdapter.fromJson(reader)
          if (step == null) {
              throw Util.unexpectedNull("step", "Step", reader) }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a JSON object with only FormName leaves bit 1 set, giving mask 0xfffffffd, so the
    // defaults constructor sets step to -1.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WorkflowData.Step(
          formName = formName!!,
          step = step!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          WorkflowData.Step::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the found constructor so that later calls reuse it instead of looking it up
          // again.
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          formName,
          step,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, even when their values equal the defaults.
   */
  override fun toJson(writer: JsonWriter, value_: WorkflowData.Step?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("FormName")
    stringAdapter.toJson(writer, value_.formName)
    writer.name("Step")
    intAdapter.toJson(writer, value_.step)
    writer.endObject()
  }
}
