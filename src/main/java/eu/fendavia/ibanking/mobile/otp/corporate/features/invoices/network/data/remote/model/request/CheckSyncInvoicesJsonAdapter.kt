/*
 * Reads and writes CheckSyncInvoices as a JSON object with one optional member, gridName. While
 * reading, a bit mask records whether gridName appeared. The mask decides whether to call the
 * plain constructor or a reflected defaults constructor that is cached on the adapter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
class CheckSyncInvoicesJsonAdapter(moshi: Moshi) : JsonAdapter<CheckSyncInvoices>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gridName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridName")

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter").append('(').append("CheckSyncInvoices").append(')') }

    override fun toJson(writer: JsonWriter, value_: CheckSyncInvoices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        // A null gridName is passed to the string adapter as a JSON null. Whether the key is kept
        // then depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CheckSyncInvoices {
        @Suppress("LocalVariableName")
        var gridName: String? = null
        // All bits start set, meaning every defaulted parameter is absent. Bit 0 stands for
        // gridName.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when gridName is present, bit 0 is cleared from -1, giving 0xfffffffe, so the
        // plain constructor is used. This holds even when the value read was null.
        return if (_mask0 == 0xfffffffe.toInt()) {
            CheckSyncInvoices(
                    gridName = gridName
            )
        } else {
            // When gridName is absent the mask stays -1. The Kotlin defaults constructor receives
            // that mask, and bit 0 makes it apply gridName's default. The trailing null fills the
            // constructor's marker parameter.
            val localConstructor: Constructor<CheckSyncInvoices> = this.constructorRef ?:
                CheckSyncInvoices::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    gridName,
                    _mask0,
                    null
            )
        }
    }

    /**
     * Found by reflection on first use and then reused. It is volatile so a stored reference is
     * visible to other threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckSyncInvoices>? = null
}
