/*
 * Shows the reserved-funds entries of one card in a list, with loading, error and empty states.
 * The card number comes from the fragment arguments and is sent to an activity-scoped
 * CardBrisaViaLoader. That loader's live data is passed to updateState, and each new view state is
 * then drawn by onBasedFragmentStateChanged. The back handling is re-registered on every resume,
 * and the view's back button goes through the same dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.lanvotia.CardBrisaViaBackCallback
import app.lanvotia.CardBrisaViaLoader
import app.lanvotia.getCardBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.updateState

import com.seldedex.holos.data.local.dao.SystemParamsDao

import databinding.CardReservedFundsLayoutBinding

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardBrisaVia
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView

import extensions.updateChildViews

import dialogs.DialogHelper

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import cards.brisavia.BrisaViaAdapter

class CardBrisaViaFragment : BaseFragment<Any>() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: CardReservedFundsLayoutBinding

    /**
     * Activity-scoped, so the loader and its last result outlive this fragment and are shared with
     * other fragments of the same activity.
     */
    private val viewModel by sharedViewModel<CardBrisaViaLoader>()
    private val systemParamsDao by inject<SystemParamsDao>()

    private var backCallback: CardBrisaViaBackCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.setup(this)

        // Bound to the view lifecycle, so a recreated view starts a fresh observer and the old one
        // is not kept.
        viewModel.liveData.observe(viewLifecycleOwner) { resource -> this.updateState(resource) }

        // Routes through the dispatcher, so the registered CardBrisaViaBackCallback handles
        // this button like system back.
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The request starts on every view creation, even if the shared loader already holds a
        // result.
        this.loadBrisaVia()
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback first keeps a single registration after repeated pause
        // and resume cycles.
        backCallback?.remove()
        val callback = CardBrisaViaBackCallback(this)
        backCallback = callback
        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        this.activity?.onBackPressedDispatcher?.addCallback(
            this.viewLifecycleOwner,
            callback
        )
    }

    fun loadBrisaVia() {
        val card = this.arguments?.getString("cardNumber")
        // With no "cardNumber" argument no request is made, and the screen keeps whatever state it
        // last had.
        if (card != null) {
            viewModel.getCardBrisaVia(GetCardBrisaVia(card))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardReservedFundsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBasedFragmentStateChanged(oldState: BaseFragment.ViewState, newState: BaseFragment.ViewState) {
        val constraintLayout = binding.root
        constraintLayout.updateChildViews(intArrayOf(R.id.loadingErrorView))

        val brisaViaRecyclerView = binding.brisaViaRecyclerView
        val stateView = binding.loadingErrorView

        when (newState) {
            is BaseFragment.ViewState.Success<*> -> {

                // Relies on the loader putting a list of CardBrisaVia into Success.
                @Suppress("UNCHECKED_CAST")
                val brisaVia = newState.data as List<CardBrisaVia>

                // The layout manager and adapter are replaced on every Success, so each result
                // gets a new adapter.
                lifecycleScope.launch {

                    brisaViaRecyclerView.layoutManager = LinearLayoutManager(
                        brisaViaRecyclerView.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )

                    brisaViaRecyclerView.adapter = BrisaViaAdapter(brisaVia)
                    brisaViaRecyclerView.setHasFixedSize(true)
                }

                brisaViaRecyclerView.show()

                stateView.setState(LnceView.State.SHOW_CONTENT)
            }

            is BaseFragment.ViewState.Error -> {

                brisaViaRecyclerView.hide()

                // The retry action runs loadBrisaVia again with the same card number from the
                // arguments.
                stateView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    loadBrisaVia()
                }
            }

            is BaseFragment.ViewState.Loading -> {

                brisaViaRecyclerView.hide()

                stateView.setState(LnceView.State.LOADING)
            }

            is BaseFragment.ViewState.Empty -> {

                brisaViaRecyclerView.hide()

                stateView.setState(LnceView.State.NO_CONTENT)
            }

            else -> {

            }
        }
    }

    override fun getScreenName() = "CardBrisaVia"
}
