/*
 * Converts GetTicketForCreating to and from JSON, with one nullable String adapter shared by all
 * three fields. As fromJson reads, it records in a bit mask which fields appeared. When all three
 * appear, it calls the constructor directly. Otherwise it calls Kotlin's default-arguments
 * constructor through reflection, so omitted fields take their declared defaults. That constructor
 * is looked up once and cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetTicketForCreatingJsonAdapter(moshi: Moshi) : JsonAdapter<GetTicketForCreating>() {

    /**
     * The index order sets which bit of mask0 each field clears: serialTokenNo clears bit 0,
     * username bit 1 and mobileNo bit 2.
     */
    private val options = JsonReader.Options.of("serialTokenNo", "username", "mobileNo")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "serialTokenNo"
    )

    override fun toJson(writer: JsonWriter, `value`: GetTicketForCreating?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serialTokenNo")
        nullableStringAdapter.toJson(writer, `value`.serialTokenNo)
        writer.name("username")
        nullableStringAdapter.toJson(writer, `value`.username)
        writer.name("mobileNo")
        nullableStringAdapter.toJson(writer, `value`.mobileNo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetTicketForCreating {
        reader.beginObject()
        var serialTokenNo: String? = null
        var username: String? = null
        var mobileNo: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serialTokenNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    mobileNo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three fields were read; reading
        // only username gives -1 and not 2, which is -3, so the reflective path runs.
        return if (mask0 == -8) {
            GetTicketForCreating(
                serialTokenNo = serialTokenNo,
                username = username,
                mobileNo = mobileNo
            )
        } else {
            // The mask tells the default-arguments constructor which parameters to replace with
            // their defaults, and the trailing null fills its marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GetTicketForCreating> = this.constructorRef
                ?: GetTicketForCreating::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                serialTokenNo,
                username,
                mobileNo,
                mask0,
                null
            )
        }
    }

    /**
     * Marked Volatile so a constructor found on one thread is visible to others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetTicketForCreating>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetTicketForCreating" + ")"
}
