/*
 * Drives the first step of an internal transfer: the user picks a debit asset in a horizontal
 * pager, picks a credit asset in a spinner and enters an amount, and Continue passes an
 * InternalTransferOrder to the confirmation destination. Loading is a chain: loadAssets asks
 * debitAssetsViewModel for debit assets, the Success state fills the pager and preselects a page,
 * each page change requests matching credit assets, and setCreditAssets filters them, picks one
 * and expands the header. The root view, binding and isInitialized flag outlive view recreation,
 * so a second onViewCreated only re-applies the selections kept in landingViewModel. Prefill
 * values are cleared once applied, so each acts once.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnPreDraw
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import databinding.InternalTransferLandingFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveCreditAccountsV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model.AccountHistoryDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.vm.AuthorizedCreditAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.parcelable.CardParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.adapter.InternalTransferAuthorizedActiveDebitAssetsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm.GetAuthorizedActiveDebitAssetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm.AuthorizedActiveCreditAssetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm.getAuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.updateState
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveCreditAccount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import app.core2.OperationResult
import app.transfer.AuthorizedCreditAssetsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import amountinput.AmountInputFilter
import matching.DebitAssetIdMatcher
import matching.DebitAssetNumberMatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefill.InternalTransferPrefill
import dialogs.DialogHelper
import ui.validation.Toggleable
import app.internaltransfer.InternalTransferLandingArgs
import app.internaltransfer.InternalTransferLandingViewModel
import app.validation.AmountNotZeroValidator
import app.validation.NotEmptyValidator
import java.math.BigDecimal

/**
 * Debit asset results are passed to updateState, and the resulting view states arrive in
 * onBasedFragmentStateChanged.
 */
class InternalTransferLandingFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the previous callback before adding a new one, leaving one
     * registered from this fragment.
     */
    private var backCallback: OnBackPressedCallback? = null
    private val debitAssetsViewModel: GetAuthorizedActiveDebitAssetsViewModel by viewModel()

    private val internalTransferViewModel: AuthorizedActiveCreditAssetsViewModel by viewModel()

    private val accountsViewModel: AuthorizedCreditAccountsViewModel by viewModel()

    private val paymentsViewModel: PaymentsViewModel by sharedViewModel()

    private val landingViewModel: InternalTransferLandingViewModel by viewModel()

    private val wizardDialogHelper: WizardDialogHelper by inject()

    private val navArgs: InternalTransferLandingArgs by navArgs()

    /**
     * Filled once on first initialization with the credit spinner and the amount input;
     * disableFields disables every entry, while enableFields enables them one by one so that a
     * locked amount stays disabled.
     */
    private val toggleableViews = ArrayList<Toggleable>()

    /**
     * One order instance is reused; each Continue overwrites its amount and both assets before
     * navigating.
     */
    private val order by lazy { InternalTransferOrder() }

    /**
     * Starts at -1 so that the first selection of page 0 is not skipped; a repeated callback for
     * the page already handled is ignored.
     */
    private var currentPage = -1

    /**
     * The view and binding are cached, so listeners, adapters and prefills are set up only for the
     * first view; the flag stays true for the life of the fragment instance.
     */
    private var isInitialized = false

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (currentPage == position) return
            currentPage = position

            // Cancels credit requests still running for the previous page, so their results do not
            // replace the list for the newly selected page.
            accountsViewModel.job?.cancel()
            internalTransferViewModel.job?.cancel()

            // Positions come from the pager adapter set in onViewCreated, so the index matches its
            // items list.
            landingViewModel.selectedDebitAssets = (binding.debitAccountsPager.adapter as InternalTransferAuthorizedActiveDebitAssetsAdapter).items[position]

            // Only card and account debit assets request credit assets; any other type leaves the
            // spinner as it was.
            when (landingViewModel.selectedDebitAssets.assetType) {
                AssetType.DEBIT_CARD -> {
                    if (landingViewModel.hasSelectedDebitAsset()) {
                        internalTransferViewModel.resetState()

                        binding.amountInput.clearError()
                        val parcelable = arguments?.getParcelable<AccountParcelable>("accountParcelable")
                        // The type code follows the same rule as loadAssets: a payTo account
                        // parcelable in "EUR" gives "INTTRCD", a payTo parcelable in any other
                        // currency or no payTo flag gives "INTTR".
                        internalTransferViewModel.getAuthorizedActiveCreditAssets(
                            300L,
                            landingViewModel.selectedDebitAssets.number,
                            if (isSavingsAccount() && parcelable?.currency == "EUR") "INTTRCD" else "INTTR",
                            landingViewModel.selectedDebitAssets.productCodeCore
                        )
                    }
                }
                AssetType.DEBIT_ACCOUNT -> {
                    if (landingViewModel.hasSelectedDebitAsset()) {
                        accountsViewModel.resetState()

                        binding.amountInput.clearError()
                        // Unlike the card path, the account path always sends "INTTR", whatever
                        // the parcelable says.
                        accountsViewModel.loadAuthorizedCreditAccounts(
                            GetAuthorizedActiveCreditAccountsV4(
                                landingViewModel.selectedDebitAssets.number,
                                "INTTR",
                                landingViewModel.selectedDebitAssets.productCodeCore
                            )
                        )
                    }
                }
                else -> {
                    /* Do nothing. */
                }
            }

            // Shows the debit currency at the end of the amount field; a null currency leaves the
            // previous text in place.
            landingViewModel.selectedDebitAssets.currencyCode?.let {
                binding.amountInput.setEndText(it)
            }
        }
    }

    /**
     * Created once, by the first expandHeader call, so the header animates only once per fragment
     * instance; onDestroyView detaches its listeners.
     */
    private lateinit var valueAnimator: ValueAnimator

    /**
     * Cached so that onCreateView returns the same view, and the same binding, after the
     * fragment's view is recreated.
     */
    private var rootView: ScrollView? = null

    lateinit var binding: InternalTransferLandingFragmentBinding

    /**
     * On the first call the layout is inflated, checked and bound; on later calls the cached view
     * is detached from its old parent first, because Android throws when a view that still has a
     * parent is added to another one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (rootView == null) {
            val landingFragmentView = inflater.inflate(R.layout.internal_transfer_landing_fragment, container, false)

            // Every view of the layout is required; the first missing one is reported.
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(landingFragmentView, id)
                    ?: throw NullPointerException("Missing required view with ID: " + landingFragmentView.resources.getResourceName(id))

            // These guidelines are only checked for presence; the binding does not take them.
            requireChild<Guideline>(R.id.guideline_horizontal_begin_70)
            requireChild<Guideline>(R.id.guideline_vertical_begin_24)
            requireChild<Guideline>(R.id.guideline_vertical_end_24)

            // requireChild infers each view type from the constructor parameter it feeds, so the
            // ids must stay in the constructor's parameter order.
            binding = InternalTransferLandingFragmentBinding(
                landingFragmentView as ScrollView,
                requireChild(R.id.landing_amount_outline_styleable_edit_text),
                requireChild(R.id.landing_back_button),
                requireChild(R.id.landing_container),
                requireChild(R.id.landing_continue_button),
                requireChild(R.id.landing_continue_progress_bar),
                requireChild(R.id.landing_credit_accounts_drop_down_spinner),
                requireChild(R.id.landing_debit_accounts_viewpager),
                requireChild(R.id.landing_from_account_text),
                requireChild(R.id.landing_group),
                requireChild(R.id.landing_header_background),
                requireChild(R.id.landing_step_text),
                requireChild(R.id.landing_title),
                requireChild(R.id.lnceView)
            )

            this.rootView = landingFragmentView

            rootView as View
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            rootView as View
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The observers below are registered on every view creation, because viewLifecycleOwner
        // ends them when each view is destroyed, even though the rest of the setup runs only once.
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setUpFragment(this)

        debitAssetsViewModel.liveData.observe(viewLifecycleOwner) { updateState(it) }

        // Only Success results reach setCreditAssets; other results are ignored here.
        internalTransferViewModel.liveData.observe(viewLifecycleOwner) { (it as? OperationResult.Success)?.let { result -> setCreditAssets(result.value) } }

        // Accounts are converted with creditAsset so that both credit paths share setCreditAssets;
        // a null value gives a null list, which shows the no-data state.
        accountsViewModel.liveData.observe(viewLifecycleOwner) { result ->
            (result as? OperationResult.Success)?.let { success -> setCreditAssets(success.value?.map(::creditAsset)) }
        }

        paymentsViewModel.disableInputEvent.observe(viewLifecycleOwner) { disableInput() }

        paymentsViewModel.enableInputEvent.observe(viewLifecycleOwner) { enableInput() }

        if (!isInitialized) {
            isInitialized = true

            // keep references to views that we need to enable/disable.
            with(toggleableViews) {
                add(binding.creditAccountsSpinner)

                add(binding.amountInput)
            }

            val pageMargin = resources.getDimensionPixelOffset(R.dimen.view_pager_page_margin)
            val offset = resources.getDimensionPixelOffset(R.dimen.view_pager_offset)

            // Show a little preview of the page to the left and right of the active one.
            with(binding.debitAccountsPager) {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = InternalTransferAuthorizedActiveDebitAssetsAdapter()
                clipToPadding = false
                clipChildren = false
                // With clipping off and one offscreen page kept on each side, the neighbouring
                // pages stay drawn and partly visible.
                offscreenPageLimit = 1

                // A locked amount also locks the debit asset: swiping is off, and enableInput
                // keeps it off.
                if (isAmountLocked()) {
                    isUserInputEnabled = false
                }

                // position is the page's offset from the current page in page widths, and the
                // shift is position times -(2 × offset + pageMargin); with offset 40 and margin 16
                // px, a page at position 1 moves 96 px left and one at -1 moves 96 px right,
                // pulling the neighbours inward. Below -1 the sign is flipped.
                setPageTransformer { page, position ->
                    val myOffset = position * -(2 * offset + pageMargin)

                    if (position < -1) {
                        page.translationX = -myOffset
                    } else if (position <= 1) {
                        page.translationX = myOffset
                    } else {
                        page.translationX = myOffset
                    }
                }

                registerOnPageChangeCallback(pageChangeListener)
            }

            binding.creditAccountsSpinner.apply {
                setHint(languageApi.translate("InternalTransfer.Landing", "toAccount"))

                setonItemSelectionListener(object : Spinner.OnItemSelectionListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long, fromUser: Boolean) {
                        // Stored in the view model so the choice survives view recreation and is
                        // read when Continue builds the order.
                        landingViewModel.selectedCreditAssets = (adapter as AuthorizedCreditAssetsAdapter).items[position]
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                })
            }

            binding.backButton.setOnClickListener {
                // Routed through the dispatcher so that enabled callbacks, such as the one added
                // in onResume, handle it.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            binding.continueButton.run {
                text = languageApi.translate("InternalTransfer.Landing", "continueButtonText")

                setOnClickListener { _ ->
                    if (
                        // The credit spinner has no validators (its isValid is false without
                        // any): a selected credit asset passes.
                        binding.creditAccountsSpinner.run { validate(); selectedItem != null } &&
                        binding.amountInput.apply { validate() }.isValid()
                    ) {
                        // The amount is written with toPlainString, so a value held as 1.5E+3
                        // becomes "1500", not scientific notation.
                        order.apply {
                            amount = binding.amountInput.amountValue.toPlainString()
                            debitAsset = landingViewModel.selectedDebitAssets
                            creditAsset = landingViewModel.selectedCreditAssets
                        }

                        findNavController().navigate(InternalTransferLandingFragmentDirections.actionPaymentFragmentToPaymentConfirmFragment(order))
                    }
                }
            }

            binding.amountInput.run {
                setSecondaryHint("0,00", false)

                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)

                // An empty field fails NotEmptyValidator and a zero amount fails
                // AmountNotZeroValidator, so Continue does nothing until both pass.
                setValidators(
                    listOf(
                        NotEmptyValidator(text),
                        AmountNotZeroValidator(amountValue)
                    )
                )

                // Replaces every existing input filter with AmountInputFilter.
                filters = arrayOf<InputFilter>(AmountInputFilter())
            }

            // With a locked amount the field takes deleteAmount and is disabled; a value that does
            // not parse, such as "abc", becomes zero.
            if (isAmountLocked()) {
                arguments?.getParcelable<AccountParcelable>("accountParcelable")?.deleteAmount?.let {
                    binding.amountInput.setAmountValue(it.toBigDecimalOrNull() ?: BigDecimal.ZERO)

                    binding.amountInput.isEnabled = false
                }
            }

            // Runs after the locked branch, so an amount from the order argument replaces the one
            // set above.
            navArgs.order?.let {
                binding.amountInput.setAmountValue(it.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            }

            // Pre-fill amount, debit and credit account from an account history item.
            arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable")?.apply {
                // The debit amount is preferred, then the credit amount, then "0"; missing account
                // numbers become empty strings.
                landingViewModel.prefill = InternalTransferPrefill(
                    (historyItem.debitAmount ?: historyItem.creditAmount ?: "0").toString(),
                    historyItem.payerAccount.orEmpty(),
                    historyItem.recipientAccount.orEmpty()
                )
            }

            // A savings account fixes the credit account.
            arguments?.getParcelable<AccountParcelable>("accountParcelable")?.let { parcelable ->
                if (parcelable.payTo) {
                    binding.creditAccountsSpinner.isEnabled = false
                    // Replaces any history prefill, keeping only the credit account number.
                    landingViewModel.prefill = InternalTransferPrefill("", "", parcelable.accountNumber)
                    // Without this, setCreditAssets would parse the empty amount, get null from
                    // toBigDecimalOrNull and set the field to zero.
                    landingViewModel.prefill?.amount = null
                }
            }

            binding.titleText.text = if (isSavingsAccount() || isAmountLocked()) languageApi.translate("InternalTransfer.Landing", "titleSavings") else languageApi.translate("InternalTransfer", "title")

            // Starts the loading chain; credit assets follow from the first page selection.
            loadAssets()
        } else {
            // Stops onPageSelected from firing, and reloading credit assets, while the stored page
            // is restored.
            binding.debitAccountsPager.unregisterOnPageChangeCallback(pageChangeListener)

            // Cards are matched by ID and everything else by number, the same rule
            // onBasedFragmentStateChanged uses for the order argument.
            landingViewModel.selectedDebitAssets.let { asset ->
                selectDebitAsset(
                    when (asset.assetType) {
                        AssetType.DEBIT_CARD -> asset.ID.toString()
                        else -> asset.number
                    },
                    when (asset.assetType) {
                        AssetType.DEBIT_CARD -> "compareById"
                        else -> ""
                    },
                    asset.currencyCode
                )
            }
            // Registered again once the stored debit page has been applied.
            binding.debitAccountsPager.doOnPreDraw { binding.debitAccountsPager.registerOnPageChangeCallback(pageChangeListener) }

            // selectCreditAsset matches either number or ID, and without animation the stored
            // choice simply reappears.
            landingViewModel.selectedCreditAssets.let { asset ->
                selectCreditAsset(
                    when (asset.assetType) {
                        AssetType.CREDIT_CARD -> asset.ID.toString()
                        else -> asset.number
                    },
                    animate = false
                )
            }
        }
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is also dropped when the view is
     * destroyed; removing backCallback first avoids stacking a new one on every resume.
     */
    override fun onResume() {
        super.onResume()

        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }.also { backCallback = it })
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBasedFragmentStateChanged(oldState: BaseFragment.ViewState, newState: BaseFragment.ViewState) {
        when (newState) {
            is BaseFragment.ViewState.Success<*> -> {
                // The success data is assumed to be a list of debit assets; any other type fails
                // at runtime when used.
                val items = newState.data as List<AuthorizedActiveDebitAssets>
                (binding.debitAccountsPager.adapter as InternalTransferAuthorizedActiveDebitAssetsAdapter).apply { this.items = items; notifyDataSetChanged() }

                // Selections are applied in order: order argument, card parcelable, account
                // parcelable, prefill. Each one schedules setCurrentItem for the next pre-draw,
                // and pre-draw listeners run in the order they were added, so the last applicable
                // one decides the page.
                navArgs.order?.debitAsset?.let { asset ->
                    selectDebitAsset(
                        if (asset.assetType == AssetType.DEBIT_CARD) asset.ID.toString() else asset.number,
                        if (asset.assetType == AssetType.DEBIT_CARD) "compareById" else "",
                        asset.currencyCode
                    )
                }

                arguments?.getParcelable<CardParcelable>("cardParcelable")?.let {
                    selectDebitAsset(it.cardId, "compareById", it.currency)
                }

                arguments?.getParcelable<AccountParcelable>("accountParcelable")?.let {
                    selectDebitAsset(it.accountNumber, "", it.currency)
                }

                landingViewModel.prefill?.let { prefill ->
                    prefill.debitAccount?.let { selectDebitAsset(it, "", null) }
                    // Cleared so that a reload after an error does not select the prefilled debit
                    // account again.
                    landingViewModel.prefill?.debitAccount = null
                }
            }
            is BaseFragment.ViewState.Error -> {
                // The retry action calls loadAssets, which resets the state and requests the debit
                // assets again.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) { loadAssets() }
            }
            is BaseFragment.ViewState.Idle -> Unit
            is BaseFragment.ViewState.Loading -> binding.lnceView.setState(LnceView.State.LOADING)
            is BaseFragment.ViewState.Empty -> binding.lnceView.setState(LnceView.State.NO_CONTENT)
        }
    }

    /**
     * Detaches the animator's listeners and cancels it, so no height update or end action runs on
     * the header after the view is destroyed.
     */
    override fun onDestroyView() {
        if (::valueAnimator.isInitialized) {
            valueAnimator.removeAllUpdateListeners()
            valueAnimator.removeAllListeners()
            valueAnimator.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Fills the spinner with the credit assets that match the selected debit asset, chooses one,
     * then enables the fields and expands the header; an empty result clears the spinner and
     * disables the fields. Either way it then applies a pending prefill amount.
     */
    private fun setCreditAssets(items: List<AuthorizedActiveCreditAssets>?) {
        if (!items.isNullOrEmpty()) {
            // Only credit assets in the currency of the selected debit asset can be chosen.
            var creditAssets = items.filter { it.currencyCode == landingViewModel.selectedDebitAssets.currencyCode }

            // For a payTo parcelable, only its own account number is kept; for example, of two EUR
            // accounts only the one equal to accountNumber stays.
            if (isSavingsAccount()) {
                val parcelable = arguments?.getParcelable<AccountParcelable>("accountParcelable")
                creditAssets = creditAssets.filter { it.number == parcelable?.accountNumber }
            }

            if (creditAssets.isNotEmpty()) {
                val spinner = binding.creditAccountsSpinner
                spinner.adapter = AuthorizedCreditAssetsAdapter(requireContext(), ArrayList(creditAssets), languageApi)

                // The order's credit asset wins over prefill and is cleared after use, so later
                // page changes fall back to the prefill or the first item.
                val orderCreditAsset = navArgs.order?.creditAsset
                if (orderCreditAsset != null) {
                    selectCreditAsset(if (orderCreditAsset.assetType == AssetType.CREDIT_CARD) orderCreditAsset.ID.toString() else orderCreditAsset.number)
                    navArgs.order?.creditAsset = null
                } else if (landingViewModel.prefill != null) {
                    landingViewModel.prefill?.let { prefill ->
                        prefill.creditAccount?.let {
                            selectCreditAsset(it, animate = false)
                            landingViewModel.prefill?.creditAccount = null
                        } ?: spinner.setSelection(0)
                    }
                } else {
                    spinner.setSelection(0)
                }

                setCreditSpinnerState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT, "")
                enableFields()
                expandHeader()

                // Runs after enableFields so that the fixed credit account cannot be changed.
                if (isSavingsAccount()) {
                    binding.creditAccountsSpinner.disableDropdown()
                }
            } else {
                // Nothing matched the debit currency or the payTo account number.
                setCreditSpinnerState(OutlineRoundedDropDownSpinner.UIState.NO_DATA, noDataText())
                clearCreditAsset()
            }
        } else {
            setCreditSpinnerState(OutlineRoundedDropDownSpinner.UIState.NO_DATA, noDataText())
            clearCreditAsset()
        }

        // Applied once credit assets arrive and then cleared; "12.5" gives 12.5, while a value
        // that does not parse gives zero.
        landingViewModel.prefill?.amount?.let {
            binding.amountInput.setAmountValue(it.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            landingViewModel.prefill?.amount = null
        }
    }

    /** An authorized credit account as a credit asset of the transfer. */
    private fun creditAsset(account: AuthorizedActiveCreditAccount) = AuthorizedActiveCreditAssets(
        account.accountCustomName, account.accountID, account.accountName, account.accountNumber,
        formatAccountNumber(account.accountNumber), account.accountType, account.availableBalance,
        account.currencyCode, account.currencyCodeNumeric, account.description, account.productCodeCore
    )

    /**
     * Used while shared payment work runs: the fields and pager are locked and the progress bar
     * replaces Continue.
     */
    private fun disableInput() {
        disableFields()
        binding.debitAccountsPager.isUserInputEnabled = false
        binding.continueButton.hide()
        binding.progressBar.show()
    }

    /**
     * Compares the id with both the number and the ID of every item, so every match selects and
     * the last one stays selected; an id with no match changes nothing.
     */
    private fun selectCreditAsset(id: String, notify: Boolean = true, animate: Boolean = true) {
        (binding.creditAccountsSpinner.adapter as AuthorizedCreditAssetsAdapter).items.forEachIndexed { index, asset ->
            if (id == asset.number || id == asset.ID.toString()) {
                binding.creditAccountsSpinner.setSelection(index, animate, notify)
            }
        }
    }

    private fun setCreditSpinnerState(state: OutlineRoundedDropDownSpinner.UIState, text: String) {
        binding.creditAccountsSpinner.setState(state, text)
    }

    /**
     * compareBy "compareById" uses DebitAssetIdMatcher and any other value uses
     * DebitAssetNumberMatcher. The page is set at the next pre-draw, after new adapter data has
     * been laid out, and without a smooth scroll. Once the listener is registered, that page
     * change also triggers onPageSelected.
     */
    private fun selectDebitAsset(id: String, compareBy: String, currency: String?) {
        val items = (binding.debitAccountsPager.adapter as InternalTransferAuthorizedActiveDebitAssetsAdapter).items
        val position = (if (compareBy == "compareById") DebitAssetIdMatcher(id, items, currency) else DebitAssetNumberMatcher(id, items, currency)).findPosition()
        val pager = binding.debitAccountsPager
        pager.doOnPreDraw { pager.setCurrentItem(position, false) }
    }

    /**
     * Animates the header height from the collapsed to the expanded dimension over 600 ms, then
     * shows the content and the group; the isInitialized check keeps a second call from running it
     * again.
     */
    private fun expandHeader() {
        if (!::valueAnimator.isInitialized) {
            val animator = ValueAnimator.ofInt(
                resources.getDimension(R.dimen.collapsed_toolbar_background_height).toInt(),
                resources.getDimension(R.dimen.expanded_toolbar_background_height).toInt()
            )
            animator.duration = 600L
            animator.addUpdateListener {
                // Reassigning layoutParams makes the view request a new layout, so each animated
                // height takes effect.
                binding.header.layoutParams = binding.header.layoutParams.apply { height = it.animatedValue as Int }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Starting the transition before the visibility changes animates the group
                    // appearing.
                    TransitionManager.beginDelayedTransition(binding.container, AutoTransition().apply { duration = 600L })
                    binding.lnceView.setState(LnceView.State.SHOW_CONTENT)
                    binding.group.show()
                }
            })
            valueAnimator = animator
            animator.start()
        }
    }

    private fun disableFields() {
        toggleableViews.forEach { it.disable() }
        binding.continueButton.isEnabled = false
    }

    /**
     * Clears all spinner texts and disables the fields, but still expands the header so the
     * no-data state is visible.
     */
    private fun clearCreditAsset() {
        binding.creditAccountsSpinner.setText("")
        binding.creditAccountsSpinner.setText2("")
        binding.creditAccountsSpinner.setHelperText("")
        disableFields()
        expandHeader()
    }

    /**
     * The amount field is enabled only when not locked, so a fixed deleteAmount stays uneditable.
     */
    private fun enableFields() {
        binding.creditAccountsSpinner.enable()
        if (!isAmountLocked()) {
            binding.amountInput.enable()
        }
        binding.continueButton.isEnabled = true
    }

    /**
     * Swiping is turned back on only when the amount is not locked, matching the pager setup.
     */
    private fun enableInput() {
        enableFields()
        binding.debitAccountsPager.isUserInputEnabled = !isAmountLocked()
        binding.continueButton.show()
        binding.progressBar.hide()
    }

    private fun noDataText(): String = languageApi.translate("InternalTransfer.Landing", "noData")

    /**
     * The delete flag of the account parcelable; with no parcelable, false.
     */
    private fun isAmountLocked(): Boolean =
        arguments?.getParcelable<AccountParcelable>("accountParcelable")?.delete == true

    /**
     * The payTo flag of the account parcelable; with no parcelable, false.
     */
    private fun isSavingsAccount(): Boolean =
        arguments?.getParcelable<AccountParcelable>("accountParcelable")?.payTo == true

    /**
     * The state is reset first so that a retry shows loading again; the type code follows the same
     * rule as the card path in onPageSelected.
     */
    private fun loadAssets() {
        debitAssetsViewModel.resetState()
        val parcelable = arguments?.getParcelable<AccountParcelable>("accountParcelable")
        val code = if (isSavingsAccount() && parcelable?.currency == "EUR") "INTTRCD" else "INTTR"
        debitAssetsViewModel.getAuthorizedActiveDebitAssets(code)
    }
}
