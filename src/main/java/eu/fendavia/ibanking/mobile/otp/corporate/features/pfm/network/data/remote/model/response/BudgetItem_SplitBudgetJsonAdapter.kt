/*
 * Reads and writes BudgetItem.SplitBudget JSON, mapping seven keys to constructor arguments. Every
 * value is nullable, so no key is required, but subcategoryName has a constructor default.
 * fromJson records in a bit mask whether that key was seen. It then calls either the ordinary
 * constructor or, reflectively, the defaults-aware constructor that takes the mask. That
 * reflective constructor is looked up once and cached in a volatile field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BudgetItem_SplitBudgetJsonAdapter(
    moshi: Moshi
    ) : JsonAdapter<BudgetItem.SplitBudget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("BudgetID", "\"\$\"id", "Spent", "SplitBudgetID", "SubcategoryID", "Value", "subcategoryName")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "budgetID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "spent")
    /**
     * The field is volatile so a constructor found on one thread is seen by other threads. Two
     * threads may both look it up, and both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BudgetItem.SplitBudget>? = null
    override fun toString(): String = "GeneratedJsonAdapter(BudgetItem.SplitBudget)"
    override fun fromJson(reader: JsonReader): BudgetItem.SplitBudget {
        // All bits set means "use the default" for every parameter; only bit 6, for
        // subcategoryName as the seventh parameter, is ever cleared.
        var mask0 = -1
        var localBudgetID: Int? = null
        var localId: String? = null
        var localSpent: Double? = null
        var localSplitBudgetID: Int? = null
        var localSubcategoryID: Int? = null
        var localValue: Double? = null
        var localSubcategoryName: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(this.options)) {
                0 -> localBudgetID = this.nullableIntAdapter.fromJson(reader)
                1 -> localId = this.nullableStringAdapter.fromJson(reader)
                2 -> localSpent = this.nullableDoubleAdapter.fromJson(reader)
                3 -> localSplitBudgetID = this.nullableIntAdapter.fromJson(reader)
                4 -> localSubcategoryID = this.nullableIntAdapter.fromJson(reader)
                5 -> localValue = this.nullableDoubleAdapter.fromJson(reader)
                6 -> {
                    localSubcategoryName = this.nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFFBF is -1 with bit 6 (value 64) cleared. This marks subcategoryName
                    // as supplied, even when its JSON value is null.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when subcategoryName was read, so every argument is
        // known and the plain constructor can be used.
        if (mask0 == 0xFFFFFFBF.toInt()) {
            return BudgetItem.SplitBudget(
                budgetID = localBudgetID,
                id = localId,
                spent = localSpent,
                splitBudgetID = localSplitBudgetID,
                subcategoryID = localSubcategoryID,
                value = localValue,
                subcategoryName = localSubcategoryName
            )
        } else {
            // The parameter types are the seven properties followed by the Int mask and the marker
            // type, matching Kotlin's defaults-aware constructor.
            val localConstructorRef = this.constructorRef
                ?: BudgetItem.SplitBudget::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bit 6 is still set here, so the constructor substitutes subcategoryName's default;
            // the trailing null fills the marker parameter.
            return localConstructorRef.newInstance(localBudgetID, localId, localSpent, localSplitBudgetID, localSubcategoryID, localValue, localSubcategoryName, mask0, null)
        }
    }
    override fun toJson(writer: JsonWriter, value: BudgetItem.SplitBudget?): Unit {
        // A null value is refused. Otherwise all seven keys are written in options order, whatever
        // their values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("BudgetID")
        this.nullableIntAdapter.toJson(writer, value.budgetID)
        writer.name("\"$\"id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("Spent")
        this.nullableDoubleAdapter.toJson(writer, value.spent)
        writer.name("SplitBudgetID")
        this.nullableIntAdapter.toJson(writer, value.splitBudgetID)
        writer.name("SubcategoryID")
        this.nullableIntAdapter.toJson(writer, value.subcategoryID)
        writer.name("Value")
        this.nullableDoubleAdapter.toJson(writer, value.value)
        writer.name("subcategoryName")
        this.nullableStringAdapter.toJson(writer, value.subcategoryName)
        writer.endObject()
    }
}
