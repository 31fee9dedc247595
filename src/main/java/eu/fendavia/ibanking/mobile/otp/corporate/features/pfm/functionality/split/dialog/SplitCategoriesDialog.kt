/*
 * Shows a full-screen picker of budget categories and, below it, the subcategories of the chosen
 * category as checkable rows, then hands the picked subcategory to a callback. newInstance stores
 * the categories and optional ids in the arguments bundle, and onViewCreated reads them back,
 * fills the adapter, marks the selected category and draws its subcategories from a coroutine on
 * the lifecycle scope. drawSubcategories keeps subcategoryViews and the container's children in
 * the same order, and the content click handler reads that list to find the checked row.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.binding.BeneficiariesListBinding
import app.pfm.budget.BudgetCategoryAdapter
import kotlinx.coroutines.launch
import budget.rules.SubcategoryView
import pfm.split.SplitDialogCategoryListener
import utils.DimensionUtils

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory

/**
 * The callback is kept as a constructor field, not in the arguments bundle, so it only exists on
 * the instance built by newInstance.
 */
class SplitCategoriesDialog(
    val onSubcategorySelected: (BudgetCategory.Subcategory) -> Unit) : DialogFragment(), org.koin.core.component.KoinComponent {
    private lateinit var binding: BeneficiariesListBinding
    private lateinit var categoriesAdapter: BudgetCategoryAdapter
    private var categories: List<BudgetCategory>? = null

    var selectedSubcategoryId: Int? = null
    private var selectedCategoryId: Int? = null
    /**
     * Holds the rows built by drawSubcategories, in display order; the content click handler picks
     * from it.
     */
    val subcategoryViews = arrayListOf<SubcategoryView>()

    // Used by the system when it recreates the dialog; the callback then does nothing.
    constructor() : this({})

    companion object {
        fun newInstance(
            categories: List<BudgetCategory>,
            selectedCategoryId: Int?,
            selectedSubcategoryId: Int?,
            listener: (BudgetCategory.Subcategory) -> Unit
        ): SplitCategoriesDialog {
            val dialog = SplitCategoriesDialog(listener)
            // An id is written only when it is non-null, so onViewCreated finds no key and falls
            // back to its defaults.
            DimensionUtils.withArguments(dialog) {
                // Copied into an ArrayList because putSerializable needs a Serializable value.
                putSerializable("categories", ArrayList(categories))
                selectedSubcategoryId?.let { putInt("selectedSubcategoryId", it) }
                selectedCategoryId?.let { putInt("selectedCategoryId", it) }
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is created.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_split_categories_dialog, container, false)
        binding = BeneficiariesListBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments bundle leaves every value null. A missing category id key reads as -1,
        // so the first category is used.
        categories = arguments?.get("categories") as List<BudgetCategory>
        selectedSubcategoryId = arguments?.getInt("selectedSubcategoryId")
        selectedCategoryId = arguments?.getInt("selectedCategoryId", -1)
        categoriesAdapter = BudgetCategoryAdapter(SplitDialogCategoryListener(this))
        binding.categories.adapter = categoriesAdapter

        // With a null or empty list nothing is submitted, no category is marked and no
        // subcategories are drawn.
        if(!categories.isNullOrEmpty()) {
            categoriesAdapter.submitList(categories)
            val category: BudgetCategory?
            // -1 means no preselected category, so the first one is used
            if(selectedCategoryId != null && selectedCategoryId == -1) {
                category = categories?.firstOrNull()
            } else {
                // An id that matches no category gives null, so -1 is marked below and no
                // subcategories are drawn; with ids 3 and 5 and a selected id of 5, the second
                // category is used.
                category = categories?.find { it.categoryID == selectedCategoryId }
            }
            categoriesAdapter.setSelectedCategoryId(category?.categoryID ?: -1)
            category?.also {
                lifecycleScope.launch {
                    drawSubcategories(it)
                }
            }
        }

        with(binding) {
            backButton.setOnClickListener {
                dismiss()
            }
            // The shared dispatcher ClickHandler's case 16: the first checked subcategory is passed
            // on and the dialog dismissed.
            contentLayout.setOnClickListener {
                // When no row is checked, the callback is skipped and the dialog only closes.
                subcategoryViews.firstOrNull { it.binding.radioButton.isChecked }?.let { onSubcategorySelected(it.data) }
                dismiss()
            }
        }
    }

    /**
     * Rebuilds the subcategory rows for one category; it clears both the container and the list
     * first so repeated calls never leave stale rows behind.
     */
    fun drawSubcategories(category: BudgetCategory) {
        binding.subcategoriesContainer.removeAllViews()
        subcategoryViews.clear()
        category.subcategories?.forEachIndexed { index, itemValue ->
            val view = SubcategoryView(requireContext())
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = DimensionUtils.dpToPx(16)
            view.layoutParams = layoutParams
            view.setOnCheckListener(UncheckOtherSubcategories(this))
            // A null entry still gets a row, left unbound, so the row count always equals the
            // subcategory list size.
            itemValue?.run {
                SubcategoryView.bindData(view, this)
            }
            // Only the first row starts checked; with three subcategories, row 0 is the default
            // pick.
            view.setChecked(index == 0)
            subcategoryViews.add(view)
            binding.subcategoriesContainer.addView(view)
        }
    }
}
