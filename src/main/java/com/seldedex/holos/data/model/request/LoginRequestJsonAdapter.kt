/*
 * Serializes LoginRequest to and from a JSON object with string fields username and password.
 * fromJson fills nullable locals while it scans the keys, ignores unknown ones and builds the
 * request after endObject. toJson writes username and then password.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {

    /**
     * selectName returns 0 for username, 1 for password and -1 for any other key, which is then
     * skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): LoginRequest {
        var username: String? = null
        var password: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws immediately, and if a key repeats,
                // the last value read is kept.
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, so construction throws a
        // missing-property error that names it.
        return LoginRequest(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: LoginRequest?) {
        val data = request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username"); stringAdapter.toJson(writer, data.username)
        writer.name("password"); stringAdapter.toJson(writer, data.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"
}
