/*
 * Acts as an observer for two streams of the orders list screen, and kind decides how each value
 * is read. With kind 0 the value is an order reference, and the matching row of the list adapter
 * is marked. With any other kind the value is an OperationResult holding the authorized accounts,
 * and those accounts are added to the view model's account filter list.
 */
package app.tallavan.nav2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list.QuariTiaOrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForOrderForeignPreviewResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import app.orders2.QuariTiaOrdersAdapter

class QuariTiaOrdersObserver(val fragment: QuariTiaOrdersFragment, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a String throws here. When no adapter item has this
                // reference, nothing changes.
                val value = value as String
                val index = (fragment.binding.paymentOrdersRecyclerView.adapter as QuariTiaOrdersAdapter).items
                    .indexOfFirst { it.reference == value }
                if (index != -1) {
                    (fragment.binding.paymentOrdersRecyclerView.adapter as QuariTiaOrdersAdapter)
                        .apply {
                            // Only the first matching item is replaced, by a copy whose indicator
                            // is "O", and only that row is redrawn.
                            items[index] =
                                items[index].copy(indicator = "O")
                            notifyItemChanged(index)
                        }
                }
            }
            else -> {
                val value = value as OperationResult<Any?>
                when (value) {
                    is OperationResult.Success -> {
                        // A null response or a null managed list leaves transactionAccounts null.
                        // Each account becomes an entry whose id is its number, or "" when the
                        // number is absent, with the formatted number as the third value.
                        val transactionAccounts =
                            (value.value as GetAuthorizedAccountsForOrderForeignPreviewResponse?)?.managed
                                ?.map {
                                    TransactionFilterDialog.TransactionAccount(
                                        it.accountNumber ?: "",
                                        null,
                                        it.accountNumber.formatAccountNumber(),
                                    )
                                }
                        // The "all" entry has an empty id and the translated label. It is added
                        // before the accounts, so it comes first among the entries added here.
                        val defaultAccountId = TransactionFilterDialog.TransactionAccount(
                            "",
                            fragment.translate("channelAll"),
                            null
                        )

                        // Entries are appended after whatever the list already holds. Results
                        // other than Success add nothing.
                        fragment.viewModel.items.apply {
                            add(defaultAccountId)
                            transactionAccounts?.let { addAll(it) }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
