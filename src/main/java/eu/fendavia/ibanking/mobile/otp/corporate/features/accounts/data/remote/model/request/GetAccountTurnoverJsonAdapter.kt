/*
 * Converts GetAccountTurnover to and from a JSON object with the keys accountNumber,
 * productCoreID, filterParam and gridName, passing each value to a Moshi adapter obtained once in
 * the constructor. toJson writes all four keys in a fixed order, while fromJson takes them in any
 * order and skips unknown ones. fromJson records in mask0 which of filterParam and gridName were
 * present, and that mask decides between the regular constructor and a constructor found by
 * reflection that fills in defaults, cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountTurnoverJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountTurnover>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "productCoreID",
        "filterParam", "gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountNumber")

    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.javaObjectType), emptySet(), "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    @Volatile
    private var constructorRef: Constructor<GetAccountTurnover>? = null

    override fun toJson(writer: JsonWriter, value_: GetAccountTurnover?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("productCoreID")
        stringAdapter.toJson(writer, value_.productCoreID)
        writer.name("filterParam")
        mapOfStringNullableStringAdapter.toJson(writer, value_.filterParam)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAccountTurnover {
        var accountNumber: String? = null
        var productCoreID: String? = null
        var filterParam: Map<String, String?>? = null
        var gridName: String? = null
        // Starts with every bit set; reading filterParam clears bit 2 (0x4) and reading gridName
        // clears bit 3 (0x8), while the two required strings have no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, whereas an absent key
                    // fails after the loop with missingProperty.
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber", "accountNumber", reader)
                }
                1 -> {
                    productCoreID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productCoreID", "productCoreID", reader)
                }
                2 -> {
                    filterParam = mapOfStringNullableStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("filterParam", "filterParam", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // A JSON null is accepted and still clears the bit, so null is passed on
                    // rather than replaced by a default.
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // With both optional keys present, mask0 is -1 with 0x4 and 0x8 cleared, which is
        // 0xfffffff3; the cast cannot fail because that bit is only cleared after a non-null map
        // was stored.
        return if (mask0 == 0xfffffff3.toInt()) {
            GetAccountTurnover(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "accountNumber", reader),
                productCoreID = productCoreID ?: throw Util.missingProperty("productCoreID",
                        "productCoreID", reader),
                filterParam = filterParam as Map<String, String?>,
                gridName = gridName
            )
        } else {
            // Otherwise mask0 goes to the constructor that takes an Int mask and a marker, and
            // each parameter whose bit is still set gets its default; for example, a body without
            // gridName leaves bit 3 set, giving 0xfffffffb.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetAccountTurnover> =
                this.constructorRef ?: GetAccountTurnover::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
                        reader),
                productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID",
                        reader),
                filterParam,
                gridName,
                mask0,
                null
            )
        }
    }

    override fun toString(): String {
        return buildString(62) {
            append("GeneratedJsonAdapter(").append("GetAccountTurnover").append(')') }
    }
}
