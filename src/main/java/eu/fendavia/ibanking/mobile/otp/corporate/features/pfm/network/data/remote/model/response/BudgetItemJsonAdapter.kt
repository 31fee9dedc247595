/*
 * Converts BudgetItem to and from JSON with Moshi, handing each field to an adapter taken from the
 * Moshi instance passed in. fromJson matches object keys against a fixed options table, skips
 * unknown keys and uses a bit mask to record whether category appeared, because category has a
 * default value. When category appeared, the primary constructor is called; otherwise a
 * default-argument constructor found by reflection and cached in constructorRef fills it in.
 * toJson writes the four keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem.Budget
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem.SplitBudget
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BudgetItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BudgetItem>() {
    /**
     * The index order here is what selectName returns (0 Budget, 1 the id key, 2 SplitBudgets, 3
     * category), and the when below depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Budget",
            "\"\$\"id", "SplitBudgets", "category")

    private val budgetAdapter: JsonAdapter<Budget> = moshi.adapter(Budget::class.java, emptySet(),
            "budget")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Built as List<SplitBudget> through Types so that Moshi can resolve the element type, which
     * erasure would otherwise drop.
     */
    private val nullableListOfNullableSplitBudgetAdapter:
            JsonAdapter<List<SplitBudget?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SplitBudget::class.java), emptySet(), "splitBudgets")

    private val nullableBudgetCategoryAdapter: JsonAdapter<BudgetCategory?> =
            moshi.adapter(BudgetCategory::class.java, emptySet(), "category")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads racing on
     * the first call may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BudgetItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"BudgetItem"})"

    override fun fromJson(reader: JsonReader): BudgetItem {
        var budget: Budget? = null
        var id: String? = null
        var splitBudgets: List<SplitBudget?>? = null
        var category: BudgetCategory? = null
        // All bits start set (-1), and a set bit marks a parameter whose default should be used,
        // so only bit 3, for category, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    budget = budgetAdapter.fromJson(reader)
                    // An explicit null for Budget is rejected here, while a missing Budget key is
                    // rejected after the loop with a missing-property error.
                    if (budget == null) {
                        throw Util.unexpectedNull("budget", "Budget", reader)
                    }
                }
                // A repeated key overwrites the earlier value, so the last one wins.
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> splitBudgets = nullableListOfNullableSplitBudgetAdapter.fromJson(reader)
                3 -> {
                    category = nullableBudgetCategoryAdapter.fromJson(reader)
                    // Clears bit 3, the position of category in the constructor's parameter list,
                    // so its default is not applied.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: once category is read, mask0 is -1 with bit 3 (value 8) cleared, which is
        // 0xfffffff7, so all four values are known and the plain constructor is enough.
        if (mask0 == 0xfffffff7.toInt()) {
            if (budget == null) {
                throw Util.missingProperty("budget", "Budget", reader)
            }
            return BudgetItem(budget, id, splitBudgets, category)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Kotlin's synthetic default-argument constructor takes the four values plus an
                // int mask and a DefaultConstructorMarker, and with bit 3 set it substitutes the
                // default null for category.
                constructorRef = BudgetItem::class.java.getDeclaredConstructor(Budget::class.java,
                        String::class.java, List::class.java, BudgetCategory::class.java,
                        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }
            if (budget == null) {
                throw Util.missingProperty("budget", "Budget", reader)
            }
            // The trailing null fills the DefaultConstructorMarker slot.
            return constructorRef.newInstance(budget, id, splitBudgets, category, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BudgetItem?) {
        // The adapter does not accept null by itself; callers that need nulls wrap it in
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, and each field adapter and the
        // writer's settings decide how that null appears.
        writer.name("Budget")
        budgetAdapter.toJson(writer, value.budget)
        writer.name("\"\$\"id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("SplitBudgets")
        nullableListOfNullableSplitBudgetAdapter.toJson(writer, value.splitBudgets)
        writer.name("category")
        nullableBudgetCategoryAdapter.toJson(writer, value.category)
        writer.endObject()
    }
}
