/*
 * Loads the details of one exchange transaction, identified by the transaction ID of the order
 * passed in the navigation arguments, along with the currency codebook. When the view is created,
 * it observes both view models and then asks each to load its data. Only successful results are
 * stored, in lateinit fields that stay unset until then. A back callback is registered again on
 * every resume. The bottom layout opens the more menu with the loaded transaction, so the user can
 * repeat it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs

import app.binding.FormBinding
import app.core2.OperationResult
import app.tallavan.nav.ExchangeDetailsBackCallback
import app.tallavan.nav.ExchangeDetailsFragmentArgs
import navigation.navigate
import navigation.navigationOptions

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.QuariTiaOrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetExcellDetailsSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExchangeDetailsFragment : BaseFragment<GetExcellDetailsSOGResponse>() {
    /**
     * Kept so that onResume can remove the previous callback before adding a new one, which stops
     * callbacks from piling up when the fragment resumes again.
     */
    private var backCallback: ExchangeDetailsBackCallback? = null

    private val quariTiaOrdersViewModel by viewModel<QuariTiaOrdersViewModel>()
    private val quariTiaOrderViewModel by viewModel<QuariTiaOrderViewModel>()

    /**
     * Scoped to the activity, so it is shared with other screens, and handed to navigate.
     */
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val navArgs by navArgs<ExchangeDetailsFragmentArgs>()
    private lateinit var binding: FormBinding
    /**
     * Set only by a successful details result. Reading it earlier throws, which is why the click
     * handler checks isInitialized first.
     */
    lateinit var transaction: ExchangeTransaction
    /**
     * Left unset until the codebook loads successfully. getCurrencyName throws if it is called
     * before then.
     */
    private lateinit var currencies: List<GetCurrencyCodeCodebookResponse>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.exchange_details_fragment, container, false)
        binding = FormBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The callback is also tied to viewLifecycleOwner, so the dispatcher drops it when the
        // view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ExchangeDetailsBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quariTiaOrdersViewModel.excellDetails.observe(viewLifecycleOwner) {
            // Any result that is not a success gives null and is ignored, so transaction keeps its
            // earlier value.
            val excellDetails = (it as? OperationResult.Success)?.value
            if (excellDetails != null) {
                transaction = excellDetails.toDomain()
            }
        }
        quariTiaOrdersViewModel.getExcellDetailsSOG(navArgs.quariTiaOrder.transactionID)
        quariTiaOrderViewModel.currencyCodeCodebook.observe(viewLifecycleOwner) { response ->
            val items = (response as? OperationResult.Success)?.value
            if (items != null) currencies = items
        }
        quariTiaOrderViewModel.getCurrencyCodeCodebook()

        // Goes through the activity's back dispatch, which includes the callback registered in
        // onResume.
        binding.helpButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Opens the more menu with the current transaction preset for repeating it
        binding.bottomLayout.setSafeOnClickListener {
            val viewModel = navigationViewModel
            val options = navigationOptions()
            // The "repeatPayment" key must match what the more menu reads. The click does
            // nothing until transaction is loaded.
            if (!::transaction.isInitialized) return@setSafeOnClickListener
            options.args = bundleOf("repeatPayment" to ExchangeDetailParcelable(R.id.exchange_office_nav_graph, transaction))
            navigate(R.id.moreMenu, options, viewModel)
        }
    }

    /**
     * Searches the list for the entry whose numeric code equals code and returns its currencyCode.
     * A null code, or one that matches no entry, gives null.
     */
    fun getCurrencyName(code: String?): String? {
        return currencies.find { it.currencyCodeNumeric == code }?.currencyCode
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
