/*
 * Converts DocumentTypeUploadPreviewV4 to and from JSON with Moshi's streaming reader and writer.
 * Three delegate adapters are built once from the supplied Moshi and shared by all sixteen
 * properties. fromJson matches each key against a fixed options table and dispatches on its index.
 * toJson writes the keys back in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DocumentTypeUploadPreviewV4JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DocumentTypeUploadPreviewV4>() {
    /**
     * The order of these keys sets the indices that selectName returns, so it must stay in step
     * with the branches in fromJson. For example, "FileSize" is index 3 and sets fileSize.
     * Matching is exact and case-sensitive, so "id" does not match "ID".
     */
    private val options =
        JsonReader.Options.of(
            "ClientFileName",
            "DocumentContent",
            "FileDefinitionID",
            "FileSize",
            "FolderPath",
            "fwNamespace",
            "fwOrderID",
            "fwStatus",
            "fwType",
            "ID",
            "Name",
            "ReceiveDate",
            "ServerFileName",
            "State",
            "Status",
            "UserID",
        )

    /**
     * Reads any JSON value without a type, as a Map, List, String, Double, Boolean or null, for
     * the properties declared Any?. The last argument names the property in lookup error messages.
     */
    private val nullableAnyAdapter =
        moshi.adapter<Any?>(Any::class.java, emptySet(),
            "clientFileName")
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "documentContent")
    /**
     * javaObjectType requests the boxed Integer adapter, so JSON null decodes to null. A
     * fractional or out-of-range number such as 1.5 throws a JsonDataException instead of being
     * truncated.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "fileDefinitionID")

    /**
     * Throws at beginObject if the input is not a JSON object, so a JSON null input fails here
     * rather than returning null. A key missing from the input leaves its property null. If a key
     * repeats, its last value wins, because each branch overwrites the local variable.
     */
    override fun fromJson(reader: JsonReader): DocumentTypeUploadPreviewV4? {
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
            // Example: for {"ID":5,"Extra":true,"Name":null}, "ID" selects index 9 and sets iD to
            // 5. "Extra" returns -1 and is skipped. "Name" selects index 10 and sets name to null.
            // The result has iD 5 and every other property null.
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
                    // selectName does not consume an unmatched name, so skipName has to run first.
                    // skipValue then discards the whole value, including nested objects and
                    // arrays, and leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DocumentTypeUploadPreviewV4(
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
     * Writes all sixteen keys in table order. A null property is still passed to its adapter, and
     * whether that pair appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DocumentTypeUploadPreviewV4?) {
        // A null top-level value is rejected here rather than written as JSON null. Wrapping the
        // adapter with nullSafe() handles that case before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientFileName")
        nullableAnyAdapter.toJson(writer, value_.clientFileName)
        writer.name("DocumentContent")
        nullableStringAdapter.toJson(writer, value_.documentContent)
        writer.name("FileDefinitionID")
        nullableIntAdapter.toJson(writer, value_.fileDefinitionID)
        writer.name("FileSize")
        nullableIntAdapter.toJson(writer, value_.fileSize)
        writer.name("FolderPath")
        nullableAnyAdapter.toJson(writer, value_.folderPath)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value_.fwNamespace)
        writer.name("fwOrderID")
        nullableAnyAdapter.toJson(writer, value_.fwOrderID)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value_.fwStatus)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value_.fwType)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.iD)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("ReceiveDate")
        nullableStringAdapter.toJson(writer, value_.receiveDate)
        writer.name("ServerFileName")
        nullableAnyAdapter.toJson(writer, value_.serverFileName)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("Status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("UserID")
        nullableIntAdapter.toJson(writer, value_.userID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocumentTypeUploadPreviewV4)"
}
