/*
 * Converts GetSalesInvoicePreview to and from JSON with the members gridName and filterParam.
 * Because gridName has a Kotlin default, reading records in the bit mask mask0 whether it was
 * present; filterParam has no default and must be present and non-null. When gridName was read,
 * the public constructor is called. Otherwise the synthetic defaults constructor is looked up
 * reflectively once, cached in constructorRef and invoked, so Kotlin applies the default. Writing
 * always emits both names in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetSalesInvoicePreviewJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSalesInvoicePreview>() {

    private val options: JsonReader.Options = JsonReader.Options.of("gridName", "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "gridName"
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            String::class.java
        ), emptySet(), "filterParam"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GetSalesInvoicePreview)"

    /**
     * This field is shared across calls and threads; two threads racing here only look up the same
     * constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<GetSalesInvoicePreview>? = null
    override fun fromJson(reader: JsonReader): GetSalesInvoicePreview {
        var gridName: String? = null
        var filterParam: Map<String, String>? = null
        // All bits start set, meaning every defaulted parameter is still missing; bit 0 stands for
        // gridName.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks gridName as supplied even when its JSON value is null,
                    // so an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> filterParam = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filterParam",
                    "filterParam",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"gridName":"x","filterParam":{}} leaves mask0 at -2 and takes the direct
        // path, while {"filterParam":{}} leaves it at -1 and goes through the defaults
        // constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetSalesInvoicePreview(
                gridName = gridName,
                filterParam = filterParam ?: throw Util.missingProperty("filterParam",
                    "filterParam", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<GetSalesInvoicePreview> =
                this.constructorRef ?: GetSalesInvoicePreview::class.java.getDeclaredConstructor(
                        String::class.java,
                        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask is passed as the int argument, and its set bit 0 tells the constructor to
            // use the gridName default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                gridName,
                filterParam ?: throw Util.missingProperty("filterParam", "filterParam", reader),
                mask0,
                /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GetSalesInvoicePreview?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("filterParam")
        mapOfStringStringAdapter.toJson(writer, value.filterParam)
        writer.endObject()
    }
}
