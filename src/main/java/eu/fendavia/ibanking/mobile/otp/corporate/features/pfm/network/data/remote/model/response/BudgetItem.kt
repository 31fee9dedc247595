/*
 * Holds one budget entry from the PFM response (a main Budget, an optional list of split budgets
 * and a category set after parsing) and lets the whole tree pass through Android Parcels. Moshi
 * fills the annotated fields from JSON, while category has no @Json name of its own. Each
 * writeToParcel writes fields in declaration order, and the matching CREATOR reads them back in
 * that same order, so the two must always change together. BudgetItem writes the Budget fields
 * inline with no presence flag, then the split list and the category, each guarded by a 0/1 flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BudgetItem(
        @Json(name = "Budget")
        val budget: Budget,
        @Json(name = "\"\$\"id")
        val id: String?,
        @Json(name = "SplitBudgets")
        val splitBudgets: List<SplitBudget?>?,
        var category: BudgetCategory? = null
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Budget is non-null, so its fields go straight into the stream with no flag, and CREATOR
        // reads them back first through Budget.CREATOR.
        budget.writeToParcel(parcel, flags)
        parcel.writeString(id)
        if (splitBudgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: the list [a, null] is written as 1, 2, then 1 followed by a's fields, then
            // 0, and the reader rebuilds a two-element list with the null kept in place.
            parcel.writeInt(splitBudgets.size)
            for (splitBudget in splitBudgets) {
                if (splitBudget == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    splitBudget.writeToParcel(parcel, flags)
                }
            }
        }
        // Copying the var into a local lets the null check smart-cast it, since the property could
        // change between the check and its use.
        val category = category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors the Budget JSON object, where limit and spent are the only non-null fields and so
     * are written without a flag.
     */
    @JsonClass(generateAdapter = true)
    data class Budget(
            @Json(name = "BudgetID")
            val budgetID: Int?,
            @Json(name = "CategoryID")
            val categoryID: Int?,
            @Json(name = "CurrencyID")
            val currencyID: Int?,
            @Json(name = "GranularityID")
            val granularityID: Int?,
            @Json(name = "\"\$\"id")
            val id: String?,
            @Json(name = "IndividualID")
            val individualID: Int?,
            @Json(name = "Limit")
            val limit: Double,
            @Json(name = "Percentage")
            val percentage: Int?,
            @Json(name = "Spent")
            val spent: Double,
            @Json(name = "Splitted")
            val splitted: Boolean?
    ) : Parcelable {

        /**
         * Each nullable Int is written as a flag followed by the value only when present, so a
         * null costs one int and a value costs two; id relies on writeString, which accepts null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (budgetID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(budgetID)
            }
            if (categoryID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(categoryID)
            }
            if (currencyID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currencyID)
            }
            if (granularityID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(granularityID)
            }
            parcel.writeString(id)
            if (individualID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(individualID)
            }
            parcel.writeDouble(limit)
            if (percentage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(percentage)
            }
            parcel.writeDouble(spent)
            if (splitted == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans go as a flag and then 1 or 0: true becomes 1, 1, false becomes 1, 0,
                // and null is a single 0.
                parcel.writeInt(if (splitted) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Budget> {
            override fun createFromParcel(parcel: Parcel): Budget {
                // Arguments are evaluated in order, with each flag read just before its value, so
                // this list must match writeToParcel field for field; one missed read shifts every
                // later field.
                return Budget(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Budget?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class SplitBudget(
            @Json(name = "BudgetID")
            val budgetID: Int?,
            @Json(name = "\"\$\"id")
            val id: String?,
            @Json(name = "Spent")
            val spent: Double?,
            @Json(name = "SplitBudgetID")
            val splitBudgetID: Int?,
            @Json(name = "SubcategoryID")
            val subcategoryID: Int?,
            @Json(name = "Value")
            val value: Double?,
            var subcategoryName: String? = null
    ) : Parcelable {

        /**
         * Nullable Int and Double fields use the same flag-then-value scheme as Budget, while id
         * and subcategoryName rely on writeString's own null handling.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (budgetID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(budgetID)
            }
            parcel.writeString(id)
            if (spent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(spent)
            }
            if (splitBudgetID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(splitBudgetID)
            }
            if (subcategoryID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subcategoryID)
            }
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            }
            parcel.writeString(subcategoryName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SplitBudget> {
            override fun createFromParcel(parcel: Parcel): SplitBudget {
                // Reads in the order writeToParcel wrote; spent and value pair with readDouble, so
                // swapping one for readInt would misread every field after it.
                return SplitBudget(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SplitBudget?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BudgetItem> {
        override fun createFromParcel(parcel: Parcel): BudgetItem {
            // The Budget fields come first because writeToParcel writes them first, with no
            // leading flag.
            val budget = Budget.CREATOR.createFromParcel(parcel)
            val id = parcel.readString()
            val splitBudgets: ArrayList<SplitBudget?>?
            if (parcel.readInt() == 0) {
                splitBudgets = null
            } else {
                // ArrayList(size) only presizes the list, and the loop then adds exactly size
                // entries, each preceded by its own flag.
                val size = parcel.readInt()
                splitBudgets = ArrayList(size)
                for (i in 0 until size) {
                    splitBudgets.add(if (parcel.readInt() == 0) null else SplitBudget.CREATOR.createFromParcel(parcel))
                }
            }
            // When the flag is non-zero, category is rebuilt through the CREATOR that
            // parcelableCreator looks up for BudgetCategory; otherwise it stays null.
            val category = if (parcel.readInt() != 0) parcelableCreator<BudgetCategory>().createFromParcel(parcel) else null
            return BudgetItem(budget, id, splitBudgets, category)
        }

        override fun newArray(size: Int): Array<BudgetItem?> {
            return arrayOfNulls(size)
        }
    }
}
