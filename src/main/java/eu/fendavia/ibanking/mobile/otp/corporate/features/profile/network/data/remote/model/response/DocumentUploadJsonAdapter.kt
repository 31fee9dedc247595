/*
 * Converts between a JSON upload-response object and DocumentUpload in both directions, using
 * Moshi's streaming reader and writer. Reading walks the object's names once and matches each
 * against a fixed option table by index. It passes each value to one of three shared delegate
 * adapters, chosen by the field's declared type. Writing emits the sixteen keys in a fixed order
 * through the same delegates. The option table's order and the numbered branches in fromJson must
 * stay in step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DocumentUploadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentUpload>() {

    /**
     * selectName returns a name's position in this list. For example, "FileSize" is 3. Reordering
     * or inserting a name without renumbering the when branches would store values in the wrong
     * fields. Matching is exact and case-sensitive, so "fwstatus" would count as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientFileName",
        "DocumentContent", "FileDefinitionID", "FileSize", "FolderPath", "fwNamespace",
        "fwOrderID", "fwStatus", "fwType", "ID", "Name", "ReceiveDate", "ServerFileName", "State",
        "Status", "UserID")

    /**
     * Any-typed fields hold whatever Moshi's object adapter yields for the JSON value: a String, a
     * Double for any number, a List, a Map, a Boolean or null. The last argument only names the
     * field in error messages.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "clientFileName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "documentContent")

    /**
     * javaObjectType requests the boxed Integer adapter, which reads JSON null as null. A
     * fractional number such as 1.5 makes the read fail instead of truncating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "fileDefinitionID")

    override fun toString(): String = "GeneratedJsonAdapter(DocumentUpload)"

    /**
     * Expects the reader to sit at the start of an object. A key that is absent leaves its field
     * null. A key that repeats keeps its last value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): DocumentUpload {
        reader.beginObject()
        var clientFileName: Any? = null
        var documentContent: String? = null
        var fileDefinitionID: Int? = null
        var fileSize: Int? = null
        var folderPath: Any? = null
        var fwNamespace: String? = null
        var fwOrderID: Any? = null
        var fwStatus: Int? = null
        var fwType: String? = null
        var iD: Int? = null
        var name: String? = null
        var receiveDate: String? = null
        var serverFileName: Any? = null
        var state: String? = null
        var status: String? = null
        var userID: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientFileName = nullableAnyAdapter.fromJson(reader)
                1 -> documentContent = nullableStringAdapter.fromJson(reader)
                2 -> fileDefinitionID = nullableIntAdapter.fromJson(reader)
                3 -> fileSize = nullableIntAdapter.fromJson(reader)
                4 -> folderPath = nullableAnyAdapter.fromJson(reader)
                5 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                6 -> fwOrderID = nullableAnyAdapter.fromJson(reader)
                7 -> fwStatus = nullableIntAdapter.fromJson(reader)
                8 -> fwType = nullableStringAdapter.fromJson(reader)
                9 -> iD = nullableIntAdapter.fromJson(reader)
                10 -> name = nullableStringAdapter.fromJson(reader)
                11 -> receiveDate = nullableStringAdapter.fromJson(reader)
                12 -> serverFileName = nullableAnyAdapter.fromJson(reader)
                13 -> state = nullableStringAdapter.fromJson(reader)
                14 -> status = nullableStringAdapter.fromJson(reader)
                15 -> userID = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array.
                    // This lets unknown keys pass without disturbing the reader's position.
                    reader.skipValue()
                }
            }
        }
        // Reached only after hasNext reports no more names, so endObject closes the object that
        // beginObject opened.
        reader.endObject()
        return DocumentUpload(
            clientFileName = clientFileName,
            documentContent = documentContent,
            fileDefinitionID = fileDefinitionID,
            fileSize = fileSize,
            folderPath = folderPath,
            fwNamespace = fwNamespace,
            fwOrderID = fwOrderID,
            fwStatus = fwStatus,
            fwType = fwType,
            iD = iD,
            name = name,
            receiveDate = receiveDate,
            serverFileName = serverFileName,
            state = state,
            status = status,
            userID = userID
        )
    }

    /**
     * A null value throws instead of writing JSON null. Wrapping this adapter with nullSafe makes
     * it write null.
     */
    override fun toJson(writer: JsonWriter, value: DocumentUpload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spellings as the option table, so output read back by
        // fromJson lands in the same fields.
        writer.name("ClientFileName")
        nullableAnyAdapter.toJson(writer, value.clientFileName)
        writer.name("DocumentContent")
        nullableStringAdapter.toJson(writer, value.documentContent)
        writer.name("FileDefinitionID")
        nullableIntAdapter.toJson(writer, value.fileDefinitionID)
        writer.name("FileSize")
        nullableIntAdapter.toJson(writer, value.fileSize)
        writer.name("FolderPath")
        nullableAnyAdapter.toJson(writer, value.folderPath)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("fwOrderID")
        nullableAnyAdapter.toJson(writer, value.fwOrderID)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.iD)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("ReceiveDate")
        nullableStringAdapter.toJson(writer, value.receiveDate)
        writer.name("ServerFileName")
        nullableAnyAdapter.toJson(writer, value.serverFileName)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("UserID")
        nullableIntAdapter.toJson(writer, value.userID)
        writer.endObject()
    }
}
