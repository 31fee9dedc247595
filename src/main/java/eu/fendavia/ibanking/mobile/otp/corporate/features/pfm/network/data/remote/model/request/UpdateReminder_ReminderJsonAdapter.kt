/*
 * Converts UpdateReminder.Reminder to and from JSON, sending each of the eleven keys, by its index
 * in the option table, to a string, int or untyped adapter. While reading, a bitmask records which
 * of the three default-valued properties were present. Once the object is closed, the mask decides
 * between the normal constructor and the default-argument constructor. That constructor is found
 * by reflection and cached in constructorRef. Writing always emits all eleven keys in table order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateReminder_ReminderJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateReminder.Reminder>() {

  @Volatile
  private var constructorRef: Constructor<UpdateReminder.Reminder>? = null

  /**
   * A key's index here is both its when branch in fromJson and its bit in mask0. So IndividualID
   * is bit 5, parameterTypeID is bit 7 and value is bit 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "description", "dueDate",
      "frequency", "granularityID", "IndividualID", "lastDueDate", "parameterTypeID", "ReminderID",
      "transactionTypeID", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "frequency")

  /**
   * parameterTypeID and value are typed Any?, so whatever JSON value appears is read as Moshi's
   * generic representation: string, number, boolean, list or map.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "parameterTypeID")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateReminder.Reminder)"

  override fun fromJson(reader: JsonReader): UpdateReminder.Reminder {
    // Bits are cleared for each parameter with a default value that was read.
    var mask0 = -1
    var amount: String? = null
    var description: String? = null
    var dueDate: String? = null
    var frequency: Int? = null
    var granularityID: String? = null
    var individualID: Int? = null
    var lastDueDate: String? = null
    var parameterTypeID: Any? = null
    var reminderID: Int? = null
    var transactionTypeID: String? = null
    var value: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> dueDate = nullableStringAdapter.fromJson(reader)
        3 -> frequency = nullableIntAdapter.fromJson(reader)
        4 -> granularityID = nullableStringAdapter.fromJson(reader)
        5 -> {
          individualID = nullableIntAdapter.fromJson(reader)
          // Clearing bit 5 marks IndividualID as supplied, even when its JSON value is null.
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> lastDueDate = nullableStringAdapter.fromJson(reader)
        7 -> {
          parameterTypeID = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> reminderID = nullableIntAdapter.fromJson(reader)
        9 -> transactionTypeID = nullableStringAdapter.fromJson(reader)
        10 -> {
          value = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1185 is -1 with bits 5, 7 and 10 cleared (-1 - 32 - 128 - 1024). That happens only when all
    // three defaulted keys were read.
    if (mask0 == -1185) {
      // All parameters with defaults were read, so the constructor can be called directly.
      return UpdateReminder.Reminder(
          amount = amount,
          description = description,
          dueDate = dueDate,
          frequency = frequency,
          granularityID = granularityID,
          individualID = individualID,
          lastDueDate = lastDueDate,
          parameterTypeID = parameterTypeID,
          reminderID = reminderID,
          transactionTypeID = transactionTypeID,
          value = value
      )
    } else {
      // Otherwise the synthetic constructor fills in the defaults.
      val localConstructor: Constructor<UpdateReminder.Reminder> = this.constructorRef
          ?: UpdateReminder.Reminder::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
              Int::class.javaObjectType, String::class.java, Any::class.java,
              Int::class.javaObjectType, String::class.java, Any::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Caching means the reflective lookup runs once per adapter instance rather than on
            // every read that omits a defaulted key.
            this.constructorRef = it
          }
      // The argument order is the eleven properties, then mask0, then null for the marker. Each
      // bit still set in mask0 tells the constructor to use that parameter's default. For example,
      // if only IndividualID was read, mask0 is -33 and parameterTypeID and value take their
      // defaults.
      return localConstructor.newInstance(amount, description, dueDate, frequency, granularityID,
          individualID, lastDueDate, parameterTypeID, reminderID, transactionTypeID, value, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateReminder.Reminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default-valued keys are written as well, so a reminder read without IndividualID still gets
    // that key written, as null, subject to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value_.amount)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("dueDate")
    nullableStringAdapter.toJson(writer, value_.dueDate)
    writer.name("frequency")
    nullableIntAdapter.toJson(writer, value_.frequency)
    writer.name("granularityID")
    nullableStringAdapter.toJson(writer, value_.granularityID)
    writer.name("IndividualID")
    nullableIntAdapter.toJson(writer, value_.individualID)
    writer.name("lastDueDate")
    nullableStringAdapter.toJson(writer, value_.lastDueDate)
    writer.name("parameterTypeID")
    nullableAnyAdapter.toJson(writer, value_.parameterTypeID)
    writer.name("ReminderID")
    nullableIntAdapter.toJson(writer, value_.reminderID)
    writer.name("transactionTypeID")
    nullableStringAdapter.toJson(writer, value_.transactionTypeID)
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
