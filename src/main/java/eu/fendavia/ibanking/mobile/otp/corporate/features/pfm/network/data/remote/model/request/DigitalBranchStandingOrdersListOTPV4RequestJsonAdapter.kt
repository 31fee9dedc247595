/*
 * Converts DigitalBranchStandingOrdersListOTPV4Request to and from JSON by hand, using a
 * field-name table plus one delegate adapter per property type. fromJson reads the object's fields
 * in any order and tracks in a bit mask whether gridName was present. When gridName was seen,
 * fromJson calls the primary constructor directly. Otherwise it calls Kotlin's default-arguments
 * constructor through reflection, and that constructor fills in the declared default. toJson
 * writes both fields in a fixed order. constructorRef is shared state that caches the reflective
 * constructor across calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DigitalBranchStandingOrdersListOTPV4RequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DigitalBranchStandingOrdersListOTPV4Request>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("gridName", "accountNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "gridName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accountNumber"
    )

    @Volatile
    private var constructorRef: Constructor<DigitalBranchStandingOrdersListOTPV4Request>? = null

    override fun fromJson(reader: JsonReader): DigitalBranchStandingOrdersListOTPV4Request? {
        var gridName: String? = null
        var accountNumber: String? = null
        // A set bit marks a parameter that still takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, so an explicit "gridName":
                    // null is kept as given rather than treated as absent.
                    mask = mask and 1.inv()
                }

                // accountNumber is non-null, so a JSON null fails immediately with unexpectedNull.
                // A missing key is caught only after the loop.
                1 -> accountNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)

                else -> {
                    // Names outside options are consumed with their values so the loop can
                    // continue past unknown fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -2 means only bit 0 was cleared, so every defaultable field was supplied. For
        // example, {"accountNumber":"A"} leaves the mask at -1 and takes the reflective branch,
        // where gridName gets its default.
        return if (mask == -2) {
            DigitalBranchStandingOrdersListOTPV4Request(
                gridName,
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader)
            )
        } else {
            val localConstructor = constructorRef
                ?: DigitalBranchStandingOrdersListOTPV4Request::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The trailing mask tells the default-arguments constructor which parameters to
            // replace with defaults. The final null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                gridName,
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DigitalBranchStandingOrdersListOTPV4Request?
    ) {
        // Null values are rejected here; writing a nullable value requires wrapping the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value_.gridName)
        writer.name("accountNumber")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DigitalBranchStandingOrdersListOTPV4Request)"
}
