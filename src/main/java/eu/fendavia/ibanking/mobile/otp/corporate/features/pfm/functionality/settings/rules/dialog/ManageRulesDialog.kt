/*
 * Runs a full-screen dialog that creates a new rule or edits an existing one. The rule is built
 * from a name, a checked subcategory, an OR/AND choice, the selected products and the keyword
 * conditions. newInstance puts the rules data and the optional rule into the arguments.
 * onViewCreated reads them, registers the result observers, builds the category list and the
 * subcategory checkboxes, requests the products and, in edit mode, prefills the form. The apply
 * button validates the form and sends a create or update request; a success result shows a
 * confirmation whose button calls onSuccess and dismisses. categoryViews and categoryItems hold
 * the current checkboxes and spinner products, and the selection getters read from them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.CardItemBinding
import app.pfm.budget.BudgetCategoryAdapter
import app.pfm.rules.ManageRulesCategoryClickListener
import app.pfm.rules.RulesAccountSpinnerListener
import app.pfm.rules.RulesFilterSpinnerListener
import app.validation.NotEmptyValidator
import android.widget.ArrayAdapter
import databinding.FilterItemBinding
import app.core2.OperationResult
import utils.dpToPx
import extensions.withArgs
import dialogs.DialogHelper
import storage.SecureStorage
import budget.rules.SubcategoryView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.RuleCondition
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.RulesData
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import ui.pfm.rules.TransactionTypeAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * onSuccess runs only after the user confirms the success dialog of a create or update.
 */
class ManageRulesDialog(private val onSuccess: () -> Unit) : DialogFragment(), KoinComponent {

    /**
     * Android recreates fragments through a no-argument constructor; a dialog built this way has a
     * no-op onSuccess, while its arguments are still restored.
     */
    constructor() : this({})

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding : CardItemBinding
    private lateinit var categoriesAdapter : BudgetCategoryAdapter

    var rule : Rule? = null
    /**
     * Products in the applies-to spinner, with a blank Product at index 0; onProductsState
     * replaces the list, and selectedProductIds falls back to it when the blank entry is selected.
     */
    var categoryItems : MutableList<Product> = ArrayList()
    private var rulesData : RulesData? = null
    /**
     * Inputs checked by validate; only the rule name is added here.
     */
    private val textInputs = ArrayList<OutlineRoundedStyleableEditText>()
    /**
     * Subcategory views currently on screen. drawSubcategories clears and refills this list
     * together with the container, so it matches what is displayed.
     */
    private val categoryViews = ArrayList<SubcategoryView>()

    val localization by inject<SecureStorage>()

    private val viewModel by viewModel<CalraLixViewModel>()

    companion object {

        const val RULE_DATA = "rulesData"
        const val RULE = "rule"

        // A null rule opens the dialog in create mode. The rules data and rule travel as
        // Parcelables in the arguments, but onSuccess exists only in this instance.
        fun newInstance(data: RulesData, rule: Rule?, onSuccess: () -> Unit) : ManageRulesDialog {

            val dialog = ManageRulesDialog(onSuccess)

            dialog.withArgs {

                putParcelable(RULE_DATA, data)
                putParcelable(RULE, rule)
            }

            return dialog
        }
    }

    /**
     * Each getter reads the localized text from SecureStorage on every access, by section and key.
     */
    private val dialogTitle get() = localization.getText("CalraLix", "addRule")
    private val editTitle get() = localization.getText("CalraLix", "edit")
    private val orAnd get() = localization.getText("CalraLix", "orAnd")
    private val or get() = localization.getText("CalraLix", "or")
    private val and get() = localization.getText("CalraLix", "and")
    private val ruleAppliesTo get() = localization.getText("CalraLix", "ruleAppliesTo")
    private val successMessageTitle get() = localization.getText("CalraLix", "successMessageTitle")
    private val successMessage get() = localization.getText("CalraLix", "successMessage")
    private val successUpdateMessage get() = localization.getText("CalraLix", "successUpdateMessage")
    private val ok get() = localization.getText("General", "ok")
    private val error get() = localization.getText("General", "error")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.productsResult.observe(viewLifecycleOwner) { onProductsState(it) }

        viewModel.createRuleResult.observe(viewLifecycleOwner) {

            handleCreateRuleResult(it)
        }

        viewModel.updateRuleResult.observe(viewLifecycleOwner) {

            handleUpdateRuleResult(it)
        }

        // Whether rule is null decides the title, the initial empty condition row and whether
        // apply creates or updates.
        rulesData = arguments?.getParcelable(RULE_DATA)
        rule = arguments?.getParcelable(RULE)

        when {
            rule == null -> {

                // Create mode starts with one empty condition row; edit mode adds one row per
                // saved condition further down.
                binding.conditionsView.addCondition(null)
                binding.title.text = dialogTitle
            }

            else -> binding.title.text = editTitle
        }

        /* Set up Rule name */
        textInputs.add(binding.ruleName)

        /* Setup recyclerview */
        categoriesAdapter = BudgetCategoryAdapter(ManageRulesCategoryClickListener(this))
        binding.recycler.adapter = categoriesAdapter

        // By default the first category is marked, with -1 when its id is null, and its
        // subcategories are drawn. An empty or null list leaves the recycler and checkboxes empty.
        rulesData?.categories?.let {

            if(it.isNotEmpty()) {

                categoriesAdapter.submitList(it)

                val category = it.first()

                categoriesAdapter.setSelectedCategoryId(category.categoryID ?: -1)

                drawSubcategories(category)
            }
        }

        /* RULE NAME + VALIDATIONS */
        binding.ruleName.apply {

            // Caps the rule name at 50 characters.
            filters = arrayOf(InputFilter.LengthFilter(50))
            setValidators(listOf(NotEmptyValidator(text)))
        }

        /* AND/OR SPINNER + TITLE*/
        binding.orAnd.apply {

            setHint(orAnd)

            setOnItemSelectedListener(RulesAccountSpinnerListener(this@ManageRulesDialog, this))

            // FilterItemAdapter's Pair rows (its type 2): each row shows the pair's second value.
            adapter = object : ArrayAdapter<Pair<String, String>>(context, R.layout.filter_item, getConditionOptions()) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup) = row(parent, position)
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) = row(parent, position)
                private fun row(parent: ViewGroup, position: Int): View =
                    FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        .also { (it.title as StyleableTextView).text = getItem(position)?.second }.root
            }
        }

        /* APPLIES TO SPINNER + TITLE */
        binding.appliesTo.apply {

            setHint(ruleAppliesTo)

            setOnItemSelectedListener(RulesFilterSpinnerListener(this@ManageRulesDialog, this))
        }

        binding.root.setOnClickListener { DialogHelper.hideKeyboard(activity, ::isAdded) }

        binding.btnApply.setOnClickListener {

            // Create sends product ids as strings and drops empty condition texts. Update converts
            // the ids to Int, sends every condition text and uses -1 when the rule id is null.
            // Both use -1 when the checked subcategory has no id.
            when (rule) {
                null -> if (validate()) viewModel.createRule(
                    CreateRule(binding.ruleName.getText(), getSelectedCategoryId() ?: -1, getSelectedOrAnd().first, selectedProductIds(), conditionTexts().filter { text -> text.isNotEmpty() })
                )

                else -> if (validate()) viewModel.updateRule(
                    UpdateRule(rule?.ruleID ?: -1, binding.ruleName.getText(), getSelectedCategoryId() ?: -1, getSelectedOrAnd().first, selectedProductIds().map { id -> id.toInt() }, conditionTexts())
                )
            }
        }

        // The products result is handled in onProductsState through the observer above.
        viewModel.getProducts(false)

        /* PREFILL RULES */
        rule?.let {

            binding.ruleName.setText(it.name ?: "")

            // Matches the rule type id, as a string, against each option's value. With no match,
            // the spinner keeps its current selection.
            val index = getConditionOptions().indexOfFirst { option -> option.first == it.ruleTypeID?.toString() }

            if(index != -1) {

                binding.orAnd.setSelection(index)
            }

            // Marks the rule's category in the list; the subcategories of that category are drawn
            // next.
            categoriesAdapter.setSelectedCategoryId(it.categoryID ?: -1)

            rulesData?.categories?.let { categories ->

                val category = categories.first { candidate -> candidate.categoryID == it.categoryID }

                // Drawing checks the first subcategory. After 500 ms the view whose subcategory id
                // equals the rule's is checked; if none matches, the first stays checked.
                lifecycleScope.launch {

                    drawSubcategories(category)

                    delay(500L)

                    categoryViews.firstOrNull { view -> view.data.subcategoryID == it.subcategoryID }?.setChecked(true)
                }
            }

            // Adds one row per saved condition, passing its description, which may be null.
            it.conditions?.forEach { condition -> binding.conditionsView.addCondition(condition?.description) }
        }
    }

    /**
     * The rule name and every keyword condition are validated in full, so all errors show at once;
     * the rule is saved only when all are valid.
     */
    private fun validate(): Boolean {
        textInputs.forEach { it.validate() }
        binding.conditionsView.conditionViews.forEach { (it.binding.keywordInput as OutlineRoundedStyleableEditText).validate() }
        return textInputs.all { it.isValid() } &&
            binding.conditionsView.conditionViews.all { (it.binding.keywordInput as OutlineRoundedStyleableEditText).isValid() }
    }

    /** With no product picked (the blank entry), the ids of every listed product are sent. */
    private fun selectedProductIds(): List<String> =
        getSelectedProduct().productID?.let { listOf(it) } ?: categoryItems.mapNotNull { it.productID }

    /**
     * Texts of all condition rows in order, including empty ones.
     */
    private fun conditionTexts() = binding.conditionsView.getConditions().map { it.getText() }

    /** The products the rule applies to, in the applies-to spinner. */
    private fun onProductsState(value: OperationResult<List<Product>?>) {
        with(binding.appliesTo) {
            when (value) {
                is OperationResult.Success -> {
                    val items = value.value
                    // A null list and an empty list both lead to the NO_CONTENT state.
                    if (items.isNullOrEmpty()) {
                        setState(OutlineRoundedDropDownSpinner.UIState.NO_CONTENT, "")
                        setText("-")
                        setHelperText("-")
                    } else {
                        // A mutable copy, so the blank entry can be inserted before the list is
                        // stored and passed to the adapter.
                        val catItems = items.toMutableList()
                        // empty entry shown at the top of the list
                        catItems.add(0, Product())
                        categoryItems = catItems
                        adapter = TransactionTypeAdapter(requireContext(), ArrayList(catItems), localization)
                        // Only a rule with exactly one product preselects an entry, matched by
                        // productCustomName; otherwise index 0, the blank entry.
                        if (rule == null || rule?.products.isNullOrEmpty() || rule!!.products!!.size > 1)
                            // Example: a rule with products [A, B] gets index 0, the blank entry,
                            // so all listed products are sent. A rule with only product C in the
                            // list [blank, X, C] gets index 2. If C is missing, indexOfFirst
                            // returns -1, which is raised to 0.
                            setSelection(0)
                        else
                            setSelection(catItems.indexOfFirst { it.productCustomName == rule!!.products!![0]?.productCustomName }.coerceAtLeast(0))
                        setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT, "")
                    }
                }

                is OperationResult.Error -> {
                    // Falls back to a fixed text when the error has no message.
                    setState(OutlineRoundedDropDownSpinner.UIState.ERROR, value.error.message ?: "Unknown Error!")
                    setText("-")
                    setHelperText("-")
                }

                is OperationResult.Loading -> setState(OutlineRoundedDropDownSpinner.UIState.LOADING, "")
            }
        }
    }

    /**
     * Loading and null results are ignored. An error with a null message shows no dialog.
     */
    private fun handleCreateRuleResult(result: OperationResult<*>?) {

        when(result) {

            is OperationResult.Success<*> -> {

                DialogHelper.showSuccessDialog(
                    this@ManageRulesDialog,
                    successMessageTitle,
                    successMessage,
                    ok
                ) {

                    onSuccess()
                    dismiss()
                }
            }

            is OperationResult.Error -> {

                result.error.message?.let {

                    DialogHelper.showErrorDialog(
                        this@ManageRulesDialog,
                        error,
                        it,
                        ok
                    )
                }
            }

            else -> { /* ignore */ }
        }
    }

    /**
     * Mirrors handleCreateRuleResult but shows the update success message.
     */
    private fun handleUpdateRuleResult(result: OperationResult<*>?) {

        when(result) {

            is OperationResult.Success<*> -> {

                DialogHelper.showSuccessDialog(
                    this@ManageRulesDialog,
                    successMessageTitle,
                    successUpdateMessage,
                    ok
                ) {

                    onSuccess()
                    dismiss()
                }
            }

            is OperationResult.Error -> {

                result.error.message?.let {

                    DialogHelper.showErrorDialog(
                        this@ManageRulesDialog,
                        error,
                        it,
                        ok
                    )
                }
            }

            else -> { /* ignore */ }
        }
    }

    /**
     * Rebuilds the subcategory checkboxes for one category. Example: three subcategories give
     * three views with the first checked; a null subcategory list leaves the container empty.
     */
    fun drawSubcategories(category : BudgetCategory) {

        // Both the container and categoryViews are cleared so stale views from the previous
        // category neither show nor answer getSelectedCategoryId.
        binding.subcategoriesContainer.removeAllViews()
        categoryViews.clear()

        category.subcategories?.forEachIndexed { index, subcategory ->

            SubcategoryView(requireContext()).apply {

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {

                    topMargin = dpToPx(16)
                }

                /* Only one checkbox can be checked at the same time */
                setOnCheckListener { data ->

                    categoryViews.forEach {

                        // Unchecks every other view whose subcategory id differs from the one just
                        // checked.
                        if (data.subcategoryID != it.data.subcategoryID)
                            it.setChecked(false)
                    }
                }

                subcategory?.let { SubcategoryView.bindData(this, it) }
                // Only index 0 starts checked, so a fresh draw always has one selection.
                setChecked(index == 0)

                categoryViews.add(this)

                this@ManageRulesDialog.binding.subcategoriesContainer.addView(this)
            }
        }
    }

    /** Returns the subcategory id of the currently checked checkbox from the list. */
    fun getSelectedCategoryId() = categoryViews.first { it.binding.radioButton.isChecked }.data.subcategoryID

    /**
     * Each pair holds the value sent as the rule type and its localized label. OR comes first, so
     * index 0 means OR.
     */
    fun getConditionOptions() = listOf(

        RuleCondition.OR.getValue() to or,
        RuleCondition.AND.getValue() to and
    )

    /**
     * The blank entry has no productID, and selectedProductIds then sends every listed product.
     */
    fun getSelectedProduct() = binding.appliesTo.selectedItem as Product

    /**
     * The or/and adapter holds the pairs from getConditionOptions, so the selected item is one of
     * them.
     */
    fun getSelectedOrAnd() = binding.orAnd.selectedItem as Pair<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Shows the dialog without a frame, using the full-screen style.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        // Not attached to the container; DialogFragment places the returned root itself.
        binding = CardItemBinding.inflate(inflater, container, false)
        
        return binding.root
    }
}
