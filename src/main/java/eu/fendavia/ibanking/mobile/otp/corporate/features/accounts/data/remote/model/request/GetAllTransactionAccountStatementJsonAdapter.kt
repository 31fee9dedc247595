/*
 * Serializes GetAllTransactionAccountStatement to a JSON object holding accountNumber, filterParam
 * and gridName, and parses such an object back. Values go through three Moshi adapters that are
 * created once per adapter instance. Parsing collects the fields in local variables and a bit
 * mask. It then picks either the direct constructor or a cached reflective one, which applies the
 * property defaults when filterParam or gridName was absent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAllTransactionAccountStatementJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAllTransactionAccountStatement>() {
    /**
     * Index order 0, 1, 2 matches the when branches in fromJson, so adding a key means updating
     * the names, the branches and the mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "filterParam",
        "gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountNumber")

    private val mutableMapOfStringNullableAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.javaObjectType), emptySet(), "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    /**
     * Null until the first parse with a missing optional key, then reused for every later one.
     */
    @Volatile
    private var constructorRef: Constructor<GetAllTransactionAccountStatement>? = null

    override fun toJson(writer: JsonWriter, value_: GetAllTransactionAccountStatement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("filterParam")
        mutableMapOfStringNullableAnyAdapter.toJson(writer, value_.filterParam)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAllTransactionAccountStatement {
        var accountNumber: String? = null
        var filterParam: MutableMap<String, Any?>? = null
        var gridName: String? = null
        // -1 sets all bits; 0x2 is cleared when filterParam is read and 0x4 when gridName is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An accountNumber that is present but null throws unexpectedNull here; an
                    // absent accountNumber is caught only after the loop.
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber", "accountNumber", reader)
                }
                1 -> {
                    filterParam = mutableMapOfStringNullableAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("filterParam", "filterParam", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"accountNumber":"A","filterParam":{},"gridName":null} clears both bits, so
        // mask0 is 0xfffffff9 and the constructor receives the parsed empty map and null directly.
        return if (mask0 == 0xfffffff9.toInt()) {
            GetAllTransactionAccountStatement(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "accountNumber", reader),
                filterParam = filterParam as MutableMap<String, Any?>,
                gridName = gridName
            )
        } else {
            // When a key is missing, the mask and a null marker argument are passed so Kotlin
            // substitutes the declared default, giving each such instance its own new empty map
            // when filterParam is absent.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetAllTransactionAccountStatement> =
                this.constructorRef ?: GetAllTransactionAccountStatement::class.java.getDeclaredConstructor(
                        String::class.java, MutableMap::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
                        reader),
                filterParam,
                gridName,
                mask0,
                null
            )
        }
    }

    override fun toString(): String {
        return buildString(64) {
            append("GeneratedJsonAdapter(").append("GetAllTransactionAccountStatement").append(')')
        }
    }
}
