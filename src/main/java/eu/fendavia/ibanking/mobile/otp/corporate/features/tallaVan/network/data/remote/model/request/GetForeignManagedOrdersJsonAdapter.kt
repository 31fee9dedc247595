/*
 * Converts GetForeignManagedOrders to and from JSON through delegate adapters taken from Moshi at
 * construction. fromJson accepts names in any order, skips unknown ones and records in a bit mask
 * which defaulted parameters arrived. If all did, it calls the primary constructor; otherwise it
 * uses a reflectively found defaults constructor cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetForeignManagedOrdersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetForeignManagedOrders>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetForeignManagedOrders>? = null

    /**
     * selectName returns the index in this list, so the when branches 0 to 3 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "filterParam",
            "gridName", "ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountNumber")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "gridName")

    override fun toJson(writer: JsonWriter, value: GetForeignManagedOrders?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetForeignManagedOrders {
        reader.beginObject()
        // Each set bit marks a parameter left to its default value.
        var mask0 = -1
        var accountNumber: String? = null
        var filterParam: Map<String, String>? = null
        var gridName: String? = null
        var ticket: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent name leaves the value to
                    // its default; clearing bit 0 records that a value was given.
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber",
                            "accountNumber", reader)
                    mask0 = mask0 and 1.inv()
                }
                // filterParam clears no bit and has no default; its absence is only caught after
                // the loop.
                1 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam",
                        "filterParam", reader)
                2 -> {
                    // An explicit null is stored and clears bit 2, so it replaces the default
                    // rather than falling back to it.
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> ticket = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 0 and 2 are ever cleared, and -1 with both cleared is -6, so this branch means
        // accountNumber and gridName were both read, which keeps the cast below from failing.
        if (mask0 == -6) {
            return GetForeignManagedOrders(
                    accountNumber = accountNumber as String,
                    filterParam = filterParam ?: throw Util.missingProperty("filterParam",
                            "filterParam", reader),
                    gridName = gridName,
                    ticket = ticket
            )
        } else {
            // The extra Int carries mask0 and the marker argument is passed as null; for example a
            // body with only filterParam keeps mask0 at -1, so accountNumber and gridName take
            // their defaults.
            val localConstructor: Constructor<GetForeignManagedOrders> = this.constructorRef
                    ?: GetForeignManagedOrders::class.java.getDeclaredConstructor(String::class.java,
                            Map::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    accountNumber,
                    filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
                    gridName,
                    ticket,
                    mask0,
                    null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetForeignManagedOrders)"
}
