/*
 * Rebuilds the arguments of the split-transaction screen from a navigation Bundle. fromBundle
 * needs two keys, "transaction" and "categories", and returns only when both are present and
 * non-null. In any other case it throws IllegalArgumentException. The transaction is read as a
 * single object. The categories come back as a Parcelable array, which is copied one element at a
 * time into a typed BudgetCategory array.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction
import java.io.Serializable

data class SplitTransactionFragmentArgs(
    val transaction: CategoriesTransaction,
    val categories: Array<BudgetCategory>,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplitTransactionFragmentArgs {
            // The class loader is set first so the bundle can unmarshal the app's own model
            // classes when their values are read.
            bundle.classLoader = SplitTransactionFragmentArgs::class.java.classLoader
            val transaction: CategoriesTransaction?
            if (bundle.containsKey("transaction")) {
                // This test looks at the declared class, not the stored value. If
                // CategoriesTransaction is neither Parcelable nor Serializable, it throws
                // UnsupportedOperationException before anything is read.
                if (Parcelable::class.java.isAssignableFrom(CategoriesTransaction::class.java) ||
                    Serializable::class.java.isAssignableFrom(CategoriesTransaction::class.java)
                ) {
                    transaction = bundle.get("transaction") as CategoriesTransaction?
                    if (transaction == null) {
                        throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        CategoriesTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            val categories: Array<BudgetCategory>
            if (bundle.containsKey("categories")) {

                // getParcelableArray returns Parcelable[], which can't be cast straight to
                // Array<BudgetCategory>. So each element is cast and collected instead.
                val parcelableArray = bundle.getParcelableArray("categories")
                val categoryArray: Array<BudgetCategory>?
                if (parcelableArray != null) {
                    val categoryList = ArrayList<BudgetCategory>(parcelableArray.size)
                    val iterator = parcelableArray.iterator()
                    while (iterator.hasNext()) {
                        val parcelable = iterator.next()
                        // If any element is of another type, this cast throws ClassCastException.
                        categoryList.add(parcelable as BudgetCategory)
                    }
                    categoryArray = categoryList.toTypedArray()
                } else {
                    categoryArray = null
                }
                // Only a key that is present but holds null reaches this point. An empty array
                // passes and gives an empty categories array.
                if (categoryArray == null) {
                    throw IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.")
                }

                categories = categoryArray

            } else {
                throw IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue")
            }

            return SplitTransactionFragmentArgs(transaction, categories)
        }
    }
}
