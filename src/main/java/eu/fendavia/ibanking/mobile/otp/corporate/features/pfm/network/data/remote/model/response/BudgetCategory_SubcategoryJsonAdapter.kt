/*
 * Converts BudgetCategory.Subcategory to and from JSON for the list inside a category. fromJson
 * matches each key against options and parses integers and strings through two shared nullable
 * adapters. Missing or unknown keys leave fields null or are skipped. toJson writes all seven keys
 * in a fixed order, including any null values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BudgetCategory_SubcategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BudgetCategory.Subcategory>() {
  /**
   * The seven names are indexed 0 to 6 in this order. The when branches in fromJson depend on
   * those exact positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "CategoryID", "\"$\"id", "IndividualID", "Name", "SortNumber", "SubcategoryID",
      "SubcategoryTranslationID")

  /**
   * This adapter is shared by all five integer fields: categoryID, individualID, sortNumber,
   * subcategoryID and subcategoryTranslationID.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "categoryID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  /**
   * The capacity 50 just fits the fixed text that is built, so no buffer growth is needed.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BudgetCategory.Subcategory").append(')') }

  override fun fromJson(reader: JsonReader): BudgetCategory.Subcategory {
    var categoryID: Int? = null
    var id: String? = null
    var individualID: Int? = null
    var name: String? = null
    var sortNumber: Int? = null
    var subcategoryID: Int? = null
    var subcategoryTranslationID: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each recognized key overwrites its local, so if a key repeats, the last value wins. For
      // example, SortNumber twice with 1 then 2 leaves sortNumber as 2.
      when (reader.selectName(options)) {
        0 -> categoryID = nullableIntAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> individualID = nullableIntAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> sortNumber = nullableIntAdapter.fromJson(reader)
        5 -> subcategoryID = nullableIntAdapter.fromJson(reader)
        6 -> subcategoryTranslationID = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown value entirely keeps extra server fields from breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor receives whatever was read. No field is validated, so any combination of
    // nulls is accepted.
    return BudgetCategory.Subcategory(
        categoryID = categoryID,
        id = id,
        individualID = individualID,
        name = name,
        sortNumber = sortNumber,
        subcategoryID = subcategoryID,
        subcategoryTranslationID = subcategoryTranslationID,
    )
  }

  override fun toJson(writer: JsonWriter, value: BudgetCategory.Subcategory?) {
    // Writing a null subcategory object is refused unless the adapter is wrapped with nullSafe().
    // Null field values are still written through the delegates.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value.categoryID)
    writer.name("\"$\"id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("IndividualID")
    nullableIntAdapter.toJson(writer, value.individualID)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("SortNumber")
    nullableIntAdapter.toJson(writer, value.sortNumber)
    writer.name("SubcategoryID")
    nullableIntAdapter.toJson(writer, value.subcategoryID)
    writer.name("SubcategoryTranslationID")
    nullableIntAdapter.toJson(writer, value.subcategoryTranslationID)
    writer.endObject()
  }
}
