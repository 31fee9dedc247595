/*
 * Reads and writes GetUploadedOrderDocumentsPreviewResponse as a JSON object with five
 * string-valued keys. fromJson collects values into locals as keys arrive in any order, ignores
 * keys it does not know, and constructs the object at the end. toJson writes the keys back in the
 * order of the options table.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetUploadedOrderDocumentsPreviewResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetUploadedOrderDocumentsPreviewResponse>() {

    /**
     * Each position here is the number handled by the matching when branch in fromJson, so
     * DocumentID is index 4; the lists must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ClientFileName",
        "ReceiveDate",
        "FileSize",
        "OrderReference",
        "DocumentID",
    )

    /**
     * A single string adapter handles all five properties, because even FileSize and ReceiveDate
     * are kept as text.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientFileName")

    /**
     * Passing null throws; callers wanting null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: GetUploadedOrderDocumentsPreviewResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ClientFileName")
        nullableStringAdapter.toJson(writer, value.clientFileName)
        writer.name("ReceiveDate")
        nullableStringAdapter.toJson(writer, value.receiveDate)
        writer.name("FileSize")
        nullableStringAdapter.toJson(writer, value.fileSize)
        writer.name("OrderReference")
        nullableStringAdapter.toJson(writer, value.orderReference)
        writer.name("DocumentID")
        nullableStringAdapter.toJson(writer, value.documentId)
        writer.endObject()
    }

    /**
     * Keys absent from the input leave their variable at null, so a partially filled or empty
     * object still yields an instance.
     */
    override fun fromJson(reader: JsonReader): GetUploadedOrderDocumentsPreviewResponse {
        var clientFileName: String? = null
        var receiveDate: String? = null
        var fileSize: String? = null
        var orderReference: String? = null
        var documentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientFileName = nullableStringAdapter.fromJson(reader)
                1 -> receiveDate = nullableStringAdapter.fromJson(reader)
                2 -> fileSize = nullableStringAdapter.fromJson(reader)
                3 -> orderReference = nullableStringAdapter.fromJson(reader)
                4 -> documentId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key is skipped together with its value, including nested
                    // objects or arrays, so unexpected server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here consumes the end token, leaving the reader positioned for
        // whatever follows in an enclosing array or object.
        reader.endObject()
        return GetUploadedOrderDocumentsPreviewResponse(
            clientFileName = clientFileName,
            receiveDate = receiveDate,
            fileSize = fileSize,
            orderReference = orderReference,
            documentId = documentId,
        )
    }

    /**
     * Fixed text used when the adapter itself is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetUploadedOrderDocumentsPreviewResponse)"
}
