/*
 * Shows the user's favourite payment templates as a horizontal list and lets them open a payment
 * from one. On view creation it observes the beneficiaries view model, then asks it for favourite
 * RSD templates sorted by name. Each Loading, Error or Success result is turned into a State
 * value, and that property's observer alone switches which views are visible. On success the
 * templates' content is parsed and sorted on a background dispatcher, then handed to the adapter
 * with one extra trailing entry, and the state becomes CONTENT.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.OperationResult
import common.toggle
import databinding.FastPayFragmentBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.adapter.FastPayAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.EdgeItemDecorator
import app.fastpay.ui.FastPayOptionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import timber.log.Timber
import navigation.navigateToGraph
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import parser.toUserTemplateEnvelope
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import utils.dpToPx
import navigation.navigate
import navigation.navigationOptions
import java.io.ByteArrayInputStream
import kotlin.properties.Delegates

/**
 * The base class is typed by the template list; its showError and showLoading hooks are overridden
 * below to drive the state.
 */
class FastPayFragment : BaseFragment<List<UserOrderTemplate>>() {

    /**
     * Scoped to this fragment through Koin; its liveData feeds onResultChanged and
     * getUserOrderTemplateList starts a load.
     */
    @JvmField val beneficiariesViewModel: Lazy<BeneficiariesViewModel> = viewModel()

    /**
     * Assigned in onCreateView and must exist before any state change, because the state observer
     * reads views from it.
     */
    private lateinit var contentView: FastPayFragmentBinding
    /**
     * Written by showError before the state becomes ERROR; if it is null, the ERROR branch leaves
     * the loading/error view untouched.
     */
    private var lastError: NetworkError? = null
    /**
     * True only once parsing yields a non-empty list; every empty path resets it.
     */
    private var hasFavorites = false
    private var isRefreshing = false
    /**
     * The handler runs after the value has changed, so this.state is the new value; repeated equal
     * states do nothing. INIT and NO_FAVORITES_BUT_BENEFICIARIES fall to the else branch and
     * change no views.
     */
    private var state: State by Delegates.observable(State.INIT) { _, old, new ->
        if (old == new) return@observable

        when (this.state) {
            State.LOADING -> contentView.apply {
                contextMenuButton.hide()
                recyclerView.makeInvisible()
                noContentGroup.makeInvisible()
                loadingErrorView.showLoading()
            }
            // Unlike LOADING and the empty states, the context menu stays visible on error, so its
            // options remain reachable.
            State.ERROR -> contentView.apply {
                contextMenuButton.show()
                recyclerView.makeInvisible()
                noContentGroup.makeInvisible()
                lastError?.let { error -> loadingErrorView.showError(error, variant = "LIGHT") }
            }
            // Both empty states show the same label; the list is hidden and the no-content group
            // is handed to root.toggle.
            State.NO_BENEFICIARY, State.NO_FAVORITES -> contentView.apply {
                when {
                    state == State.NO_BENEFICIARY -> actionButtonText.text =
                        translate("addYourFirstFavoriteBeneficiary")
                    state == State.NO_FAVORITES -> actionButtonText.text =
                        translate("addYourFirstFavoriteBeneficiary")
                }
                contextMenuButton.hide()
                recyclerView.makeInvisible()
                loadingErrorView.showContent()
                root.toggle(noContentGroup)
            }
            State.CONTENT -> contentView.apply {
                contextMenuButton.show()
                noContentGroup.makeInvisible()
                loadingErrorView.showContent()
                root.toggle(recyclerView)
            }
            else -> Unit
        }
    }

    /**
     * Activity-scoped, so it is shared with the host activity; every navigation call here passes
     * it along.
     */
    @JvmField val navigationViewModel: Lazy<NavigationViewModel> = sharedViewModel()

    /**
     * Given to the adapter; the tapped template is wrapped in a PayWithTemplate that targets the
     * payment order graph and is sent to the payments menu under the key "payWithTemplate".
     */
    private val onTemplateClick: (template: UserOrderTemplate) -> Unit = {
        navigation.navigate(
            R.id.payments_menu,
            navigationOptions().apply {
                args = bundleOf(
                    "payWithTemplate" to PayWithTemplate(
                        resId = R.id.payment_order_nav_graph,
                        data = it
                    )
                )
            },
            navigationViewModel.value
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is bound to the inflated root and kept for the whole view lifetime.
        return inflater
            .inflate(R.layout.fast_pay_fragment, container, false)
            .also { root ->
                contentView = FastPayFragmentBinding.bind(root)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // registering before loadFavoritePayments lets this request's results reach
        // onResultChanged.
        beneficiariesViewModel.value.liveData.observe(viewLifecycleOwner) { onResultChanged(it) }

        val fastPayAdapter = FastPayAdapter(onTemplateClick)

        contentView.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = fastPayAdapter
            // Adds 16 dp of padding at the list's first and last edges.
            addItemDecoration(
                EdgeItemDecorator(
                    paddingLeftEdge = 16.dpToPx(),
                    paddingRightEdge = 16.dpToPx()
                )
            )
            // Content changes are not expected to resize the RecyclerView itself.
            setHasFixedSize(true)
        }
        // The adapter is a LifecycleObserver and receives this fragment view's lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(fastPayAdapter)

        contentView.contextMenuButton.setSafeOnClickListener {
            val fragment = OptionsBottomSheetDialog.newInstance(listOf(
                OptionItem(
                    "addNewBeneficiary",
                    "ic_fast_pay_context_option_add_new_beneficiary.png",
                    languageApi.getLabel("FastPayContextMenuOptions", "addNewBeneficiary"),
                    null
                ),
                OptionItem(
                    "manageBeneficiary",
                    "ic_settings.png",
                    languageApi.getLabel("FastPayContextMenuOptions", "manageBeneficiary"),
                    null
                )
            ))

            // Selections from the sheet go to a FastPayOptionListener that holds this fragment.
            fragment.itemClickListener = FastPayOptionListener(this@FastPayFragment)
            // Shown through childFragmentManager, so the sheet belongs to this fragment; the tag
            // is empty.
            fragment.show(childFragmentManager, "")
        }

        // Called last, after the observer, adapter and menu are ready.
        loadFavoritePayments()
    }

    /** The legal entity's favourite RSD templates, by name. */
    private fun loadFavoritePayments() {
        // linkedMapOf keeps the three criteria in the order they are written; the order type is
        // passed as an array-shaped string.
        beneficiariesViewModel.value.getUserOrderTemplateList(
            GetUserOrderTemplateList(linkedMapOf("IsFavorite" to true, "OrderTypeCode" to "[\"RSD\"]", "SortOrder" to "Name"))
        )
    }

    fun onResultChanged(result: OperationResult<List<UserOrderTemplate>>) {
        when (result) {
            is OperationResult.Success -> {
                // A null value counts as empty, so the screen goes straight to NO_FAVORITES
                // without parsing.
                if (result.value.isNullOrEmpty()) {
                    state = State.NO_FAVORITES
                    hasFavorites = false
                } else {
                    // onSuccess suspends, so it runs in lifecycleScope, whose coroutines resume on
                    // the main thread where views can be changed.
                    lifecycleScope.launch {
                        onSuccess(result.value)
                    }
                }
                // These listeners are set on every Success, empty or not, so both the label and
                // the button open the manage-beneficiary screen.
                contentView.actionButtonText.setOnClickListener {
                    navigateToManageBeneficiary()
                }
                contentView.actionButton.setOnClickListener {
                    navigateToManageBeneficiary()
                }
            }
            is OperationResult.Error -> showError(result.error)
            is OperationResult.Loading -> showLoading()
        }
    }

    fun navigateToManageBeneficiary() {
        // The screen is opened with isFavorite set to true.
        navigate(
            R.id.manageBeneficiaryFragment,
            bundleOf(
                "isFavorite" to true
            )
        )
    }

    private suspend fun onSuccess(data: List<UserOrderTemplate>) {
        // Any exception from parsing or sorting is logged and shown as the screen's error, so the
        // screen does not stay LOADING.
        try {
            // coroutineScope rethrows failures from the parsing and sorting steps here, so the
            // catch below turns them into the ERROR state rather than leaving LOADING showing.
            coroutineScope {
                loadTemplates(data)
            }
        } catch (exception: Exception) {
            Timber.e(exception, "UserOrderTemplateContentXmlParser exception has been handled!")
            // The error carries the localized receivingOfDataFailed text and the caught exception.
            showError(NetworkError(4, languageApi.getText("General", "receivingOfDataFailed"), exception))
        }
    }

    private suspend fun loadTemplates(templates: List<UserOrderTemplate>) {
        if (templates.isEmpty()) {
            hasFavorites = false
            state = State.NO_FAVORITES
            return
        }

        // Calling a dispatcher with a block runs it like withContext, so parsing happens off the
        // main thread and the result comes back here.
        val result = Dispatchers.Default {
            parseResult(templates)
        }

        if (result.isNullOrEmpty()) {
            hasFavorites = false
            state = State.NO_FAVORITES
            return
        }

        hasFavorites = true

        // Sorting lowercases both names, so "alpha" comes before "Beta"; a plain comparison would
        // put "Beta" first because uppercase letters sort earlier.
        val list = Dispatchers.Default {
            result
                .sortedWith { object1: UserOrderTemplate, object2: UserOrderTemplate ->
                    object1.customName.lowercase().compareTo(object2.customName.lowercase())
                }
                .toList()
        }

        // The sorted templates are copied into a new list, then one entry with content "dummy" and
        // userID -1 is appended, so the adapter receives n + 1 items.
        val itemsList = ArrayList<UserOrderTemplate>()
        itemsList.addAll(0, list)
        // Placeholder entry appended after the templates
        itemsList.add(
            itemsList.size,
            UserOrderTemplate(
                content = "dummy",
                userID = -1
            )
        )

        (contentView.recyclerView.adapter as FastPayAdapter).apply {
            items = itemsList
            // The whole list is redrawn, because the items are replaced all at once.
            notifyDataSetChanged()
        }

        (contentView.recyclerView.adapter as FastPayAdapter).apply {
            // The adapter's add-beneficiary callback opens the beneficiaries graph.
            onAddBeneficiaryClick = {
                navigateToGraph(R.id.beneficiaries_nav_graph, navigationViewModel.value)
            }

        }

        // CONTENT is set only after the adapter has its items, so the list is never shown empty.
        state = State.CONTENT
    }

    /**
     * Each template is copied with its content string parsed into userTemplateEnvelope; any parse
     * exception propagates up to onSuccess.
     */
    private fun parseResult(result: List<UserOrderTemplate>): List<UserOrderTemplate> {
        return result.map { orderTemplate ->
            orderTemplate.copy(
                userTemplateEnvelope = ByteArrayInputStream(orderTemplate.content.toByteArray()).toUserTemplateEnvelope()
            )
        }
    }

    override fun getScreenName(): String = "Home.FastPay"

    /**
     * lastError is stored first because the state observer reads it; if the state is already
     * ERROR, the observer returns early and the shown error stays as it was.
     */
    override fun showError(error: NetworkError) {
        lastError = error
        state = State.ERROR
    }

    override fun showLoading() {
        state = State.LOADING
    }

    /**
     * INIT is the starting value; the setter updates views only for LOADING, ERROR, CONTENT,
     * NO_BENEFICIARY and NO_FAVORITES.
     */
    enum class State {
        INIT,
        LOADING,
        CONTENT,
        ERROR,
        NO_BENEFICIARY,
        NO_FAVORITES,
        NO_FAVORITES_BUT_BENEFICIARIES
    }
}
