/*
 * Shows a full-screen dialog that either creates a budget for a category with no budget yet or
 * edits the subcategory amounts of an existing budget, chosen by whether the budget ID argument is
 * -1. Once the view exists it observes three view-model streams: the category list fills the
 * picker, and the insert and update results drive the progress bar and the success and error
 * dialogs. Picking a category rebuilds one amount input per subcategory, each tagged with its
 * subcategory ID, and every edit recomputes the shown total. The apply button turns those inputs
 * into an insert or update request, and on success the caller's callback runs before the dialog
 * closes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.update.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.pfm.budget.BudgetCategoryAdapter
import amountinput.AmountInputFilter
import app.core2.AmountFormatter
import app.core2.LanguagePreferences
import app.core2.OperationResult
import databinding.FragmentManageBudgetDialogBinding
import dialogs.DialogHelper
import storage.SecureStorage
import utils.dpToPx
import extensions.withArgs
import app.validation.AmountNotZeroValidator

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.collapse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.revealView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import java.math.BigDecimal
import java.util.ArrayList

/**
 * The onSuccess callback runs only after the user confirms the success dialog of an insert or an
 * update.
 */
class ManageBudgetDialog(
    private val onSuccess: () -> Unit
) : DialogFragment(), KoinComponent {

    private lateinit var binding: FragmentManageBudgetDialogBinding
    private val translations by inject<SecureStorage>()
    private lateinit var categoriesAdapter: BudgetCategoryAdapter
    private val budgetingViewModel by viewModel<BudgetsViewModel>()
    private val categoriesViewModel by viewModel<PfmCategoriesViewModel>()
    /**
     * -1 means add mode; any other value is the budgetID of the budget being edited, looked up in
     * budgets.
     */
    private var budgetId = -1
    /**
     * Existing budgets passed through newInstance, used both to hide categories that already have
     * a budget and to find the edited budget's split amounts.
     */
    private var budgets = emptyList<BudgetItem>()
    private val userSession by inject<LanguagePreferences>()
    /**
     * One input per subcategory of the shown category, in container order; populateSubcategories
     * refills it, and both updateTotal and the apply button read it.
     */
    private val categoryAmountViews = mutableListOf<OutlineRoundedStyleableEditText>()

    // Used by the system when it recreates the dialog; the callback then does nothing.
    constructor() : this({})

    companion object {
        // Stores the arguments in the fragment bundle, which onViewCreated reads back; the list is
        // copied into an ArrayList because putParcelableArrayList takes that type. Pass -1 as
        // budgetId to add a budget.
        fun newInstance(budgets: List<BudgetItem>, budgetId: Int, onSuccess: () -> Unit) =
            ManageBudgetDialog(onSuccess).apply {
                withArgs {
                    putInt("budgetId", budgetId)
                    putParcelableArrayList("budgets", ArrayList(budgets))
                }
            }
    }

    /**
     * Loading swaps the apply button for the progress bar. Success shows a confirmation whose
     * button runs onSuccess and then dismisses. Error restores the button and shows the message
     * only when there is one, leaving the dialog open so the user can apply again.
     */
    private fun onUpdateBudgetsState(operationResult: OperationResult<Unit>) {
        when (operationResult) {
            is OperationResult.Success -> {
                hideLoading()
                DialogHelper.showInfoDialog(
                    this,
                    translations.getText("BudgetManage", "successMessageTitle"),
                    translations.getText("BudgetManage", "successUpdateMessage"),
                    translations.getText("General", "ok")
                ) {
                    onSuccess.invoke()
                    dismiss()
                }
            }
            is OperationResult.Error -> {
                val error = operationResult.error
                hideLoading()
                if (error.message != null) {
                    DialogHelper.showErrorDialog(
                        this,
                        translations.getText("General", "error"),
                        error.message!!,
                        translations.getText("General", "ok")
                    )
                }
            }
            is OperationResult.Loading -> {
                showLoading()
            }
        }
    }

    /**
     * Follows the same flow as onUpdateBudgetsState for the insert result; only the success
     * message key differs.
     */
    private fun onInsertBudgetState(operationResult: OperationResult<Unit>) {
        when (operationResult) {
            is OperationResult.Success -> {
                hideLoading()
                DialogHelper.showInfoDialog(
                    this,
                    translations.getText("BudgetManage", "successMessageTitle"),
                    translations.getText("BudgetManage", "successMessage"),
                    translations.getText("General", "ok")
                ) {
                    onSuccess.invoke()
                    dismiss()
                }
            }
            is OperationResult.Error -> {
                val error = operationResult.error
                hideLoading()
                if (error.message != null) {
                    DialogHelper.showErrorDialog(
                        this,
                        translations.getText("General", "error"),
                        error.message!!,
                        translations.getText("General", "ok")
                    )
                }
            }
            is OperationResult.Loading -> {
                showLoading()
            }
        }
    }

    /**
     * Success shows the list without categories that already have a budget, then selects the first
     * remaining one and builds its inputs. Example: with categories 1, 2 and 3 and a budget for 2,
     * the list is [1, 3] and 1 is selected. Error shows a message whose retry requests the
     * categories again in the current language.
     */
    private fun onCategoriesState(operationResult: OperationResult<List<BudgetCategory>>) {
        when (operationResult) {
            is OperationResult.Success -> {
                val categories = with(operationResult.value) { this }

                binding.progressBar.makeInvisible()
                revealView(binding.recyclerView)
                // Offer only the categories that have no budget yet
                val filteredCategories = categories?.filter { category ->
                    budgets.find { category.categoryID == it.budget.categoryID } == null
                }
                categoriesAdapter.submitList(filteredCategories)
                // If every category already has a budget, the list is empty: nothing is selected
                // and no inputs are built.
                filteredCategories?.firstOrNull()?.apply {
                    categoriesAdapter.setSelectedCategoryId(this.categoryID ?: -1)
                    populateSubcategories(this)
                }
            }
            is OperationResult.Error -> {
                with(operationResult.error) {
                    binding.errorView.showMessage(message) {
                        categoriesViewModel.getCategories(userSession.getLanguage())
                    }
                }
            }
            is OperationResult.Loading -> {}
        }
    }

    /**
     * Rebuilds the inputs from scratch, dropping the old views and list entries first, so the
     * total and the request never include a previous category's subcategories.
     */
    fun populateSubcategories(category: BudgetCategory) {
        binding.subcategoriesContainer.removeAllViews()
        binding.amount.text = "0,00"
        categoryAmountViews.clear()

        category.subcategories?.forEach { subcategory ->
            val input = OutlineRoundedStyleableEditText(requireContext()).apply {
                setStyle("OutlineStyleableEditText.BudgetSubcategoryAmountTextStyle")
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
                setValidators(listOf(AmountNotZeroValidator(amountValue)))
                filters = arrayOf(AmountInputFilter())
                setHint(subcategory?.name ?: "")

                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(16)
                }
                // The apply button reads this tag back as an Int to name the subcategory in the
                // request.
                tag = subcategory?.subcategoryID
                setText("")
            }

            binding.subcategoriesContainer.addView(input)
            categoryAmountViews.add(input)
            // In edit mode an input is prefilled from the edited budget's split with the same
            // subcategory and a positive value; an input without such a split stays empty.
            // updateTotal runs here because the text watcher is only attached below, so the total
            // would otherwise leave out the prefilled amounts.
            if (budgetId != -1) {
                // Prefill the amount already assigned to this subcategory
                findBudgetItem()?.splitBudgets
                    ?.find { it?.value != null && it.value > 0 && it.subcategoryID == subcategory?.subcategoryID }
                    ?.let { input.setAmountValue(it.value?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO) }

                updateTotal()
            }

            // Every change recomputes the total over all inputs, not just this one.
            input.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateTotal()
                }
            })
        }
    }

    private fun findBudgetItem(): BudgetItem? {
        return budgets.find { it.budget.budgetID == budgetId }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentManageBudgetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // budgetDetailsResult feeds the insert handler and budgetPeriodResult feeds the update
        // handler.
        categoriesViewModel.budgetCategoriesState.observe(viewLifecycleOwner, ::onCategoriesState)
        budgetingViewModel.budgetDetailsResult.observe(viewLifecycleOwner) {
            onInsertBudgetState(it)
        }
        budgetingViewModel.budgetPeriodResult.observe(viewLifecycleOwner) {
            onUpdateBudgetsState(it)
        }

        budgets = arguments?.get("budgets") as List<BudgetItem>
        budgetId = arguments?.getInt("budgetId") ?: -1

        // Add mode hides the amount group and requests the categories. Edit mode hides the picker,
        // list, progress bar and separator and builds the inputs straight from the existing
        // budget's category, so no category request is made.
        if (budgetId == -1) {
            binding.title.text = translations.getText("BudgetManage", "addBudgetTitle")
            binding.amountGroup.collapse()
            categoriesViewModel.getCategories(userSession.getLanguage())
        } else {
            binding.title.text = translations.getText("BudgetManage", "editBudgetTitle")
            binding.recyclerView.collapse()
            binding.progressBar.collapse()
            binding.separator.collapse()
            binding.amountGroup.showView()
            findBudgetItem()?.let {
                binding.categoryName.text = it.category?.name
                binding.icon.apply {
                    loadImage("ic_pfm_${it.category?.code}.png")
                }
                it.category?.let { category -> populateSubcategories(category) }
            }
        }

        binding.back.setOnClickListener {
            dismiss()
        }

        // Choosing another category resets the total text and rebuilds the subcategory inputs for
        // it.
        categoriesAdapter = BudgetCategoryAdapter {
            binding.amount.text = "0,00"
            populateSubcategories(it)
        }

        binding.recyclerView.adapter = categoriesAdapter

        binding.btnApply.setOnClickListener {
            // Edit mode sends one entry per input with the budget ID, the matching existing split
            // ID (null when the subcategory had no split), the subcategory ID from the tag and the
            // amount's string form.
            if (budgetId != -1) {
                budgetingViewModel.updateBudgets(
                    UpdateBudgets(
                        categoryAmountViews.map { view ->
                            val subcategoryId = view.tag as Int
                            val split = findBudgetItem()?.splitBudgets?.find { it?.subcategoryID == subcategoryId }
                            UpdateBudgets.Budget(budgetId, split?.splitBudgetID, subcategoryId, view.amountValue.toString())
                        }
                    )
                )
            } else {
                // Add mode sends the adapter's selected category together with one entry per
                // input, each holding its tagged subcategory ID and amount string.
                budgetingViewModel.insertBudget(
                    InsertBudget(
                        InsertBudget.BudgetData(categoriesAdapter.selectedCategoryId, 0, null),
                        categoryAmountViews.map { InsertBudget.Budget(it.tag as Int, it.amountValue.toString()) }
                    )
                )
            }
        }
    }

    /**
     * Adds the amountValue of every input and shows the sum formatted; with no inputs the total is
     * zero.
     */
    private fun updateTotal() {
        var total = BigDecimal.valueOf(0)
        categoryAmountViews.forEach {
            val value = it.amountValue
            total = total.add(value)
        }
        binding.amount.text = AmountFormatter.format(total)
    }

    /**
     * Swaps the apply button for the progress bar while a request runs; hideLoading swaps them
     * back.
     */
    private fun showLoading() {
        binding.btnApply.hideView()
        binding.progressBar.showView()
    }

    private fun hideLoading() {
        binding.btnApply.showView()
        binding.progressBar.hideView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a frameless full-screen style. It is set in onCreate because a DialogFragment's
        // style must be set before its dialog is created.
        setStyle(STYLE_NO_FRAME, eu.fendavia.iBanking.mobile.SOG.Corporate.R.style.FullScreenDialog)
    }
}
