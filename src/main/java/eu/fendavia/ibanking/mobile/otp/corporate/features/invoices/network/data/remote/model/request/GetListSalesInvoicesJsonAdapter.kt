/*
 * Converts GetListSalesInvoices to and from a JSON object with the keys gridName and filterParam,
 * where gridName fills the girdName property. filterParam is required and non-null. gridName is
 * optional, and a one-bit mask records whether it was seen, so the Kotlin default can be applied
 * through a reflected constructor when it is absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION")
class GetListSalesInvoicesJsonAdapter(moshi: Moshi) : JsonAdapter<GetListSalesInvoices>() {
    /**
     * The order sets the indices used in fromJson: 0 is gridName and 1 is filterParam.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gridName", "filterParam")

    /**
     * This string adapter serves the girdName property, which is written and read under the JSON
     * key gridName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "girdName")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "filterParam")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter").append('(').append("GetListSalesInvoices").append(')') }

    override fun toJson(writer: JsonWriter, value_: GetListSalesInvoices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.girdName)
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value_.filterParam)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetListSalesInvoices {
        var girdName: String? = null
        var filterParam: Map<String, String>? = null
        // Only bit 0, for girdName, is used, because filterParam has no default and is checked
        // separately.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    girdName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x1.inv()
                }
                1 -> {
                    // A null map throws at once and leaves the mask unchanged.
                    filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterParam", "filterParam", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with both keys leaves the mask at 0xfffffffe and uses the plain
        // constructor. Input with only filterParam keeps the mask at -1 and takes the else branch.
        return if (_mask0 == 0xfffffffe.toInt()) {
            GetListSalesInvoices(
                girdName = girdName,
                    filterParam = filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader)
            )
        } else {
            val localConstructor: Constructor<GetListSalesInvoices> = this.constructorRef ?:
                GetListSalesInvoices::class.java.getDeclaredConstructor(String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                girdName,
                filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
                _mask0,
                null
            )
        }
    }

    /**
     * Caches the reflected constructor across calls. It is volatile so other threads see it once
     * it is stored.
     */
    @Volatile
    private var constructorRef: Constructor<GetListSalesInvoices>? = null
}
