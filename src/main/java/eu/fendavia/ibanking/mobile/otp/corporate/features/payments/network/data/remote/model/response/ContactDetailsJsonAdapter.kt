/*
 * Converts between JSON objects and ContactDetails values using Moshi's streaming reader and
 * writer. fromJson walks the object key by key and matches each key against the fixed options
 * table. It passes each value to one of three shared adapters (string, untyped or boxed integer),
 * chosen by the property's type, and builds ContactDetails once the object closes. toJson writes
 * the same 26 keys, in the same order, from the properties. No key is required: a key missing from
 * the input leaves its property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactDetails>() {
    /**
     * The position of each name here is the index selectName returns for it, so the when branches
     * in fromJson depend on this order, and adding a name shifts every later index. Matching is
     * exact and case-sensitive: a key "id" returns -1 and is skipped, and only "ID" fills the iD
     * property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "AccountOfficerName",
            "AccountOfficerPhoneNumber",
            "AddressID",
            "BranchAddress",
            "BranchName",
            "Email",
            "fwNamespace",
            "fwStatus",
            "fwType",
            "ID",
            "Locality",
            "LocalityID",
            "MobileNumber1",
            "MobileNumber2",
            "MobileOperatorId",
            "MobileOperatorName",
            "MunicipalityID",
            "MunicipalityName",
            "PhoneNumber1",
            "PhoneNumber2",
            "State",
            "StateID",
            "Street",
            "StreetID",
            "StreetNumber",
            "ZipCode",
        )
    /**
     * One string adapter serves every String? property and returns null for a JSON null. Moshi
     * uses the name argument only when it reports a failed lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "accountOfficerName")
    /**
     * Properties typed Any? accept whatever JSON value appears, decoded by Moshi's standard object
     * adapter. A number becomes a Double, an object a Map and an array a List, so "AddressID": 12
     * arrives as 12.0, not as an Int.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java, emptySet(), "addressID")
    /**
     * The boxed Int adapter is shared by fwStatus and ID. JSON null gives null, while a
     * non-integer number such as 1.5 makes the read fail with an exception.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType, emptySet(), "fwStatus")

    /**
     * Each property starts as null, so an absent key stays null, and a key that appears twice
     * keeps its later value. Example: {"ID":5,"Email":null,"Extra":[1]} gives iD 5 and every other
     * property null, with Extra skipped.
     */
    override fun fromJson(reader: JsonReader): ContactDetails {
        reader.beginObject()
        var accountOfficerName: String? = null
        var accountOfficerPhoneNumber: String? = null
        var addressID: Any? = null
        var branchAddress: Any? = null
        var branchName: String? = null
        var email: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var id: Int? = null
        var locality: String? = null
        var localityID: String? = null
        var mobileNumber1: String? = null
        var mobileNumber2: Any? = null
        var mobileOperatorId: Any? = null
        var mobileOperatorName: Any? = null
        var municipalityID: String? = null
        var municipalityName: Any? = null
        var phoneNumber1: Any? = null
        var phoneNumber2: Any? = null
        var state: String? = null
        var stateID: Any? = null
        var street: String? = null
        var streetID: Any? = null
        var streetNumber: Any? = null
        var zipCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountOfficerName = nullableStringAdapter.fromJson(reader)
                1 -> accountOfficerPhoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> addressID = nullableAnyAdapter.fromJson(reader)
                3 -> branchAddress = nullableAnyAdapter.fromJson(reader)
                4 -> branchName = nullableStringAdapter.fromJson(reader)
                5 -> email = nullableStringAdapter.fromJson(reader)
                6 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                7 -> fwStatus = nullableIntAdapter.fromJson(reader)
                8 -> fwType = nullableStringAdapter.fromJson(reader)
                9 -> id = nullableIntAdapter.fromJson(reader)
                10 -> locality = nullableStringAdapter.fromJson(reader)
                11 -> localityID = nullableStringAdapter.fromJson(reader)
                12 -> mobileNumber1 = nullableStringAdapter.fromJson(reader)
                13 -> mobileNumber2 = nullableAnyAdapter.fromJson(reader)
                14 -> mobileOperatorId = nullableAnyAdapter.fromJson(reader)
                15 -> mobileOperatorName = nullableAnyAdapter.fromJson(reader)
                16 -> municipalityID = nullableStringAdapter.fromJson(reader)
                17 -> municipalityName = nullableAnyAdapter.fromJson(reader)
                18 -> phoneNumber1 = nullableAnyAdapter.fromJson(reader)
                19 -> phoneNumber2 = nullableAnyAdapter.fromJson(reader)
                20 -> state = nullableStringAdapter.fromJson(reader)
                21 -> stateID = nullableAnyAdapter.fromJson(reader)
                22 -> street = nullableStringAdapter.fromJson(reader)
                23 -> streetID = nullableAnyAdapter.fromJson(reader)
                24 -> streetNumber = nullableAnyAdapter.fromJson(reader)
                25 -> zipCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including any nested object or array,
                    // must be consumed so that the next selectName sees the following key.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, which is only reached after the loop ends because no
        // keys remain.
        reader.endObject()
        // The JSON key ID arrives in the local id and is passed to the constructor parameter iD.
        return ContactDetails(
            accountOfficerName = accountOfficerName,
            accountOfficerPhoneNumber = accountOfficerPhoneNumber,
            addressID = addressID,
            branchAddress = branchAddress,
            branchName = branchName,
            email = email,
            fwNamespace = fwNamespace,
            fwStatus = fwStatus,
            fwType = fwType,
            iD = id,
            locality = locality,
            localityID = localityID,
            mobileNumber1 = mobileNumber1,
            mobileNumber2 = mobileNumber2,
            mobileOperatorId = mobileOperatorId,
            mobileOperatorName = mobileOperatorName,
            municipalityID = municipalityID,
            municipalityName = municipalityName,
            phoneNumber1 = phoneNumber1,
            phoneNumber2 = phoneNumber2,
            state = state,
            stateID = stateID,
            street = street,
            streetID = streetID,
            streetNumber = streetNumber,
            zipCode = zipCode,
        )
    }

    /**
     * A null value is rejected outright, so a caller that may hold no value must use this
     * adapter's nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ContactDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null. With a JsonWriter left at its
        // default serializeNulls of false, a null value drops its key, so a ContactDetails with
        // only email set writes just {"Email":...}.
        writer.beginObject()
        writer.name("AccountOfficerName")
        nullableStringAdapter.toJson(writer, value_.accountOfficerName)
        writer.name("AccountOfficerPhoneNumber")
        nullableStringAdapter.toJson(writer, value_.accountOfficerPhoneNumber)
        writer.name("AddressID")
        nullableAnyAdapter.toJson(writer, value_.addressID)
        writer.name("BranchAddress")
        nullableAnyAdapter.toJson(writer, value_.branchAddress)
        writer.name("BranchName")
        nullableStringAdapter.toJson(writer, value_.branchName)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.iD)
        writer.name("Locality")
        nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("LocalityID")
        nullableStringAdapter.toJson(writer, value_.localityID)
        writer.name("MobileNumber1")
        nullableStringAdapter.toJson(writer, value_.mobileNumber1)
        writer.name("MobileNumber2")
        nullableAnyAdapter.toJson(writer, value_.mobileNumber2)
        writer.name("MobileOperatorId")
        nullableAnyAdapter.toJson(writer, value_.mobileOperatorId)
        writer.name("MobileOperatorName")
        nullableAnyAdapter.toJson(writer, value_.mobileOperatorName)
        writer.name("MunicipalityID")
        nullableStringAdapter.toJson(writer, value_.municipalityID)
        writer.name("MunicipalityName")
        nullableAnyAdapter.toJson(writer, value_.municipalityName)
        writer.name("PhoneNumber1")
        nullableAnyAdapter.toJson(writer, value_.phoneNumber1)
        writer.name("PhoneNumber2")
        nullableAnyAdapter.toJson(writer, value_.phoneNumber2)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("StateID")
        nullableAnyAdapter.toJson(writer, value_.stateID)
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("StreetID")
        nullableAnyAdapter.toJson(writer, value_.streetID)
        writer.name("StreetNumber")
        nullableAnyAdapter.toJson(writer, value_.streetNumber)
        writer.name("ZipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${
            "ContactDetails"
        })"
}
