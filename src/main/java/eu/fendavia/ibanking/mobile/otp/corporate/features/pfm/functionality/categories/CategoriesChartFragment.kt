/*
 * Shows a categories screen for personal finances: a chart of amounts by category with a total
 * line, plus two tabs holding a category list and a transaction list, all fed by
 * PfmCategoriesViewModel. On view creation it observes three view model streams, seeds a default
 * filter running from one month back to now, wires up the chart, tabs and filter dialog, and then
 * requests the first chart data. A first successful load that carries products writes their ids
 * into the current filter and requests the listed transactions. Applying the filter dialog
 * replaces the filter and requests both the diagram and the listed data again. Tab fragments are
 * found by tag, so calls on a page that does not exist yet do nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.PfmCategoriesTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.CategoriesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.PfmCategoriesTab
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DiagramV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.ListedDataV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import app.pfm.categories.CategoriesAppBarOffsetListener
import app.pfm.categories.CategoriesChartSelectionListener
import app.pfm.categories.CategoriesTabsAdapter
import app.pfm.categories.MyFinancesBackCallback
import app.network.NetworkError
import valnevio.ValneVioData
import dates.DateUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.FragmentCategoriesBinding
import app.core2.LanguagePreferences
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import app.core2.setStatusBarColor
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import utils.formatDate
import java.text.SimpleDateFormat
import java.util.Locale

class CategoriesChartFragment : BaseFragment<ValneVioData>() {

    /**
     * Holds the callback added in onResume so the next onResume can remove it first; without that
     * each resume would add another back handler.
     */
    private var backCallback: MyFinancesBackCallback? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: FragmentCategoriesBinding

    /**
     * Empty until a successful load returns products; the filter dialog receives this list.
     */
    private var products: List<Product> = emptyList()

    val viewModel by viewModel<PfmCategoriesViewModel>()

    private val customerIdProvider by inject<LanguagePreferences>()

    /**
     * Titles are translated once, when the fragment is constructed; the tabs carry ids 1 and 2.
     */
    val categoriesTabs = listOf(
        PfmCategoriesTab(languageApi.translate("PfmCategories", "categoriesTab"), 1),
        PfmCategoriesTab(languageApi.translate("PfmCategories", "transactionsTab"), 2)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentCategoriesBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onResume() {
        super.onResume()
        // Removing before adding leaves at most one of this fragment's callbacks registered, and
        // tying it to viewLifecycleOwner also removes it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            MyFinancesBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor(R.color.valneVioBackground)
        // This stream drives the whole screen: the header, the tabs and the progress bar.
        viewModel.liveData.observe(this.viewLifecycleOwner) { state ->
            when (state) {
                is OperationResult.Success -> onSuccess(state.value)

                is OperationResult.Error -> showError(state.error)

                is OperationResult.Loading -> showLoading()
            }
        }
        viewModel.diagramState.observe(this.viewLifecycleOwner, CategoriesChartListener(this))
        viewModel.transactionsState.observe(this.viewLifecycleOwner) { state ->
            when (state) {
                is OperationResult.Success -> {
                    // The categories the chart loaded, for a transaction's edit category and split options.
                    getTransactionsTabFragment()?.budgetCategories = viewModel.budgetCategories
                    // A null list is passed as empty, so the transactions tab always gets a list.
                    getTransactionsTabFragment()?.setData(state.value ?: emptyList())
                }

                is OperationResult.Error -> {
                    getTransactionsTabFragment()?.showError(state.error)
                }

                is OperationResult.Loading -> {
                    getTransactionsTabFragment()?.showLoading()
                }
            }
        }
        val initFilter = CategoriesFilter(
            DateUtils.shiftMonths(-1),
            DateUtils.now(),
            1,
            3,
            "",
            emptyList()
        )
        // Only a missing filter is replaced, so a filter the view model already holds is kept when
        // the view is recreated.
        if (viewModel.currentCategoriesFilter == null) viewModel.currentCategoriesFilter = initFilter.copy()
        binding.lnceView.setOnClickListener {
            openFilterDialog()
        }
        // Must run after the filter is set, because it reads the current filter's dates.
        updateDateRange()

        with(binding.chart) {
            setCenterText(languageApi.translate("ValneVio", "allCategories"))
            dataPointSelectedListener = CategoriesChartSelectionListener(this@CategoriesChartFragment)
        }

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        binding.back.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Swiping is off, so pages change only through the tabs; with two pages, a limit of 1
        // keeps the other page alive, which lets the "f0" and "f1" lookups find it.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = CategoriesTabsAdapter(this)
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            CategoriesChartListener(this)
        )
        tabLayoutMediator.attach()

        // Stays visible until onSuccess or showError hides it.
        binding.mainProgressBar.show()
        // Unlike requestDiagramV2, this first request sends no tag or transaction type, only the
        // selected category, language, dates and the filter's products.
        val initDiagram = DiagramV2(
            binding.chart.selectedCategoryId,
            languageCulture = customerIdProvider.getLanguage(),
            fromDate = viewModel.getCurrentCategoriesFilter().fromDate.formatDate("dd.MM.yyyy"),
            toDate = viewModel.getCurrentCategoriesFilter().toDate.formatDate("dd.MM.yyyy"),
            productsId = viewModel.getCurrentCategoriesFilter().products
        )
        viewModel.getChartData(initDiagram)
    }

    private fun onSuccess(data: ValneVioData?) {
        binding.lnceView.show()
        binding.mainProgressBar.hide()
        binding.separator.makeVisible()
        binding.tabLayout.makeVisible()
        binding.viewPager.makeVisible()
        // Adds a header offset listener on each success.
        binding.header.addOnOffsetChangedListener(CategoriesAppBarOffsetListener(this))
        // Only a non-empty product list replaces the filter's products and loads the listed data,
        // e.g. products with ids 12 and null become [12, -1].
        if (!data?.products.isNullOrEmpty()) {
            products = data?.products ?: emptyList()
            // Products without an id are sent as -1
            viewModel.getCurrentCategoriesFilter().products = products.map { it.productID?.toInt() ?: -1 }
            loadListedData()
        }
        // Only the first diagram is used, and its null data points are dropped before they reach
        // the categories tab.
        data?.diagrams?.firstOrNull()?.let { response ->
            getCategoriesTabFragment()?.setData(response.dataPoints?.filterNotNull() ?: emptyList())
        }
        lifecycleScope.launch {
            // 3 is not 2, so the first load always shows the expenses totals.
            setChartData(data?.diagrams, 3)
        }
    }

    /**
     * Takes diagram results from outside this fragment; transactionTypeId picks income or expenses
     * totals in setChartData.
     */
    fun onDiagramV2Success(
        value: List<DiagramResponse>?,
        transactionTypeId: Int?
    ) {
        lifecycleScope.launch {
            setChartData(value, transactionTypeId)
        }
    }

    // "f0" and "f1" are the tags ViewPager2 gives to the fragments of the first and second tab
    fun getCategoriesTabFragment():  PfmCategoriesTabFragment? =
        this.childFragmentManager.findFragmentByTag("f0") as? PfmCategoriesTabFragment

    /**
     * Returns null while the transactions page has not been created, so the calls made on it are
     * skipped.
     */
    private fun getTransactionsTabFragment() =
        this.childFragmentManager.findFragmentByTag("f1") as? TransactionsTabFragment

    /**
     * Errors appear inside the categories tab rather than over the whole screen.
     */
    override fun showError(error: NetworkError) {
        getCategoriesTabFragment()?.showError(error)
        binding.mainProgressBar.hide()
    }

    override fun showLoading(){
        getCategoriesTabFragment()?.showLoading()
    }

    private fun openFilterDialog() {
        // The dialog starts from the current filter and the products known so far, which stay
        // empty until a load returns some.
        val dialog = CategoriesFilterDialog.newInstance(viewModel.getCurrentCategoriesFilter(), products)
        dialog.onFilterApplied = {
            DEFAULT_INDEX.run {
                // Stores a copy, then refreshes the date label and requests the diagram and the
                // listed data with the new filter, in that order.
                viewModel.currentCategoriesFilter = it.copy()
                updateDateRange()
                requestDiagramV2()
                loadListedData()
            }
        }
        dialog.show(childFragmentManager, "")
    }

    private fun updateDateRange() {
        // Each date is written as "dd.MM.yyyy." with a trailing dot and the two are joined by " -
        // "; Locale.US keeps the digits independent of the device language.
        binding.fourthTitle.text =
            SimpleDateFormat("dd.MM.yyyy.", Locale.US).format(viewModel.getCurrentCategoriesFilter().fromDate) +
                " - " +
                SimpleDateFormat("dd.MM.yyyy.", Locale.US).format(viewModel.getCurrentCategoriesFilter().toDate)
    }

    fun requestDiagramV2() {
        // Combines the chart's selected category with every filter field, including tag and
        // transaction type.
        val diagramData = DiagramV2(
            binding.chart.selectedCategoryId,
            languageCulture = customerIdProvider.getLanguage(),
            productsId = viewModel.getCurrentCategoriesFilter().products,
            fromDate = viewModel.getCurrentCategoriesFilter().fromDate.formatDate("dd.MM.yyyy"),
            toDate = viewModel.getCurrentCategoriesFilter().toDate.formatDate("dd.MM.yyyy"),
            tagID = viewModel.getCurrentCategoriesFilter().tagId,
            transactionTypeId = viewModel.getCurrentCategoriesFilter().transactionType,
        )

        viewModel.diagramV2(diagramData)
    }

    fun loadListedData() {
        // Sends the same category, products, dates, tag and type as requestDiagramV2, so the list
        // matches what the chart was asked for.
        viewModel.listedDataV2(
            ListedDataV2(
                categoryID = binding.chart.selectedCategoryId,
                productsId = viewModel.getCurrentCategoriesFilter().products,
                fromDate = viewModel.getCurrentCategoriesFilter().fromDate.formatDate("dd.MM.yyyy"),
                toDate = viewModel.getCurrentCategoriesFilter().toDate.formatDate("dd.MM.yyyy"),
                tagID = viewModel.getCurrentCategoriesFilter().tagId,
                transactionTypeId = viewModel.getCurrentCategoriesFilter().transactionType
            )
        )
    }

    private suspend fun setChartData(response: List<DiagramResponse>?, transactionTypeId: Int?) {
        // A null or empty response leaves the chart and totals as they were.
        if (response == null) {
            return
        }
        // An empty list returns here too, before the chart is touched.
        val diagram = response.firstOrNull() ?: return
        binding.chart.setBudgetDataPoints(diagram.dataPoints ?: emptyList())

        val totalTitle: String
        val total: Double
        val totalInfoTitle: String
        val percentage: Int

        // Only 2 selects income; any other value, null included, shows expenses, e.g. income
        // 1000.0 and percentageIncomeToExpenses 250.0 give total 1000.0 and percentage 250.
        if (transactionTypeId == 2) {
            totalTitle = languageApi.translate("ValneVio", "totalIncome")
            total = response[0].income ?: 0.0
            // toInt truncates, so 33.7 becomes 33 and a missing value becomes 0.
            percentage = response[0].percentageIncomeToExpenses?.toInt() ?: 0
            totalInfoTitle = String.format(
                languageApi.translate("ValneVio", "incomeToExpensesPercent"),
                percentage,
                response[0].expenses.formatAmount()
            )
        } else {
            totalTitle = languageApi.translate("ValneVio", "totalExpenses")
            total = response[0].expenses ?: 0.0
            percentage = response[0].percentageExpensesToIncome?.toInt() ?: 0
            totalInfoTitle = String.format(
                languageApi.translate("ValneVio", "expensesToIncomePercent"),
                percentage,
                response[0].income.formatAmount()
            )
        }

        with(binding) {
            firstTitle.text = totalTitle
            // The currency suffix is fixed to "RSD" whatever the data holds.
            secondTitle.text = "${total.formatAmount()} RSD"
            // 0 hides the ratio line; this covers a missing percentage and any value below 1 that
            // truncates to 0, such as 0.6.
            if (percentage == 0) {
                thirdTitle.hide()
            } else {
                thirdTitle.show()
                thirdTitle.text = totalInfoTitle
            }
        }
    }
}
