/*
 * Maps ActiveWorkflow to and from a JSON object with PascalCase keys, handing each field to a
 * Moshi adapter for its type. fromJson walks the object once and matches each name by its index in
 * options. It stores each value in a local and clears one mask bit for each defaulted property it
 * sees. After the object closes, a fully matched mask calls the primary constructor. Otherwise the
 * reflective defaults constructor, cached in constructorRef, receives the mask so unseen
 * properties take their declared defaults. toJson writes all eleven keys in the same order as
 * options.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveWorkflowJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveWorkflow>() {

  /**
   * The position of each name here is the index that selectName returns in fromJson. Reordering
   * this list means reordering the when branches and their mask constants with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("InstanceId", "SurrogateInstanceId",
      "WorkflowType", "WorkflowTypeResourceKey", "WorkflowTypeTitle", "IsEditableState",
      "StateMessage", "StateMessageResourceKey", "IsCompleted", "ClientWorkflowData", "CreationTime")

  /**
   * Only instanceId uses the non-null adapter, because that property is non-nullable and has no
   * default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "instanceId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "surrogateInstanceId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "workflowType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isEditableState")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "clientWorkflowData")

  @Volatile
  private var constructorRef: Constructor<ActiveWorkflow>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ActiveWorkflow").append(')')
  }

  override fun fromJson(reader: JsonReader): ActiveWorkflow {
    var instanceId: String? = null
    var surrogateInstanceId: Int? = null
    var workflowType: String? = null
    var workflowTypeResourceKey: String? = null
    var workflowTypeTitle: String? = null
    var isEditableState: Boolean? = null
    var stateMessage: String? = null
    var stateMessageResourceKey: String? = null
    var isCompleted: Boolean? = null
    var clientWorkflowData: Any? = null
    var creationTime: String? = null
    // A set bit n means constructor parameter n still needs its default. Parameter 0, instanceId,
    // has no default, so its bit is never cleared.
    var mask0 = -1
    reader.beginObject()
    // If a key appears twice in the JSON, the later value overwrites the earlier one, since each
    // branch simply reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here with unexpectedNull, while an absent key is caught later
          // by missingProperty.
          instanceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instanceId",
              "InstanceId", reader)
        }
        1 -> {
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through as null instead of being replaced by the default.
          surrogateInstanceId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          workflowType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          workflowTypeResourceKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          workflowTypeTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isEditableState = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          stateMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          stateMessageResourceKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isCompleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Whatever JSON value appears is decoded by Moshi's generic adapter into its standard
          // structures, such as maps, lists and primitives.
          clientWorkflowData = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          creationTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff801 is the mask with bits 1 through 10 cleared and bit 0 left set, meaning every
    // defaulted property was present. For example, JSON lacking only CreationTime leaves bit 10
    // (0x400) set, giving 0xfffffc01. The else branch then runs and creationTime gets its default.
    if (mask0 == 0xfffff801.toInt()) {
      return ActiveWorkflow(
        instanceId = instanceId ?: throw Util.missingProperty("instanceId", "InstanceId", reader),
        surrogateInstanceId = surrogateInstanceId,
        workflowType = workflowType,
        workflowTypeResourceKey = workflowTypeResourceKey,
        workflowTypeTitle = workflowTypeTitle,
        isEditableState = isEditableState,
        stateMessage = stateMessage,
        stateMessageResourceKey = stateMessageResourceKey,
        isCompleted = isCompleted,
        clientWorkflowData = clientWorkflowData,
        creationTime = creationTime
      )
    } else {
      // The parameter types must match the primary constructor in order, followed by the Int mask
      // and the marker type Kotlin appends to its defaults constructor. Any mismatch throws
      // NoSuchMethodException on first use.
      val localConstructor: Constructor<ActiveWorkflow> = this.constructorRef ?:
          ActiveWorkflow::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType, Any::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      return localConstructor.newInstance(
        instanceId ?: throw Util.missingProperty("instanceId", "InstanceId", reader),
        surrogateInstanceId,
        workflowType,
        workflowTypeResourceKey,
        workflowTypeTitle,
        isEditableState,
        stateMessage,
        stateMessageResourceKey,
        isCompleted,
        clientWorkflowData,
        creationTime,
        mask0,
        null
      )
    }
  }

  /**
   * Every key is written, including those whose value is null. Whether a null actually appears in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ActiveWorkflow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("InstanceId")
    stringAdapter.toJson(writer, value_.instanceId)
    writer.name("SurrogateInstanceId")
    nullableIntAdapter.toJson(writer, value_.surrogateInstanceId)
    writer.name("WorkflowType")
    nullableStringAdapter.toJson(writer, value_.workflowType)
    writer.name("WorkflowTypeResourceKey")
    nullableStringAdapter.toJson(writer, value_.workflowTypeResourceKey)
    writer.name("WorkflowTypeTitle")
    nullableStringAdapter.toJson(writer, value_.workflowTypeTitle)
    writer.name("IsEditableState")
    nullableBooleanAdapter.toJson(writer, value_.isEditableState)
    writer.name("StateMessage")
    nullableStringAdapter.toJson(writer, value_.stateMessage)
    writer.name("StateMessageResourceKey")
    nullableStringAdapter.toJson(writer, value_.stateMessageResourceKey)
    writer.name("IsCompleted")
    nullableBooleanAdapter.toJson(writer, value_.isCompleted)
    writer.name("ClientWorkflowData")
    nullableAnyAdapter.toJson(writer, value_.clientWorkflowData)
    writer.name("CreationTime")
    nullableStringAdapter.toJson(writer, value_.creationTime)
    writer.endObject()
  }
}
