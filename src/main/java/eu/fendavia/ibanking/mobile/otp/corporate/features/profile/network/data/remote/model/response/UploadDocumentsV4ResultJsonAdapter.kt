/*
 * Converts UploadDocumentsV4Result to and from a JSON object with seven capitalised keys. fromJson
 * walks the object once and sends each known key, by its options index, to one of four adapters
 * made from the Moshi instance at construction. It skips unknown keys and builds the result from
 * whatever was read, so missing keys stay null. toJson writes all seven keys in the same fixed
 * order, and null properties still go through their adapters rather than being left out here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UploadDocumentsV4ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UploadDocumentsV4Result>() {
  /**
   * Index order matters: selectName returns 0 for AllowPayment up to 6 for Success, and the when
   * branches in fromJson rely on exactly these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AllowPayment", "ErrorList",
      "GridData", "ReceiveDate", "Reference", "ResponseString", "Success")

  /**
   * Uses the boxed Boolean type so a JSON null can be read as null. AllowPayment and Success share
   * this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "allowPayment")

  /**
   * Shared by ErrorList and GridData. Elements are read as untyped values, so each list item can
   * be any JSON shape.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "errorList")

  /**
   * Shared by ReceiveDate and Reference. Moshi's Object adapter yields a Map, List, String,
   * Double, Boolean or null, so a JSON value of 5 arrives as 5.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "receiveDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseString")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UploadDocumentsV4Result").append(')') }

  override fun fromJson(reader: JsonReader): UploadDocumentsV4Result {
    var allowPayment: Boolean? = null
    var errorList: List<Any?>? = null
    var gridData: List<Any?>? = null
    var receiveDate: Any? = null
    var reference: Any? = null
    var responseString: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and -1 means the name is not in options.
      when (reader.selectName(options)) {
        0 -> allowPayment = nullableBooleanAdapter.fromJson(reader)
        1 -> errorList = nullableListOfNullableAnyAdapter.fromJson(reader)
        2 -> gridData = nullableListOfNullableAnyAdapter.fromJson(reader)
        3 -> receiveDate = nullableAnyAdapter.fromJson(reader)
        4 -> reference = nullableAnyAdapter.fromJson(reader)
        5 -> responseString = nullableStringAdapter.fromJson(reader)
        6 -> success = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadDocumentsV4Result(
        allowPayment = allowPayment,
        errorList = errorList,
        gridData = gridData,
        receiveDate = receiveDate,
        reference = reference,
        responseString = responseString,
        success = success
    )
  }

  /**
   * A null result is rejected outright; only the properties inside it may be null.
   */
  override fun toJson(writer: JsonWriter, value_: UploadDocumentsV4Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AllowPayment")
    nullableBooleanAdapter.toJson(writer, value_.allowPayment)
    writer.name("ErrorList")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.errorList)
    writer.name("GridData")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.gridData)
    writer.name("ReceiveDate")
    nullableAnyAdapter.toJson(writer, value_.receiveDate)
    writer.name("Reference")
    nullableAnyAdapter.toJson(writer, value_.reference)
    writer.name("ResponseString")
    nullableStringAdapter.toJson(writer, value_.responseString)
    writer.name("Success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
