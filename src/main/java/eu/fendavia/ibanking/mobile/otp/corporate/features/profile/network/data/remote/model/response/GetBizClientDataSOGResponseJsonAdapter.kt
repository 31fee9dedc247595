/*
 * Converts between JSON objects and GetBizClientDataSOGResponse for Moshi, mapping 36 JSON keys
 * onto nullable list, string and integer properties. fromJson walks the object once and turns each
 * key into an index through the options table. It reads the value with the matching shared
 * adapter, keeps it in a local variable, and passes all locals to the constructor once the object
 * closes. toJson writes the same keys back in the same order. The options table, the when branches
 * and the constructor arguments all rely on one shared order, so adding or moving a key means
 * changing all three together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only at construction, to look up the three value adapters once. Each
 * read and write works on local variables, so one adapter instance can serve repeated calls.
 */
class GetBizClientDataSOGResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBizClientDataSOGResponse>() {
    /**
     * The position in this list is the index selectName returns, so index 3 means ID and index 29
     * means LinksList. Matching is exact and case-sensitive, so a key that differs in case or
     * spelling falls through to the -1 branch and is dropped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Services",
        "LegalRepresentative", "PostalCode", "ID", "BranchName", "LinkUri", "ClientName", "fwStatus",
        "BrancCordinateLat", "fwType", "OfficerName", "ClientType", "PackageID", "CrOfficer",
        "LinkKind", "BrancCordinateLong", "OfficerBranchAdress", "OfficerBranchCordinatesLat",
        "PackageName", "BranchID", "BranchAddress", "RegID", "LinkText", "Address", "ClientSegment",
        "OfficerPhone", "OfficerBranchCordinateLong", "EMail", "Place", "LinksList",
        "OfficerBranchName", "TaxID", "OfficerEmail", "fwNamespace", "PhoneNumber",
        "OfficerBranchID")

    /**
     * Reads and writes both the Services and LinksList arrays. The trailing name only labels the
     * field in the error Moshi raises if the lookup fails.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "services")

    /**
     * One String adapter serves every text key, 32 of the 36. A JSON null yields null, while a
     * JSON object or array in a string slot makes the read throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "legalRepresentative")

    /**
     * Uses the boxed Integer class so the adapter can return null. It serves ID and fwStatus, and
     * a value the reader cannot parse as an Int, such as 1.5, makes the read throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Returns a fixed label with no field values, so logging the adapter shows nothing of the data
     * it handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetBizClientDataSOGResponse)"

    override fun fromJson(reader: JsonReader): GetBizClientDataSOGResponse {
        // Every field starts as null, so a key absent from the JSON leaves that property null in
        // the result; no key is required.
        var services: List<String>? = null
        var legalRepresentative: String? = null
        var postalCode: String? = null
        var id: Int? = null
        var branchName: String? = null
        var linkUri: String? = null
        var clientName: String? = null
        var fwStatus: Int? = null
        var branchCoordinateLat: String? = null
        var fwType: String? = null
        var officerName: String? = null
        var clientType: String? = null
        var packageId: String? = null
        var crOfficer: String? = null
        var linkKind: String? = null
        var branchCoordinateLong: String? = null
        var officerBranchAddress: String? = null
        var officerBranchCoordinatesLat: String? = null
        var packageName: String? = null
        var branchId: String? = null
        var branchAddress: String? = null
        var regId: String? = null
        var linkText: String? = null
        var address: String? = null
        var clientSegment: String? = null
        var officerPhone: String? = null
        var officerBranchCoordinateLong: String? = null
        var email: String? = null
        var place: String? = null
        var linksList: List<String>? = null
        var officerBranchName: String? = null
        var taxId: String? = null
        var officerEmail: String? = null
        var fwNamespace: String? = null
        var phoneNumber: String? = null
        var officerBranchId: String? = null

        // Throws if the next token is not an object, for example a JSON array or null, before any
        // field is read.
        reader.beginObject()
        // Each turn consumes one name and its value. A key that appears twice is read twice and
        // the later value wins, so {"ID":1,"ID":2} gives id 2.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> services = nullableListOfStringAdapter.fromJson(reader)
            1 -> legalRepresentative = nullableStringAdapter.fromJson(reader)
            2 -> postalCode = nullableStringAdapter.fromJson(reader)
            // ID lands in a nullable Int, so {"ID": 42} gives id 42 and {"ID": null} gives null.
            3 -> id = nullableIntAdapter.fromJson(reader)
            4 -> branchName = nullableStringAdapter.fromJson(reader)
            5 -> linkUri = nullableStringAdapter.fromJson(reader)
            6 -> clientName = nullableStringAdapter.fromJson(reader)
            7 -> fwStatus = nullableIntAdapter.fromJson(reader)
            8 -> branchCoordinateLat = nullableStringAdapter.fromJson(reader)
            9 -> fwType = nullableStringAdapter.fromJson(reader)
            10 -> officerName = nullableStringAdapter.fromJson(reader)
            11 -> clientType = nullableStringAdapter.fromJson(reader)
            12 -> packageId = nullableStringAdapter.fromJson(reader)
            13 -> crOfficer = nullableStringAdapter.fromJson(reader)
            14 -> linkKind = nullableStringAdapter.fromJson(reader)
            15 -> branchCoordinateLong = nullableStringAdapter.fromJson(reader)
            16 -> officerBranchAddress = nullableStringAdapter.fromJson(reader)
            17 -> officerBranchCoordinatesLat = nullableStringAdapter.fromJson(reader)
            18 -> packageName = nullableStringAdapter.fromJson(reader)
            19 -> branchId = nullableStringAdapter.fromJson(reader)
            20 -> branchAddress = nullableStringAdapter.fromJson(reader)
            21 -> regId = nullableStringAdapter.fromJson(reader)
            22 -> linkText = nullableStringAdapter.fromJson(reader)
            23 -> address = nullableStringAdapter.fromJson(reader)
            24 -> clientSegment = nullableStringAdapter.fromJson(reader)
            25 -> officerPhone = nullableStringAdapter.fromJson(reader)
            26 -> officerBranchCoordinateLong = nullableStringAdapter.fromJson(reader)
            27 -> email = nullableStringAdapter.fromJson(reader)
            28 -> place = nullableStringAdapter.fromJson(reader)
            29 -> linksList = nullableListOfStringAdapter.fromJson(reader)
            30 -> officerBranchName = nullableStringAdapter.fromJson(reader)
            31 -> taxId = nullableStringAdapter.fromJson(reader)
            32 -> officerEmail = nullableStringAdapter.fromJson(reader)
            33 -> fwNamespace = nullableStringAdapter.fromJson(reader)
            34 -> phoneNumber = nullableStringAdapter.fromJson(reader)
            35 -> officerBranchId = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping the value as well keeps the reader aligned. With skipName alone, the
                // next selectName would meet a value instead of a name.
                reader.skipValue()
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for whatever
        // encloses it.
        reader.endObject()
        // Arguments go by position, so their order must match the primary constructor's
        // parameters. The local names do not have to match the property names that toJson reads.
        return GetBizClientDataSOGResponse(
            services,
            legalRepresentative,
            postalCode,
            id,
            branchName,
            linkUri,
            clientName,
            fwStatus,
            branchCoordinateLat,
            fwType,
            officerName,
            clientType,
            packageId,
            crOfficer,
            linkKind,
            branchCoordinateLong,
            officerBranchAddress,
            officerBranchCoordinatesLat,
            packageName,
            branchId,
            branchAddress,
            regId,
            linkText,
            address,
            clientSegment,
            officerPhone,
            officerBranchCoordinateLong,
            email,
            place,
            linksList,
            officerBranchName,
            taxId,
            officerEmail,
            fwNamespace,
            phoneNumber,
            officerBranchId
        )
    }

    override fun toJson(writer: JsonWriter, value: GetBizClientDataSOGResponse?) {
        // Null input is rejected rather than written as JSON null. Callers that may hold null wrap
        // the adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null. When the writer's serializeNulls
        // setting is off, JsonWriter drops such a name together with its null value.
        writer.beginObject()
        // Keys are emitted with the same strings and in the same order as the options table, so
        // fromJson recognises every key in this output.
        writer.name("Services")
        nullableListOfStringAdapter.toJson(writer, value.services)
        writer.name("LegalRepresentative")
        nullableStringAdapter.toJson(writer, value.legalRepresentative)
        writer.name("PostalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("BranchName")
        nullableStringAdapter.toJson(writer, value.branchName)
        writer.name("LinkUri")
        nullableStringAdapter.toJson(writer, value.linkUri)
        writer.name("ClientName")
        nullableStringAdapter.toJson(writer, value.clientName)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("BrancCordinateLat")
        nullableStringAdapter.toJson(writer, value.brancCordinateLat)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("OfficerName")
        nullableStringAdapter.toJson(writer, value.officerName)
        writer.name("ClientType")
        nullableStringAdapter.toJson(writer, value.clientType)
        writer.name("PackageID")
        nullableStringAdapter.toJson(writer, value.packageId)
        writer.name("CrOfficer")
        nullableStringAdapter.toJson(writer, value.crOfficer)
        writer.name("LinkKind")
        nullableStringAdapter.toJson(writer, value.linkKind)
        writer.name("BrancCordinateLong")
        nullableStringAdapter.toJson(writer, value.brancCordinateLong)
        writer.name("OfficerBranchAdress")
        nullableStringAdapter.toJson(writer, value.officerBranchAddress)
        writer.name("OfficerBranchCordinatesLat")
        nullableStringAdapter.toJson(writer, value.officerBranchCordinatesLat)
        writer.name("PackageName")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("BranchID")
        nullableStringAdapter.toJson(writer, value.branchId)
        writer.name("BranchAddress")
        nullableStringAdapter.toJson(writer, value.branchAddress)
        writer.name("RegID")
        nullableStringAdapter.toJson(writer, value.regId)
        writer.name("LinkText")
        nullableStringAdapter.toJson(writer, value.linkText)
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("ClientSegment")
        nullableStringAdapter.toJson(writer, value.clientSegment)
        writer.name("OfficerPhone")
        nullableStringAdapter.toJson(writer, value.officerPhone)
        writer.name("OfficerBranchCordinateLong")
        nullableStringAdapter.toJson(writer, value.officerBranchCordinateLong)
        writer.name("EMail")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("Place")
        nullableStringAdapter.toJson(writer, value.place)
        writer.name("LinksList")
        nullableListOfStringAdapter.toJson(writer, value.linksList)
        writer.name("OfficerBranchName")
        nullableStringAdapter.toJson(writer, value.officerBranchName)
        writer.name("TaxID")
        nullableStringAdapter.toJson(writer, value.taxId)
        writer.name("OfficerEmail")
        nullableStringAdapter.toJson(writer, value.officerEmail)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("PhoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("OfficerBranchID")
        nullableStringAdapter.toJson(writer, value.officerBranchId)
        writer.endObject()
    }
}
