/*
 * Turns an option ID chosen in a string-based menu into navigation from the transactions tab:
 * tagging, splitting or editing the category of one transaction. Every branch navigates with the
 * tab fragment's NavController, so the fragment must be inside a navigation host when accept runs.
 * Any other ID is ignored without error.
 */
package app.transactions.categories

import app.dialog.StringCallback
import app.pfm.categories.ActionCategoriesToTagTransaction
import app.pfm.categories.CategoriesToManageCategoryAction
import app.pfm.categories.CategoriesToSplitTransactionAction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction
import androidx.navigation.fragment.findNavController

class CategoryOptionsHandler(
    val tabFragment: TransactionsTabFragment,
    val transaction: CategoriesTransaction
) : StringCallback {
    override fun accept(optionId: String) {
        when (optionId) {
            "tagTransaction" -> {
                tabFragment.findNavController().navigate(
                    ActionCategoriesToTagTransaction(
                        transaction.transactionID ?: ""
                    )
                )
            }

            "splitTransaction" -> {
                tabFragment.findNavController().navigate(
                    CategoriesToSplitTransactionAction(
                        transaction,
                        tabFragment.budgetCategories.orEmpty().toTypedArray()
                    )
                )
            }

            "editCategory" -> {
                tabFragment.findNavController().navigate(
                    CategoriesToManageCategoryAction(
                        transaction,
                        tabFragment.budgetCategories.orEmpty().toTypedArray()
                    )
                )
            }
        }
    }
}
