/*
 * Parses and writes DigitalBranchStandingOrdersListOTPV4Response, whose two properties are both
 * non-null strings. Parsing checks them twice: an explicit JSON null fails as soon as it is read,
 * and a key that never appears fails after the object closes. A response is therefore built only
 * when both accounts are present, and unknown keys are skipped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DigitalBranchStandingOrdersListOTPV4ResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DigitalBranchStandingOrdersListOTPV4Response>() {
	/**
	 * Index 0 is AccountFrom and 1 is AccountTo, matching the when branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("AccountFrom", "AccountTo")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"accountFrom")

	override fun toJson(writer: JsonWriter, value: DigitalBranchStandingOrdersListOTPV4Response?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("AccountFrom")
		stringAdapter.toJson(writer, value.accountFrom)
		writer.name("AccountTo")
		stringAdapter.toJson(writer, value.accountTo)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): DigitalBranchStandingOrdersListOTPV4Response {
		var accountFrom: String? = null
		var accountTo: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					accountFrom = stringAdapter.fromJson(reader)
					// {"AccountFrom": null} stops here with unexpectedNull, which names both the
					// Kotlin property and the JSON key.
					if (accountFrom == null) {
						throw unexpectedNull("accountFrom", "AccountFrom", reader)
					}
				}
				1 -> {
					accountTo = stringAdapter.fromJson(reader)
					if (accountTo == null) {
						throw unexpectedNull("accountTo", "AccountTo", reader)
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Reached when a key was absent: {"AccountFrom": "A"} passes the loop but throws
		// missingProperty for accountTo.
		if (accountFrom == null) {
			throw missingProperty("accountFrom", "AccountFrom", reader)
		}
		if (accountTo == null) {
			throw missingProperty("accountTo", "AccountTo", reader)
		}
		return DigitalBranchStandingOrdersListOTPV4Response(
				accountFrom = accountFrom,
				accountTo = accountTo
		)
	}

	override fun toString(): String = "GeneratedJsonAdapter(DigitalBranchStandingOrdersListOTPV4Response)"
}
