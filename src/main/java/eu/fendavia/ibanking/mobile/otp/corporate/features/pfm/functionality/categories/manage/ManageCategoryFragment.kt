/*
 * Shows budget categories for one transaction and lets the user move that transaction to a single
 * subcategory. Categories come from the navigation arguments and go into the adapter.
 * drawSubcategories renders one category's subcategories as views kept in subcategoryViews, and
 * checking one of them unchecks the rest. Apply compares the checked subcategory with the
 * transaction's current one and, after the user confirms, asks the view model to update it. The
 * view model's subcategoryActionState then shows either a success dialog that navigates back or an
 * error dialog.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.pfm.budget.BudgetCategoryAdapter
import app.core2.OperationResult
import databinding.FragmentManageCategoryBinding
import dialogs.DialogHelper
import dialogs.DialogHelper.register
import dialogs.showConfirmation
import storage.SecureStorage
import navigation.navigateBack
import app.pfm.navigation.ManageCategoryFragmentArgs
import app.pfm.navigation.ManageCategoryListener
import budget.rules.SubcategoryView
import app.ui.dimension.dp

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateListedData
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

internal class ManageCategoryFragment : BaseFragment<Any>() {

    private lateinit var binding: FragmentManageCategoryBinding
    private lateinit var categoriesAdapter: BudgetCategoryAdapter

    /**
     * Holds the subcategory views now in subcategoriesContainer, in display order.
     * drawSubcategories rebuilds it, and both the check listener and the apply flow read the
     * checked state from it.
     */
    private val subcategoryViews = mutableListOf<SubcategoryView>()
    private val navArgs by navArgs<ManageCategoryFragmentArgs>()

    private val localizer by inject<SecureStorage>()
    private val categoriesViewModel by viewModel<PfmCategoriesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_manage_category_fragment, container, false).run {
            binding = FragmentManageCategoryBinding.bind(this)
            binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        register(this)
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle, so the
        // dialogs are only shown while the view exists.
        categoriesViewModel.subcategoryActionState.observe(viewLifecycleOwner) { value ->
            // Only Success and Error are handled here; Loading is ignored.
            when (value) {
                is OperationResult.Success<*> -> DialogHelper.showSuccessDialogWithAction(
                    this,
                    localizer.getString("PfmCategories", "successMessageTitle"),
                    localizer.getString("PfmCategories", "successUpdateMessage"),
                    localizer.getString("General", "ok"),
                    OnUpdateRuleSuccessAction(this)
                )
                is OperationResult.Error -> value.error.message?.let {
                    // An error whose message is null shows no dialog at all.
                    DialogHelper.showErrorDialog(this, localizer.getString("General", "error"), it, localizer.getString("General", "ok"))
                }
                else -> {}
            }
        }

        categoriesAdapter = BudgetCategoryAdapter(
            ManageCategoryListener(this)
        )
        binding.recyclerViewCategories.adapter = categoriesAdapter

        // A null or empty list leaves the adapter empty. Otherwise the first category is
        // highlighted and its subcategories are drawn; for categories [A, B], A is selected.
        navArgs.categories?.takeIf { it.isNotEmpty() }?.let { categories ->
            categoriesAdapter.submitList(categories.toList())

            val selectedCategory = categories.firstOrNull()
            categoriesAdapter.setSelectedCategoryId(selectedCategory?.categoryID ?: -1)

            selectedCategory?.let(::drawSubcategories)
        }

        binding.back.setOnClickListener { navigateBack() }
        binding.btnApply.setOnClickListener { confirmUpdateRule() }

        // This runs after the block above, so the transaction's own category replaces the
        // first-category default. A null categoryID selects -1.
        navArgs.selectedTransaction.let { transaction ->
            categoriesAdapter.setSelectedCategoryId(transaction.categoryID?.toInt() ?: -1)
            val selectedCategory = navArgs.categories!!.first { it.categoryID == transaction.categoryID?.toInt() }

            // The transaction's subcategory is checked only after a 500 ms pause. The view whose
            // subcategoryID matches is checked, and if none matches, all views stay unchecked.
            lifecycleScope.launch {
                drawSubcategories(selectedCategory)
                delay(500L)
                subcategoryViews.firstOrNull { it.data.subcategoryID == transaction.subcategoryID?.toInt() }
                    ?.setChecked(true)
            }
        }
    }

    fun drawSubcategories(budgetCategory: BudgetCategory) {
        // Clearing both the container and the list keeps them in step, so the check listener only
        // touches views that are on screen now.
        binding.subcategoriesContainer.removeAllViews()
        subcategoryViews.clear()
        budgetCategory.subcategories?.forEach {
            SubcategoryView(requireContext()).apply {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row takes the full width
                // and the height of its content.
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = 16.dp
                }

                // This keeps the selection to a single subcategory: checking subcategory 7
                // unchecks every view whose data id is not 7.
                setOnCheckListener { sub ->
                    subcategoryViews.forEach { view ->
                        if (sub.subcategoryID != view.data.subcategoryID) {
                            view.setChecked(false)
                        }
                    }
                }

                // A null entry still gets a view and keeps its place in the list, but no data is
                // bound to it.
                if (it != null) {
                    SubcategoryView.bindData(this, it)
                }
                subcategoryViews.add(this)
                this@ManageCategoryFragment.binding.subcategoriesContainer.addView(this)
            }
        }
    }

    /**
     * Returns the id of the first view whose radio button is checked.
     */
    private fun getSelectedSubcategoryId(): Int? =
        subcategoryViews.first { it.binding.radioButton.isChecked }.data.subcategoryID

    private fun confirmUpdateRule() {
        val selectedSubcategoryId = getSelectedSubcategoryId()
        // Nothing happens when the checked subcategory matches the transaction's current one, for
        // example when both are 12.
        if (selectedSubcategoryId != navArgs.selectedTransaction.subcategoryID?.toInt()) {
            // The checked id is read again when the user confirms. A missing transaction id or
            // subcategory id is sent as -1, and splitted is always false.
            showConfirmation(
                languageApi = localizer,
                title = localizer.getString("PfmCategories", "editDialogTitle"),
                message = String.format(
                    localizer.getString("PfmCategories", "updateConfirmation"),
                    subcategoryViews.first { it.binding.radioButton.isChecked }.data.name
                ),
                confirm = null,
                reject = null,
                onConfirm = {
                    categoriesViewModel.updateCategory(
                        UpdateListedData(
                            transactionID = navArgs.selectedTransaction.transactionID?.toInt() ?: -1,
                            subcategoryID = getSelectedSubcategoryId() ?: -1,
                            splitted = false
                        )
                    )
                }
            )
        }
    }
}
