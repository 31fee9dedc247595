/*
 * Moshi adapter for CasAlias that writes both fields and reads them back, treating gridName as
 * optional. When the input includes gridName, the primary constructor is called directly.
 * Otherwise a cached reflective constructor is used, so that Kotlin applies the declared default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CasAliasJsonAdapter(moshi: Moshi) : JsonAdapter<CasAlias>() {

    private val options: JsonReader.Options = JsonReader.Options.of("socialIdentityNumber", "gridName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "socialIdentityNumber")
    /**
     * Uses the same String type as stringAdapter, but is typed as nullable so that gridName can be
     * read or written as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridName")

    @Volatile
    private var constructorRef: Constructor<CasAlias>? = null

    override fun toJson(writer: JsonWriter, value: CasAlias?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("socialIdentityNumber")
        stringAdapter.toJson(writer, value.socialIdentityNumber)

        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CasAlias {
        // Bit 1 (value 2) stands for gridName, the second constructor parameter; a set bit tells
        // the synthetic constructor to use that parameter's default.
        var mask0 = -1

        var socialIdentityNumber: String? = null
        var gridName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    socialIdentityNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("socialIdentityNumber", "socialIdentityNumber", reader)
                }

                1 -> {
                    gridName = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks gridName as supplied, even when its JSON value is null:
                    // -1 and the inverse of 2 gives -3.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // A value of -3 means the defaulted parameter was supplied, so no default is needed and
        // reflection is skipped.
        if (mask0 == -3) {
            return CasAlias(
                socialIdentityNumber = socialIdentityNumber
                    ?: throw Util.missingProperty("socialIdentityNumber", "socialIdentityNumber", reader),
                gridName = gridName
            )
        }

        // Ο synthetic constructor εφαρμόζει τις default τιμές σύμφωνα με το bitmask.
        val ctor = constructorRef ?: CasAlias::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter; mask0 is still -1 here, so gridName takes
        // its default.
        return ctor.newInstance(
            socialIdentityNumber ?: throw Util.missingProperty("socialIdentityNumber", "socialIdentityNumber", reader),
            gridName,
            mask0,
            null
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CasAlias)"
}
