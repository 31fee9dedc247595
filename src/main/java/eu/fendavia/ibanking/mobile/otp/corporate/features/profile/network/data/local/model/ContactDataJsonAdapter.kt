/*
 * Converts ContactData to and from a JSON object, with one nullable String adapter shared by all
 * thirteen fields. toJson writes the keys in a fixed order. fromJson matches each incoming key to
 * an index in options, fills local variables and builds the object once the object is read. Only
 * indexes and positions tie the options list, the when branches and the constructor arguments
 * together, so all three must keep the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContactData>() {
    /**
     * The position of each key here is what selectName returns, from MobileNumber1 as 0 to PinCode
     * as 12. Matching is exact and case-sensitive, so a key mobileNumber1 would not match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "MobileNumber1",
            "Email",
            "PhoneNumber1",
            "Street",
            "StreetNumber",
            "ZipCode",
            "Locality",
            "MunicipalityName",
            "State",
            "AccountOfficerName",
            "AccountOfficerPhoneNumber",
            "BranchName",
            "PinCode",
    )

    /**
     * One instance reads and writes every field, and a JSON null yields a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobileNumber")


    override fun toJson(writer: JsonWriter, value: ContactData?) {
        // A null ContactData can't be written as an object here, so callers that need that must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is written, null or not. Whether a null one appears as "Key": null or is
        // left out follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("MobileNumber1")
        nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("PhoneNumber1")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("StreetNumber")
        nullableStringAdapter.toJson(writer, value.streetNumber)
        writer.name("ZipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("Locality")
        nullableStringAdapter.toJson(writer, value.locality)
        writer.name("MunicipalityName")
        nullableStringAdapter.toJson(writer, value.municipalityName)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("AccountOfficerName")
        nullableStringAdapter.toJson(writer, value.accountOfficerName)
        writer.name("AccountOfficerPhoneNumber")
        nullableStringAdapter.toJson(writer, value.accountOfficerPhoneNumber)
        writer.name("BranchName")
        nullableStringAdapter.toJson(writer, value.branchName)
        writer.name("PinCode")
        nullableStringAdapter.toJson(writer, value.pinCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContactData {
        // All fields start null, so a key missing from the input stays null: {"Street":"Main"}
        // gives street = "Main" and the other twelve fields null.
        var mobileNumber: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var street: String? = null
        var streetNumber: String? = null
        var zipCode: String? = null
        var locality: String? = null
        var municipalityName: String? = null
        var state: String? = null
        var accountOfficerName: String? = null
        var accountOfficerPhoneNumber: String? = null
        var branchName: String? = null
        var pinCode: String? = null
        reader.beginObject()
        // A key seen twice is assigned twice, so the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobileNumber = nullableStringAdapter.fromJson(reader)

                1 -> email = nullableStringAdapter.fromJson(reader)

                2 -> phoneNumber = nullableStringAdapter.fromJson(reader)

                3 -> street = nullableStringAdapter.fromJson(reader)

                4 -> streetNumber = nullableStringAdapter.fromJson(reader)

                5 -> zipCode = nullableStringAdapter.fromJson(reader)

                6 -> locality = nullableStringAdapter.fromJson(reader)

                7 -> municipalityName = nullableStringAdapter.fromJson(reader)

                8 -> state = nullableStringAdapter.fromJson(reader)

                9 -> accountOfficerName = nullableStringAdapter.fromJson(reader)

                10 -> accountOfficerPhoneNumber = nullableStringAdapter.fromJson(reader)

                11 -> branchName = nullableStringAdapter.fromJson(reader)

                12 -> pinCode = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so it has to be skipped before
                    // its value. skipValue also skips nested objects or arrays, so unknown keys
                    // are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and all String?, so reordering the data class's parameters
        // without changing this call would compile and silently swap fields.
        return ContactData(
                mobileNumber,
                email,
                phoneNumber,
                street,
                streetNumber,
                zipCode,
                locality,
                municipalityName,
                state,
                accountOfficerName,
                accountOfficerPhoneNumber,
                branchName,
                pinCode
        )
    }

    override fun toString(): String {
        // Fixed label naming the model type; it reads no instance state.
        return "GeneratedJsonAdapter(ContactData)"
    }
}
