/*
 * Converts ActivatePushNotificationService to and from JSON with Moshi. fromJson matches each name
 * against options by index and reads values through one shared String adapter, throwing on
 * explicit JSON nulls. It records in mask0 which defaulted fields were present, then uses either
 * the plain constructor or a cached reflective one that fills in the defaults. toJson always
 * writes all three fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivatePushNotificationServiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivatePushNotificationService>() {
    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ActivatePushNotificationService").append(')')
    }

    /**
     * The index order here must match the when branches in fromJson: 0 is the token, 1 the
     * platform and 2 the type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceTokenID",
        "devicePlatformCode", "deviceTypeDescription")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceTokenID")

    @Volatile
    private var constructorRef: Constructor<ActivatePushNotificationService>? = null

    override fun fromJson(reader: JsonReader): ActivatePushNotificationService {
        var deviceTokenID: String? = null
        var devicePlatformCode: String? = null
        var deviceTypeDescription: String? = null
        // Starts with every bit set. Each defaulted field that is present clears its bit, so a bit
        // that stays set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceTokenID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTokenID",
                            "deviceTokenID", reader)
                }
                1 -> {
                    devicePlatformCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devicePlatformCode",
                            "devicePlatformCode", reader)
                    // Clears bit 1 (value 2), which is the position of the devicePlatformCode
                    // parameter.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    deviceTypeDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTypeDescription",
                            "deviceTypeDescription", reader)
                    // Clears bit 2 (value 4), which belongs to deviceTypeDescription.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional fields were read. For
        // {"deviceTokenID":"x"} the mask stays -1, and the else branch applies the defaults
        // "Android" and "Phone".
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ActivatePushNotificationService(
                deviceTokenID = deviceTokenID ?: throw Util.missingProperty("deviceTokenID", "deviceTokenID", reader),
                devicePlatformCode = devicePlatformCode as String,
                deviceTypeDescription = deviceTypeDescription as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ActivatePushNotificationService> = this.constructorRef
                    ?: ActivatePushNotificationService::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A null passed for an absent optional field is replaced, because its set mask bit
            // selects the default. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                deviceTokenID ?: throw Util.missingProperty("deviceTokenID", "deviceTokenID", reader),
                devicePlatformCode,
                deviceTypeDescription,
                mask0,
                null
            )
        }
    }

    /**
     * Defaulted values are written too, so the output always contains all three names.
     */
    override fun toJson(writer: JsonWriter, value_: ActivatePushNotificationService?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceTokenID")
        stringAdapter.toJson(writer, value_.deviceTokenID)
        writer.name("devicePlatformCode")
        stringAdapter.toJson(writer, value_.devicePlatformCode)
        writer.name("deviceTypeDescription")
        stringAdapter.toJson(writer, value_.deviceTypeDescription)
        writer.endObject()
    }
}
