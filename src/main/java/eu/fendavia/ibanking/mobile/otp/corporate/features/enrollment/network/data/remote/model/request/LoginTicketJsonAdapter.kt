/*
 * Converts LoginTicket to and from JSON with a single nullable String adapter for both fields.
 * fromJson notes each field it reads in mask0. If both fields appear, it calls the constructor
 * directly. Otherwise it calls Kotlin's default-arguments constructor through reflection, so
 * missing fields get their defaults. That constructor is cached in constructorRef after the first
 * lookup.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginTicketJsonAdapter(moshi: Moshi) : JsonAdapter<LoginTicket>() {

    /**
     * ticket is index 0 and clears bit 0; loginType is index 1 and clears bit 1.
     */
    private val options = JsonReader.Options.of("ticket", "loginType")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "ticket"
    )

    override fun toJson(writer: JsonWriter, `value`: LoginTicket?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, `value`.ticket)
        writer.name("loginType")
        nullableStringAdapter.toJson(writer, `value`.loginType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LoginTicket {
        reader.beginObject()
        var ticket: String? = null
        var loginType: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ticket = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    loginType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown names leave the mask unchanged and are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared; reading only ticket leaves -2, so the defaults are
        // applied through reflection.
        return if (mask0 == -4) {
            LoginTicket(
                ticket = ticket,
                loginType = loginType
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LoginTicket> = this.constructorRef
                ?: LoginTicket::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order: the two fields, then the mask of
            // defaulted parameters, then null for the marker.
            localConstructor.newInstance(
                ticket,
                loginType,
                mask0,
                null
            )
        }
    }

    /**
     * Shared across calls and threads; Volatile makes the cached constructor visible to every
     * thread.
     */
    @Volatile
    private var constructorRef: Constructor<LoginTicket>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "LoginTicket" + ")"
}
