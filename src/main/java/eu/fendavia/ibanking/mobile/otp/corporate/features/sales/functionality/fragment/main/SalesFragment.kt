/*
 * Shows partner sales offers on a three-tab screen. Each tab loads its list through a view model
 * scoped to the activity, and the results go into one RecyclerView adapter that every tab shares.
 * The layout is inflated and bound once and then reused. onViewCreated wires the observers, the
 * back button, the tab callback and the list, then starts the first tab's load. Every load first
 * empties the adapter and shows the progress bar. A NotificationReadEvent received over EventBus
 * between onCreate and onDestroy starts a sub-detail load for the offer it names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main

import adapters.OffersAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ScreenLayoutBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import dateformat.format
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.DimensionUtils
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.controls.ThreeTabLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferBranchListViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferByBankSuggestionViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferByLocationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferByPopularityViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.vm.GetPartnerOfferSubDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByBankSuggestion
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByLocation
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferByPopularity
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.request.GetPartnerOfferSubDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferDetail
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import events.NotificationReadEvent
import app.network.NetworkError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.core2.LanguagePreferences
import sales.BranchDetailsObserver
import sales.BranchListObserver
import sales.OtherMenuBackCallback
import java.util.ArrayList
import java.util.Date

class SalesFragment : BaseFragment<List<PartnerOffer>>() {
    /**
     * Kept so onResume can remove the callback it added last time before it adds a new one.
     */
    private var backCallback: OtherMenuBackCallback? = null

    /**
     * Id of the offer whose sub details were last requested through a NotificationReadEvent, or
     * null until such an event arrives.
     */
    var selectedId: Long? = null
    val cachedCards: MutableList<Any?> = mutableListOf()
    /**
     * Holds the latest non-empty popularity result: it is cleared and refilled on each such
     * success, then passed to showResponse.
     */
    private val cacheHashes: MutableList<Any?> = mutableListOf()
    val cachedSettings: MutableList<Any?> = mutableListOf()

    /**
     * Set only on the first onCreateView; every method that touches views reads them through it,
     * so those methods need the view to exist.
     */
    lateinit var ui: ScreenLayoutBinding

    // The tabbed screen layout's views under the names this screen gives them.
    private val ScreenLayoutBinding.progressBar get() = contentLayout as ProgressBar
    private val ScreenLayoutBinding.errorView get() = secondGuideline as ErrorView
    private val ScreenLayoutBinding.tabLayout get() = nextButton as ThreeTabLayout
    /**
     * Root kept across view recreation, so the layout is inflated and bound only once per fragment
     * instance.
     */
    private var rootView: ConstraintLayout? = null


    var offerDetails: List<PartnerOfferDetail>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, not just while its view exists; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The first call inflates and binds; later calls reuse the saved root.
        if (rootView == null) {
            val root = inflater.inflate(R.layout.sales_fragment, container, false)
            // Tracks the id of the first required child that could not be found
            var missingId = R.id.back
            // Each lookup runs only if the one before it succeeded, and missingId moves forward
            // just before it. If back and error_view are found but guideline_end is not, missingId
            // stays R.id.guideline_end.
            val backButton = ViewBindings.findChildViewById<StyleableImageButton>(root, R.id.back)
            if (backButton != null) {
                missingId = R.id.error_view
                val errorView = ViewBindings.findChildViewById<ErrorView>(root, R.id.error_view)
                if (errorView != null) {
                    missingId = R.id.guideline_end
                    val guidelineEnd = ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_end)
                    if (guidelineEnd != null) {
                        missingId = R.id.guideline_horizontal
                        val guidelineHorizontal = ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_horizontal)
                        if (guidelineHorizontal != null) {
                            missingId = R.id.guideline_start
                            val guidelineStart = ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_start)
                            if (guidelineStart != null) {
                                missingId = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
                                if (progressBar != null) {
                                    missingId = R.id.recyclerView
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                                    if (recyclerView != null) {
                                        missingId = R.id.sales_list_title
                                        val salesListTitle = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.sales_list_title)
                                        if (salesListTitle != null) {
                                            missingId = R.id.tabLayout
                                            val tabLayout = ViewBindings.findChildViewById<ThreeTabLayout>(root, R.id.tabLayout)
                                            if (tabLayout != null) {
                                                ui = ScreenLayoutBinding(root as ConstraintLayout, backButton, errorView, guidelineEnd, guidelineHorizontal, guidelineStart, progressBar, recyclerView, salesListTitle, tabLayout)
                                                // Saving the binding's root here lets later
                                                // onCreateView calls return the same tree.
                                                rootView = ui.getRoot()
                                                return rootView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; it turns missingId into its resource name
            // for the exception message.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        // On reuse the saved root is first detached from its previous container, because Android
        // will not add a view that still has a parent; then the same tree is returned.
        return rootView
    }

    @Subscribe
    fun onEvent(event: NotificationReadEvent) {
        // An event with a null offerId is ignored.
        event.offerId?.let { offerId ->
            selectedId = offerId
            // Empties the list so the current tab's offers are not shown while the sub details
            // load.
            clearOffers()

            ui.progressBar.show()

            val request = GetPartnerOfferSubDetails(
                sessionProvider.getLanguage(),
                offerId
            )
            subDetailsViewModel.getPartnerOfferSubDetails(request)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun clearOffers() {
        // A new empty list replaces the items, and the whole set is redrawn, so the lint warning
        // about notifyDataSetChanged is suppressed.
        offersAdapter.items = mutableListOf()
        offersAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, the mirror of the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Without the remove, each resume would stack one more callback. The new callback is tied
        // to viewLifecycleOwner, so it is also dropped when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            OtherMenuBackCallback(this).also { backCallback = it }
        )
    }

    /**
     * These come from Koin's activity scope, so they outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    private val bankSuggestionViewModel by sharedViewModel<GetPartnerOfferByBankSuggestionViewModel>()
    private val locationViewModel by sharedViewModel<GetPartnerOfferByLocationViewModel>()
    private val popularityViewModel by sharedViewModel<GetPartnerOfferByPopularityViewModel>()
    private val subDetailsViewModel by sharedViewModel<GetPartnerOfferSubDetailsViewModel>()
    val branchListViewModel by sharedViewModel<GetPartnerOfferBranchListViewModel>()

    /**
     * Supplies the language sent with every offer request.
     */
    private val sessionProvider by inject<LanguagePreferences>()

    /**
     * Created with the fragment, not with the view, so the same adapter and its items are attached
     * again when the view is reused.
     */
    private val offersAdapter = OffersAdapter(ArrayList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer classes receive this fragment and a number: 0 for the bank-suggestion and
        // location models, 1 for the sub-detail and branch-list models.
        bankSuggestionViewModel.liveData.observe(viewLifecycleOwner, BranchListObserver(this, 0))
        locationViewModel.liveData.observe(viewLifecycleOwner, BranchDetailsObserver(this, 0))
        // Popularity results are handled inline. The progress bar is hidden for every result,
        // including Loading, which then calls showLoading.
        popularityViewModel.liveData.observe(viewLifecycleOwner) { result ->
            ui.progressBar.gone()
            when (result) {
                is OperationResult.Success -> {
                    val offers = result.value
                    // A null or empty list shows the no-content message instead of the list.
                    if (offers.isNullOrEmpty()) {
                        showNoContentMessage()
                    } else {
                        // Clearing first makes the cache hold only this result: after 3 offers and
                        // then 5, it holds the 5.
                        cacheHashes.clear()
                        cacheHashes.addAll(offers)
                        // The cast is unchecked; the list holds only the PartnerOffer items added
                        // on the line before.
                        showResponse(cacheHashes as List<PartnerOffer>)
                    }
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }
        subDetailsViewModel.liveData.observe(viewLifecycleOwner, BranchListObserver(this, 1))
        branchListViewModel.liveData.observe(viewLifecycleOwner, BranchDetailsObserver(this, 1))


        ui.backButton.setOnClickListener {
            // The back button navigates to otherMenu, with otherMenu given a second time as a
            // further argument.
            DimensionUtils.navigate(this, R.id.otherMenu, null, null, R.id.otherMenu, true)
        }

        ui.tabLayout.apply {
            val name1 = getLanguageApi().translate("Sales", "tab1")
            val name2 = getLanguageApi().translate("Sales", "tab2")
            val name3 = getLanguageApi().translate("Sales", "tab3")
            setNames(
                name1,
                name2,
                name3
            )

            // Tabs 1 to 3 each start their own load, and any other id does nothing. Tabs 2 and 3
            // clear the list and show progress here, while tab 1 does both inside
            // loadBankSuggestions.
            callback = { id ->
                when (id) {
                    1 -> {
                        loadBankSuggestions()
                    }
                    2 -> {
                        clearOffers()
                        ui.progressBar.show()

                        // Fixed search point and radius
                        val request = GetPartnerOfferByLocation(
                            sessionProvider.getLanguage(),
                            listOf(),
                            44.816925048828125,
                            20.42055475804695,
                            "",
                            10000.0
                        )
                        // The result comes back through the BranchDetailsObserver registered on
                        // locationViewModel.
                        locationViewModel.getPartnerOfferByLocation(request)
                    }
                    3 -> {
                        clearOffers()
                        ui.progressBar.show()

                        // The request's start and end are both today's date in dd.MM.yyyy, with an
                        // empty list and an empty string as the other filters.
                        val request = GetPartnerOfferByPopularity(
                            sessionProvider.getLanguage(),
                            listOf(),
                            Date().format("dd.MM.yyyy"),
                            Date().format("dd.MM.yyyy"),
                            ""
                        )
                        // Its result arrives in the inline popularity observer above.
                        popularityViewModel.getPartnerOfferByPopularity(request)
                    }
                    else -> {}
                }
            }
        }

        with(ui.recyclerView as RecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = offersAdapter
            itemAnimator = DefaultItemAnimator()
        }

        // Holds the enter transition until the list is about to draw; returning true from the
        // listener lets that draw go ahead.
        postponeEnterTransition()
        ui.recyclerView.viewTreeObserver.addOnPreDrawListener {
            startPostponedEnterTransition()
            true
        }

        // Loads the first tab's offers as soon as the view is set up, the same way a tap on tab 1
        // does.
        loadBankSuggestions()
    }

    /**
     * Shared by the initial load and tab 1. It clears the list, shows progress and asks for
     * today's bank-suggested offers.
     */
    private fun loadBankSuggestions() {
        clearOffers()
        ui.progressBar.show()

        val request = GetPartnerOfferByBankSuggestion(
            sessionProvider.getLanguage(),
            listOf(),
            Date().format("dd.MM.yyyy"),
            Date().format("dd.MM.yyyy"),
            ""
        )
        // The result comes back through the BranchListObserver registered with 0.
        bankSuggestionViewModel.getPartnerOfferByBankSuggestion(request)
    }

    /**
     * The progress bar is always hidden, but a dialog appears only when the error has a message.
     */
    override fun showError(error: NetworkError) {
        ui.progressBar.hide()
        error.message?.let {
            DialogHelper.showDialog(
                this,
                translate("General", "error"),
                it,
                getLanguageApi().translate("General", "ok")
            )
        }
    }

    /**
     * A null or empty list both lead to showNoContentMessage. Otherwise the error view is hidden
     * in case an earlier empty result left it showing, and the list takes its place.
     */
    fun showResponse(response: List<PartnerOffer>?) {
        response?.let { offerList ->
            if (offerList.isEmpty()) {
                showNoContentMessage()
            } else {
                // An earlier empty result's message gives way to the list again.
                ui.errorView.gone()
                ui.recyclerView.show()
                // The adapter takes the list object it is given; for popularity results that is
                // cacheHashes.
                offersAdapter.items = offerList
                offersAdapter.notifyDataSetChanged()
            }
        } ?: showNoContentMessage()
    }

    /**
     * Hides the list and shows the error view's no-content state with the translated Sales noData
     * text, passing an empty lambda as its last argument.
     */
    fun showNoContentMessage() {
        ui.recyclerView.gone()
        ui.errorView.showNoContent(
            getLanguageApi().translate("Sales", "noData")
        ) {}
    }

    companion object {
        const val ZERO_FLAG: Int = 0x0
    }
}
