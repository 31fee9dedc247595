/*
 * Reads and writes GetAllDownloadedAccountStatement as a JSON object with accountNumber,
 * filterParam and gridName. toJson emits all three keys in that order, and fromJson accepts them
 * in any order, skips unknown keys and tracks in mask0 which of the two defaulted properties
 * arrived. When both did, the data class constructor is called directly; otherwise a constructor
 * found by reflection and cached in constructorRef supplies mutableMapOf() or null for the missing
 * ones.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAllDownloadedAccountStatementJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAllDownloadedAccountStatement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "filterParam",
        "gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountNumber")

    /**
     * filterParam values are typed Any?, so Moshi's general object adapter handles them: nested
     * maps, lists, strings and booleans may appear, and JSON numbers come back as Double.
     */
    private val mutableMapOfStringNullableAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Any::class.javaObjectType), emptySet(), "filterParam")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "gridName")

    @Volatile
    private var constructorRef: Constructor<GetAllDownloadedAccountStatement>? = null

    override fun toJson(writer: JsonWriter, value_: GetAllDownloadedAccountStatement?) {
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

    override fun fromJson(reader: JsonReader): GetAllDownloadedAccountStatement {
        var accountNumber: String? = null
        var filterParam: MutableMap<String, Any?>? = null
        var gridName: String? = null
        // Bit 1 (0x2) marks filterParam and bit 2 (0x4) marks gridName; accountNumber is required
        // and has no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
        // When both optional keys are present, mask0 is -1 with 0x2 and 0x4 cleared, which is
        // 0xfffffff9; the cast holds because the filterParam bit is cleared only after a non-null
        // map is stored.
        return if (mask0 == 0xfffffff9.toInt()) {
            GetAllDownloadedAccountStatement(
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "accountNumber", reader),
                filterParam = filterParam as MutableMap<String, Any?>,
                gridName = gridName
            )
        } else {
            // If filterParam is missing, mask0 stays 0xfffffffb and the constructor gives the
            // instance a new empty mutable map; if gridName is missing, mask0 is 0xfffffffd and
            // gridName becomes null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetAllDownloadedAccountStatement> =
                this.constructorRef ?: GetAllDownloadedAccountStatement::class.java.getDeclaredConstructor(
                        String::class.java, MutableMap::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // accountNumber is still checked first, so a body without it throws missingProperty
            // before any instance is made.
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
        return buildString(63) {
            append("GeneratedJsonAdapter(").append("GetAllDownloadedAccountStatement").append(')') }
    }
}
