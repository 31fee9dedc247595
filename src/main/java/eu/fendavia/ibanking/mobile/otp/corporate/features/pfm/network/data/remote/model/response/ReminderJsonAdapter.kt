/*
 * Converts Reminder objects to and from JSON objects with Moshi. The constructor asks the supplied
 * Moshi for one nullable delegate adapter per value type, and fields of the same type share a
 * delegate. fromJson matches each incoming key against a fixed option list and passes the value to
 * the delegate for that position, then builds a Reminder from whatever it collected. toJson writes
 * all sixteen fields back under the same keys and in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReminderJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Reminder>() {

  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are keyed
   * on these indexes, so inserting or reordering a key shifts every later branch. Matching is
   * exact and case-sensitive, and the id key is matched literally with its quote characters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Amount",
      "Description", "DueDate", "Executed", "Frequency", "GranularityID", "\"\$\"id",
      "IndividualID", "LastDueDate", "ParameterTypeID", "ReminderID", "SocialIdentityNumber",
      "TempDueDate", "TransactionTypeID", "Value", "calendarDate")

  /**
   * The Java object type (Double rather than double) is requested so that a JSON null can be held,
   * and the last argument is a property name passed to Moshi.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "executed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "frequency")

  /**
   * Moshi's built-in adapter for Any gives maps, lists, strings, booleans, null or Double numbers,
   * so a JSON 5 here becomes 5.0 rather than an Int.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "parameterTypeID")

  /**
   * calendarDate is read and written through whatever adapter the supplied Moshi resolves for
   * CalendarDay, under the key calendarDate.
   */
  private val nullableCalendarDayAdapter: JsonAdapter<CalendarDay?> =
      moshi.adapter(CalendarDay::class.java, emptySet(), "calendarDate")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("Reminder").append(')')
  }

  /**
   * A key that is absent leaves its local null, and a key that appears twice keeps the last value
   * read.
   */
  override fun fromJson(reader: JsonReader): Reminder {
    reader.beginObject()
    var amount: Double? = null
    var description: String? = null
    var dueDate: String? = null
    var executed: Boolean? = null
    var frequency: Int? = null
    var granularityID: Int? = null
    var id: String? = null
    var individualID: Int? = null
    var lastDueDate: String? = null
    var parameterTypeID: Any? = null
    var reminderID: Int? = null
    var socialIdentityNumber: Any? = null
    var tempDueDate: String? = null
    var transactionTypeID: Int? = null
    var value: Any? = null
    var calendarDate: CalendarDay? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> amount = this.nullableDoubleAdapter.fromJson(reader)
        1 -> description = this.nullableStringAdapter.fromJson(reader)
        2 -> dueDate = this.nullableStringAdapter.fromJson(reader)
        3 -> executed = this.nullableBooleanAdapter.fromJson(reader)
        4 -> frequency = this.nullableIntAdapter.fromJson(reader)
        5 -> granularityID = this.nullableIntAdapter.fromJson(reader)
        6 -> id = this.nullableStringAdapter.fromJson(reader)
        7 -> individualID = this.nullableIntAdapter.fromJson(reader)
        8 -> lastDueDate = this.nullableStringAdapter.fromJson(reader)
        9 -> parameterTypeID = this.nullableAnyAdapter.fromJson(reader)
        10 -> reminderID = this.nullableIntAdapter.fromJson(reader)
        11 -> socialIdentityNumber = this.nullableAnyAdapter.fromJson(reader)
        12 -> tempDueDate = this.nullableStringAdapter.fromJson(reader)
        13 -> transactionTypeID = this.nullableIntAdapter.fromJson(reader)
        14 -> value = this.nullableAnyAdapter.fromJson(reader)
        15 -> calendarDate = this.nullableCalendarDayAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key selectName returns -1 without consuming the name, so the name and
          // then its value must both be skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter is nullable, so there is no required-field check; an empty object {} yields
    // a Reminder whose fields are all null.
    return Reminder(
        amount = amount,
        description = description,
        dueDate = dueDate,
        executed = executed,
        frequency = frequency,
        granularityID = granularityID,
        id = id,
        individualID = individualID,
        lastDueDate = lastDueDate,
        parameterTypeID = parameterTypeID,
        reminderID = reminderID,
        socialIdentityNumber = socialIdentityNumber,
        tempDueDate = tempDueDate,
        transactionTypeID = transactionTypeID,
        value = value,
        calendarDate = calendarDate
     )
  }

  override fun toJson(writer: JsonWriter, value: Reminder?) {
    if (value === null) {
      // Only a null Reminder is rejected here; null fields inside a Reminder are handed to their
      // delegates.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Amount")
    this.nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("Description")
    this.nullableStringAdapter.toJson(writer, value.description)
    writer.name("DueDate")
    this.nullableStringAdapter.toJson(writer, value.dueDate)
    writer.name("Executed")
    this.nullableBooleanAdapter.toJson(writer, value.executed)
    writer.name("Frequency")
    this.nullableIntAdapter.toJson(writer, value.frequency)
    writer.name("GranularityID")
    this.nullableIntAdapter.toJson(writer, value.granularityID)
    // The same literal key that fromJson matches is written here, so a Reminder survives a round
    // trip through this adapter.
    writer.name("\"\$\"id")
    this.nullableStringAdapter.toJson(writer, value.id)
    writer.name("IndividualID")
    this.nullableIntAdapter.toJson(writer, value.individualID)
    writer.name("LastDueDate")
    this.nullableStringAdapter.toJson(writer, value.lastDueDate)
    writer.name("ParameterTypeID")
    this.nullableAnyAdapter.toJson(writer, value.parameterTypeID)
    writer.name("ReminderID")
    this.nullableIntAdapter.toJson(writer, value.reminderID)
    writer.name("SocialIdentityNumber")
    this.nullableAnyAdapter.toJson(writer, value.socialIdentityNumber)
    writer.name("TempDueDate")
    this.nullableStringAdapter.toJson(writer, value.tempDueDate)
    writer.name("TransactionTypeID")
    this.nullableIntAdapter.toJson(writer, value.transactionTypeID)
    writer.name("Value")
    this.nullableAnyAdapter.toJson(writer, value.value)
    writer.name("calendarDate")
    this.nullableCalendarDayAdapter.toJson(writer, value.calendarDate)
    writer.endObject()
  }
}
