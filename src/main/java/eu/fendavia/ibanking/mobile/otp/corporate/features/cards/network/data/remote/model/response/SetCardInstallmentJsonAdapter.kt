/*
 * Converts SetCardInstallment to and from JSON objects for Moshi. It uses one shared adapter for
 * the eleven string fields and a primitive boolean adapter for isChecked. fromJson matches each
 * key against a fixed options table, keeps the last value seen for each key and skips unknown
 * keys. It then builds the instance and sets isChecked afterwards, because isChecked is not a
 * constructor parameter. toJson writes all twelve keys in the order of the table.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetCardInstallmentJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SetCardInstallment>() {
	/**
	 * An entry's position in this list is the index selectName returns, so this list and the when
	 * branches in fromJson must stay aligned. A new key needs a branch with the next index.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("InstallmentDueDate",
			"ID",
			"InstallmentNumber",
			"IsDue",
			"CardTransactionId",
			"Currency",
			"InstallmentAmount",
			"FeeAmount",
			"CardTransactionLocation",
			"Status",
			"InstallmentsTotalNumber",
			"isChecked")

	/**
	 * One adapter serves every string field; the name passed only labels error messages.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "installmentDueDate")

	private val booleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isChecked")

	override fun fromJson(reader: JsonReader): SetCardInstallment {
		var installmentDueDate: String? = null
		var iD: String? = null
		var installmentNumber: String? = null
		var isDue: String? = null
		var cardTransactionId: String? = null
		var currency: String? = null
		var installmentAmount: String? = null
		var feeAmount: String? = null
		var cardTransactionLocation: String? = null
		var status: String? = null
		var installmentsTotalNumber: String? = null
		// Boxed so that an absent key, left as null, can be told apart from an explicit false.
		var isChecked: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Returns the option's index for a known key, or -1 otherwise; a repeated key
			// overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> installmentDueDate = nullableStringAdapter.fromJson(reader)
				1 -> iD = nullableStringAdapter.fromJson(reader)
				2 -> installmentNumber = nullableStringAdapter.fromJson(reader)
				3 -> isDue = nullableStringAdapter.fromJson(reader)
				4 -> cardTransactionId = nullableStringAdapter.fromJson(reader)
				5 -> currency = nullableStringAdapter.fromJson(reader)
				6 -> installmentAmount = nullableStringAdapter.fromJson(reader)
				7 -> feeAmount = nullableStringAdapter.fromJson(reader)
				8 -> cardTransactionLocation = nullableStringAdapter.fromJson(reader)
				9 -> status = nullableStringAdapter.fromJson(reader)
				10 -> installmentsTotalNumber = nullableStringAdapter.fromJson(reader)
				// A JSON null here is rejected with an error naming isChecked rather than being
				// left unset.
				11 -> isChecked =
						booleanAdapter.fromJson(reader)
						?: throw com.squareup.moshi.internal.Util.unexpectedNull("isChecked", "isChecked",
								reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Both the name and the value are consumed, so the reader stays positioned on
					// the next key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SetCardInstallment(
				installmentDueDate = installmentDueDate,
				iD = iD,
				installmentNumber = installmentNumber,
				isDue = isDue,
				cardTransactionId = cardTransactionId,
				currency = currency,
				installmentAmount = installmentAmount,
				feeAmount = feeAmount,
				cardTransactionLocation = cardTransactionLocation,
				status = status,
				installmentsTotalNumber = installmentsTotalNumber
		).apply {
			// Example: {"ID":"7"} with no isChecked key leaves the local null, so the property
			// keeps its false default; {"isChecked":true} sets it to true.
			this.isChecked = isChecked ?: this.isChecked
		}
	}

	override fun toJson(writer: JsonWriter, value_: SetCardInstallment?) {
		if (value_ == null) {
			// Callers that may pass null must wrap this adapter with nullSafe(), which handles
			// null before this method is reached.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("InstallmentDueDate")
		nullableStringAdapter.toJson(writer, value_.installmentDueDate)
		writer.name("ID")
		nullableStringAdapter.toJson(writer, value_.iD)
		writer.name("InstallmentNumber")
		nullableStringAdapter.toJson(writer, value_.installmentNumber)
		writer.name("IsDue")
		nullableStringAdapter.toJson(writer, value_.isDue)
		writer.name("CardTransactionId")
		nullableStringAdapter.toJson(writer, value_.cardTransactionId)
		writer.name("Currency")
		nullableStringAdapter.toJson(writer, value_.currency)
		writer.name("InstallmentAmount")
		nullableStringAdapter.toJson(writer, value_.installmentAmount)
		writer.name("FeeAmount")
		nullableStringAdapter.toJson(writer, value_.feeAmount)
		writer.name("CardTransactionLocation")
		nullableStringAdapter.toJson(writer, value_.cardTransactionLocation)
		writer.name("Status")
		nullableStringAdapter.toJson(writer, value_.status)
		writer.name("InstallmentsTotalNumber")
		nullableStringAdapter.toJson(writer, value_.installmentsTotalNumber)
		writer.name("isChecked")
		booleanAdapter.toJson(writer, value_.isChecked)
		writer.endObject()
	}

	/**
	 * 46 is only the builder's starting capacity; the result reads
	 * GeneratedJsonAdapter(SetCardInstallment).
	 */
	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(").append("SetCardInstallment").append(')')
	}
}
