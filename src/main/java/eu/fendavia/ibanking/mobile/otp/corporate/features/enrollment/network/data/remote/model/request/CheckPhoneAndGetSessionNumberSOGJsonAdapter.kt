/*
 * Reads and writes CheckPhoneAndGetSessionNumberSOG as a JSON object through one shared nullable
 * string adapter. All three properties are nullable, so fromJson never throws for a missing or
 * null field; an absent key just leaves the matching local null. toJson writes the keys in a fixed
 * order. Whether null values appear in the output depends on the writer's own null settings.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckPhoneAndGetSessionNumberSOGJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckPhoneAndGetSessionNumberSOG>() {

    /**
     * This order fixes the index each when branch in fromJson tests: 0 is securityUserID, 1 is
     * phoneNumber and 2 is userName.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("securityUserID", "phoneNumber", "userName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "securityUserId"
    )

    override fun fromJson(reader: JsonReader): CheckPhoneAndGetSessionNumberSOG {
        var securityUserId: String? = null
        var phoneNumber: String? = null
        var username: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> securityUserId = nullableStringAdapter.fromJson(reader)
                1 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> username = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in the table returns -1, and its name and value are skipped. For
                    // example, {"userName":"a","x":1} yields username "a" with the other two
                    // properties null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CheckPhoneAndGetSessionNumberSOG(
            securityUserId,
            phoneNumber,
            username
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CheckPhoneAndGetSessionNumberSOG?
    ) {
        // Only a non-null object can be written; callers that need null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("securityUserID")
        nullableStringAdapter.toJson(writer, value.securityUserId)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)

        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.username)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckPhoneAndGetSessionNumberSOG)"
}
