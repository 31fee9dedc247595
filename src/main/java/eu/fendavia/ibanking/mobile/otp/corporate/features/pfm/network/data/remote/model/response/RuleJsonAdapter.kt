/*
 * Converts Rule to and from JSON with Moshi's streaming reader and writer. fromJson matches each
 * key against a fixed option list and passes the value to a type-specific adapter obtained from
 * Moshi at construction. It builds the Rule once the object closes. toJson writes the same ten
 * keys in a fixed order through those adapters. Adapters are shared by type, so one Int adapter
 * serves all five Int fields and one String adapter serves all three String fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule.Condition

class RuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rule>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "CategoryID",
        "Conditions",
        "\"\$\"id",
        "Name",
        "Products",
        "RuleID",
        "RuleOrderNumber",
        "RuleTypeID",
        "SubcategoryID",
        "categoryCode"
    )

    /**
     * Requests the boxed Integer type so that JSON null can be read as Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "categoryID")

    /**
     * Each list element is converted by the adapter Moshi finds for Condition, so nested
     * conditions go through Rule_ConditionJsonAdapter.
     */
    private val nullableListOfNullableConditionAdapter: JsonAdapter<List<Condition?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Condition::class.java), emptySet(), "conditions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfNullableProductAdapter: JsonAdapter<List<Product?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "products")

    /**
     * Throws on a null Rule instead of writing JSON null, so a caller that needs nulls must wrap
     * this adapter with nullSafe(). Null properties are passed to their delegate adapters as null.
     */
    override fun toJson(writer: JsonWriter, value: Rule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CategoryID")
        nullableIntAdapter.toJson(writer, value.categoryID)
        writer.name("Conditions")
        nullableListOfNullableConditionAdapter.toJson(writer, value.conditions)
        writer.name("\"\$\"id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("Products")
        nullableListOfNullableProductAdapter.toJson(writer, value.products)
        writer.name("RuleID")
        nullableIntAdapter.toJson(writer, value.ruleID)
        writer.name("RuleOrderNumber")
        nullableIntAdapter.toJson(writer, value.ruleOrderNumber)
        writer.name("RuleTypeID")
        nullableIntAdapter.toJson(writer, value.ruleTypeID)
        writer.name("SubcategoryID")
        nullableIntAdapter.toJson(writer, value.subcategoryID)
        writer.name("categoryCode")
        nullableStringAdapter.toJson(writer, value.categoryCode)
        writer.endObject()
    }

    @Suppress("DEPRECATION", "UNUSED_VARIABLE")
    override fun fromJson(reader: JsonReader): Rule? {
         // Every field starts null, so a key missing from the JSON leaves that property null, and
         // a repeated key keeps its last value. No key is required, so even {} yields a Rule with
         // all fields null.
         var categoryID: Int? = null
         var conditions: List<Condition?>? = null
         var id: String? = null
         var name: String? = null
         var products: List<Product?>? = null
         var ruleID: Int? = null
         var ruleOrderNumber: Int? = null
         var ruleTypeID: Int? = null
         var subcategoryID: Int? = null
         var categoryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoryID = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    conditions = nullableListOfNullableConditionAdapter.fromJson(reader)
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    products = nullableListOfNullableProductAdapter.fromJson(reader)
                }
                5 -> {
                    ruleID = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    ruleOrderNumber = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    ruleTypeID = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    subcategoryID = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    categoryCode = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name. Skipping the name
                    // and then its value is needed; otherwise the loop would meet the same name
                    // again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Rule is built from positional arguments, so these must follow the constructor's
        // parameter order.
        return Rule(
            categoryID,
            conditions,
            id,
            name,
            products,
            ruleID,
            ruleOrderNumber,
            ruleTypeID,
            subcategoryID,
            categoryCode
        )
    }

    /**
     * The 32 passed to buildString sets only the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Rule").append(')')
    }
}
