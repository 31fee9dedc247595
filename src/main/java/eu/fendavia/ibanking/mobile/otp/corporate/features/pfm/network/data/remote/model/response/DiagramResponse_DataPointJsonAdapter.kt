/*
 * Does for a single chart point what DiagramResponseJsonAdapter does for the whole response: it
 * reads keys into locals, builds a DataPoint at the end, and writes all six keys back in a fixed
 * order. The key list includes categoryCode, so that field round-trips through JSON even though it
 * has no @Json annotation. No field is required, and missing keys and JSON nulls both leave the
 * property null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiagramResponse_DataPointJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DiagramResponse.DataPoint>() {
	/**
	 * Indices 0 to 5 follow this order and must stay in step with the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("\"${'$'}\"id", "XAxisCaption",
			"XAxisValue", "YAxisCaption", "YAxisPercentage", "categoryCode")

	/**
	 * Shared by id, xAxisCaption and categoryCode.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"id")

	/**
	 * Uses the boxed Int type so the adapter can yield null for XAxisValue.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "xAxisValue")

	/**
	 * Used for both YAxisCaption and YAxisPercentage, which are numbers despite the caption name.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
			emptySet(), "yAxisCaption")

	override fun toJson(writer: JsonWriter, value: DiagramResponse.DataPoint?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("\"${'$'}\"id")
		nullableStringAdapter.toJson(writer, value.id)
		writer.name("XAxisCaption")
		nullableStringAdapter.toJson(writer, value.xAxisCaption)
		writer.name("XAxisValue")
		nullableIntAdapter.toJson(writer, value.xAxisValue)
		writer.name("YAxisCaption")
		nullableDoubleAdapter.toJson(writer, value.yAxisCaption)
		writer.name("YAxisPercentage")
		nullableDoubleAdapter.toJson(writer, value.yAxisPercentage)
		writer.name("categoryCode")
		nullableStringAdapter.toJson(writer, value.categoryCode)
		writer.endObject()
	}

	/**
	 * For example, {"XAxisValue": 3, "Extra": 1} yields a DataPoint with xAxisValue 3, skips the
	 * unknown Extra key, and leaves every other property null.
	 */
	override fun fromJson(reader: JsonReader): DiagramResponse.DataPoint {
		var id: String? = null
		var xAxisCaption: String? = null
		var xAxisValue: Int? = null
		var yAxisCaption: Double? = null
		var yAxisPercentage: Double? = null
		var categoryCode: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = nullableStringAdapter.fromJson(reader)
				}
				1 -> {
					xAxisCaption = nullableStringAdapter.fromJson(reader)
				}
				2 -> {
					xAxisValue = nullableIntAdapter.fromJson(reader)
				}
				3 -> {
					yAxisCaption = nullableDoubleAdapter.fromJson(reader)
				}
				4 -> {
					yAxisPercentage = nullableDoubleAdapter.fromJson(reader)
				}
				5 -> {
					categoryCode = nullableStringAdapter.fromJson(reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DiagramResponse.DataPoint(
				id = id,
				xAxisCaption = xAxisCaption,
				xAxisValue = xAxisValue,
				yAxisCaption = yAxisCaption,
				yAxisPercentage = yAxisPercentage,
				categoryCode = categoryCode
		)
	}

	override fun toString(): String = "GeneratedJsonAdapter(DiagramResponse.DataPoint)"
}
