/*
 * Moshi adapter for GetCommissionForOrderSendingV4 that must honour the Kotlin default on grid.
 * fromJson tracks which defaulted parameters were seen in a bit mask. If grid arrived, it calls
 * the normal constructor. Otherwise it looks up the default-argument constructor by reflection,
 * caches it in constructorRef, and passes it the mask so Kotlin fills in grid. toJson writes all
 * four keys, grid included.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class GetCommissionForOrderSendingV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCommissionForOrderSendingV4>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "orderType",
            "orderXmlString",
            "ticket",
            "grid"
        )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "orderType"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderXmlString")

    /**
     * Used only for grid, whose value must be non-null both when writing and when reading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "grid")

    @Volatile
    private var constructorRef: Constructor<GetCommissionForOrderSendingV4>? = null

    override fun toJson(
        writer: JsonWriter,
        value: GetCommissionForOrderSendingV4?
    ) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("orderType")
        mapOfStringStringAdapter.toJson(writer, value.orderType)

        writer.name("orderXmlString")
        nullableStringAdapter.toJson(writer, value.orderXmlString)

        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)

        writer.name("grid")
        stringAdapter.toJson(writer, value.grid)

        writer.endObject()
    }

    override fun fromJson(
        reader: JsonReader
    ): GetCommissionForOrderSendingV4? {

        var orderType: Map<String, String>? = null
        var orderXmlString: String? = null
        var ticket: String? = null
        var grid: String? = null

        // Starts with every bit set; a set bit n means parameter n still needs its default. Only
        // bit 3, for grid, is ever cleared.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderType =
                    mapOfStringStringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "orderType",
                            "orderType",
                            reader
                        )

                1 -> orderXmlString =
                    nullableStringAdapter.fromJson(reader)

                2 -> ticket =
                    nullableStringAdapter.fromJson(reader)

                3 -> {
                    // An explicit "grid": null throws here instead of falling back to the default,
                    // because only a missing key leaves bit 3 set.
                    grid =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "grid",
                                "grid",
                                reader
                            )
                    // 0xFFFFFFF7 is -1 with bit 3 (value 8) cleared, so mask becomes -9. Repeating
                    // the key leaves it at -9.
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Equality means grid was supplied, so the primary constructor is used. The cast cannot
        // fail, because a null grid already threw in the loop.
        if (mask == 0xFFFFFFF7.toInt()) {
            return GetCommissionForOrderSendingV4(
                orderType = orderType
                    ?: throw missingProperty(
                        "orderType",
                        "orderType",
                        reader
                    ),
                orderXmlString = orderXmlString,
                ticket = ticket,
                grid = grid as String
            )
        }

        // This path is reached only when grid was absent. The parameter list mirrors Kotlin's
        // default-argument constructor: the four properties, an Int mask and the marker type.
        val constructor = constructorRef ?: GetCommissionForOrderSendingV4::class.java.getDeclaredConstructor(
            Map::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: {"orderType":{}} leaves mask at -1 and grid null, and bit 3 tells the
        // constructor to replace grid with its default. orderType is still required, so a missing
        // key throws before construction.
        return constructor.newInstance(
            orderType ?: throw missingProperty(
                "orderType",
                "orderType",
                reader
            ),
            orderXmlString,
            ticket,
            grid,
            mask,
            null
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GetCommissionForOrderSendingV4)"
}
