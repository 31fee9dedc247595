/*
 * Converts GetAccountBalance to and from a JSON object with Moshi. toJson writes the four keys in
 * a fixed order. fromJson accepts them in any order and then builds the object. It uses the plain
 * constructor when gridName was present, and the Kotlin default-argument constructor, cached in
 * constructorRef, when it was absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountBalanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAccountBalance>() {
    /**
     * selectName returns a name's position in this list, so the branches 0 to 3 in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountNumber", "currencyCode", "productCoreID", "gridName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountNumber"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "gridName"
        )

    /**
     * Looked up on the first payload that lacks gridName and reused after that. Two threads racing
     * on the first lookup may each do it.
     */
    @Volatile
    private var constructorRef: Constructor<GetAccountBalance>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetAccountBalance)"

    override fun toJson(
        writer: JsonWriter,
        value_: GetAccountBalance?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("currencyCode")
        this.stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("productCoreID")
        this.stringAdapter.toJson(writer, value_.productCoreID)
        writer.name("gridName")
        this.nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAccountBalance? {
        var accountNumber: String? = null
        var currencyCode: String? = null
        var productCoreID: String? = null
        var gridName: String? = null
        // Tracks which parameters still need their defaults. It starts with every bit set, and bit
        // 3 (gridName, the fourth parameter) is cleared once that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their whole values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null for a
                    // required field throws at once.
                    accountNumber =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                }
                1 -> {
                    currencyCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
                }
                2 -> {
                    productCoreID =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productCoreID", "productCoreID", reader)
                }
                3 -> {
                    gridName =
                        this.nullableStringAdapter.fromJson(reader)
                    // A present null still counts as supplied, so the bit is cleared anyway: -1
                    // and not 8 gives -9.
                    mask0 = mask0 and (0x00000008).inv()
                }
            }
        }
        reader.endObject()
        // -9 means gridName was read, so the ordinary constructor runs. A required field that is
        // still unset throws a missing-property error here, after the whole object is consumed.
        if (mask0 == -9) {
            @Suppress("UNCHECKED_CAST")
            return GetAccountBalance(
                accountNumber = accountNumber
                    ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                currencyCode = currencyCode
                    ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                productCoreID = productCoreID
                    ?: throw Util.missingProperty("productCoreID", "productCoreID", reader),
                gridName = gridName
            )
        } else {
            // gridName was absent, so the mask stays -1. With bit 3 set, this constructor ignores
            // the passed null and applies gridName's declared default. The trailing null argument
            // fills its marker parameter.
            val localConstructor: Constructor<GetAccountBalance> =
                this.constructorRef ?:
                GetAccountBalance::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                productCoreID ?: throw Util.missingProperty("productCoreID", "productCoreID", reader),
                gridName,
                mask0,
                null
            )
        }
    }
}
