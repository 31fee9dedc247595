/*
 * Converts between JSON objects with capitalized keys and FormData instances using Moshi. Reading
 * matches each key against a fixed option table, decodes its value with a delegate adapter for
 * that value type, and records in a bitmask which defaulted constructor parameters were seen. When
 * every tracked key appeared, the constructor is called directly; otherwise a defaults
 * constructor, found by reflection and cached, is called with the mask. Writing emits all thirteen
 * properties in a fixed order through the same delegates.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** This class adapts the JSON response to a FormData object. */
public class FormDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormData>() {
  /**
   * Caches the defaults constructor, which is looked up on the first read that misses a defaulted
   * key and reused afterwards; it is volatile so a value stored by one thread is visible to
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<FormData>? = null

  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order; names are matched exactly, including case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("InstanceId", "IsEditableState",
      "IsWorkflowComplete", "StateMessageResourceKey", "StateMessage", "OutputParameters", "Id", "Name",
      "Content", "View", "CustomRender", "Actions", "Messages")

  /**
   * There is one delegate per value type, shared by every property of that type; the last argument
   * only names the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "instanceId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEditableState")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "stateMessageResourceKey")

  /**
   * This adapter is non-nullable, so a JSON null for Id fails in fromJson instead of yielding
   * null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableListOfFormActionAdapter: JsonAdapter<List<FormAction>?> =
      moshi.adapter<List<FormAction>?>(Types.newParameterizedType(List::class.java,
      FormAction::class.java), emptySet(), "actions")

  /**
   * This list adapter is non-nullable, so an explicit null for Messages is rejected, unlike
   * Actions, which uses a nullable one.
   */
  private val listOfFormErrorMessageAdapter: JsonAdapter<List<FormErrorMessage>> =
      moshi.adapter<List<FormErrorMessage>>(Types.newParameterizedType(List::class.java,
      FormErrorMessage::class.java), emptySet(), "messages")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FormData").append(')') }

  /**
   * Reads one JSON object. Unknown keys are skipped, a repeated key keeps its last value, and Id
   * must be present and non-null or an exception is thrown.
   */
  public override fun fromJson(reader: JsonReader): FormData {
    var instanceId: String? = null
    var isEditableState: Boolean? = null
    var isWorkflowComplete: Boolean? = null
    var stateMessageResourceKey: Any? = null
    var stateMessage: String? = null
    var outputParameters: Any? = null
    var id: Int? = null
    var name: String? = null
    var content: String? = null
    var view: String? = null
    var customRender: Boolean? = null
    var actions: List<FormAction>? = null
    var messages: List<FormErrorMessage>? = null
    // Starts with all bits set. Bit n stands for constructor parameter n and is cleared when a
    // defaulted key is read, so any bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options, so both the name and its whole value are
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> instanceId = nullableStringAdapter.fromJson(reader)
        1 -> isEditableState = nullableBooleanAdapter.fromJson(reader)
        2 -> isWorkflowComplete = nullableBooleanAdapter.fromJson(reader)
        3 -> {
          stateMessageResourceKey = nullableAnyAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed
          // instead of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          stateMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          outputParameters = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // Id has no mask bit because it has no default to fall back to.
        6 -> id = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "Id", reader)
        7 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Content, like InstanceId and the two flags, clears no bit; it is passed as read, or as
        // null when absent.
        8 -> content = nullableStringAdapter.fromJson(reader)
        9 -> {
          view = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          customRender = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          actions = nullableListOfFormActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          messages = listOfFormErrorMessageAdapter.fromJson(reader)
          if (messages == null) {
            throw Util.unexpectedNull("messages", "Messages", reader)
          }
          mask0 = mask0 and 0xffffefff.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The mask 0xffffe147 has bits 3, 4, 5, 7, 9, 10, 11 and 12 clear, so this branch runs only
    // when all eight defaulted keys were present. For example, a body missing only Name keeps bit
    // 7 set, giving 0xffffe1c7, which takes the else branch. The cast of messages below is reached
    // only after bit 12 was cleared by reading a non-null list.
    return if (mask0 == 0xffffe147.toInt()) {
      FormData(
        instanceId = instanceId,
        isEditableState = isEditableState,
        isWorkflowComplete = isWorkflowComplete,
        stateMessageResourceKey = stateMessageResourceKey,
        stateMessage = stateMessage,
        outputParameters = outputParameters,
        id = id ?: throw Util.missingProperty("id", "Id", reader),
        name = name,
        content = content,
        view = view,
        customRender = customRender,
        actions = actions,
        messages = messages as List<FormErrorMessage>
      )
    } else {
      // Some defaulted properties were absent: use the synthetic defaults constructor with the mask
      val localConstructor: Constructor<FormData> = this.constructorRef ?:
          FormData::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Any::class.java,
          String::class.java, Any::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, List::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask, then null for the
      // marker parameter. Id is still checked here because it takes no default.
      localConstructor.newInstance(
          instanceId,
          isEditableState,
          isWorkflowComplete,
          stateMessageResourceKey,
          stateMessage,
          outputParameters,
          id ?: throw Util.missingProperty("id", "Id", reader),
          name,
          content,
          view,
          customRender,
          actions,
          messages,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in the same order as options, including nulls; whether a null keeps its
   * name depends on the writer's serializeNulls setting. A null FormData is rejected, so callers
   * must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FormData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("InstanceId")
    nullableStringAdapter.toJson(writer, value_.instanceId)
    writer.name("IsEditableState")
    nullableBooleanAdapter.toJson(writer, value_.isEditableState)
    writer.name("IsWorkflowComplete")
    nullableBooleanAdapter.toJson(writer, value_.isWorkflowComplete)
    writer.name("StateMessageResourceKey")
    nullableAnyAdapter.toJson(writer, value_.stateMessageResourceKey)
    writer.name("StateMessage")
    nullableStringAdapter.toJson(writer, value_.stateMessage)
    writer.name("OutputParameters")
    nullableAnyAdapter.toJson(writer, value_.outputParameters)
    writer.name("Id")
    intAdapter.toJson(writer, value_.id)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("Content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("View")
    nullableStringAdapter.toJson(writer, value_.view)
    writer.name("CustomRender")
    nullableBooleanAdapter.toJson(writer, value_.customRender)
    writer.name("Actions")
    nullableListOfFormActionAdapter.toJson(writer, value_.actions)
    writer.name("Messages")
    listOfFormErrorMessageAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
