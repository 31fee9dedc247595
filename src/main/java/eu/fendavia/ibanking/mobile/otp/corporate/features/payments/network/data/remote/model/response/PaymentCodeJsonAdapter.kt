/*
 * Converts PaymentCode to and from a JSON object with the keys PaymentCode and PaymentDescription,
 * using one shared String adapter for both values. fromJson requires both keys with non-null
 * values and ignores any other keys. toJson writes both keys in the same fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCode>() {
	/**
	 * The order here sets the indices selectName returns: 0 for PaymentCode and 1 for
	 * PaymentDescription.
	 */
	private val options: Options = Options.of("PaymentCode",
			"PaymentDescription")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"paymentCode")

	override fun fromJson(reader: JsonReader): PaymentCode {
		reader.beginObject()
		var paymentCode: String? = null
		var paymentDescription: String? = null
		while (reader.hasNext()) {
			when(reader.selectName(options)) {
				// A JSON null here fails at once with JsonDataException, and a repeated key
				// overwrites the earlier value.
				0 -> paymentCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentCode",
						"PaymentCode", reader)
				1 -> paymentDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDescription",
						"PaymentDescription", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its variable null, which throws a missing-property
		// JsonDataException.
		return PaymentCode(
				paymentCode = paymentCode ?: throw Util.missingProperty("paymentCode", "PaymentCode", reader),
				paymentDescription = paymentDescription ?: throw Util.missingProperty("paymentDescription",
						"PaymentDescription", reader))
	}

	override fun toJson(writer: JsonWriter, code: PaymentCode?) {
		// Null input is refused; callers that need a JSON null must wrap the adapter with
		// nullSafe().
		if (code == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("PaymentCode")
		stringAdapter.toJson(writer, code.paymentCode)
		writer.name("PaymentDescription")
		stringAdapter.toJson(writer, code.paymentDescription)
		writer.endObject()
	}

	override fun toString(): String = buildString {
			append("GeneratedJsonAdapter(").append("PaymentCode").append(')') }
}
