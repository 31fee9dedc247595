/*
 * Converts between JSON objects and GetPackageDataPreviewOTPV4Response for Moshi. fromJson reads
 * the object once and maps each known key to an index from 0 to 8 through the options table. It
 * keeps each value in a local and builds the response from all nine locals after the closing
 * brace; unknown keys are skipped. toJson writes the nine keys back in the same order, so the
 * options order, the when branches and the constructor arguments must stay aligned.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPackageDataPreviewOTPV4ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPackageDataPreviewOTPV4Response>() {
    /**
     * selectName returns the position in this list, so ID is 7 and ClinetID is 8. Names match
     * exactly and case-sensitively.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fwNamespace", "ServiceName",
        "fwType", "PackageName", "PUPServiceTypeID", "PUPPackageTypeID", "fwStatus", "ID",
        "ClinetID")

    /**
     * All nine fields share this String adapter, and a JSON null gives null. Moshi's reader
     * returns a JSON number in its string form, so "ID": 15 comes back as "15".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fwNamespace")

    override fun toString(): String = "GeneratedJsonAdapter(GetPackageDataPreviewOTPV4Response)"

    override fun fromJson(reader: JsonReader): GetPackageDataPreviewOTPV4Response {
        var fwNamespace: String? = null
        var serviceName: String? = null
        var fwType: String? = null
        var packageName: String? = null
        var pupServiceTypeId: String? = null
        var pupPackageTypeId: String? = null
        var fwStatus: String? = null
        var id: String? = null
        var clientId: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, and a missing key leaves its field null.
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> fwNamespace = nullableStringAdapter.fromJson(reader)
            1 -> serviceName = nullableStringAdapter.fromJson(reader)
            2 -> fwType = nullableStringAdapter.fromJson(reader)
            3 -> packageName = nullableStringAdapter.fromJson(reader)
            4 -> pupServiceTypeId = nullableStringAdapter.fromJson(reader)
            5 -> pupPackageTypeId = nullableStringAdapter.fromJson(reader)
            6 -> fwStatus = nullableStringAdapter.fromJson(reader)
            7 -> id = nullableStringAdapter.fromJson(reader)
            8 -> clientId = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping the value too keeps the reader positioned on the next name.
                reader.skipValue()
            }
        }
        reader.endObject()
        // Arguments are positional and follow the data class's constructor order, fwNamespace
        // first and clientId last.
        return GetPackageDataPreviewOTPV4Response(
            fwNamespace,
            serviceName,
            fwType,
            packageName,
            pupServiceTypeId,
            pupPackageTypeId,
            fwStatus,
            id,
            clientId
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPackageDataPreviewOTPV4Response?) {
        // A null response is refused; wrap the adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the nine keys is written even when its value is null. The writer's
        // serializeNulls setting decides whether such entries reach the output.
        writer.beginObject()
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("ServiceName")
        nullableStringAdapter.toJson(writer, value.serviceName)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("PackageName")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("PUPServiceTypeID")
        nullableStringAdapter.toJson(writer, value.pupServiceTypeId)
        writer.name("PUPPackageTypeID")
        nullableStringAdapter.toJson(writer, value.pupPackageTypeId)
        writer.name("fwStatus")
        nullableStringAdapter.toJson(writer, value.fwStatus)
        writer.name("ID")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("ClinetID")
        nullableStringAdapter.toJson(writer, value.clientId)
        writer.endObject()
    }
}
