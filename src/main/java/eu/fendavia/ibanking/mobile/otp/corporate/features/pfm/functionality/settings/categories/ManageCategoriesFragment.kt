/*
 * Shows the budget categories in a list and the subcategories of the selected category beside it,
 * with adding, editing and deleting of subcategories. onViewCreated wires three view-model states
 * to the views, then requests the categories in the stored language. Category results select the
 * first entry and request its subcategories, which subcategoryState then renders. Dialogs and the
 * listener objects in this package call back into selectCategory or the view model, and each
 * request then reports through one of the observed states.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.pfm.budget.BudgetCategoryAdapter
import pfm.settings.categories.CategorySelectionListener
import pfm.settings.categories.ManageCategoriesBackCallback
import app.core2.LanguagePreferences
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCategoriesManagementBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.PfmCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageCategoriesFragment : BaseFragment<List<BudgetCategory>>() {

    /**
     * Kept so onResume can remove the callback it registered earlier before adding a new one, so
     * resuming repeatedly never stacks several callbacks from this fragment.
     */
    private var backCallback: ManageCategoriesBackCallback? = null

    /**
     * Public because the listener objects in this package reach the view model through the
     * fragment.
     */
    val viewModel: PfmCategoriesViewModel by viewModel()

    private val session: LanguagePreferences by inject()

    lateinit var binding: FragmentCategoriesManagementBinding

    /**
     * Assigned in onViewCreated and read by OnSelectedOptionRefresh, so reading it before the view
     * is created throws.
     */
    lateinit var categoriesAdapter: BudgetCategoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoriesManagementBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        backCallback?.remove()
        // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ManageCategoriesBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.budgetCategoriesState.observe(viewLifecycleOwner, ::handleState)

        viewModel.categoriesState.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is OperationResult.Loading
            // A subcategory deleted: its category's subcategories are loaded again.
            if (state is OperationResult.Success) selectCategory(categoriesAdapter.getSelectedCategory()?.categoryID)
        }

        viewModel.subcategoryState.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is OperationResult.Loading
            // A null value is passed on as null; otherwise the list is copied into an ArrayList
            // before rendering.
            if (state is OperationResult.Success) binding.customSubcategoriesView.renderSubcategories(state.value?.let { ArrayList(it) })
        }

        binding.back.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        categoriesAdapter = BudgetCategoryAdapter(CategorySelectionListener(this))

        binding.recyclerView.adapter = categoriesAdapter

        // A null category id is sent to the dialog as -1; when the dialog reports back, the same
        // id is reloaded through selectCategory.
        binding.customSubcategoriesView.setOnAddNewSubcategoryListener { categoryID ->
            ManageSubcategoryDialog.newInstance(
                categoryID ?: -1
            ) { _, _ ->
                selectCategory(categoryID)
            }.show(childFragmentManager, "")
        }

        binding.customSubcategoriesView.setOnOptionsListener { optionId, option ->
            OptionsBottomSheetDialog
                .newInstance(
                    listOf(
                        OptionItem(
                            "edit",
                            "ic_izmeni_sablon.png",
                            languageApi.getText(
                                "PfmCategoriesManagement",
                                "edit"
                            ),
                            null
                        ),
                        OptionItem(
                            "delete",
                            "ic_obrisi_sablon.png",
                            languageApi.getText(
                                "PfmCategoriesManagement",
                                "delete"
                            ),
                            null
                        ),
                    )
                )
                .apply {
                    // Receives the option, the fragment and its id so a chosen sheet item can act
                    // on this subcategory.
                    itemClickListener = SubcategoryOptionListener(option, this@ManageCategoriesFragment, optionId)
                }.show(childFragmentManager, "")
        }

        // Starts the flow; the result arrives in handleState.
        viewModel.getCategories(session.language)
    }

    /**
     * Sets the view for category results; the progress bar always ends up visible exactly while
     * loading, whatever the branch set.
     */
    private fun handleState(state: OperationResult<List<BudgetCategory>>) {
        if (state is OperationResult.Success) {
            val categories = state.value

            binding.recyclerView.show()
            categoriesAdapter.submitList(categories)

            // With an empty or null list this is null, so the selected id becomes -1 and
            // subcategories are requested for -1.
            val category = categories?.firstOrNull()

            categoriesAdapter.setSelectedCategoryId(category?.categoryID ?: -1)
            binding.customSubcategoriesView.budgetCategory = category
            selectCategory(category?.categoryID)
        } else if (state is OperationResult.Error) {
            binding.progressBar.hide()
            binding.recyclerView.hide()
            // The retry action repeats the category request, which starts the same flow again.
            binding.errorView.showError(state.error) {
                viewModel.getCategories(session.language)
            }
        } else if (state is OperationResult.Loading) {
            binding.recyclerView.hide()
            binding.progressBar.show()

        }

        binding.progressBar.isVisible = state is OperationResult.Loading
    }

    /**
     * Converts the id to Long for the request; for example 7 becomes 7L, and null becomes -1.
     */
    fun selectCategory(categoryId: Int?) {
        viewModel.getSubcategories(session.language, categoryId?.toLong() ?: -1)
    }
}
