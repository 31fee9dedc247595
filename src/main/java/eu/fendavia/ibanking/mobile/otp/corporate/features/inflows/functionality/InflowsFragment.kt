/*
 * Shows the company's inflows in three tabs (unprocessed, in processing, processed) in a
 * swipe-locked ViewPager2 tied to a TabLayout, and offers a currency filter built from a currency
 * codebook. The view is inflated once and cached, and later onCreateView calls reuse it. Each
 * onViewCreated observes the codebook result, and onBasedFragmentStateChanged turns the Loading,
 * EmptyState, Content and Error states into LnceView states. Filter parameters live in an
 * activity-scoped view model. Applying the dialog stores new parameters there and then posts an
 * InflowsUpdateEvent on the EventBus.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.barcode.MultiViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dates.DateUtils
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.greenrobot.eventbus.EventBus
import app.core2.OperationResult
import app.transactionfilter2.InflowsFilterViewModel
import app.nav.inflows.InflowsBackCallback
import app.nav.inflows.InflowsPagerAdapter
import app.nav.inflows.TabTitleConfigurator
import kotlinx.coroutines.launch
import views.showOnly
import views.revealView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import events.InflowsUpdateEvent

/**
 * Typed with Any because the Content state carries the codebook list, which
 * onBasedFragmentStateChanged casts back when it reads it.
 */
class InflowsFragment : BaseFragment<Any>() {

    /**
     * Holds the callback from the latest onResume so that the next resume can remove it before
     * adding a new one.
     */
    private var backCallback: InflowsBackCallback? = null
    /**
     * Assigned only in the first onCreateView, so it keeps pointing at the cached views for the
     * whole life of the fragment instance.
     */
    private lateinit var binding: MultiViewBinding

    companion object {
        /**
         * Both the selected tab and the pager's current item start here, so the first tab,
         * "unprocessed", is shown first.
         */
        const val START_INDEX = 0
    }

    /**
     * Scoped to the activity, so the filter parameters outlive this fragment's views and can be
     * read by other fragments of the same activity.
     */
    val filterViewModel by sharedViewModel<InflowsFilterViewModel>()

    /**
     * Loads the currency codebook that feeds the filter dialog's currency choices.
     */
    private val quariTiaViewModel: QuariTiaOrderViewModel by viewModel()

    private val viewModel by viewModel<InflowsViewModel>()

    private val wizardDialogHelper: WizardDialogHelper by inject()

    /**
     * Cached root view; while it is non-null, onCreateView returns it instead of inflating again.
     */
    var rootLayout: StyleableConstraintLayout? = null

    /**
     * An instance field, so it survives view re-creation; the codebook request and the default
     * filter setup run once per fragment instance.
     */
    private var filterParamsInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cached root may still be attached to the container of a previous view, so it is
        // detached before it is returned.
        val view = rootLayout
        if (view == null) {
            val inflatedView = inflater.inflate(R.layout.inflows_fragment, container, false)
            val layout = inflatedView as StyleableConstraintLayout
            // id of the child currently looked up, reported when it is missing
            var missingId = R.id.guideline_horizontal_begin_70
            val guideline = ViewBindings.findChildViewById(inflatedView, R.id.guideline_horizontal_begin_70) as Guideline?
            if (guideline != null) {
                missingId = R.id.guideline_vertical_begin_24
                val guidelineStart = ViewBindings.findChildViewById(inflatedView, R.id.guideline_vertical_begin_24) as Guideline?
                if (guidelineStart != null) {
                    missingId = R.id.guideline_vertical_end_24
                    val guidelineEnd = ViewBindings.findChildViewById(inflatedView, R.id.guideline_vertical_end_24) as Guideline?
                    if (guidelineEnd != null) {
                        missingId = R.id.inflows_back_button
                        val backButton = ViewBindings.findChildViewById(inflatedView, R.id.inflows_back_button) as StyleableImageButton?
                        if (backButton != null) {
                            missingId = R.id.inflows_filter_button
                            val filterButton = ViewBindings.findChildViewById(inflatedView, R.id.inflows_filter_button) as StyleableImageButton?
                            if (filterButton != null) {
                                missingId = R.id.inflows_list_viewPager2
                                val pager = ViewBindings.findChildViewById(inflatedView, R.id.inflows_list_viewPager2) as ViewPager2?
                                if (pager != null) {
                                    missingId = R.id.inflows_tabLayout
                                    val tabLayout = ViewBindings.findChildViewById(inflatedView, R.id.inflows_tabLayout) as TabLayout?
                                    if (tabLayout != null) {
                                        missingId = R.id.inflows_title
                                        val title = ViewBindings.findChildViewById(inflatedView, R.id.inflows_title) as StyleableTextView?
                                        if (title != null) {
                                            missingId = R.id.lnceView
                                            val lnceView = ViewBindings.findChildViewById(inflatedView, R.id.lnceView) as LnceView?
                                            if (lnceView != null) {
                                                binding = MultiViewBinding(
                                                    layout, layout, guideline, guidelineStart, guidelineEnd,
                                                    backButton, filterButton, pager, tabLayout, title, lnceView, 3
                                                )
                                                rootLayout = binding.root as StyleableConstraintLayout
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId names the last lookup tried. If the TabLayout is absent, for example, it
            // still holds R.id.inflows_tabLayout, and that resource name is reported.
            val resourceName = inflatedView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            (view.parent as? ViewGroup)?.apply {
                removeView(rootLayout)
            }
            // Returns the same view object, so its children, listeners and binding carry over into
            // the next onViewCreated.
            return view
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to the view lifecycle and is removed when the view is destroyed,
        // and each resume removes the earlier one first.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, InflowsBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered again on every view creation against viewLifecycleOwner, so an observer from
        // a destroyed view stops receiving results. A successful result that is null or empty
        // counts as empty rather than content.
        quariTiaViewModel.currencyCodeCodebook.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> if (result.value.isNullOrEmpty()) showEmpty() else showContent(result.value!!)
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        // Runs on every onViewCreated, unlike the one-time block below.
        DialogHelper.register(this)
        if (!filterParamsInitialized) {
            filterParamsInitialized = true

            // Starts the codebook request; its Loading, Success or Error result reaches the
            // observer above.
            quariTiaViewModel.getCurrencyCodeCodebook()

            lifecycleScope.launch {
                // Default window is the last week: fromDate is seven days before now and toDate is
                // now. It is rebuilt for each new fragment instance.
                filterViewModel.initialInflowsFilterParams = TransactionFilter(
                    fromDate = DateUtils.daysFromNow(-7),
                    toDate = DateUtils.now()
                )

                // Only filled when empty, so a filter already applied in the shared view model is
                // kept. copy() keeps the current parameters a separate object from the initial
                // ones.
                if (filterViewModel.currentInflowsFilterParams == null) {
                    filterViewModel.currentInflowsFilterParams = filterViewModel.initialInflowsFilterParams.copy()
                }
            }
        }

        // Despite the name, this button navigates up and does not open the filter.
        val onFilterClickListener = binding.icon as StyleableImageButton
        onFilterClickListener.setOnClickListener { NavHostFragment.findNavController(this).navigateUp() }

        // Tab index to translated title. The same list drives both the pager adapter and the tab
        // titles.
        val tabsMap = listOf(
            Pair(0, getLanguageApi().translate("Inflows", "unprocessed")),
            Pair(1, getLanguageApi().translate("Inflows", "inTheProcessing")),
            Pair(2, getLanguageApi().translate("Inflows", "processed"))
        )

        with(binding.actions as ViewPager2) {
            // The root view (and this pager) is kept across view re-creation and gets a new adapter here, which
            // drops the old pages; restoring the saved pager state would look those pages up again.
            isSaveEnabled = false
            adapter = InflowsPagerAdapter(this@InflowsFragment, tabsMap)
            // Swiping is off, so pages change only through tab selection or setCurrentItem.
            isUserInputEnabled = false
            // With three pages, a limit of 2 keeps every page alive whichever tab is selected.
            offscreenPageLimit = 2
        }

        // Links tab selection and pager position; the configurator gets the start index and the
        // title list to label each tab.
        TabLayoutMediator(
            (binding.divider as TabLayout),
            binding.actions as ViewPager2,
            TabTitleConfigurator(START_INDEX, tabsMap)
        ).attach()

        (binding.divider as TabLayout).getTabAt(START_INDEX)?.select()
        (binding.actions as ViewPager2).setCurrentItem(START_INDEX, false)

        // Called on every view creation with the child fragment manager; whether the OTP_INFLOWS
        // wizard actually appears is decided by the helper.
        wizardDialogHelper.showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_INFLOWS)
    }

    /**
     * Reachable only from the filter button wired in the Content state, which passes the currency
     * options built there.
     */
    fun openFilterDialog(transactionTypeList: List<TransactionFilterDialog.TransactionType>) {
        val initParams = filterViewModel.getCurrentInflowsFilterParams()

        // Receives both the initial parameters (the one-week default) and the current ones, and
        // sets the filter up as a currency picker with account and date filtering.
        val TransactionFilterDialog =
            TransactionFilterDialog.newInstance(
                filterViewModel.initialInflowsFilterParams,
                initParams,
                TransactionFilterDialog.Configuration(
                    recipientSection = false,
                    isForeignList = false,
                    otherSection = true,
                    transactionTypes = transactionTypeList,
                    transactionTypeHint = getLanguageApi().translate("TransactionFilter", "currency"),
                    accountFilter = true,
                    transactionAccountHint = null,
                    transactionDescription = false,
                    hideDefaultHint = true,
                    title = getLanguageApi().translate("Inflows.Filter", "title"),
                    secondaryHintText = null,
                    enableFutureDates = true,
                    otherTitle = getLanguageApi().translate("Inflows.Filter", "currency"),
                    fromStartDays = -2,
                    fromStartMonth = -2,
                    fromStartYear = null,
                    wholeMonth = true
                )
            ).apply {
                // Parameters are stored before the event is posted, so subscribers that read the
                // view model on the event see the new filter.
                onApply = {
                    // The dialog keeps the picked type, here the currency, as accountType; the lists send currencyCodeNumeric.
                    filterViewModel.currentInflowsFilterParams = it.apply { currencyCodeNumeric = accountType }
                    EventBus.getDefault().post(InflowsUpdateEvent())
                }
            }
        // Shown in the child fragment manager, so the dialog belongs to this fragment.
        TransactionFilterDialog.show(childFragmentManager, "")
    }

    override fun onBasedFragmentStateChanged(
        oldState: ViewState,
        newState: ViewState
    ) {
        // Container whose LnceView shows loading, empty and error messages and which reveals the
        // pager once there is content.
        val viewContainer = binding.header as StyleableConstraintLayout
        viewContainer.showOnly(R.id.lnceView)
        val inflowsFragmentEmptyView = binding.emptyView as LnceView
        // Every state except Content hides the pager. States not listed here leave the views
        // unchanged after the showOnly call.
        when (newState) {
            is ViewState.Loading -> {
                (binding.actions as ViewPager2).hide()
                inflowsFragmentEmptyView.setState(LnceView.State.LOADING)
            }

            is ViewState.EmptyState -> {
                (binding.actions as ViewPager2).hide()
                inflowsFragmentEmptyView.setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Content -> {
                // Content with null data still shows the pager, but the filter button stays hidden
                // and unwired.
                val content = newState.data as List<GetCurrencyCodeCodebookResponse>?
                if (content != null) {
                    val transactionTypeList = mutableListOf<TransactionFilterDialog.TransactionType>()
                    // A leading "all currencies" option comes before the codebook entries, so a
                    // codebook with two currencies gives three options.
                    transactionTypeList.add(
                        TransactionFilterDialog.TransactionType(
                            "",
                            getLanguageApi().translate("Inflows.Filter", "allCurrencies"),
                            null
                        )
                    )
                    // Each codebook entry contributes its numeric code as the value and its
                    // currency code as the label, with null fields replaced by empty strings.
                    content.forEach {
                        transactionTypeList.add(
                            TransactionFilterDialog.TransactionType(
                                it.currencyCodeNumeric ?: "",
                                it.currencyCode ?: "",
                                null
                            )
                        )
                    }
                    // Shown and rewired on each Content state, so the click always opens the
                    // dialog with the latest currency list.
                    val buttonListener = binding.content as StyleableImageButton
                    buttonListener.show()
                    buttonListener.setOnClickListener { openFilterDialog(transactionTypeList) }
                }
                // The LnceView moves to SHOW_CONTENT before the pager is revealed in the
                // container.
                inflowsFragmentEmptyView.setState(LnceView.State.SHOW_CONTENT)
                viewContainer.revealView(binding.actions as ViewPager2)
            }

            is ViewState.Error -> {
                (binding.actions as ViewPager2).hide()
                // Shows the error message with a retry action instead of the pager.
                inflowsFragmentEmptyView.setState(
                    LnceView.State.NETWORK_ERROR,
                    newState.error.message
                ) {
                    // Retry repeats the codebook request, and its result again flows through the
                    // observer into these states.
                    quariTiaViewModel.getCurrencyCodeCodebook()
                }
            }

            else -> {}
        }
    }
}
