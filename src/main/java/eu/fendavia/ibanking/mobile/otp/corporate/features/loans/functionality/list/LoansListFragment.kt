/*
 * A fragment that loads the user's loans, shows them in a RecyclerView and hosts a
 * LoanMenuFragment in a child frame. Observed OperationResult values are cached in loans and
 * turned into content, empty, error or loading calls, and onStateChanged switches the shimmer, the
 * list and the LNCE view for each ViewState. The isReady flag makes only the first view creation
 * fetch; later views rebind the cached list. Each onResume replaces the back-press callback, tied
 * to the view lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.loans2.LoanListAdapter
import databinding.LoansListFragmentBinding
import dialogs.DialogHelper
import extensions.toPx
import app.loans.GetAllLoansViewModel
import app.loans.LoanItemActionListener
import app.loans.LoanSelectionViewModel
import app.loans.LoansBackCallback
import app.core2.OperationResult
import common.hideShimmer
import views.showOnly
import common.showShimmer

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class LoansListFragment : BaseFragment<Any>() {

    /**
     * Held so onResume can remove the previous callback before adding a new one, so resumes don't
     * stack callbacks.
     */
    private var backCallback: LoansBackCallback? = null
    val loansViewModel: GetAllLoansViewModel by viewModel()
    val sharedViewModel by sharedViewModel<LoanSelectionViewModel>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    val loanMenuViewModel by sharedViewModel<LoanMenuViewModel>()

    /**
     * Cached result of the last successful load; stays null until a Success arrives and outlives
     * view recreation.
     */
    var loans: List<LoanItem>? = null
    lateinit var binding: LoansListFragmentBinding

    /**
     * One shared instance, which showLoanList removes before re-adding so repeated calls never
     * stack spacing; the values 24, 12 and 24 go through toPx.
     */
    val itemDecorator = SimpleItemDecorator(
        0,
        24.toPx(),
        12.toPx(),
        24.toPx()
    )

    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        (binding.rootLayout as StyleableConstraintLayout).showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Content -> {
                binding.loansListShimmerLayout.hideShimmer()
                binding.loansListRecyclerView.show()
                binding.lnceView.setState(
                    LnceView.State.SHOW_CONTENT
                )
                // If no load has succeeded yet, loans is null and the list keeps whatever adapter
                // it had.
                loans?.let {
                    showLoanList(LoanListAdapter(it, LoanItemActionListener(this)))
                }
            }

            is ViewState.Error -> {
                binding.loansListShimmerLayout.hideShimmer()
                binding.loansListRecyclerView.hide()
                // The retry action shows loading again and repeats the same fetch that produced
                // the error.
                binding.lnceView.setState(
                    LnceView.State.NETWORK_ERROR, newState.error.message
                ) {
                    showLoading()
                    loadLoans()
                }
            }

            is ViewState.Idle -> {

            }

            is ViewState.Loading -> {
                binding.loansListRecyclerView.hide()
                binding.loansListShimmerLayout.showShimmer()
            }

            is ViewState.EmptyState -> {
                binding.loansListRecyclerView.hide()
                binding.loansListShimmerLayout.hideShimmer()
                binding.lnceView.setState(
                    LnceView.State.NO_CONTENT
                )
            }
        }
    }

    override fun onPause() {
        // The shimmer animation is stopped while paused and started again in onResume.
        binding.loansListShimmerLayout.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.loansListShimmerLayout.startShimmer()
        // The new callback is bound to viewLifecycleOwner, so it is also dropped when the view is
        // destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            LoansBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.register(this)
        loansViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    // The cast is unchecked, so a Success carrying a different list type fails
                    // only when items are read.
                    @Suppress("UNCHECKED_CAST")
                    loans = result.value as List<LoanItem>?
                    if (loans.isNullOrEmpty()) {
                        showEmpty()
                        showLoanList(null)
                    } else {
                        showContent(loans!!)
                    }
                }
                is OperationResult.Error -> showError(result.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        // Reusing the fragment found by its tag keeps a restored menu instead of creating a second
        // one after recreation.
        val loanMenuFragment = childFragmentManager.findFragmentByTag(LoanMenuFragment::class.java.simpleName) ?: LoanMenuFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.loan_list_frame_layout, loanMenuFragment, LoanMenuFragment::class.java.simpleName)
            .commit()

        binding.back.setOnClickListener {
            activity?.onBackPressed()
        }

        // The first view creation fetches; later ones, such as returning from the back stack, only
        // rebind cached loans without a new request.
        if (!isReady) {
            isReady = true
            loadLoans()
        } else {
            loans?.let {
                showLoanList(LoanListAdapter(it, LoanItemActionListener(this)))
            }
        }
    }

    /**
     * Used both for the first load and as the retry action of the error state.
     */
    fun loadLoans() = loansViewModel.getAllLoansWithCustomName("effective")

    /**
     * A null adapter empties the list and moves it below the LNCE view; a non-null one skips that
     * step and only rebinds.
     */
    fun showLoanList(adapter: LoanListAdapter?) {
        if (adapter == null) {
            // Re-anchor the list below the LNCE view
            binding.loansListRecyclerView.show()
            val constraintSet = ConstraintSet().apply {
                clone(binding.rootLayout as StyleableConstraintLayout)
                // Clearing the TOP constraint first lets the topToBottom set just below take
                // effect instead of conflicting with the cloned one.
                clear(binding.loansListRecyclerView.id, ConstraintSet.TOP)
            }
            constraintSet.applyTo(binding.rootLayout as StyleableConstraintLayout)
            (binding.loansListRecyclerView.layoutParams as ConstraintLayout.LayoutParams).topToBottom =
                binding.lnceView.id
            binding.loansListRecyclerView.requestLayout()
            binding.loansListRecyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The 40 top margin is passed as is, without toPx.
                setMargins(0, (40), 0, 0)
            }
        }
        binding.loansListRecyclerView.apply {
            this.adapter = adapter
            // A new LinearLayoutManager is set on every call, so scroll position is not carried
            // over between rebinds.
            layoutManager = LinearLayoutManager(context)
            removeItemDecoration(itemDecorator)
            addItemDecoration(itemDecorator)
            setHasFixedSize(true)
        }

        // The enter transition waits until the list has laid out its rows: the list's pre-draw
        // resumes it (the case PostponedTransitionListener runs for type 0).
        postponeEnterTransition()
        binding.loansListRecyclerView.doOnPreDraw { startPostponedEnterTransition() }
    }

    /**
     * binding is lateinit and only assigned inside this block, and onStateChanged, onPause and
     * onResume all read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = getOrCreateView {
        binding = LoansListFragmentBinding.inflate(inflater, container, false)
        binding.root
    }

}
