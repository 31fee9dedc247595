/*
 * Shows one budget's details, loaded through the activity-scoped BudgetsViewModel, as a header row
 * followed by its split sub-budgets in a single RecyclerView. onCreateView builds the binding by
 * hand. onViewCreated then attaches the observer, back handling and adapters, and finally starts
 * the first load. Each OperationResult from budgetItemResult is rendered by handleState. The edit
 * dialog's callback and the error view's retry both call loadBudget again, so that same observer
 * redraws the screen after every reload. selectedBudget keeps the last loaded item so the header's
 * buttons can open dialogs for it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details

import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentLayoutBinding
import budget.adapters.BudgetDetailsAdapter
import budget.adapters.BudgetSubcategoryAdapter
import budgetdetails.BudgetDetailsBackHandler
import budgetdetails.BudgetDetailsFragmentArgs
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.details.dialog.BudgetTransactionsDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog.ManageBudgetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import dialogs.DialogHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class BudgetDetailsFragment : BaseFragment<Any>() {

    private val viewModel by sharedViewModel<BudgetsViewModel>()

    /**
     * Supplies the budget (its category and budgetID) and the period used for loading and for the
     * dialogs.
     */
    private val args by navArgs<BudgetDetailsFragmentArgs>()

    /**
     * Stays null until the first Success with a value, so header clicks before then do nothing.
     */
    private var selectedBudget: BudgetItem? = null

    /**
     * Assigned in onCreateView; onViewCreated and handleState rely on it being set first.
     */
    private lateinit var binding: ContentLayoutBinding

    private lateinit var headerAdapter: BudgetDetailsAdapter

    private lateinit var subcategoriesAdapter: BudgetSubcategoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_budget_details, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.backButton
        val backButton: StyleableImageButton? = ViewBindings.findChildViewById(view, R.id.backButton)
        if (backButton != null) {
            missingId = R.id.error_view
            val errorView: ErrorView? = ViewBindings.findChildViewById(view, R.id.error_view)
            if (errorView != null) {
                missingId = R.id.progressBar
                val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.recycler_view
                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recycler_view)
                    if (recyclerView != null) {
                        missingId = R.id.subtitle
                        val subtitle: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.subtitle)
                        if (subtitle != null) {
                            missingId = R.id.title
                            val title: StyleableTextView? = ViewBindings.findChildViewById(view, R.id.title)
                            if (title != null) {
                                // The root must be a StyleableConstraintLayout, otherwise this
                                // cast throws ClassCastException.
                                val layout = view as StyleableConstraintLayout
                                binding = ContentLayoutBinding(
                                    layout,
                                    backButton,
                                    errorView,
                                    progressBar,
                                    recyclerView,
                                    subtitle,
                                    title,
                                    1
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.register(this)

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // cannot outlive this screen's view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BudgetDetailsBackHandler(this)
        )

        // Registered before the first loadBudget call, so the Loading state of that request is
        // observed.
        viewModel.budgetItemResult.observe(viewLifecycleOwner) { handleState(it) }

        binding.submitButton.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        headerAdapter = BudgetDetailsAdapter(object :
            BudgetDetailsAdapter.BudgetDetailsListener {

            // The Elvis operator makes the click return Unit when no budget has loaded yet.
            override fun onViewTransactionsClick() = selectedBudget?.let { budget ->

                BudgetTransactionsDialog.newInstance(budget, args.period)
                    .show(childFragmentManager, "")

            } ?: Unit

            override fun onEditClick() = selectedBudget?.let { budget ->

                ManageBudgetDialog.newInstance(
                    budgets = arrayListOf(budget),
                    budgetId = args.budget.budget.budgetID ?: -1
                ) {
                    // After the dialog finishes, the details are fetched again and handleState
                    // redraws the screen.
                    loadBudget()
                }
                    .show(childFragmentManager, "")

            } ?: Unit
        })

        subcategoriesAdapter = BudgetSubcategoryAdapter()

        // ConcatAdapter places the single header row before all subcategory rows in one list.
        with(binding.contentView as RecyclerView) {

            adapter = ConcatAdapter(headerAdapter, subcategoriesAdapter)

            setHasFixedSize(true)
        }

        loadBudget()
    }

    /**
     * Written as a when expression over the three OperationResult cases.
     */
    private fun handleState(result: OperationResult<BudgetItem>) = when (result) {

        is OperationResult.Success<*> -> {

            (result.value as BudgetItem?)?.run {

                val category = args.budget.category

                // Replaces the fetched item's category with the one from the navigation args. The
                // subcategory lookup below then matches against that category.
                this.category = category

                selectedBudget = this

                binding.titleText.text = category?.name

                headerAdapter.submitList(listOf(this))

                // Mutates each split budget in place before it is submitted. For example, a split
                // with subcategoryID 7 takes the name of the subcategory whose ID is 7. Splits
                // with no match, or whose match has no name, keep their current subcategoryName.
                splitBudgets?.forEach { budget ->
                    this.category?.subcategories?.find { it?.subcategoryID == budget?.subcategoryID }
                        ?.let { subcategory ->
                            subcategory.name?.let {
                                budget?.subcategoryName = it
                            }
                        }

                }

                // A null split list submits an empty list, which clears any rows left from an
                // earlier load.
                subcategoriesAdapter.submitList(splitBudgets ?: emptyList<BudgetItem.SplitBudget?>())
            }

            binding.recyclerView.hide()

            binding.contentView.show()
        }

        is OperationResult.Error -> {

            val throwable = result.error

            binding.recyclerView.hide()

            binding.contentView.hide()

            (binding.scrollView as ErrorView).showError(throwable) {
                loadBudget()
            }
        }

        is OperationResult.Loading -> {

            binding.contentView.hide()

            binding.recyclerView.show()
        }
    }

    /**
     * Each call asks the view model for this budget and period. The result arrives asynchronously
     * through budgetItemResult rather than as a return value.
     */
    private fun loadBudget() = args.period.let { period ->
        viewModel.getBudgetDetails(
            budgetId = args.budget.budget.budgetID ?: -1,
            period = period
        )
    }
}
