/*
 * Shows the installments of one card under a header with that card's details, and lets the user
 * filter them. onCreate seeds the shared filter state from a navigation filter or from system
 * parameters. onViewCreated fills the header and starts the enter animations; the first load only
 * runs when the header animation ends. reloadInstallments sends the current draft filter to the
 * view model, whose results arrive through liveData and are rendered per state in
 * onBasedFragmentStateChanged. The filter dialog and the error retry both reuse
 * reloadInstallments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.animation.ValueAnimator

import androidx.core.animation.doOnEnd
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionInflater

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.installments.CardInstallmentAdapter
import cardinstallments.CardInstallmentDetailsAction
import installments.CardInstallmentsBackCallback
import installments.CardInstallmentsFragmentArgs
import common.animateLayoutChange
import amounts.formatDecimalPart
import amounts.formatIntegerPart
import common.hideShimmer
import common.showShimmer
import databinding.CardInstallmentsFragmentBinding
import utils.formatDate
import app.ui.dimension.dp
import app.transactionfilter.TransactionFilterViewModel
import dialogs.DialogHelper
import app.card.installment.CardInstallmentFilterParams
import appbar.AppBarOffsetBinder
import dates.DateUtils
import utils.toMap

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.GetCardInstallmentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.updateState
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.list.PaymentOrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatCardNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.TopBottomItemDecorator

class CardInstallmentsFragment : BaseFragment<Any>() {
	/**
	 * Resolved lazily on first use, with the "cardItemArgs" bundle entry taking precedence over
	 * the navigation argument. When both are null, the header stays empty, requests carry a null
	 * card id and tapping an installment does nothing.
	 */
	private val cardItem: CardItem? by lazy {
		arguments?.getParcelable<CardItem>("cardItemArgs") ?: navArgs.cardItem
	}

	/**
	 * A single instance, so the remove-then-add in the Success branch never stacks more than one
	 * decoration on the list.
	 */
	private val itemDecorator = TopBottomItemDecorator(paddingBottomOnLast = 16.dp)
	private val systemParams: SystemParams by inject()
	private val navArgs: CardInstallmentsFragmentArgs by navArgs()
	private val filterState: TransactionFilterViewModel by viewModel()

	private lateinit var binding: CardInstallmentsFragmentBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return getOrCreateView {
			CardInstallmentsFragmentBinding
				.inflate(inflater, container, false)
				.also { binding = it }
				.root
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A filter passed in by navigation wins; otherwise a default range is built. If a
		// parameter is missing or not a number (say "abc"), toIntOrNull gives null and the
		// defaults 13 months back and a maximum difference of 24 apply.
		navArgs.filter?.let { setTransactionFilter(it) } ?: run {
			val initMonthDiff = systemParams.getParameterValue("CardInstallmentsInitMonthDiff")
			val maxMonthDiff = systemParams.getParameterValue("CardInstallmentsMaxMonthDiff")

			val today = DateUtils.now()
			val monthsAgo = initMonthDiff?.toIntOrNull() ?: 13
			val monthsAgoMax = DateUtils.monthsAgo(monthsAgo)

			val defaultDays = maxMonthDiff?.toIntOrNull() ?: 24
			setTransactionFilter(
				TransactionFilter(
					fromDate = monthsAgoMax,
					toDate = today,
					amountFrom = "",
					maxMonthDifference = defaultDays
				)
			)
		}

		// Stays null when there is no context, so the card then appears without a shared-element
		// move.
		sharedElementEnterTransition = context?.let {
			TransitionInflater.from(it).inflateTransition(android.R.transition.move)?.apply {
				duration = 500
				interpolator = LinearInterpolator()
			}
		}

		// Only the header background slides in from the top.
		enterTransition = Slide().apply {
			slideEdge = Gravity.TOP
			duration = 1000
			interpolator = LinearInterpolator()
			addTarget(R.id.card_turnover_header_background)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tied to the view lifecycle, so each new view registers its own callback and it is
		// removed when that view is destroyed.
		activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, CardInstallmentsBackCallback(this))

		DialogHelper.dismissAll(this)
		// Observed with each new view's lifecycle, which ends when that view is destroyed.
		viewModel.liveData.observe(viewLifecycleOwner) { updateState(it) }
		// The lines below run only the first time this view is created; later calls only dismiss
		// dialogs and observe, so listeners and card bindings are not added again.
		if (isReady) return
		isReady = true

		AppBarOffsetBinder(binding.appBar).bind(binding.title, binding.titleAlt, binding.subtitle)

		binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
		binding.filterButton.setOnClickListener { openTransactionFilterDialog()}

		with(binding.cardItemLayout) {
			cardView.transitionName = cardItem?.transitionName

			// The card header is display-only on this screen
			cardView.isFocusable = false
			cardView.isClickable = false

			// Made invisible rather than removed, but startAnimations still waits for this
			// button's drawable to be set.
			toggleAmountButton.makeInvisible()
			cardItem?.also {
				customName.setNameBy(it)
				cardNumber.text = formatCardNumber(it.protectedCardID)
				clientName.text = it.clientName

				// The balance is split into whole and fractional parts shown in separate views.
				balanceInt.text = it.balance.formatIntegerPart()
				balanceDecimal.text = it.balance.formatDecimalPart()

				icon.setIconByCardType(it.productCodeCard, false)

				currency.text = it.currencyCode

				// The app bar's alternate title and subtitle repeat the card name and masked
				// number.
				binding.titleAlt.text = CardCustomNameTextView.NameResolver.resolveName(it, languageApi)
				binding.subtitle.text = formatCardNumber(it.protectedCardID)
			}

		}

		// Reached only on the first view creation, so the automatic first load is tied to this
		// call.
		startAnimations()
	}

	private val viewModel: GetCardInstallmentsViewModel by viewModel()

	private fun animateHeaderBackground() {
		// Slides the header background from 250dp above into place over 500 ms.
		ValueAnimator.ofFloat((-250).dp.toFloat(), 0f).apply {
			addUpdateListener { animator ->
				binding.headerBg.translationY = animator.animatedValue as Float
			}
			interpolator = LinearInterpolator()
			duration = 500
			doOnEnd {
				// Uses the fragment's lifecycleScope, not the view's; the 100 ms pause follows the
				// animation before the first request is made.
				lifecycleScope.launch {
					delay(100)

					reloadInstallments()
				}
			}
			start()
		}
	}

	// Waits until the card header images are loaded before running the enter animations
	private fun startAnimations() {
		(view?.parent as? ViewGroup)?.let {
			it.doOnPreDraw {
				lifecycleScope.launch {
					// Until both header images have drawables, it retries after 50 ms, each time
					// waiting for another pre-draw pass.
					if (binding.cardItemLayout.icon.drawable == null || binding.cardItemLayout.toggleAmountButton.drawable == null) {
						delay(50)
						startAnimations()
						return@launch
					}

					// The enter transition is started first, and then the header animation that
					// leads to the first load.
					startPostponedEnterTransition()
					animateHeaderBackground()
				}
			}
		}
	}

	override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
		// Animates the layout change of the card view, the status view and the header background
		// before each state is applied.
		binding.root.animateLayoutChange(
			intArrayOf(
				R.id.cards_list_item_card_view,
				R.id.lnceView,
				R.id.card_turnover_header_background
			)
		)

		when (newState) {
			is ViewState.Loading -> {
				// On Loading the list is hidden and the shimmer and initial status view stand in
				// for it.
				with(binding.recyclerView) {
					hideView()

					if (adapter != null) {
						(adapter as? CardInstallmentAdapter)?.let { cardInstallmentAdapter ->
							cardInstallmentAdapter.installments.toMutableList().clear()
							cardInstallmentAdapter.notifyDataSetChanged()
						}
					}
				}

				binding.shimmerLayout.showShimmer()
				binding.lnceView.setState(LnceView.State.INIT)
			}

			is ViewState.Success<*> -> {
				// The cast is unchecked; a Success state is expected to carry a
				// List<CardInstallment>.
				val items = (newState.data as List<CardInstallment>)

				binding.recyclerView.let {bindingRecyclerView ->
					with(bindingRecyclerView) {
						// Each Success installs a fresh layout manager and adapter holding the new
						// items.
						layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
						removeItemDecoration(itemDecorator)
						addItemDecoration(itemDecorator)

						// A tap passes the card, the tapped installment and the current draft
						// filter on to the details screen.
						adapter = CardInstallmentAdapter(languageApi, items) { _, item ->
							cardItem?.let { cardItem ->
								findNavController().navigate(CardInstallmentDetailsAction(cardItem, item as CardInstallment, filterState.draftFilter))
							}
						}

						hasFixedSize()
					}
				}
				binding.shimmerLayout.hideShimmer()
				binding.recyclerView.showView()

				binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
			}

			is ViewState.Empty -> {
				// On Empty both the list and the shimmer are hidden, leaving only the no-content
				// status.
				binding.recyclerView.hideView()

				binding.shimmerLayout.hideShimmer()
				binding.lnceView.setState(LnceView.State.NO_CONTENT)
			}

			is ViewState.Error -> {
				binding.shimmerLayout.hideShimmer()
				binding.recyclerView.hideView()

				// Shows the error's message; retry calls reloadInstallments, which reads the draft
				// filter at that moment.
				binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message, ::reloadInstallments)
			}

			else -> Unit
		}
	}

	private fun openTransactionFilterDialog() {
		// The draft filter is what the user last applied, and the applied filter is the one set in
		// onCreate; the dialog receives both.
		val currentFilter = filterState.draftFilter
		val initialFilter = filterState.appliedFilter

		val typeHint = localize("CardInstallments.Filter", "filterByStatusHint")
		// Three status choices, the first with an empty code; labels come from the
		// "CardInstallments.Filter" localization group.
		val types = arrayListOf(
			TransactionFilterDialog.TransactionType("", localize("CardInstallments.Filter", "filterStatusAll"), null),
			TransactionFilterDialog.TransactionType("2", localize("CardInstallments.Filter", "filterStatusPaidArrived"), null),
			TransactionFilterDialog.TransactionType("0", localize("CardInstallments.Filter", "filterStatusPaidNotArrived"), null)
		)

		val config = TransactionFilterDialog.Configuration(
			transactionTypes = types,
			transactionTypeHint = typeHint,
			transactionDescription = true,
			title = localize("CardInstallments.Filter", "title")
		)

		val dialog = TransactionFilterDialog.newInstance(initialFilter, currentFilter, config)
		// Applying only replaces the draft filter, so the applied filter passed to later dialogs
		// stays the onCreate one.
		dialog.onApply = { filter ->
			filterState.draftFilter = filter

			reloadInstallments()
		}
		dialog.show(childFragmentManager, "")
	}

	private fun setTransactionFilter(filter: TransactionFilter) {
		// The applied filter is overwritten on every call, while an existing draft is kept.
		filterState.appliedFilter = filter

		// Copies the initial filter into the current one when none is set yet
		if (filterState.draftFilter == null) filterState.draftFilter = filterState.appliedFilter.copy()
	}

	/**
	 * Called at the end of the header animation, on dialog apply and on error retry; each call
	 * reads the draft filter and card id at that moment.
	 */
	private fun reloadInstallments() {
		val cardItemId = cardItem?.ID
		val filter = filterState.draftFilter
		val filterParams = filter.run {
			// Both dates use the payment orders date format, and the amounts are the ones the filter
			// dialog stores (fromAmount and toAmount).
			CardInstallmentFilterParams(
				filter.fromDate.formatDate(PaymentOrdersFragment.dateFormat),
				filter.toDate.formatDate(PaymentOrdersFragment.dateFormat),
				fromAmount,
				toAmount,
				description,
				isDue
			)
		}

		// The request's result is not returned here; it comes back through the view model's
		// liveData observed in onViewCreated.
		viewModel.getCardInstallments2(GetCardInstallments(cardId = cardItemId, filterParam = filterParams.toMap()))
	}
}
