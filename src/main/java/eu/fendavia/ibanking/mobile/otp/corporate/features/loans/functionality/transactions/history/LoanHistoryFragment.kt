/*
 * Shows the payment history of the loan held in an activity-scoped selection view model.
 * onViewCreated fills the header from that loan, embeds a menu child fragment, sets up the list
 * and calls loadPayments. Results from the history view model are observed and passed to
 * showEmpty, showContent, showError and showLoading. onStateChanged renders each ViewState by
 * switching between the list, a shimmer placeholder and an error view, and the empty and error
 * views retry through loadPayments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager

import appbar.AppBarOffsetBinder

import app.binding.LoanHistoryBinding
import app.core2.OperationResult

import dialogs.DialogHelper

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.adapter.LoansHistoryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanHistoryItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanPayments
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

import common.hideShimmer
import common.showShimmer
import extensions.formatAmountPrimary
import app.core2.formatAmountSecondary
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanIcon.Companion.setIconByLoanType
import loanmenu.LoanContextAction
import org.greenrobot.eventbus.EventBus

import loans.history.GetLoanPaymentsViewModel
import loans.history.LoanHistoryBackCallback
import loans.history.LoanHistoryEnterAnimation

import app.loans.LoanSelectionViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoanHistoryFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous callback before adding a new one, which stops
     * repeated resumes from stacking callbacks on the dispatcher.
     */
    private var backCallback: LoanHistoryBackCallback? = null

    override fun getScreenName(): String =
        "LoanHistory"

    /**
     * Scoped to this fragment, while loanSelectionViewModel is scoped to the activity, so the loan
     * chosen on an earlier screen is readable here.
     */
    private val historyViewModel by viewModel<GetLoanPaymentsViewModel>()
    private val loanSelectionViewModel by sharedViewModel<LoanSelectionViewModel>()
    private val systemParams by inject<SystemParams>()

    companion object {
        const val INITIAL_INDEX = 0
    }
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before that.
     */
    lateinit var binding: LoanHistoryBinding

    override fun onStateChanged(previousState: ViewState, state: ViewState) {
        // Each branch sets the list, shimmer and error view so that at most one of them is
        // visible; Idle leaves the screen unchanged.
        when (state) {
            is ViewState.Loading -> {
                binding.recyclerView.hide()
                binding.shimmerLayout.showShimmer()
                binding.errorView.hide()
            }
            is ViewState.Empty -> {
                binding.recyclerView.hide()
                hideShimmer(binding.shimmerLayout)
                // The retry action sends the same request again through loadPayments.
                binding.errorView.showNoContent(
                    languageApi.translate("AccountsHistory", "noTransactions")
                ) {
                    loadPayments()
                }
            }
            is ViewState.Success<*> -> {
                // Success carries a star-projected payload, so the element type is asserted here;
                // the adapter gets a mutable copy and is redrawn in full.
                val items = state.data as List<LoanHistoryItem>
                val adapter = binding.recyclerView.adapter as LoansHistoryAdapter
                adapter.items = items.toMutableList()
                adapter.notifyDataSetChanged()

                hideShimmer(binding.shimmerLayout)
                binding.recyclerView.show()
            }
            is ViewState.Error -> {
                binding.recyclerView.hide()
                hideShimmer(binding.shimmerLayout)
                binding.errorView.showError(state.error) {
                    loadPayments()
                }
            }
            is ViewState.Idle -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoanHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Stops the shimmer animation while the fragment is not in the foreground.
        binding.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // The callback is bound to viewLifecycleOwner, so it is also dropped when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.let {
            it.addCallback(viewLifecycleOwner, LoanHistoryBackCallback(this).also { backCallback = it })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)

        // Reuses a LoanMenuFragment already present under this tag, such as one restored after
        // recreation, so replace never stacks a second instance in the container.
        var fragment = childFragmentManager.findFragmentByTag("LoanMenuFragment")
        if (fragment == null)
            fragment = LoanMenuFragment()
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.loan_transactions_frame_layout,
                fragment,
                "LoanMenuFragment"
            )
        }.commit()

        // A null or empty list counts as empty; otherwise the value is non-null, which is what the
        // !! relies on.
        historyViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is OperationResult.Success<*> -> if ((it.value as List<*>?).isNullOrEmpty()) showEmpty() else showContent(it.value!!)
                is OperationResult.Error -> showError(it.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        // The header field is made non-interactive, and its transitionName comes from the selected
        // loan's loanHistoryKey.
        binding.loanListItem.secondInput.transitionName = loanSelectionViewModel.loanItem.loanHistoryKey()
        binding.loanListItem.secondInput.isFocusable = false
        binding.loanListItem.secondInput.isClickable = false
        // The back button pops the parent's back stack and returns to the previous screen.
        binding.button.setOnClickListener { parentFragmentManager.popBackStack() }

        val loanItem = loanSelectionViewModel.loanItem
        binding.loanListItem.progressBar.setName(loanItem)
        binding.loanListItem.titleText.text = loanItem.arrangementNumber
        // The same amount is shown twice, once with primary and once with secondary formatting.
        binding.loanListItem.labelH.text = loanItem.amount.formatAmountPrimary()
        binding.loanListItem.labelText.text = loanItem.amount.formatAmountSecondary()
        binding.loanListItem.radioGroup.setIconByLoanType(loanItem.type)
        binding.loanListItem.amountText.text = loanItem.currencyCode
        binding.subtitle.text = loanItem.customName
        binding.titleAlt.text = loanItem.arrangementNumber

        // Runs the enter animation once the parent is about to be drawn
        (this.view?.parent as? ViewGroup)?.let {
            // OneShotPreDrawListener removes itself after the first pre-draw, so the enter
            // animation runs once each time the view is created.
            OneShotPreDrawListener.add(it, LoanHistoryEnterAnimation(it, this))
        }
        binding.loanListItem.contextMenuButton.setOnClickListener {
            // Opening the context menu is posted with the loan on the default EventBus instead of
            // being handled in this fragment.
            EventBus.getDefault().post(LoanContextAction.OpenContextMenuFromTransactions(loanItem))
        }

        AppBarOffsetBinder(binding.appBar).bind(
            binding.loansTransactionsTitle,
            binding.subtitle,
            binding.titleAlt
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The click lambda ignores both arguments, so tapping a history row does nothing.
            adapter = LoansHistoryAdapter { _, _ -> }
            setHasFixedSize(true)
        }
        // The first load runs after the observer is registered, so the loading state and the
        // result both reach the screen.
        loadPayments()
    }

    private fun loadPayments() {
        // If the loan has no arrangement number, no request is sent and the screen keeps its
        // current state.
        loanSelectionViewModel.loanItem.arrangementNumber?.let {
            // Only the account number varies with the loan; the dates, the status value and the
            // direction are fixed constants.
            historyViewModel.getLoanPayments(
                GetLoanPayments(
                    filterParam = mutableMapOf<String, Any>(
                        "AccountNumber" to it,
                        "FromDate" to "",
                        "ToDate" to "",
                        "Statuses" to "b",
                    ),
                    direction = ""
                )
            )
        }
    }
}
