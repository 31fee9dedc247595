/*
 * Reads and writes GetInflowPaymentCodebook as a JSON object with gridName, paymentSubGroup and
 * paymentType keys. All three fields have defaults, so fromJson clears one mask0 bit per key read.
 * It calls the primary constructor only when every key was seen; otherwise the reflective
 * default-argument constructor, cached in constructorRef, fills the gaps from the mask. toJson
 * always writes all three keys in that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "AnonymousFunctionClassName",
    "AnonymousPropertyClassName",
    "ClassName",
    "MemberVisibilityCanBePrivate",
    "PrivatePropertyName",
    "unused"
)
class GetInflowPaymentCodebookJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetInflowPaymentCodebook>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("gridName", "paymentSubGroup", "paymentType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "gridName")

    /**
     * One nullable adapter serves both payment fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentSubGroup")

    @Volatile
    private var constructorRef: Constructor<GetInflowPaymentCodebook>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetInflowPaymentCodebook)"

    override fun fromJson(reader: JsonReader): GetInflowPaymentCodebook {
        var gridName: String? = null
        var paymentSubGroup: String? = null
        var paymentType: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for gridName throws instead of falling back to the
                    // default; only an absent key gets the default.
                    gridName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gridName", "gridName",
                            reader
                        )
                    // Bit 0 (value 1) marks gridName as read; paymentSubGroup uses bit 1 via -3
                    // and paymentType uses bit 2 via -5.
                    mask0 = mask0 and -2
                }

                -1 -> {
                    // selectName leaves an unknown name unread, so the name and the value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                1 -> {
                    paymentSubGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    paymentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so every key was read; the cast cannot fail
        // because bit 0 is cleared only after a non-null gridName is stored.
        return if (mask0 == -8) {
            GetInflowPaymentCodebook(
                gridName = gridName as String,
                paymentSubGroup = paymentSubGroup,
                paymentType = paymentType
            )
        } else {
            // Example: gridName and paymentType present give -1 and -2 and -5 = -6, leaving bit 1
            // set, so paymentSubGroup takes its default of null.
            val localConstructor: Constructor<GetInflowPaymentCodebook> =
                this.constructorRef ?: GetInflowPaymentCodebook::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A missing gridName is passed as null so the constructor's default applies
            localConstructor.newInstance(
                gridName,
                paymentSubGroup,
                paymentType,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetInflowPaymentCodebook?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        stringAdapter.toJson(writer, value.gridName)
        writer.name("paymentSubGroup")
        nullableStringAdapter.toJson(writer, value.paymentSubGroup)
        writer.name("paymentType")
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.endObject()
    }
}
