/*
 * Shows the transactions screen for the loan held by the activity-scoped LoanSelectionViewModel.
 * The screen has a header row built from that loan, a tabbed pager and a child context-menu
 * fragment. onCreate sets a 500 ms move transition for the shared element and a 1000 ms slide from
 * the top for the header background. onViewCreated postpones the enter transition, fills the views
 * and restarts the transition on the parent's next pre-draw. onResume replaces any earlier back
 * callback with a new one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.Slide
import androidx.transition.TransitionInflater

import animators.LoanTransactionsBackCallback
import animators.LoanTransactionsPagerAdapter

import app.binding.LoanTransactionsBinding
import extensions.formatAmountPrimary
import app.core2.formatAmountSecondary
import app.loans.LoanSelectionViewModel

import appbar.AppBarOffsetBinder

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import storage.SecureStorage

import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view.LoanIcon.Companion.setIconByLoanType

class LoanTransactionsFragment : Fragment() {

    /**
     * Kept so that onResume can remove the earlier callback before adding a new one; without that,
     * each resume would stack another back handler.
     */
    private var backCallback: LoanTransactionsBackCallback? = null
    val secureStorage: SecureStorage by inject()
    /**
     * Activity-scoped, so loanItem is read from the instance the activity shares, not from a copy
     * owned by this fragment.
     */
    val viewModel by sharedViewModel<LoanSelectionViewModel>()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: LoanTransactionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = context?.let {
            TransitionInflater.from(it).inflateTransition(android.R.transition.move)?.apply {
                setDuration(500)
                setInterpolator(LinearInterpolator())
            }
        }
        enterTransition = Slide().apply {
            slideEdge = Gravity.TOP
            setDuration(1000)
            setInterpolator(LinearInterpolator())
            // Limits the slide to the header background view, so other views appear without this
            // enter transition.
            addTarget(R.id.loans_transactions_header_background)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loans_transactions_fragment, container, false)
        binding = LoanTransactionsBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()

        backCallback?.remove()
        // Registered against viewLifecycleOwner, so the dispatcher also drops this callback when
        // the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, LoanTransactionsBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.register(this)

        // Reuses the menu fragment that the child manager restored under this tag, so a recreated
        // view does not add a second instance.
        val contextMenuFragment = childFragmentManager.findFragmentByTag("LoanMenuFragment") ?: LoanMenuFragment()
        childFragmentManager.commit {
            replace(R.id.loan_transactions_frame_layout, contextMenuFragment, "LoanMenuFragment")
        }

        // Holds the enter transitions until the doOnPreDraw block below runs, so the shared
        // element moves between laid-out positions.
        postponeEnterTransition()
        binding.apply {

            // The move transition pairs views by transition name, so this key must match the one
            // on the view this screen was opened from.
            listItem.secondInput.transitionName = viewModel.loanItem.loanHistoryKey()
            listItem.secondInput.isFocusable = false
            listItem.secondInput.isClickable = false

            backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            val loan = viewModel.loanItem

            listItem.apply {
                progressBar.setName(loan)
                titleText.text = loan.arrangementNumber

                labelH.text = formatAmountPrimary(loan.amount)
                labelText.text = formatAmountSecondary(loan.amount)

                radioGroup.setIconByLoanType(loan.type)

                amountText.text = loan.currencyCode
            }

            titleAlt.text = loan.type
            subtitle.text = loan.arrangementNumber

            // Resume the postponed enter transition once the container has been laid out
            (this@LoanTransactionsFragment.view?.parent as? ViewGroup)?.doOnPreDraw {
                startPostponedEnterTransition()
                animateHeaderBackground()
            }

            viewPager.adapter = LoanTransactionsPagerAdapter(this@LoanTransactionsFragment, childFragmentManager)
            tabLayout.setupWithViewPager(viewPager)

            // getInt returns 0 when the bundle lacks the key, and defaultIndex is used only when
            // arguments is null; for example, tab=2 opens the third page.
            viewPager.currentItem = arguments?.getInt("tab") ?: defaultIndex

            listItem.contextMenuButton.setOnClickListener {
                findNavController().navigate(R.id.nav_loans_menu_fragment)
            }

            AppBarOffsetBinder(appBar).apply {
                bind(title, titleAlt, subtitle)
            }
        }

    }

    private fun animateHeaderBackground() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
