/*
 * Shows a month's budgets, with a header row above them that opens a dialog for adding a budget.
 * The fragment binds its layout, wires back handling and observes three results from a view model
 * it shares with the activity. Budget results decide whether the progress bar, the list or the
 * error view is visible. A ConcatAdapter stacks the one-row header adapter above the budget list
 * adapter. Every load goes through loadBudgets, which builds a period string from the month and
 * year dropdowns, so both need a selected pair item first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentBudgetListBinding
import app.budget.BudgetListBackCallback
import app.budget.BudgetYearSelectedListener
import app.budget2.BudgetHeaderAdapter
import app.budget2.BudgetListAdapter
import app.core2.LanguagePreferences
import app.core2.OperationResult
import adapters.FilterItemAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog
import budgetstate.BudgetUiState
import dialogs.DialogHelper
import dates.DateUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.util.Collections

class BudgetListFragment : BaseFragment<BudgetUiState>() {

    /**
     * Scoped to the activity, so the instance and its savedState are shared with other fragments
     * of that activity.
     */
    val viewModel: BudgetsViewModel by sharedViewModel()

    private val languagePreferences: LanguagePreferences by inject()

    var yearAdapter: FilterItemAdapter? = null

    private lateinit var headerAdapter: BudgetHeaderAdapter
    lateinit var budgetsAdapter: BudgetListAdapter

    /**
     * Last successful state, null before the first success; read by the add-budget check.
     */
    private var budgetState: BudgetUiState? = null

    /**
     * Last period built by loadBudgets, in the form 01.MM.year; null until the first load.
     */
    var period: String? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Translated month names in calendar order, index 0 being January; built once on first access,
     * so a later language change does not refresh them.
     */
    val months: List<String> by lazy {
        listOf(
            getLanguageApi().translate("BudgetList", "January"),
            getLanguageApi().translate("BudgetList", "February"),
            getLanguageApi().translate("BudgetList", "March"),
            getLanguageApi().translate("BudgetList", "April"),
            getLanguageApi().translate("BudgetList", "May"),
            getLanguageApi().translate("BudgetList", "June"),
            getLanguageApi().translate("BudgetList", "July"),
            getLanguageApi().translate("BudgetList", "August"),
            getLanguageApi().translate("BudgetList", "September"),
            getLanguageApi().translate("BudgetList", "October"),
            getLanguageApi().translate("BudgetList", "November"),
            getLanguageApi().translate("BudgetList", "December"),
        )
    }

    /**
     * Set in onCreateView; every view access here goes through it, so nothing may touch it before
     * that.
     */
    lateinit var binding: FragmentBudgetListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentBudgetListBinding.inflate(inflater, container, false).let {
        binding = it
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BudgetListBackCallback(this)
        )

        viewModel.budgetsResult.observe(viewLifecycleOwner, ::onBudgetsState)
        // The empty observer only keeps this LiveData active while the view lives.
        viewModel.transactionsResult.observe(viewLifecycleOwner) { }
        // A deleted budget leaves the list once it is loaded again.
        viewModel.deleteResult.observe(viewLifecycleOwner) { if (it is OperationResult.Success) loadBudgets() }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        headerAdapter = BudgetHeaderAdapter(
            object : BudgetHeaderAdapter.HeaderActionListener {
                override fun onAddNewBudgetClick() {
                    // Adding is refused when there are as many budgets as categories: 5 budgets
                    // for 5 categories shows the info dialog, 4 opens the add dialog, and so does
                    // having no successful state yet.
                    if (budgetState != null &&
                        budgetState?.categories != null &&
                        budgetsAdapter.currentList.size == (budgetState?.categories?.size ?: 0)
                    ) {
                        DialogHelper.showInfoDialog(
                            this@BudgetListFragment,
                            "",
                            getLanguageApi().translate(
                                "BudgetList",
                                "budgetCategoriesAlreadyDefined"
                            ),
                            getLanguageApi().translate("General", "ok")
                        )
                    } else {
                        // The dialog gets a copy of the current budgets; its callback reloads the
                        // list.
                        val dialog = ManageBudgetDialog.newInstance(
                            budgetsAdapter.currentList.toList(),
                            -1
                        ) {
                            loadBudgets()
                        }
                        dialog.show(childFragmentManager, "")
                    }
                }
            }
        )

        // Assigned after the observers are registered; a view-lifecycle observer only receives
        // values once the view is started, after onViewCreated returns.
        budgetsAdapter = BudgetListAdapter(
            BudgetItemMenuListener(this),
            getLanguageApi()
        )

        // Header rows come first, then budget rows, in one RecyclerView.
        val adapter = ConcatAdapter(headerAdapter, budgetsAdapter)

        with(binding.recyclerView) {
            this.adapter = adapter
            this.setHasFixedSize(true)
        }

        binding.yearDropdown.let { spinner ->
            spinner.setHint(getLanguageApi().translate("BudgetList", "year"))

            spinner.setOnItemSelectedListener(BudgetYearSelectedListener(this, spinner))

            val currentYear = DateUtils.currentYear()
            // Only last year and this year can be chosen; the second element of each pair is the
            // year text that getSelectedYear returns.
            val listOfYears = listOf(
                "" to (currentYear - 1).toString(),
                "" to currentYear.toString()
            )

            spinner.adapter = FilterItemAdapter(spinner.context, listOfYears, 2)

            // select current year
            val selectedYearPosition = listOfYears.indexOfFirst { pair ->
                pair.second.toInt() == DateUtils.currentYear()
            }

            // A position saved under selectedYear wins over the current year, and a missing value
            // or -1 falls back to it: saved 0 selects last year.
            val selectionPosition = if (viewModel.savedState.get<Int>("selectedYear") ?: -1 != -1) viewModel.savedState.get<Int>(
                "selectedYear"
            ) ?: -1 else selectedYearPosition

            if (selectionPosition != -1) {
                spinner.setSelection(selectionPosition)
            }
        }

        // A single Unit item gives exactly one header row.
        headerAdapter.submitList(Collections.singletonList(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    fun getSelectedYear(): Pair<String, String> {
        // Throws if nothing is selected; the second element is the year text.
        return binding.yearDropdown.selectedItem as Pair<String, String>
    }

    private fun onBudgetsState(state: OperationResult<BudgetUiState?>) {
        when (state) {
            is OperationResult.Loading -> {
                // progress bar
                binding.progressBar.show()
                // While loading, the progress bar shows and the list is hidden.
                binding.recyclerView.hide()
            }
            is OperationResult.Success -> {
                // Kept even when null, which turns off the add-budget limit check.
                budgetState = state.value

                binding.errorView.hide()
                binding.progressBar.hide()

                binding.recyclerView.show()

                // A null or empty budget list shows the no-data view, whose action retries the
                // load, and leaves no row of an earlier load (a deleted last budget).
                if (state.value?.budgets.isNullOrEmpty()) {
                    // Clears the list so that no row of an earlier load stays.
                    budgetsAdapter.submitList(emptyList())
                    binding.errorView.showNoContent(
                        getLanguageApi().translate("BudgetList", "noData"),
                        ::loadBudgets
                    )
                } else {
                    budgetsAdapter.submitList(state.value?.budgets)
                }
            }
            is OperationResult.Error -> {
                binding.progressBar.hide()
                binding.recyclerView.hide()

                // The retry runs the same load with the current dropdown selections.
                binding.errorView.showError(state.error) {
                    loadBudgets()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadBudgets() {
        // The first element of the month pair must be a number, or toInt throws.
        val month = (binding.monthsDropdown.selectedItem as Pair<String, String>).first

        // Pads single-digit months: 3 becomes 03, while 12 stays 12.
        val formattedMonth = if (month.toInt() < 10) "0$month" else month

        // The period is the first day of the month: month 3 with year text Y gives 01.03.Y.
        period = "01.$formattedMonth." + getSelectedYear().second

        // The result arrives through budgetsResult and is handled by onBudgetsState.
        viewModel.getBudgetsWithCategories(languagePreferences.getLanguage(), period!!)
    }
}
