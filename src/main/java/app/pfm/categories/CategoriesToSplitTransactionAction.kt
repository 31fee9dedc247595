/*
 * Builds the navigation to the split-transaction screen. It passes one transaction and the
 * category list under the keys transaction and categories, in a new Bundle on each read of
 * arguments.
 */
package app.pfm.categories

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction

import java.io.Serializable

data class CategoriesToSplitTransactionAction(
    val transaction: CategoriesTransaction,
    val categories: Array<BudgetCategory>,
) : NavDirections {

    override val actionId: Int = R.id.action_categoriesFragment_to_splitTransactionFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The transaction is stored first, so an unsupported CategoriesTransaction type throws
            // here before categories is added.
            if (Parcelable::class.java.isAssignableFrom(CategoriesTransaction::class.java)) {
                putParcelable("transaction", transaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CategoriesTransaction::class.java)) {
                putSerializable("transaction", transaction as Serializable)
            } else {
                throw UnsupportedOperationException(CategoriesTransaction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // putParcelableArray accepts this array only because BudgetCategory is Parcelable. The
            // array is therefore stored without the runtime type check used for the transaction.
            putParcelableArray("categories", categories)
        }
}
