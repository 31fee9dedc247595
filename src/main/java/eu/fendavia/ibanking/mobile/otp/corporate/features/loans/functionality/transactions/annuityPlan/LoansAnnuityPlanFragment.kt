/*
 * Shows the annuity plan of the loan held in the activity-shared LoanSelectionViewModel: its
 * header card and titles are filled from that loan, and its arrangement number is used to request
 * the plan items. loadAnnuityPlan asks LoansAnnuityPlanViewModel for the plan, and the liveData
 * observer sends each OperationResult to showLoading, showEmpty, showContent or showError.
 * View-state changes come back through onBasedFragmentStateChanged, which switches between the
 * list, the shimmer and the LnceView status panel. The adapter is created in onViewCreated before
 * the first request, because the Success branch casts the existing adapter instead of creating
 * one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import loans.annuityplan.AnnuityPlanBackCallback
import loans.annuityplan.AnnuityPlanEnterAnimation
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanViewModel
import appbar.AppBarOffsetBinder
import databinding.LoansAnnuityPlanBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.adapter.LoansAnnuityPlanAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import extensions.formatAmountPrimary
import app.core2.formatAmountSecondary
import common.hideShimmer
import common.showShimmer
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanIcon.Companion.setIconByLoanType
import loanmenu.LoanContextAction
import org.greenrobot.eventbus.EventBus
import app.loans.LoanSelectionViewModel
import navigation.navigate
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.view.OneShotPreDrawListener

class LoansAnnuityPlanFragment : BaseFragment<Any>() {

    /**
     * Holds the callback added in onResume so the next resume can remove it first, which keeps a
     * single callback registered.
     */
    private var backCallback: AnnuityPlanBackCallback? = null
    private val annuityPlanViewModel by viewModel<LoansAnnuityPlanViewModel>()

    /**
     * Scoped to the activity, so loanItem comes from the earlier screen; it fills the header and
     * gives the arrangement number for the request.
     */
    private val loanSelectionViewModel by sharedViewModel<LoanSelectionViewModel>()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoansAnnuityPlanBinding

    /**
     * Each state sets the visibility of the list, the shimmer and the LnceView together, so no two
     * of them show at once.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Loading -> {
                binding.recyclerView.hide()
                binding.shimmerLayout.showShimmer()
                binding.lnceView.setState(LnceView.State.INIT)
            }

            is ViewState.EmptyState -> {
                binding.recyclerView.hide()
                hideShimmer(binding.shimmerLayout)
                binding.lnceView.setState(LnceView.State.NO_CONTENT)
            }

            is ViewState.Success<*> -> {
                // Unchecked cast: the Success data must be a List of LoanAnnuityPlanItem, or a
                // ClassCastException is thrown when items are read.
                val items = newState.data as List<LoanAnnuityPlanItem>
                (binding.recyclerView.adapter as LoansAnnuityPlanAdapter).run{
                    this.items = items
                    // Redraws the whole list, since the new list fully replaces the old one.
                    notifyDataSetChanged()
                }

                // special case
                // on last "paid" item scroll down to "present"
                for ((i, value) in items.withIndex()) {
                    // An item counts as paid when its description contains "paid" but not
                    // "unpaid". The loop stops at the first item that is not paid and scrolls one
                    // row above it. For example, with paid, paid, unpaid, i is 2, so the list
                    // scrolls to position 1, the last paid row. If every item is paid, no scroll
                    // happens.
                    if (value.description.orEmpty().contains("paid") &&
                        !value.description.orEmpty().contains("unpaid")
                    ) {
                        continue
                    }
                    binding.recyclerView.run { scrollToPosition(i - 1) }
                    break
                }

                hideShimmer(binding.shimmerLayout)
                binding.recyclerView.show()
                binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
            }

            is ViewState.Idle -> {}

            is ViewState.Error -> {
                binding.recyclerView.hide()
                hideShimmer(binding.shimmerLayout)
                // The retry action sends the same request again.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                   loadAnnuityPlan()
                }
            }
        }
    }

    override fun getScreenName(): String {
        return "LoansAnnuityPlan"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoansAnnuityPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Stops the shimmer animation while the fragment is not in the foreground.
        binding.shimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing the old callback before adding a new one stops callbacks from piling up over
        // repeated resumes. Binding it to viewLifecycleOwner also drops it when the view is
        // destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            AnnuityPlanBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.register(this)

        // get fragment, if it is not initialized initialize it

        val loanMenuFragment =
            childFragmentManager.findFragmentByTag("LoanMenuFragment") ?: LoanMenuFragment()

        // After recreation, the child fragment manager already holds the tagged menu fragment, so
        // the lookup returns it and replace keeps only one instance in the frame.
        childFragmentManager.beginTransaction().run {
            replace(R.id.loan_transactions_frame_layout, loanMenuFragment, "LoanMenuFragment")
            commit()
        }

        // Tied to the view lifecycle, so no updates arrive after the view is gone. A null or empty
        // list goes to showEmpty, so the non-null assertion in showContent is reached only when a
        // value is present.
        annuityPlanViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is OperationResult.Success<*> -> if ((it.value as List<*>?).isNullOrEmpty()) showEmpty() else showContent(it.value!!)
                is OperationResult.Error -> showError(it.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        val recyclerView = binding.recyclerView
        val loanIconBinding = binding.loanItem

        val cardView = loanIconBinding.secondInput
        cardView.run {
            // The card's transition name comes from the loan's history key, which is the value a
            // shared-element transition matches on.
            transitionName = loanSelectionViewModel.loanItem.loanHistoryKey()
            isFocusable = false
            isClickable = false
        }

        binding.backButton.setOnClickListener {
            // Goes through the dispatcher, so the button and the system back gesture reach the
            // same AnnuityPlanBackCallback.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // setting item data
        loanSelectionViewModel.loanItem.let { item ->
            loanIconBinding.run {
                progressBar.setName(item)
                titleText.text = item.arrangementNumber
                labelH.text = item.amount.formatAmountPrimary()
                labelText.text = item.amount.formatAmountSecondary()
                radioGroup.setIconByLoanType(
                    item.type
                )
                amountText.text = item.currencyCode
            }

            binding.titleAlt.text = item.customName
            binding.subtitle.text = item.arrangementNumber
        }

        (this.view?.parent as? ViewGroup)?.let { group ->
            OneShotPreDrawListener.add(
                group,
                AnnuityPlanEnterAnimation(group, this)
            )
        }

        loanIconBinding.contextMenuButton.setOnClickListener {
            // The context-menu request is posted on the default EventBus and carries the selected
            // loan.
            EventBus.getDefault().post(LoanContextAction.OpenContextMenuFromTransactions(loanSelectionViewModel.loanItem))
        }

        val appBarOffsetBinder = AppBarOffsetBinder(binding.appBarLayout)
        appBarOffsetBinder.bind(
            binding.title,
            binding.titleAlt,
            binding.subtitle
        )

        // The adapter is set before loadAnnuityPlan is called, so the cast in the Success branch
        // finds it. A clicked item opens the details screen with the account number and currency
        // from this fragment's arguments, plus the item itself.
        recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // Setting adapter
            adapter = LoansAnnuityPlanAdapter(
                onItemClick = { _, item ->
                    this@LoansAnnuityPlanFragment.navigate(
                        R.id.loan_annuity_plan_details_fragment,
                        bundleOf(
                            "loanAccountNumberArg" to arguments?.getString("argLoanAccountNumber"),
                            "currencyCode" to arguments?.getString("currencyCode"),
                            "loanArg" to item
                        )
                    )
                },
                title = arguments?.getString("currencyCode").orEmpty()
            )

            // Called on every view creation, so returning to this screen loads the plan again.
            loadAnnuityPlan()
            setHasFixedSize(true)
        }
    }

    /**
     * If the loan has no arrangement number, no request is sent and the view state is left as it
     * is.
     */
    private fun loadAnnuityPlan() {
        loanSelectionViewModel.loanItem.arrangementNumber?.let {
            annuityPlanViewModel.getLoanAnnuityPlan(
                GetLoanAnnuityPlan(loanAccountNumber = it)
            )
        }
    }
}
