/*
 * Parses and writes Attachment objects using capitalized JSON keys. Each value is collected into a
 * nullable local while reading, and the required ones are checked only after endObject. For
 * AttachmentID, AttachmentName and AttachmentSize, a JSON null throws unexpectedNull at that key,
 * and an absent key throws missingProperty. AttachmentContent is optional: whether it is absent or
 * null, it becomes null. Unknown keys are skipped. No default-constructor path is needed, because
 * no property has a default.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AttachmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Attachment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AttachmentContent", "AttachmentID",
      "AttachmentName", "AttachmentSize")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attachmentContent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "attachmentID")

  /**
   * Shared by AttachmentName and AttachmentSize.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "attachmentName")

  override fun toJson(writer: JsonWriter, value_: Attachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AttachmentContent")
    nullableStringAdapter.toJson(writer, value_.attachmentContent)
    writer.name("AttachmentID")
    intAdapter.toJson(writer, value_.attachmentID)
    writer.name("AttachmentName")
    stringAdapter.toJson(writer, value_.attachmentName)
    writer.name("AttachmentSize")
    stringAdapter.toJson(writer, value_.attachmentSize)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Attachment {
    var attachmentContent: String? = null
    // A nullable local lets the code tell "never read" apart from a value that was read, which
    // matters for the missingProperty check.
    var attachmentID: Int? = null
    var attachmentName: String? = null
    var attachmentSize: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Neither a JSON null nor an absent key raises an error here; both give a null
        // attachmentContent.
        0 -> attachmentContent = nullableStringAdapter.fromJson(reader)
        1 -> {
          // A null result is reported with both the Kotlin property name and the JSON key, so the
          // error points to the exact field.
          attachmentID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachmentID",
              "AttachmentID", reader)
        }
        2 -> {
          attachmentName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachmentName",
              "AttachmentName", reader)
        }
        3 -> {
          attachmentSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachmentSize",
              "AttachmentSize", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in parameter order. If both AttachmentID and AttachmentName are
    // missing, the error names attachmentID.
    return Attachment(
        attachmentContent = attachmentContent,
        attachmentID = attachmentID ?: throw Util.missingProperty("attachmentID", "AttachmentID",
            reader),
        attachmentName = attachmentName ?: throw Util.missingProperty("attachmentName", "AttachmentName",
            reader),
        attachmentSize = attachmentSize ?: throw Util.missingProperty("attachmentSize", "AttachmentSize",
            reader)
    )
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Attachment").append(')') }
}
