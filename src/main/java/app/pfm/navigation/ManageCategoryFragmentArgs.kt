/*
 * Typed navigation arguments for the category management screen: one required
 * CategoriesTransaction and a required array of BudgetCategory. fromBundle rebuilds them from a
 * Bundle and throws IllegalArgumentException if either key is missing or holds null. Equality,
 * hashing and toString compare the array by content, not by reference.
 */
package app.pfm.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction

import java.io.Serializable

class ManageCategoryFragmentArgs(
    val selectedTransaction: CategoriesTransaction,
    val categories: Array<BudgetCategory>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageCategoryFragmentArgs {
            // The class loader is set before any value is read, so the Bundle can unparcel the
            // app's own model classes.
            bundle.classLoader = ManageCategoryFragmentArgs::class.java.classLoader
            val selectedTransaction: CategoriesTransaction?
            if (bundle.containsKey("selectedTransaction")) {
                // This type check only runs when the key is present, and it fails before any value
                // is read.
                if (!Parcelable::class.java.isAssignableFrom(CategoriesTransaction::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CategoriesTransaction::class.java)
                ) {
                    throw UnsupportedOperationException(
                        CategoriesTransaction::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast accepts null, so a key that is present but holds null reaches the null
                // check below instead of failing at the cast.
                selectedTransaction = bundle.get("selectedTransaction") as CategoriesTransaction?
                if (selectedTransaction == null) {
                    throw IllegalArgumentException("Argument \"selectedTransaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedTransaction\" is missing and does not have an android:defaultValue")
            }
            val categories: Array<BudgetCategory>?
            if (bundle.containsKey("categories")) {
                // The array comes back as Parcelable[], so each element is cast to BudgetCategory
                // one by one. A non-BudgetCategory element throws ClassCastException, and an empty
                // array gives an empty categories array.
                val parcelableArray = bundle.getParcelableArray("categories")
                categories = parcelableArray?.mapTo(arrayListOf()) { it as BudgetCategory }?.toTypedArray()
                if (categories == null) {
                    throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }
            return ManageCategoryFragmentArgs(selectedTransaction, categories)
        }
    }

    /**
     * Arrays are compared with contentEquals, so two args whose arrays hold equal categories in
     * the same order are equal even if the arrays are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManageCategoryFragmentArgs) return false

        if (selectedTransaction != other.selectedTransaction) return false
        if (!categories.contentEquals(other.categories)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedTransaction.hashCode()
        // Uses the usual 31 multiplier. Using contentHashCode keeps the hash consistent with the
        // content-based equals above.
        result = 31 * result + categories.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ManageCategoryFragmentArgs(selectedTransaction=$selectedTransaction, categories=${categories.contentToString()})"
    }
}
