/*
 * Reads and writes PersistOrderInCoreSystemV4Response as a JSON object with seven capitalized
 * keys, using one Moshi adapter per value type. fromJson gathers values into locals while it walks
 * the object and builds the response only after endObject, so key order in the input does not
 * matter. Only Success is required; the other six may be absent or null. sentOrdersDomesticFlat is
 * neither read from nor written to JSON.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersistOrderInCoreSystemV4ResponseJsonAdapter(moshi: Moshi) :
		JsonAdapter<PersistOrderInCoreSystemV4Response>() {
	/**
	 * selectName returns each key's position in this list, so the indices 0 to 6 in fromJson
	 * depend on this order.
	 */
	private val options: Options = Options.of("AllowPayment",
			"ErrorList",
			"GridData",
			"ReceiveDate",
			"Reference",
			"ResponseString",
			"Success")

	/**
	 * The boxed Boolean type lets a JSON null become a null allowPayment.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
			emptySet(), "allowPayment")

	private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
			String::class.java), emptySet(), "errorList")

	private val nullableListOfNullableListOfNullableStringAdapter: JsonAdapter<List<List<String>>>
			= moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
			String::class.java)), emptySet(), "gridData")

	/**
	 * Shared by receiveDate, reference and responseString.
	 */
	private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "receiveDate")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
			"success")

	@Volatile
	private var constructorRef: Constructor<PersistOrderInCoreSystemV4Response>? = null

	override fun fromJson(reader: JsonReader): PersistOrderInCoreSystemV4Response {
		reader.beginObject()
		// Locals start as null, so a key absent from the input leaves its property null, or for
		// success triggers missingProperty.
		var allowPayment: Boolean? = null
		var errorList: Map<String, String>? = null
		var gridData: List<List<String>>? = null
		var receiveDate: String? = null
		var reference: String? = null
		var responseString: String? = null
		var success: Boolean? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A repeated key overwrites the earlier value, and the nullable adapters turn a
				// JSON null into null without error.
				0 -> allowPayment = nullableBooleanAdapter.fromJson(reader)
				1 -> {
					errorList = nullableMapOfStringStringAdapter.fromJson(reader)
				}
				2 -> {
					gridData = nullableListOfNullableListOfNullableStringAdapter.fromJson(reader)
				}
				3 -> {
					receiveDate = nullableStringAdapter.fromJson(reader)
				}
				4 -> {
					reference = nullableStringAdapter.fromJson(reader)
				}
				5 -> {
					responseString = nullableStringAdapter.fromJson(reader)
				}
				6 -> {
					// A JSON null for Success fails with JsonDataException instead of producing a
					// value.
					success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "Success", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue also skips whole nested objects or arrays, so unknown fields of
					// any shape are tolerated.
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace before the object is built, leaving the reader positioned
		// after this object for the caller.
		reader.endObject()
		// sentOrdersDomesticFlat is transient and keeps its default value
		return PersistOrderInCoreSystemV4Response(
				allowPayment = allowPayment,
				errorList = errorList,
				gridData = gridData,
				receiveDate = receiveDate,
				reference = reference,
				responseString = responseString,
				success = success ?: throw Util.missingProperty("success", "Success", reader)
		)
	}

	override fun toJson(writer: JsonWriter, response: PersistOrderInCoreSystemV4Response?) {
		// Null input is refused; wrap the adapter with nullSafe() to write a JSON null.
		if (response == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Every key is named even when its value is null, and the writer's serializeNulls setting
		// decides whether a null pair appears in the output.
		writer.name("AllowPayment")
		nullableBooleanAdapter.toJson(writer, response.allowPayment)
		writer.name("ErrorList")
		nullableMapOfStringStringAdapter.toJson(writer, response.errorList)
		writer.name("GridData")
		nullableListOfNullableListOfNullableStringAdapter.toJson(writer, response.gridData)
		writer.name("ReceiveDate")
		nullableStringAdapter.toJson(writer, response.receiveDate)
		writer.name("Reference")
		nullableStringAdapter.toJson(writer, response.reference)
		writer.name("ResponseString")
		nullableStringAdapter.toJson(writer, response.responseString)
		writer.name("Success")
		booleanAdapter.toJson(writer, response.success)
		writer.endObject()
	}

	override fun toString(): String = buildString {
			append("GeneratedJsonAdapter(").append("PersistOrderInCoreSystemV4Response").append(')'); }
}
