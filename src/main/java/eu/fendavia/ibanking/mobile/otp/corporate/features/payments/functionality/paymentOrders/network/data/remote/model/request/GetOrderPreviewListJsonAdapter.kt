/*
 * Converts GetOrderPreviewList to and from a JSON object with the keys filterParams and gridName,
 * using Moshi adapters for the map and for the nullable string. fromJson reads keys in any order
 * and skips unknown ones. It records in a bit mask which constructor parameters it saw. When both
 * were seen it calls the constructor directly; otherwise it passes the mask to the Kotlin defaults
 * constructor, which it finds by reflection and caches, so absent keys take their declared
 * defaults. toJson always writes both keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetOrderPreviewListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetOrderPreviewList>() {
    /**
     * The index order here must match the when branches below: 0 is filterParams and 1 is
     * gridName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterParams", "gridName")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "filterParams")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    @Volatile
    private var constructorRef: Constructor<GetOrderPreviewList>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GetOrderPreviewList").append(')') }

    override fun fromJson(reader: JsonReader): GetOrderPreviewList {
        var filterParams: Map<String, String>? = null
        var gridName: String? = null
        // All 32 bits start set; bit 0 stands for filterParams and bit 1 for gridName.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for filterParams is rejected because the property is non-null; a
                    // repeated key overwrites the earlier value.
                    filterParams = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("filterParams", "filterParams", reader)
                    // A cleared bit means the parameter was present
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, input with only gridName leaves mask0 at 0xfffffffd, so the reflective path
        // runs and filterParams gets its default empty map.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetOrderPreviewList(
                filterParams = filterParams!!,
                gridName = gridName
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetOrderPreviewList> = this.constructorRef
                    ?: GetOrderPreviewList::class.java.getDeclaredConstructor(Map::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; each set bit in mask0 tells the
            // constructor to replace that argument with its default.
            localConstructor.newInstance(filterParams, gridName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOrderPreviewList?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterParams")
        mapOfStringStringAdapter.toJson(writer, value.filterParams)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }
}
