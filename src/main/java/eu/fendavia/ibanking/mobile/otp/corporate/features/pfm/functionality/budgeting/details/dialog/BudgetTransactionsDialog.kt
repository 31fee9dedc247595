/*
 * Shows a full-screen list of the transactions behind one budget item for one period. newInstance
 * puts the item and period into the fragment arguments. onViewCreated reads them back, fills the
 * title and the month subtitle, builds the adapter and asks the view model to load transactions.
 * Results arrive through transactionsResult, and handleTransactionsState switches between the
 * progress bar, the list and the error view. Its retry callbacks call loadTransactions again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import budget.adapters.TransactionAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentBudgetTransactionsDialogBinding
import utils.formatDate
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import extensions.withArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core2.OperationResult
import storage.SecureStorage

class BudgetTransactionsDialog : DialogFragment(), KoinComponent {
    /**
     * Scoped to the hosting activity, so its transactionsResult state outlives this dialog.
     */
    private val viewModel: BudgetsViewModel by sharedViewModel()
    private val stringProvider: SecureStorage by inject()

    private lateinit var transactionsAdapter: TransactionAdapter
    private lateinit var binding: FragmentBudgetTransactionsDialogBinding

    private var period: String? = null
    private var budgetItem: BudgetItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBudgetTransactionsDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before loadTransactions so the Loading and result states reach this view, and
        // tied to viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.transactionsResult.observe(viewLifecycleOwner, Observer(::handleTransactionsState))

        budgetItem = arguments?.getParcelable("budget")
        period = arguments?.getString("period")

        binding.titleText.text = budgetItem?.category?.name
        val periodDate = period?.parseUtcDate("dd.MM.yyyy")
        // A missing or unparsable period gives an empty string, which the length check below turns
        // into an empty subtitle. For a 10-character result, the localized key is the first 5
        // characters and the year is the last 4; the space between them is dropped.
        val periodString = periodDate?.formatDate("MMMM yyyy").orEmpty()
        // The month name is looked up as a localized key, the year is appended as is
        binding.subtitleText.text = if (periodString.length < 5) "" else TextUtils.concat(
            stringProvider.getText("BudgetList", periodString.substring(0, periodString.length - 5)),
            " ",
            periodString.substring(periodString.length - 4)
        )
        binding.backButton.setOnClickListener { dismiss() }

        // Created after the arguments are read, because it takes the category code and split
        // budgets from the budget item.
        transactionsAdapter = TransactionAdapter(budgetItem?.category?.code, budgetItem?.splitBudgets)

        binding.recyclerView.apply {
            adapter = transactionsAdapter
        }
        loadTransactions()
    }

    private fun handleTransactionsState(state: OperationResult<List<Transaction>>) {
        when (state) {
            is OperationResult.Success -> {
                val data = state.value
                // Here the list is not shown again after Loading hid it; only the no-content view
                // with its retry action is shown.
                if (data.isNullOrEmpty()) {
                    binding.progressBar.hide()
                    binding.errorView.showNoContent(
                        stringProvider.getText(
                            "BudgetTransactions",
                            "noData"
                        )
                    ) {
                        loadTransactions()
                    }
                } else {
                    binding.progressBar.hide()
                    binding.recyclerView.show()
                    // Called only with a non-empty list.
                    transactionsAdapter.submitList(data)
                }
            }
            is OperationResult.Error -> {
                val exception = state.error
                binding.progressBar.hide()
                binding.recyclerView.hide()
                // Hides the list too, so an older list does not stay visible behind the error.
                binding.errorView.showError(exception) {
                    loadTransactions()
                }
            }
            is OperationResult.Loading -> {
                binding.recyclerView.hide()
                binding.progressBar.show()
            }
        }
    }

    private fun loadTransactions() {
        // Copied into a local value so the null check below can smart-cast the mutable property.
        val period = period
        // Each split budget maps to its subcategoryID, and a null entry or null ID maps to -1; for
        // example, entries with IDs 7 and null give [7, -1].
        val subcategoryCodes = budgetItem?.splitBudgets?.map { it?.subcategoryID ?: -1 }
        // If the period or the split budgets are missing, no request is made and the view keeps
        // its current state.
        if (period != null && subcategoryCodes != null) {
            viewModel.getBudgetTransactions(period, subcategoryCodes)
        }
    }

    companion object {
        fun newInstance(budgetItem: BudgetItem?, period: String?): BudgetTransactionsDialog {
            val dialog = BudgetTransactionsDialog()
            // These keys must match the ones read in onViewCreated. Arguments also survive
            // fragment recreation, unlike the fields they fill.
            dialog.withArgs {
                putString("period", period)
                putParcelable("budget", budgetItem)
            }
            return dialog
        }
    }
}
