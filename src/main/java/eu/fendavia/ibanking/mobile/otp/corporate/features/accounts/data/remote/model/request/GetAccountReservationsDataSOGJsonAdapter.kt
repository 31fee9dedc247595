/*
 * Converts GetAccountReservationsDataSOG to and from JSON with Moshi, following the same scheme as
 * the balance adapter. The only defaulted field is gridName. Its presence decides between the
 * direct constructor and the reflective default-argument constructor, which is cached after the
 * first lookup.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountReservationsDataSOGJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAccountReservationsDataSOG>() {
    /**
     * Positions here are the indices matched in fromJson: 0 is accountNumber and 1 is gridName.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountNumber", "gridName")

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
     * Filled only when a payload arrives without gridName. It is reused for later calls on this
     * adapter.
     */
    @Volatile
    private var constructorRef: Constructor<GetAccountReservationsDataSOG>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetAccountReservationsDataSOG)"

    override fun toJson(
        writer: JsonWriter,
        value_: GetAccountReservationsDataSOG?,
    ) {
        // A null value is rejected instead of being written as JSON null. Callers that need null
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("gridName")
        // If the writer does not serialize nulls, a null gridName is left out entirely.
        this.nullableStringAdapter.toJson(writer, value_.gridName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetAccountReservationsDataSOG? {
        var accountNumber: String? = null
        var gridName: String? = null
        // Bit 1 stands for gridName, the second constructor parameter. It starts set, meaning the
        // default is wanted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountNumber =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                }
                1 -> {
                    gridName =
                        this.nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null: -1 and not 2 gives -3.
                    mask0 = mask0 and (0x00000002).inv()
                }
            }
        }
        reader.endObject()
        // -3 means gridName was present, so the direct constructor suffices. A missing
        // accountNumber still throws here.
        if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            return GetAccountReservationsDataSOG(
                accountNumber = accountNumber
                    ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                gridName = gridName
            )
        } else {
            // With bit 1 still set, this constructor applies gridName's declared default. The
            // arguments are the two values, the mask, and a null marker.
            val localConstructor: Constructor<GetAccountReservationsDataSOG> =
                this.constructorRef ?:
                GetAccountReservationsDataSOG::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                gridName,
                mask0,
                null
            )
        }
    }
}
