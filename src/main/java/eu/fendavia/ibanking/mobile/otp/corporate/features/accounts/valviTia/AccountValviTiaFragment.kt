/*
 * Shows a list of ValviTia records for the account currently selected in the activity-shared
 * ProductDetailsAccount. onCreateView inflates the layout and builds PackagesFragmentBinding by
 * hand from four required child views, throwing if one is missing. onViewCreated observes the
 * activity-scoped view model's LiveData and then starts the request, so each OperationResult state
 * reaches handleState, which switches between the list, a loading view, an error view and a
 * no-content message. Back handling is registered again on every resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.valviTia

import androidx.viewbinding.ViewBindings
import app.accounts.valvitia.AccountValviTiaBackCallback
import app.accounts.valvitia.AccountValviTiaViewModel
import app.accountlabel.ProductDetailsAccount
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.PackagesFragmentBinding
import app.core2.OperationResult
import app.core2.setStatusBarColor
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetTransactionalAccountValviTia
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.TransactionalAccountValviTia
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import valvitia.ValviTiaAdapter

class AccountValviTiaFragment : BaseFragment<List<TransactionalAccountValviTia>>() {
    private lateinit var binding: PackagesFragmentBinding

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity and outlives this fragment's view.
     */
    private val viewModel by sharedViewModel<AccountValviTiaViewModel>()
    private val productDetailsAccount by sharedViewModel<ProductDetailsAccount>()
    /**
     * Kept so the previous callback can be removed before a new one is added.
     */
    private var backCallback: AccountValviTiaBackCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.account_unused_cheques_fragment, container, false)

        // Id reported when a required child view is missing
        var missingId = R.id.backButton
        // Each lookup first sets missingId to the id it needs. For example, if backButton is found
        // but loadingErrorView is null, the exception names R.id.loadingErrorView.
        val backButton = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.backButton)
        if (backButton != null) {
            missingId = R.id.loadingErrorView
            val loadingErrorView = ViewBindings.findChildViewById<LoadingErrorView>(view, R.id.loadingErrorView)
            if (loadingErrorView != null) {
                missingId = com.karumi.dexter.R.id.title
                val title = ViewBindings.findChildViewById<StyleableTextView>(view, com.karumi.dexter.R.id.title)
                if (title != null) {
                    missingId = R.id.unused_cheques_recyclerView
                    val recyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.unused_cheques_recyclerView)
                    if (recyclerView != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        binding = PackagesFragmentBinding(
                            view as ConstraintLayout,
                            backButton,
                            loadingErrorView,
                            title,
                            recyclerView,
                            1
                        )
                        return binding.root
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the fragment returns to the foreground. Without this removal,
        // each resume would stack one more callback on the dispatcher.
        backCallback?.remove()
        backCallback = AccountValviTiaBackCallback(this@AccountValviTiaFragment)
        // The callback is bound to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backCallback!!
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor(R.color.surface)

        // The observer is attached before loadValviTia, so the states the request produces are
        // delivered here. LiveData also hands a new observer its current value, if one is set.
        viewModel.liveData.observe(viewLifecycleOwner) { handleState(it) }

        (binding.container as View).setOnClickListener { activity?.onBackPressed() }
        // Every view creation starts a new request, even if the shared view model already holds
        // data.
        loadValviTia()
    }

    fun loadValviTia() {
        // The account number comes from the account currently selected in the shared
        // ProductDetailsAccount.
        val valviTia =
            GetTransactionalAccountValviTia(productDetailsAccount.getCurrentAccount().accountNumber)
        viewModel.getTransactionalAccountValviTia(valviTia)
    }

    private fun handleState(state: OperationResult<List<TransactionalAccountValviTia>>) {
        when (state) {
            is OperationResult.Success -> {
                showNoContentMessage()
                binding.apply {
                    // A null or empty list stops here, with the list hidden and the no-content
                    // message shown.
                    if (state.value.isNullOrEmpty()) {
                        showNoContentMessage()
                        return
                    }
                    (packagesList as View).showView()
                    (lnceView as LoadingErrorView).showContent()
                    (packagesList as RecyclerView).apply {
                        // A new layout manager and adapter are built on each Success, replacing
                        // whatever the list showed before.
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        adapter = ValviTiaAdapter(state.value)
                        setHasFixedSize(true)
                    }
                }
            }

            is OperationResult.Error -> {
                binding.apply {
                    (packagesList as View).hideView()
                    (lnceView as LoadingErrorView).showError(state.error, refreshHandler = { loadValviTia() })
                }
            }

            is OperationResult.Loading -> {
                binding.apply {
                    (packagesList as View).hideView()
                    (lnceView as LoadingErrorView).showLoading()
                }
            }
        }
    }

    /**
     * The message text is looked up through getLanguageApi, and its refresh action reloads the
     * data just like the error view's retry.
     */
    fun showNoContentMessage() {
        (binding.packagesList as View).hideView()
        (binding.lnceView as LoadingErrorView).showNoContentError(getLanguageApi()
            .translate("AccountValviTia", "noValviTia"), refreshHandler = { loadValviTia() })
    }
}
