package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia

import app.zenlavex.AccountBrisaViaWidgetState
import app.accountlabel.ProductDetailsAccount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountReservedFundsBinding
import com.seldedex.holos.data.common.LayoutType
import app.core2.OperationResult
import app.core2.setStatusBarColor
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.TransactionalAccountBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountReservationsDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import kotlinx.coroutines.launch
import app.layout.LayoutCache
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import brisavia.BrisaViaViewModel
import brisavia.BrisaViaBackCallback
import app.accounts.brisavia.BrisaViaAdapter

/**
 * Fragment that lists reserved funds for the account in the shared product details. It is driven
 * by the live data of an activity-scoped view model.
 */
class AccountBrisaViaFragment : BaseFragment<List<TransactionalAccountBrisaVia>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bgPictureConfig: AccountBrisaViaWidgetState? =
            configProvider.readWidgetState(
                LayoutType.CORPORATE_AUTHORIZED,
                "accounts",
                "AccountsHistoryConfiguration_Android",
                AccountBrisaViaWidgetState::class.java,
            )
    }

    /**
     * Maps each result to what is shown: the list for non-empty success, the no-content message
     * for null or empty data, a spinner while loading, and an error view with a retry. Any other
     * state, including null, changes nothing.
     */
    fun handleState(state: OperationResult<List<TransactionalAccountBrisaVia>>?) {
        when(state){
            is OperationResult.Success -> {
                val data = state.value
                showNoContentMessage()
                if (data.isNullOrEmpty()) {
                    showNoContentMessage()
                } else {
                    (binding.recyclerView as RecyclerView).show()
                    (binding.loadingErrorView as LoadingErrorView).showContent()
                    // The layout manager and a new adapter are set on every success, so a repeated
                    // success replaces the whole list instead of updating it.
                    val recyclerView = binding.recyclerView as RecyclerView
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.adapter = BrisaViaAdapter(data)
                }
            }
            is OperationResult.Loading -> {
                (binding.recyclerView as RecyclerView).hide()
                (binding.loadingErrorView as LoadingErrorView).showLoading()
            }
            is OperationResult.Error -> {
                val error = state.error
                (binding.recyclerView as RecyclerView).hide()
                (binding.loadingErrorView as LoadingErrorView).showError(error) {
                    // Retry reruns the same load, and its Loading state and result come back
                    // through the observer set in onViewCreated.
                    loadBrisaVia()
                }
            }
            else -> {}
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountReservedFundsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The attach flag is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AccountReservedFundsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Activity-scoped, so the account chosen on an earlier screen is read here.
     */
    private val productDetails by sharedViewModel<ProductDetailsAccount>()

    /**
     * Shared with the activity, so the last posted state outlives this view and is delivered again
     * to a new observer.
     */
    private val viewModel by sharedViewModel<BrisaViaViewModel>()

    private val configProvider by inject<LayoutCache>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BrisaViaBackCallback(this))
        activity?.let {
            setStatusBarColor(it, R.color.surface)
        }

        // Delivery stops once the view is destroyed, so handleState does not reach a binding from
        // a destroyed view.
        viewModel.liveData.observe(viewLifecycleOwner, { state ->
            handleState(state)
        })
        binding.icon.setOnClickListener {
            findNavController().popBackStack()
        }

        (binding.itemName as StyleableTextView).text = viewModel.searchText
        // Runs on every view creation, including a return from the back stack, so the data is
        // fetched again each time.
        loadBrisaVia()
    }

    fun loadBrisaVia() {

        // The account number is read before launching, so the request uses the account selected at
        // call time.
        val accountNumber = productDetails.currentAccount.accountNumber
        // Runs on the view model's scope with its io dispatcher, so the request continues after
        // this view is gone.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            // Loading is posted first so the observer hides the list and shows the spinner before
            // the repository call.
            viewModel.postLoading()
            val request = GetAccountReservationsDataSOG(
                accountNumber
            )
            // The repository result is posted unchanged, and handleState picks the list, empty or
            // error view from it.
            viewModel.postResource(
                viewModel.repository.getAccountReservations(
                    request
                )
            )
        }
    }

    /**
     * Hides the list and shows the translated empty-state text, with a retry that reloads like the
     * error view's.
     */
    fun showNoContentMessage() {
        (binding.recyclerView as RecyclerView).hide()
        (binding.loadingErrorView as LoadingErrorView).showNoContentError(
            getLanguageApi().translate("AccountBrisaVia", "noBrisaVia")
        ) {
            loadBrisaVia()
        }
    }

}
