/*
 * Shows a list of CRM offers that arrives through navigation arguments, sorted by priority, and
 * turns offer-related events into navigation. onCreateView looks up three views and wraps them in
 * a binding. onViewCreated and its coroutine then read that binding, so onCreateView must run
 * first. Tapping an offer asks the shared PromoViewModel to show its wizard. Events that view
 * model later emits on uiState are mapped to a named page of the corporate layout, optionally with
 * a CrmSaleModule, and handed to the shared NavigationViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nav.offers.CrmOffersFragmentArgs
import stacktrace.ListItemBinding
import com.seldedex.holos.data.common.LayoutType
import dialogs.DialogHelper
import app.nav.NavDirection
import cards.viewmodel2.CardEvent
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmSaleModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import kotlinx.coroutines.launch
import app.layout.LayoutCache
import navigation.navigationOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CrmOffersFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListItemBinding
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val formsViewModel: FormsViewModel by viewModel()
    private val promoViewModel: PromoViewModel by sharedViewModel()

    private val layoutRepository: LayoutCache by inject()

    private val args by navArgs<CrmOffersFragmentArgs>()

    /**
     * Always enabled, so while registered it takes system back away from the activity and only
     * navigates up, matching the on-screen back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.crm_offers_fragment, container, false)
        val backButton = view.findViewById<StyleableImageButton>(R.id.back_button)
        val listView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val title = view.findViewById<StyleableTextView>(com.karumi.dexter.R.id.title)
        // Checks in order and reports only the first missing view; e.g. if both back_button and
        // title are absent, the message names back_button.
        if (backButton == null || listView == null || title == null) {
            val missingId = when {
                backButton == null -> R.id.back_button
                listView == null -> R.id.recyclerView
                else -> com.karumi.dexter.R.id.title
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                missingId
            )}")
        }
        // the last argument selects this layout's variant of the shared binding
        binding = ListItemBinding(
            view as ConstraintLayout,
            backButton,
            listView,
            title,
            1
        )
        return binding.root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.setup(this)
        (binding.firstChild as StyleableImageButton).setOnClickListener { findNavController().navigateUp() }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for each new view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Each event becomes a page name plus an optional module; e.g. ToggleEvent looks up the
        // profile page and passes CrmPromo=SETTINGS. DeleteEvent alone goes straight to
        // exchangeRateFragment, and any event not listed is ignored.
        promoViewModel.uiState.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CardEvent.DashboardEvent -> navigateToOffer("dashboard", null)
                is CardEvent.SubmitEvent -> navigateToOffer("profile", null)
                is CardEvent.ToggleEvent -> navigateToOffer("profile", CrmSaleModule.SETTINGS)
                is CardEvent.CancelEvent -> navigateToOffer("profile", CrmSaleModule.OFFICER)
                is CardEvent.PauseEvent -> navigateToOffer("profile", CrmSaleModule.PACKAGE_DETAILS)
                is CardEvent.EditEvent, is CardEvent.SelectEvent, is CardEvent.RetryEvent -> navigateToOffer("profile", CrmSaleModule.SETTINGS)
                is CardEvent.KillEvent -> navigateToOffer("ipsPayments", CrmSaleModule.IPS_SCAN)
                is CardEvent.LoadEvent -> navigateToOffer("ipsPayments", CrmSaleModule.IPS_SHOW)
                is CardEvent.UpdateEvent -> navigateToOffer("fenriVio", CrmSaleModule.SUGGESTION)
                is CardEvent.QueryEvent -> navigateToOffer("paymentOrder", null)
                is CardEvent.ModifyEvent -> navigateToOffer("loans", null)
                is CardEvent.AddEvent -> navigateToOffer("accounts", null)
                is CardEvent.BackEvent -> navigateToOffer("cards", null)
                is CardEvent.GoEvent -> navigateToOffer("exchange_office", null)
                is CardEvent.DeleteEvent -> findNavController().navigate(R.id.exchangeRateFragment, bundleOf("initialState" to "expanded"))
                is CardEvent.JumpEvent -> navigateToOffer("inflows", null)
                is CardEvent.InitEvent -> navigateToOffer("e_invoices", null)
                is CardEvent.MessageEvent -> event.message?.let {
                    // runCatching swallows failures such as no installed app being able to open
                    // the URI; a null message does nothing.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                }
                else -> Unit
            }
        }

        // Runs on the fragment's lifecycleScope, whose main dispatcher lets the block configure
        // the RecyclerView directly.
        lifecycleScope.launch {
            (binding.secondChild as RecyclerView).apply {
                // sortedWith is stable, so offers with equal priority keep the order they arrived
                // in.
                val offers = args.offers.sortedWith(OfferComparator())
                // The first callback argument is ignored; listOfNotNull turns a null item into an
                // empty list rather than a list holding null.
                adapter = CrmOffersAdapter(offers) { _, item ->
                    promoViewModel.showOffersWizard(childFragmentManager, listOfNotNull(item))
                }
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
            }
        }
    }

    /**
     * Does nothing when the page name is not found in the corporate authorized layout.
     */
    private fun navigateToOffer(pageName: String, crmSaleModule: CrmSaleModule?) {
        val page = layoutRepository.findPage(LayoutType.CORPORATE_AUTHORIZED, pageName)
        page?.let {
            navigationViewModel.navigate(NavDirection.ToPage(it.pageID, navigationOptions {
                // The module's enum name is sent as the CrmPromo argument only when a module is
                // given; otherwise no arguments are set here.
                crmSaleModule?.let {
                    args = bundleOf("CrmPromo" to it.name)
                }
            }))
        }
    }
}
