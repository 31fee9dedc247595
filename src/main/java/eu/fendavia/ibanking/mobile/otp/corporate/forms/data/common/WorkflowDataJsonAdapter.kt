/*
 * Reads and writes WorkflowData JSON for Moshi, matching the keys Steps, StepsCount and
 * WorkflowName to the three properties through one delegate adapter each. fromJson records in a
 * bit mask which keys it saw. When all three appear, it calls the normal constructor. Otherwise it
 * calls the Kotlin defaults constructor by reflection, so unseen properties take their declared
 * defaults. toJson always writes all three keys.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WorkflowDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkflowData>() {
  /**
   * The order of these names fixes the indexes that selectName returns, which the when branches in
   * fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Steps", "StepsCount",
      "WorkflowName")

  private val listOfStepAdapter: JsonAdapter<List<WorkflowData.Step>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WorkflowData.Step::class.java),
      emptySet(), "steps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "stepsCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "workflowName")

  @Volatile
  private var constructorRef: Constructor<WorkflowData>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WorkflowData").append(')') }

  override fun fromJson(reader: JsonReader): WorkflowData {
    var steps: List<WorkflowData.Step>? = null
    // Zero is only a placeholder for the primitive slot; if StepsCount never appears, the mask
    // tells the defaults constructor to use -1 instead.
    var stepsCount: Int? = 0
    var workflowName: String? = null
    // Starts with every bit set; bits 0, 1 and 2 are cleared as Steps, StepsCount and WorkflowName
    // are read, and any bit still set marks a property to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          steps = listOfStepAdapter.fromJson(reader)
          if (steps == null) {
              throw Util.unexpectedNull("steps", "Steps", reader) }

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stepsCount = intAdapter.fromJson(reader)
          if (stepsCount == null) {
              throw Util.unexpectedNull("stepsCount", "StepsCount", reader) }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          workflowName = stringAdapter.fromJson(reader)
          if (workflowName == null) {
              throw Util.unexpectedNull("workflowName", "WorkflowName", reader) }

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with Steps and WorkflowName but no StepsCount, the mask ends at 0xfffffffa rather
    // than 0xfffffff8, so the reflective path runs and stepsCount becomes -1.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WorkflowData(
          steps = steps!!,
          stepsCount = stepsCount!!,
          workflowName = workflowName!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          WorkflowData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caches the looked-up constructor so later calls skip the reflection lookup.
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          steps,
          stepsCount,
          workflowName,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: WorkflowData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Steps")
    listOfStepAdapter.toJson(writer, value_.steps)
    writer.name("StepsCount")
    intAdapter.toJson(writer, value_.stepsCount)
    writer.name("WorkflowName")
    stringAdapter.toJson(writer, value_.workflowName)
    writer.endObject()
  }
}
