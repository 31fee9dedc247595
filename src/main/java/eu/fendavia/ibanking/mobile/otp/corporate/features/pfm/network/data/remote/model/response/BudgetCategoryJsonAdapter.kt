/*
 * Converts BudgetCategory to and from JSON by mapping each property to a fixed key. fromJson reads
 * the object once, sends each known key by its index in options to a shared Int, String or
 * Subcategory-list adapter, skips unknown keys, and builds the object from whatever was read.
 * toJson writes all six keys in a fixed order, writing null values through the same delegate
 * adapters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BudgetCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BudgetCategory>() {
  /**
   * The position of each name sets the index that fromJson's when branches match on. Reordering
   * the names without changing those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "CategoryID", "CategorySortNumber", "\"$\"id", "Name", "Code", "Subcategories")

  /**
   * A single Int? adapter serves both integer fields. The boxed Java type is requested so a JSON
   * null reads back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "categoryID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  /**
   * Each list element is handed to whatever adapter Moshi resolves for BudgetCategory.Subcategory.
   */
  private val nullableListOfNullableSubcategoryAdapter: JsonAdapter<List<BudgetCategory.Subcategory?>?> =
      moshi.adapter<List<BudgetCategory.Subcategory?>?>(Types.newParameterizedType(List::class.java,
      BudgetCategory.Subcategory::class.java), emptySet(), "subcategories")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BudgetCategory").append(')') }

  override fun fromJson(reader: JsonReader): BudgetCategory {
    var categoryID: Int? = null
    var categorySortNumber: Int? = null
    var id: String? = null
    var name: String? = null
    var code: String? = null
    var subcategories: List<BudgetCategory.Subcategory?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, or -1 for an unknown key. For example,
      // the key Code gives 4 and sets code.
      when (reader.selectName(options)) {
        0 -> categoryID = nullableIntAdapter.fromJson(reader)
        1 -> categorySortNumber = nullableIntAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> code = nullableStringAdapter.fromJson(reader)
        5 -> subcategories = nullableListOfNullableSubcategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the unknown name and its value, even a nested object, leaves the reader
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input leave their locals null, so an empty object {} yields a
    // BudgetCategory with every field null.
    return BudgetCategory(
        categoryID = categoryID,
        categorySortNumber = categorySortNumber,
        id = id,
        name = name,
        code = code,
        subcategories = subcategories,
    )
  }

  override fun toJson(writer: JsonWriter, value: BudgetCategory?) {
    if (value == null) {
      // A null category is rejected here. Only an adapter wrapped with nullSafe() writes a JSON
      // null for it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value.categoryID)
    writer.name("CategorySortNumber")
    nullableIntAdapter.toJson(writer, value.categorySortNumber)
    writer.name("\"$\"id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("Code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("Subcategories")
    nullableListOfNullableSubcategoryAdapter.toJson(writer, value.subcategories)
    writer.endObject()
  }
}
