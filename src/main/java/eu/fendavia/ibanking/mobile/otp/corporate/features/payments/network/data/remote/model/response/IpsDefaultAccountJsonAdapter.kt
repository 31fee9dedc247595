/*
 * Converts IpsDefaultAccount to and from JSON with Moshi. The constructor looks up a String, a
 * nullable String and an Int adapter from the given Moshi. fromJson matches each key against a
 * fixed options table, fills local variables, then checks required fields before building the
 * object. toJson writes all six keys back in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class IpsDefaultAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IpsDefaultAccount>() {

    /**
     * The index order here drives the when branches in fromJson: FirstName is 0 and Locality is 5,
     * so reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FirstName",
        "LastName",
        "Address",
        "AccountNumber", "SecureChannelImageValidityPeriodInSeconds",
        "Locality"
    )

    /**
     * Both String adapters come from the same lookup; only values read through this one are
     * checked for null afterwards.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "firstName"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "address"
    )

    /**
     * Looked up for primitive int, so a number with a fraction or outside Int range fails while
     * reading instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "imageValidityPeriodInSeconds"
    )

    /**
     * Example:
     * {"FirstName":"A","LastName":"B","AccountNumber":"1","SecureChannelImageValidityPeriodInSeconds":30}
     * yields address and locality null, while dropping LastName makes the check after endObject
     * throw. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): IpsDefaultAccount {
        var firstName: String? = null
        var lastName: String? = null
        var address: String? = null
        var accountNumber: String? = null
        var imageValidityPeriodInSeconds: Int? = null
        var locality: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending, so both it and its value are skipped
                    // and extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    // A FirstName that is present but null fails here at once, at the reader's
                    // current path; LastName, AccountNumber and the validity period follow the
                    // same rule below.
                    if (firstName == null) {
                        throw Util.unexpectedNull(
                            "firstName", "FirstName", reader
                        )
                    }
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull(
                            "lastName", "LastName", reader
                        )
                    }
                }
                2 -> {
                    // Address and Locality treat null and absence alike; neither is checked.
                    address = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                    if (accountNumber == null) {
                        throw Util.unexpectedNull(
                            "accountNumber", "AccountNumber", reader
                        )
                    }
                }
                4 -> {
                    imageValidityPeriodInSeconds = intAdapter.fromJson(reader)
                    if (imageValidityPeriodInSeconds == null) {
                        throw Util.unexpectedNull(
                            "imageValidityPeriodInSeconds",
                            "SecureChannelImageValidityPeriodInSeconds",
                            reader
                        )
                    }
                }
                5 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are reported only after the whole object is consumed,
        // one at a time in this order, so only the first missing key is named.
        if (firstName == null) {
            throw Util.missingProperty(
                "firstName", "FirstName", reader
            )
        }
        if (lastName == null) {
            throw Util.missingProperty(
                "lastName", "LastName", reader
            )
        }
        if (accountNumber == null) {
            throw Util.missingProperty(
                "accountNumber", "AccountNumber", reader
            )
        }
        if (imageValidityPeriodInSeconds == null) {
            throw Util.missingProperty(
                "imageValidityPeriodInSeconds",
                "SecureChannelImageValidityPeriodInSeconds",
                reader
            )
        }
        return IpsDefaultAccount(
            firstName = firstName,
            lastName = lastName,
            address = address,
            accountNumber = accountNumber,
            imageValidityPeriodInSeconds = imageValidityPeriodInSeconds,
            locality = locality
        )
    }

    /**
     * Every key is written, including Address and Locality when null; whether those nulls appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: IpsDefaultAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FirstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("LastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("SecureChannelImageValidityPeriodInSeconds")
        intAdapter.toJson(writer, value.imageValidityPeriodInSeconds)
        writer.name("Locality")
        nullableStringAdapter.toJson(writer, value.locality)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IpsDefaultAccount)"
}
