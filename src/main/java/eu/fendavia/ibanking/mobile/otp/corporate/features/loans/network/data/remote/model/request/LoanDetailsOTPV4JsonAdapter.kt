/*
 * Reads and writes LoanDetailsOTPV4 as a JSON object with accountNumber and gridName, and skips
 * unknown keys. Only gridName has a default, so only it is tracked in localMask. That mask decides
 * between the plain constructor and the default-argument one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class LoanDetailsOTPV4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoanDetailsOTPV4>() {
    /**
     * Index 0 is accountNumber and index 1 is gridName, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "gridName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountNumber")

    @Volatile
    private var constructorRef: Constructor<LoanDetailsOTPV4>? = null

    override fun fromJson(reader: JsonReader): LoanDetailsOTPV4 {
        var accountNumber: String? = null
        var gridName: String? = null
        // Bit 1 stands for gridName. Bit 0 is never cleared because accountNumber has no default.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing key and a JSON null both reach the constructor as null.
                    accountNumber = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means only bit 1 was cleared, so gridName was present and no default is needed.
        return if (localMask == -3) {
            LoanDetailsOTPV4(
                accountNumber = accountNumber,
                gridName = gridName)
        } else {
            val localConstructor = constructorRef ?:
            LoanDetailsOTPV4::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Example: JSON with only accountNumber leaves localMask at -1, so bit 1 tells the
            // constructor to apply gridName's default, null. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                accountNumber,
                gridName,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoanDetailsOTPV4?) {
        // Null is refused here, so a caller that needs to write JSON null must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LoanDetailsOTPV4").append(')')
    }
}
