/*
 * Converts InsertReminder.Reminder to and from JSON, one key at a time. fromJson matches each key
 * against a fixed options table and reads it with one of three shared nested adapters: string,
 * boxed Int or Any. It tracks which defaulted properties were seen in a bit mask. That mask
 * decides whether to call the plain constructor or Kotlin's defaults constructor, which is found
 * by reflection on first use and then cached. toJson writes all nine keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder.Reminder
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class InsertReminder_ReminderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reminder>() {
    /**
     * The order here sets the indexes that selectName returns, and fromJson's when branches depend
     * on them. Reordering this list without renumbering those branches would put values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "description",
                "dueDate", "frequency", "granularityID", "lastDueDate",
                "parameterTypeID", "transactionTypeID", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "amount"
            )

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null for frequency can be read as
     * a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "frequency"
            )

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
            Any::class.java,
            emptySet(),
            "parameterTypeID"
            )

    @Volatile
    private var constructorRef: Constructor<Reminder>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("InsertReminder.Reminder").append(')')
        }

    override fun fromJson(reader: JsonReader): Reminder {
        var amount: String? = null
        var description: String? = null
        var dueDate: String? = null
        var frequency: Int? = null
        var granularityID: String? = null
        var lastDueDate: String? = null
        var parameterTypeID: Any? = null
        var transactionTypeID: String? = null
        var value: Any? = null
        // Each bit stands for one constructor parameter, by position. A set bit tells the defaults
        // constructor to use that parameter's default value. Starting from -1 sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                          0 -> amount = nullableStringAdapter.fromJson(reader)
                          1 -> description = nullableStringAdapter.fromJson(reader)
                          2 -> dueDate = nullableStringAdapter.fromJson(reader)
                          3 -> frequency = nullableIntAdapter.fromJson(reader)
                          4 -> granularityID = nullableStringAdapter.fromJson(reader)
                          5 -> lastDueDate = nullableStringAdapter.fromJson(reader)
                          6 -> {
                    parameterTypeID = nullableAnyAdapter.fromJson(reader)
                    // Clears bit 6, the position of parameterTypeID, because a value was read for
                    // it. An explicit JSON null also clears the bit.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> transactionTypeID = nullableStringAdapter.fromJson(reader)
                          8 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    // Clears bit 8, the position of value. Bits 0 to 5 and 7 stay set, but those
                    // parameters have no default, so the constructor ignores them.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                -1 -> {
                                    // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFEBF is -1 with only bits 6 and 8 cleared, so this branch runs only when both
        // parameterTypeID and value were present. For example, input without "value" leaves bit 8
        // set, skips this branch and gets value = null from its default.
        if (mask0 == 0xFFFFFEBF.toInt()) {
            // Every defaulted property was present, so the primary constructor is enough.
            return Reminder(amount, description, dueDate, frequency,
                    granularityID, lastDueDate, parameterTypeID, transactionTypeID, value)
        }
        // Reads the volatile field once, so the null check and the call use the same reference.
        val localConstructor: Constructor<Reminder>? = constructorRef
        if (localConstructor == null) {
            // The defaults constructor takes the nine properties in declaration order, then the
            // int mask, then a DefaultConstructorMarker.
            val constructorProperties: Array<Class<*>?> = arrayOf(String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                Any::class.java, String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)

            // Two threads can both reach this lookup at the same time. Each then stores a
            // constructor for the same signature.
            constructorRef = Reminder::class.java.getDeclaredConstructor(*constructorProperties)
            // The trailing null fills the marker parameter, and mask0 chooses which defaults
            // apply. Properties missing from the JSON that have no default stay null.
            return constructorRef!!.newInstance(amount, description, dueDate, frequency,
                    granularityID, lastDueDate, parameterTypeID, transactionTypeID, value,
                    mask0, null)
        } else {
            return localConstructor.newInstance(amount, description, dueDate, frequency,
                    granularityID, lastDueDate, parameterTypeID, transactionTypeID, value,
                    mask0, null)
        }
    }

    /**
     * Writes every property, null or not, in the same order as options. Any key that this
     * adapter's fromJson does not recognize is skipped on input, not written back.
     */
    override fun toJson(writer: JsonWriter, value: Reminder?) {
        if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
        writer.beginObject()
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("dueDate")
        nullableStringAdapter.toJson(writer, value.dueDate)
        writer.name("frequency")
        nullableIntAdapter.toJson(writer, value.frequency)
        writer.name("granularityID")
        nullableStringAdapter.toJson(writer, value.granularityID)
        writer.name("lastDueDate")
        nullableStringAdapter.toJson(writer, value.lastDueDate)
        writer.name("parameterTypeID")
        nullableAnyAdapter.toJson(writer, value.parameterTypeID)
        writer.name("transactionTypeID")
        nullableStringAdapter.toJson(writer, value.transactionTypeID)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
