/*
 * Reads and writes Rule.Condition.DataType as a JSON object with the keys "Code", "DataTypeID",
 * "Description" and "Name". fromJson walks the object one key at a time, matches each name against
 * the options table by its index, and hands the value to the adapter for that field's type. toJson
 * writes the same four keys in that order. Every field is nullable and starts as null, so a
 * missing key leaves that field null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Rule_Condition_DataTypeJsonAdapter(moshi: Moshi) :
  JsonAdapter<Rule.Condition.DataType>() {
  /**
   * The index of each name here is the branch number used in fromJson, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Code", "DataTypeID", "Description", "Name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "dataTypeID")

  /**
   * Description is typed Any, so Moshi's general object adapter decodes its value into whatever
   * JSON shape arrives rather than a fixed type.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "description")

  override fun toString(): String = "GeneratedJsonAdapter(Rule.Condition.DataType)"

  override fun fromJson(reader: JsonReader): Rule.Condition.DataType {
    var code: String? = null
    var dataTypeID: Int? = null
    var description: Any? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the options table are dropped: both the name and its whole value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          dataTypeID = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          description = nullableAnyAdapter.fromJson(reader)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return Rule.Condition.DataType(
        code = code,
        dataTypeID = dataTypeID,
        description = description,
        name = name,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rule.Condition.DataType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("DataTypeID")
    nullableIntAdapter.toJson(writer, value_.dataTypeID)

    writer.name("Description")
    nullableAnyAdapter.toJson(writer, value_.description)

    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.endObject()
  }
}
