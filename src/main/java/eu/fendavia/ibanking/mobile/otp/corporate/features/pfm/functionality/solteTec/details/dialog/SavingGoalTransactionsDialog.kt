/*
 * Shows a saving goal's transactions in a full-screen dialog, each row labelled with its budget
 * category. After the view is built, onViewCreated reads the goal argument and asks the
 * transactions view model to load. onTransactions switches the progress bar, error view and list
 * as that result moves through Loading, Success and Error. A non-empty list is stored in
 * transactions and triggers a category fetch, whose result handleResult copies onto each
 * transaction before giving the list to a new adapter. Both retry callbacks call loadTransactions
 * again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.details.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.barcode.BarcodeItemViewHolder

import androidx.lifecycle.Observer

import app.core2.LanguagePreferences
import app.core2.OperationResult

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.SavingGoalTransactionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import extensions.withArgs

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.savings.ui.SavingGoalTransactionAdapter

import storage.SecureStorage

/**
 * Full-screen dialog listing a saving goal's transactions. The goal arrives in the "savingGoal"
 * argument, and its savingGoalId must be non-null or loading throws.
 */
class SavingGoalTransactionsDialog : DialogFragment(), KoinComponent {

    /**
     * Used only for the translate call behind the no-data message.
     */
    private val dataService: SecureStorage by inject()
    /**
     * Its language value is the argument of the categories request.
     */
    private val categoryService: LanguagePreferences by inject()
    /**
     * Scoped to the activity, so this view model and its last LiveData value outlive the dialog,
     * and a new observer gets that last value.
     */
    private val savingGoalTransactionsViewModel: SavingGoalTransactionsViewModel by sharedViewModel()
    /**
     * Scoped to this fragment, so each dialog instance has its own categories state.
     */
    private val categoriesViewModel: PfmCategoriesViewModel by viewModel()
    /**
     * Assigned in onCreateView; any read before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BarcodeItemViewHolder
    /**
     * Set by onTransactions only for a non-empty list; handleResult reads it, so it relies on that
     * assignment having happened first.
     */
    lateinit var transactions: List<SavingGoalTransaction>
    /**
     * Replaced by a new adapter on each successful categories result.
     */
    lateinit var transactionsAdapter: SavingGoalTransactionAdapter
    /**
     * Filled from the arguments in onViewCreated; stays null if the argument is absent.
     */
    private var savingGoal: SavingGoal? = null

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Stores the goal as a Parcelable under "savingGoal", the key onViewCreated reads back.
         */
        fun newInstance(goal: SavingGoal) = SavingGoalTransactionsDialog().apply {
            withArgs {
                putParcelable("savingGoal", goal)
            }
        }

        @JvmStatic
        fun handleResult(dialog: SavingGoalTransactionsDialog, f: OperationResult<*>) {
            // Only Success and Error are handled; any other result leaves the views unchanged.
            if (f is OperationResult.Success<*>) {
                val categories = f.value as List<BudgetCategory>?
                with(dialog.binding) {
                    (itemName as View).hide()
                    (itemNumber as View).show()
                }

                // Copy the matching category's code and name onto each transaction
                dialog.transactions.forEach { transaction ->
                    categories!!.forEach { category ->
                        if (category.categoryID == transaction.categoryId) {
                            // The inner loop does not stop at the first match, so the last
                            // category with a matching ID wins. For example, categories A(id 3)
                            // then B(id 3) leave a transaction with categoryId 3 labelled with B's
                            // code and name. Transactions with no matching ID keep their existing
                            // values.
                            transaction.categoryCode = category.code
                            transaction.categoryName = category.name
                        }
                    }
                }

                // Built anew on every successful result, so a repeated category emission rebuilds
                // the list rather than updating the previous adapter.
                dialog.transactionsAdapter = SavingGoalTransactionAdapter()

                with(dialog.binding) {
                    (itemNumber as RecyclerView).adapter = dialog.transactionsAdapter
                }

                // The submitted objects are the same transactions that were updated in place
                // above.
                dialog.transactionsAdapter.submitList(dialog.transactions)
            } else if (f is OperationResult.Error) {
                // The progress bar and list are both hidden so only the error is visible. The
                // callback passed to showError here is empty, unlike the reload callback that
                // onTransactions passes.
                val error = f.error
                with(dialog.binding) {
                    (itemName as View).hide()
                    (itemNumber as View).hide()
                }

                with(dialog.binding) {
                    (isOwner as ErrorView).showError(error) { }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because onCreateView must return the view without adding it to
        // container.
        val view = inflater.inflate(
            R.layout.fragment_saving_goal_transactions_dialog,
            container,
            false
        )
        // Tracks the id being looked up so a missing view can be named in the error
        var id = R.id.backTransactions
        // Each lookup first records its ID, so the first missing view decides the error. For
        // example, with the recycler view absent, id holds recycler_viewTransactions when control
        // falls through to the throw.
        val backButton = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.backTransactions)
        if (backButton != null) {
            id = R.id.error_viewTransactions
            val errorView = ViewBindings.findChildViewById<ErrorView>(view, R.id.error_viewTransactions)
            if (errorView != null) {
                id = R.id.progressBarTransactions
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarTransactions)
                if (progressBar != null) {
                    id = R.id.recycler_viewTransactions
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_viewTransactions)
                    if (recyclerView != null) {
                        id = R.id.titleTransactions
                        val title = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.titleTransactions)
                        if (title != null) {
                            // The inflated root must be a StyleableConstraintLayout, or this cast
                            // throws ClassCastException.
                            val binding = BarcodeItemViewHolder(
                                view as StyleableConstraintLayout,
                                backButton,
                                errorView,
                                progressBar,
                                recyclerView,
                                title,
                                4
                            )
                            this.binding = binding
                            return binding.rootView as View
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not added twice when the view is recreated.
        savingGoalTransactionsViewModel.liveData.observe(
            viewLifecycleOwner,
            Observer { onTransactions(it) }
        )
        // Passes this dialog to the companion handleResult, which reads and writes its binding,
        // transactions and adapter.
        categoriesViewModel.budgetCategoriesState.observe(
            viewLifecycleOwner,
            Observer { handleResult(this, it) }
        )
        savingGoal = arguments?.getParcelable("savingGoal")
        (binding.itemSwitch as StyleableTextView).text =
            IPSDataMapper.translations.translate("SolteTec", "transactionsTitle")
        (binding.icon as StyleableImageButton).setOnClickListener(
            { dismiss() }
        )
        // The request is issued on every view creation, including after the view is recreated.
        loadTransactions()
    }
    private fun loadTransactions() {
        // The progress indicator is shown before the request, so it is visible even before a
        // Loading state arrives.
        with(binding) {
            (itemName as View).show()
        }
        val savedGoal = savingGoal
        // Throws if the argument was absent or the goal has no savingGoalId.
        savingGoalTransactionsViewModel.savingGoalTransactions(
            SavingGoalTransactions(
                savedGoal?.savingGoalId!!
            )
        )
    }

    /**
     * Retry callback given to the error view; invoking it issues the transactions request again.
     */
    class OnTransactionsFailure(
        private val dialog: SavingGoalTransactionsDialog
    ) : () -> Unit {

        override fun invoke() {
            with(dialog) {
                loadTransactions()
            }
        }
    }

    /**
     * Passed together with the no-content message; invoking it also reloads the transactions.
     */
    class ShowNoContentMessage(
        private val dialog: SavingGoalTransactionsDialog
    ) : () -> Unit {

        override fun invoke() {
            with(dialog) {
                loadTransactions()
            }
        }
    }

    /** ResultRouter's case 0, coded here: a list asks for the categories to name its rows; none shows no content. */
    private fun onTransactions(result: OperationResult<List<SavingGoalTransaction>>) {
        // Only Success, Error and Loading change the views; other result types are ignored.
        when (result) {
            is OperationResult.Success -> {
                val list = result.value
                // A null list and an empty list are treated alike: the spinner is hidden, the
                // no-content text is shown, and no categories request is made.
                if (list == null || list.isEmpty()) {
                    (binding.itemName as ProgressBar).hide()
                    (binding.isOwner as ErrorView).showNoContent(dataService.translate("BudgetTransactions", "noData"), ShowNoContentMessage(this))
                    return
                }
                // Categories are requested only once transactions exist, because they serve only
                // to label these rows; handleResult then shows the list.
                categoriesViewModel.getCategories(categoryService.language)
                transactions = list
            }
            is OperationResult.Error -> {
                (binding.itemName as ProgressBar).hide()
                (binding.itemNumber as RecyclerView).hide()
                (binding.isOwner as ErrorView).showError(result.error, OnTransactionsFailure(this))
            }
            is OperationResult.Loading -> {
                (binding.itemNumber as RecyclerView).hide()
                (binding.itemName as ProgressBar).show()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless full-screen style is set in onCreate, before the dialog is created, so
        // that it applies to the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }
}
