/*
 * Converts country codebook entries between JSON objects and instances with Moshi's streaming API.
 * Here fwStatus is a string, so seven fields share the string delegate and only ID uses the int
 * delegate. fromJson gathers values into locals according to their position in options, then
 * builds the object after the closing brace. toJson writes all eight keys in a fixed order and
 * emits JSON null for absent values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCountriesCodebookResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GetCountriesCodebookResponse>() {
	/**
	 * The positions in this list are the indices matched in fromJson; for example, CountryName is
	 * 2 and ID is 7. Inserting a key shifts every later branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("CountryCodeNumeric",
			"fwNamespace", "CountryName", "CountryCode2", "fwStatus", "CountryCode1", "fwType",
			"ID")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "countryCodeNumeric")

	/**
	 * The boxed Integer type lets a JSON null for ID be returned as null.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "id")

	override fun fromJson(reader: JsonReader): GetCountriesCodebookResponse {
		var countryCodeNumeric: String? = null
		var fwNamespace: String? = null
		var countryName: String? = null
		var countryCode2: String? = null
		var fwStatus: String? = null
		var countryCode1: String? = null
		var fwType: String? = null
		var id: Int? = null

		reader.beginObject()
		// Keys may arrive in any order. An absent key leaves its local null, and a repeated key
		// keeps the value read last.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> countryCodeNumeric = nullableStringAdapter.fromJson(reader)
				1 -> fwNamespace = nullableStringAdapter.fromJson(reader)
				2 -> countryName = nullableStringAdapter.fromJson(reader)
				3 -> countryCode2 = nullableStringAdapter.fromJson(reader)
				4 -> fwStatus = nullableStringAdapter.fromJson(reader)
				5 -> countryCode1 = nullableStringAdapter.fromJson(reader)
				6 -> fwType = nullableStringAdapter.fromJson(reader)
				7 -> id = nullableIntAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return GetCountriesCodebookResponse(countryCodeNumeric, fwNamespace, countryName, countryCode2,
				fwStatus, countryCode1, fwType, id)
	}

	override fun toJson(writer: JsonWriter, value: GetCountriesCodebookResponse?) {
		// Only a null object is rejected here. Wrapping the adapter with nullSafe() writes JSON
		// null instead.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("CountryCodeNumeric")
		nullableStringAdapter.toJson(writer, value.countryCodeNumeric)
		writer.name("fwNamespace")
		nullableStringAdapter.toJson(writer, value.fwNamespace)
		writer.name("CountryName")
		nullableStringAdapter.toJson(writer, value.countryName)
		writer.name("CountryCode2")
		nullableStringAdapter.toJson(writer, value.countryCode2)
		writer.name("fwStatus")
		nullableStringAdapter.toJson(writer, value.fwStatus)
		writer.name("CountryCode1")
		nullableStringAdapter.toJson(writer, value.countryCode1)
		writer.name("fwType")
		nullableStringAdapter.toJson(writer, value.fwType)
		writer.name("ID")
		nullableIntAdapter.toJson(writer, value.id)
		writer.endObject()
	}

	/**
	 * Returns the fixed text GeneratedJsonAdapter(GetCountriesCodebookResponse), which identifies
	 * the adapter in logs and error messages.
	 */
	override fun toString(): String =
			buildString(44) { append("GeneratedJsonAdapter(").append("GetCountriesCodebookResponse").append(')') }
}
