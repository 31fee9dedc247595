/*
 * Converts PostIxveTiaResponseOtp to and from a JSON object for Moshi. Key names are matched
 * through a fixed options table whose index order drives the branches in fromJson, and two shared
 * delegate adapters handle the Boolean and String values. fromJson records which keys appeared in
 * a bit mask and then picks between the primary constructor and a cached defaults constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter converting JSON into [PostIxveTiaResponseOtp] objects and back.
 */
class PostIxveTiaResponseOtpJsonAdapter(moshi: Moshi) : JsonAdapter<PostIxveTiaResponseOtp>() {

    /**
     * Order matters: selectName returns the position in this list, so 0 is isOfferAccepted through
     * 4 for offerType, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isOfferAccepted",
            "opportunityId",
            "requestId",
            "applicationId",
            "offerType"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isOfferAccepted"
        )

    /**
     * One String adapter is reused for all four string properties in both toJson and fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "opportunityId"
        )

    override fun toString(): String = "GeneratedJsonAdapter(PostIxveTiaResponseOtp)"

    @Volatile
    private var constructorRef: Constructor<PostIxveTiaResponseOtp>? = null

    override fun toJson(writer: JsonWriter, value: PostIxveTiaResponseOtp?) {
        // A null object is rejected rather than written, while null properties are still handed to
        // the delegate adapters.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("isOfferAccepted")
        nullableBooleanAdapter.toJson(writer, value.isOfferAccepted)
        writer.name("opportunityId")
        nullableStringAdapter.toJson(writer, value.opportunityId)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("applicationId")
        nullableStringAdapter.toJson(writer, value.applicationId)
        writer.name("offerType")
        nullableStringAdapter.toJson(writer, value.offerType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostIxveTiaResponseOtp {
        var result0: Boolean? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        // Starts with every bit set; each key found clears its bit (bit 0 for isOfferAccepted up
        // to bit 4 for offerType), even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the key, so skipValue discards its value and the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five fields present: call the primary constructor directly, otherwise use the defaults constructor
        return if (mask0 == 0xffffffe0.toInt()) {
            PostIxveTiaResponseOtp(
                isOfferAccepted = result0,
                opportunityId = result1,
                requestId = result2,
                applicationId = result3,
                offerType = result4
            )
        } else {
            // Example: if only requestId was read, mask0 is 0xfffffffb, and its set bits tell
            // Kotlin's synthetic constructor to use the default null for the other four
            // parameters.
            val localConstructor: Constructor<PostIxveTiaResponseOtp> =
                this.constructorRef ?: PostIxveTiaResponseOtp::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed after the five read values, and the trailing null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(result0, result1, result2, result3, result4, mask0, null)
        }
    }
}
