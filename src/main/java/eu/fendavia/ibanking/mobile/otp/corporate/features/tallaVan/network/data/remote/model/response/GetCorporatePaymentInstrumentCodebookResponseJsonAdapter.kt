/*
 * Converts payment instrument codebook entries between JSON objects and instances using Moshi's
 * streaming reader and writer. The options table fixes the key positions that fromJson's numbered
 * branches rely on. Two shared delegate adapters handle every string field and every int field.
 * Reading collects fields into locals and builds the object only after the closing brace is
 * consumed, while writing always emits all six keys, including null ones.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCorporatePaymentInstrumentCodebookResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GetCorporatePaymentInstrumentCodebookResponse>() {
	/**
	 * selectName returns a key's position in this list, so the branches 0 to 5 in fromJson depend
	 * on this order. Names must match exactly, including capitalisation.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("fwNamespace",
			"PaymentInstrumentDescription", "fwStatus", "PaymentInstrumentCodeNumeric", "fwType",
			"ID")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "fwNamespace")

	/**
	 * The boxed Integer type lets a JSON null for fwStatus, PaymentInstrumentCodeNumeric or ID
	 * come back as null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "fwStatus")

	override fun fromJson(reader: JsonReader): GetCorporatePaymentInstrumentCodebookResponse {
		var fwNamespace: String? = null
		var paymentInstrumentDescription: String? = null
		var fwStatus: Int? = null
		var paymentInstrumentCodeNumeric: Int? = null
		var fwType: String? = null
		var id: Int? = null

		reader.beginObject()
		// Keys may arrive in any order. A key that is absent leaves its local null, and a repeated
		// key keeps the last value read.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> fwNamespace = nullableStringAdapter.fromJson(reader)
				1 -> paymentInstrumentDescription = nullableStringAdapter.fromJson(reader)
				2 -> fwStatus = nullableIntAdapter.fromJson(reader)
				3 -> paymentInstrumentCodeNumeric = nullableIntAdapter.fromJson(reader)
				4 -> fwType = nullableStringAdapter.fromJson(reader)
				5 -> id = nullableIntAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return GetCorporatePaymentInstrumentCodebookResponse(fwNamespace, paymentInstrumentDescription,
				fwStatus, paymentInstrumentCodeNumeric, fwType, id)
	}

	/**
	 * Writes fwStatus, PaymentInstrumentCodeNumeric and ID as JSON numbers, and writes null
	 * properties as JSON null rather than leaving them out.
	 */
	override fun toJson(writer: JsonWriter, value: GetCorporatePaymentInstrumentCodebookResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("fwNamespace")
		nullableStringAdapter.toJson(writer, value.fwNamespace)
		writer.name("PaymentInstrumentDescription")
		nullableStringAdapter.toJson(writer, value.paymentInstrumentDescription)
		writer.name("fwStatus")
		nullableIntAdapter.toJson(writer, value.fwStatus)
		writer.name("PaymentInstrumentCodeNumeric")
		nullableIntAdapter.toJson(writer, value.paymentInstrumentCodeNumeric)
		writer.name("fwType")
		nullableStringAdapter.toJson(writer, value.fwType)
		writer.name("ID")
		nullableIntAdapter.toJson(writer, value.id)
		writer.endObject()
	}

	override fun toString(): String =
			buildString(56) { append("GeneratedJsonAdapter(").append("GetCorporatePaymentInstrumentCodebookResponse").append(')') }
}
