/*
 * Converts GetLegalEntitiesWithAuthorizedAccountUnauthorized to and from JSON for Moshi. In this
 * class companyIdentityNumber is nullable with a default, and tokenSerialNumber is required and
 * non-null. While fromJson reads, it tracks in a bit mask whether the defaulted property was
 * present. If it was present, the constructor is called directly. If it was absent, the class's
 * synthetic defaults constructor is looked up by reflection once, cached in constructorRef, and
 * invoked with the mask so that Kotlin supplies the default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // GetLegalEntitiesWithAuthorizedAccountUnauthorized
 * {
 *   "companyIdentityNumber": "string",
 *   "tokenSerialNumber": "string"
 * }
 * ```
 */
public class GetLegalEntitiesWithAuthorizedAccountUnauthorizedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLegalEntitiesWithAuthorizedAccountUnauthorized>() {
    /**
     * Index 0 is companyIdentityNumber and index 1 is tokenSerialNumber, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
	    JsonReader.Options.of("companyIdentityNumber", "tokenSerialNumber")

    /**
     * A nullable adapter is used because companyIdentityNumber accepts JSON null, while the token
     * below must not be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "companyIdentityNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tokenSerialNumber")

    @Volatile
    private var constructorRef:
            Constructor<GetLegalEntitiesWithAuthorizedAccountUnauthorized>? = null

    public override fun toJson(writer: JsonWriter,
	    value_: GetLegalEntitiesWithAuthorizedAccountUnauthorized?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written through the nullable adapter; whether a null value keeps its key
        // depends on the writer's serializeNulls setting.
        writer.name("companyIdentityNumber")
        nullableStringAdapter.toJson(writer, value_.companyIdentityNumber)
        writer.name("tokenSerialNumber")
        stringAdapter.toJson(writer, value_.tokenSerialNumber)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader):
	        GetLegalEntitiesWithAuthorizedAccountUnauthorized {
        var companyIdentityNumber: String? = null
        var tokenSerialNumber: String? = null
        // All bits start set, and bit 0 stands for companyIdentityNumber; a set bit tells the
        // defaults constructor to use that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null also counts as present, so it clears the bit and is passed
                // through as null.
                0 -> {
                    companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of the defaulted parameter that was read
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // `tokenSerialNumber` was null but it's a non-null property.
                    tokenSerialNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenSerialNumber",
	                        "tokenSerialNumber", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2. If the key was read, mask0 = -1 and -2 = -2, so the direct call is
        // taken; if the key was absent, mask0 stays -1 and the reflective path runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GetLegalEntitiesWithAuthorizedAccountUnauthorized(
                companyIdentityNumber = companyIdentityNumber,
                tokenSerialNumber = tokenSerialNumber ?: throw Util.missingProperty(
	                "tokenSerialNumber", "tokenSerialNumber", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
	                GetLegalEntitiesWithAuthorizedAccountUnauthorized::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments are the two fields, the mask, and null for the marker parameter; a
            // missing tokenSerialNumber throws before the call is made.
            localConstructor.newInstance(
                companyIdentityNumber,
                tokenSerialNumber ?: throw Util.missingProperty("tokenSerialNumber",
	                "tokenSerialNumber", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Returns a fixed label naming the target class; the number is only an initial capacity.
     */
    public override fun toString(): String = buildString(69) {
            append("GeneratedJsonAdapter(").append("GetLegalEntitiesWithAuthorizedAccountUnauthorized")
	        .append(')') }
}
