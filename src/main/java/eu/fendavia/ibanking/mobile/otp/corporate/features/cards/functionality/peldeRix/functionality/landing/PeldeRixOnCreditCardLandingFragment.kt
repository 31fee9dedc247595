/*
 * Runs the landing screen for paying money onto a selected credit card from one of the user's
 * debit accounts, with the target card named at the top, a pager of debit accounts and an amount
 * field. The inflated view and its binding are cached across view recreation, and an initialized
 * flag splits first-time setup (listeners, initial loads) from restoring the pager to the account
 * chosen earlier. Tapping continue validates the amount, fills the order envelope and asks the
 * shared payments view model for an order ID. A commission result then either re-enables the
 * inputs and opens the confirmation or shows the error. Loading states lock the inputs and show
 * the progress bar instead of the continue button.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.cards.pelderix.DebitAccountPageListener
import app.cards.pelderix.PeldeRixAnimationListener
import app.cards.pelderix.PeldeRixBackCallback
import app.cards.pelderix.HeightAnimationUpdater
import app.cards.pelderix.OffsetPageTransformer
import app.cards.pelderix.PeldeRixConfirmationAction
import app.cards.pelderix.PeldeRixStateObserver
import app.core2.OperationResult
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.updateState
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.PrimaryCardBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.adapter.PeldeRixOnCreditCardDebitAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.orderEnvelope.PeldeRixOnCreditCardOrderEnvelope
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatCardNumber
import ui.validation.ValidatableTextInput
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import dialogs.DialogHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import amountinput.AmountInputFilter
import app.cards.pelderix.PeldeRixViewModel
import app.binding.OrderItemBinding
import app.validation.AmountNotZeroValidator
import app.validation.NotEmptyValidator

/**
 * Early Repayment On Credit Cards Landing screen.
 *
 * @constructor Create empty Early Repayment On Credit Card Landing Fragment
 */
class PeldeRixOnCreditCardLandingFragment : BaseFragment<Any>() {

    /**
     * Bound only once, on the first inflation in onCreateView, and reused with the cached view
     * afterwards.
     */
    lateinit var binding: OrderItemBinding
    /**
     * Stays non-null after onDestroyView, so the check in onStateChanged keeps the header
     * animation from running a second time on a reused view.
     */
    private var valueAnimator: ValueAnimator? = null

    private val debitAccountsViewModel: GetAuthorizedActiveDebitAccountsViewModel by viewModel()
    private val cardDetailsViewModel: PrimaryCardBalanceViewModel by viewModel()
    /**
     * Activity-scoped, so the order ID, commission and chosen auth type outlive this fragment.
     */
    val paymentsViewModel: PaymentsViewModel by sharedViewModel()

    private val peldeRixViewModel: PeldeRixViewModel by viewModel()
    /**
     * Holds only the amount field; filled in initListeners, which runs once, so the field is not
     * added twice.
     */
    private val inputFields = ArrayList<ValidatableTextInput>()
    /**
     * Cached root view; because it survives onDestroyView, listeners and adapter set on the first
     * pass stay attached when the fragment is shown again.
     */
    private var contentView: ScrollView? = null
    val orderEnvelope: PeldeRixOnCreditCardOrderEnvelope by lazy {
        PeldeRixOnCreditCardOrderEnvelope()
    }

    var debitAccounts: List<AuthorizedActiveDebitAccount> = emptyList()
    /**
     * Set once per fragment instance, so only the first focus on the amount field clears its
     * prefilled text.
     */
    private var amountFieldCleared = false
    /**
     * Chooses between first-time setup and restoring the pager in onViewCreated.
     */
    private var initialized = false
    /**
     * Reacts to each debit-account load state; every case writes into the pager adapter or the
     * status view.
     */
    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Success<*> -> {
                // Success data is cast to the account list without checking the element type.
                val data = newState.data as List<AuthorizedActiveDebitAccount>
                (binding.viewPager.adapter as PeldeRixOnCreditCardDebitAccountsAdapter)
                    .apply {
                        accounts = data
                        notifyDataSetChanged()
                    }

                // Expands the header from the collapsed to the expanded toolbar height over 600
                // ms, only on the first successful load.
                if (valueAnimator == null) {
                    val animator = ValueAnimator.ofInt(
                        resources.getDimension(R.dimen.collapsed_toolbar_background_height).toInt(),
                        resources.getDimension(R.dimen.expanded_toolbar_background_height).toInt()
                    ).apply {
                        duration = 600L
                        addUpdateListener(HeightAnimationUpdater(this@PeldeRixOnCreditCardLandingFragment, 0))
                        addListener(PeldeRixAnimationListener(this@PeldeRixOnCreditCardLandingFragment))
                    }
                    valueAnimator = animator
                    animator.start()
                }
            }

            is ViewState.Error -> {
                // The retry action repeats the same request as the first load, resetting the state
                // first.
                binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    debitAccountsViewModel.resetState()
                    debitAccountsViewModel.getAuthorizedActiveDebitAccounts(
                        GetAuthorizedActiveDebitAccountsSOGV4("INTTRCA")
                    )
                }
            }

            is ViewState.Idle -> {}
            is ViewState.Loading -> binding.lnceView.setState(LnceView.State.LOADING)

            is ViewState.Empty -> binding.lnceView.setState(LnceView.State.NO_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A View may have only one parent, so a cached view is detached before it is returned;
        // otherwise adding it to the new container would throw.
        contentView.let { view ->
            if (view == null) {
                val inflatedView = inflater.inflate(
                    R.layout.early_repayment_on_credit_card_landing_fragment,
                    container,
                    false
                )

                binding = OrderItemBinding.bind(inflatedView)
                contentView = inflatedView as ScrollView
            } else {
                // Detach the cached view from its previous parent before reusing it
                (view.parent as? ViewGroup)?.removeView(contentView!!)
            }
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.attach(this)

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            PeldeRixBackCallback(this@PeldeRixOnCreditCardLandingFragment)
        )

        // Debit-account results are passed to updateState.
        debitAccountsViewModel.liveData.observe(viewLifecycleOwner) { data ->
            updateState(data)
        }

        cardDetailsViewModel.liveData.observe(viewLifecycleOwner) { newState ->
            when (newState) {
                is OperationResult.Error -> {
                    binding.lnceView.show()
                    // The status view is shown first so the error and retry are visible; retry
                    // resets the balance state and loads it again. Other balance results are
                    // ignored here.
                    binding.lnceView.setState(LnceView.State.NETWORK_ERROR, newState.error.message){
                        cardDetailsViewModel.resetState()
                        loadCardBalance()
                    }
                }

                else -> {}
            }
        }

        // The order ID fills the envelope and asks the bank's commission for it (PeldeRixStateObserver 0).
        paymentsViewModel.preposessIdLiveData.observe(viewLifecycleOwner, PeldeRixStateObserver(this, 0))

        // The commission goes with the envelope to the confirmation; its first authentication type
        // is the order's (NOAUTH when the bank gives none). Loading locks the inputs, an error shows
        // the bank's message.
        paymentsViewModel.commissionLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    enableInputs()
                    // A success without data returns after the inputs are re-enabled, so nothing
                    // navigates.
                    val commissionData = result.value ?: return@observe
                    paymentsViewModel.paymentAuthType = commissionData.authenticationTypes?.firstOrNull()
                        ?: CommissionData.AuthenticationType(authenticationTypeCode = "NOAUTH")
                    findNavController().navigate(PeldeRixConfirmationAction(orderEnvelope, commissionData))
                }

                is OperationResult.Error -> {
                    enableInputs()
                    // Without an error message no dialog appears; only the inputs are unlocked.
                    result.error.message?.let {
                        DialogHelper.showErrorDialog(this, translate("General", "error"), it, translate("General", "ok"))
                    }
                }

                is OperationResult.Loading -> disableInputs()
                else -> {}
            }
        }

        if (!initialized) {
            initialized = true
            // A missing "cardItemArgs" argument leaves the card null; then no balance is loaded
            // and the card name shows empty.
            getLandingViewModel().selectedCard =
                arguments?.getParcelable<CardItem>("cardItemArgs")

            initListeners()
        } else {
            // Reused view: the adapter still holds its accounts, so the page is restored from the
            // remembered account.
            val selectedAccount = getLandingViewModel().selectedDebitAccount
            val accountId = selectedAccount.accountID
            val accountIban = selectedAccount.accountNumber

            (binding.viewPager.adapter as PeldeRixOnCreditCardDebitAccountsAdapter)
                .apply {
                    accounts.forEachIndexed { index, element ->
                        if (element.accountID == accountId) {
                            // The ID matches but the account number differs, so the pager falls
                            // back to the first page; e.g. a saved account whose number no longer
                            // matches the loaded one lands on page 0 instead of its index.
                            if (accountIban != null && accountIban != element.accountNumber)
                                binding.viewPager.setCurrentItem(0)
                            else
                                binding.viewPager.setCurrentItem(index)
                        }
                    }
                }

            // Refreshes the card text in case the language or card changed while the view was
            // away.
            updateToCreditCard()

            verifyViewModel()
        }
    }

    /**
     * Must run only once per fragment: it adds to inputFields, sets listeners and starts the
     * loads.
     */
    fun initListeners() {
        inputFields += binding.amountEdit
        binding.backButton.setOnClickListener {
            DialogHelper.attach(this)
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }

        val pagePadding = resources.getDimensionPixelOffset(R.dimen.view_pager_page_margin)
        val viewPagerOffset = resources.getDimensionPixelOffset(R.dimen.view_pager_offset)

        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // The adapter is set before the accounts request below, since onStateChanged and
            // onContinueClicked cast it and a null adapter would make the cast throw.
            adapter = PeldeRixOnCreditCardDebitAccountsAdapter()
            // Turning off clipping lets pages drawn outside the padding stay visible beside the
            // current one, as the offset transformer places them.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
            setPageTransformer(
                OffsetPageTransformer(
                    viewPagerOffset,
                    pagePadding,
                    0
                )
            )
            registerOnPageChangeCallback(
                DebitAccountPageListener(
                    this@PeldeRixOnCreditCardLandingFragment,
                    this
                )
            )
        }

        updateToCreditCard()

        binding.dueAmountView.run {
            setHint(translate("dueAmount"))
            setOnClickListener {
                // A tap only flips the checked state; nothing here reads it.
                checked = !checked
            }
        }

        binding.totalChargesView.run {
            setHint(translate("totalCharges"))
            setOnClickListener {
                checked = !checked
            }
        }

        binding.amountEdit.run {
            // Assigning filters replaces any filters already on the field, so AmountInputFilter is
            // the only one left.
            setSecondaryHint("0,00", false)
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
            setValidators(
                listOf<Validator>(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
            )
            filters = arrayOf<InputFilter>(AmountInputFilter())

            setTextOnFocusChangeCallback { hasFocus ->
                if (hasFocus && !amountFieldCleared) {
                    setText("")
                    amountFieldCleared = true
                }
            }
        }

        binding.continueButton.run {
            text = languageApi.translate(
                "PeldeRixOnCreditCard.Landing",
                "continueButtonText"
            )
            setOnClickListener { onContinueClicked() }
        }

        // Resetting before the request keeps an earlier result from being shown as the new one.
        debitAccountsViewModel.resetState()
        debitAccountsViewModel.getAuthorizedActiveDebitAccounts(
            GetAuthorizedActiveDebitAccountsSOGV4(
                "INTTRCA"
            )
        )
        // Runs alongside the accounts request; only its errors are shown on this screen.
        loadCardBalance()
    }

    /** The card's balance at the bank (GetPrimaryCardBalance), as the card's details load it. */
    fun loadCardBalance() {
        // Without a selected card nothing is requested.
        getLandingViewModel().selectedCard?.let { card ->
            cardDetailsViewModel.loadPrimaryCardBalance(GetPrimaryCardBalance(card.ID), card)
        }
    }

    /** The debit accounts on the pager again. */
    fun showDebitAccounts(accounts: List<AuthorizedActiveDebitAccount>) {
        (binding.viewPager.adapter as PeldeRixOnCreditCardDebitAccountsAdapter).apply {
            this.accounts = accounts
            notifyDataSetChanged()
        }
    }

    /**
     * The account is read from the current pager page; while no account is loaded, the tap does
     * nothing.
     */
    fun onContinueClicked() {
        // getOrNull covers an empty list and a page index past its end.
        val account =
            (binding.viewPager.adapter as PeldeRixOnCreditCardDebitAccountsAdapter).accounts.getOrNull(binding.viewPager.currentItem)
                ?: return
        // Stored before validation, so even a rejected tap lets a recreated view restore this
        // page.
        getLandingViewModel().selectedDebitAccount = account

        // Acts as a flag: it stays -1 only when every field is valid; e.g. an empty amount sets it
        // to 99 and the method returns. All fields are validated, so each shows its own error.
        var amountInputValidator = -1f

        inputFields.forEach { inputField ->
            inputField.validate()
            if (!inputField.isValid()) {
                amountInputValidator = 99f
            }
        }

        if (amountInputValidator != -1f) {
            return
        }

        // The envelope is filled only after validation passes; being lazy, it is one instance for
        // the fragment's lifetime.
        orderEnvelope.debitAccount = account
        orderEnvelope.amount = binding.amountEdit.amountValue

        // The ID comes back on preposessIdLiveData, whose observer was registered in
        // onViewCreated.
        paymentsViewModel.prepossessIdForOrderCreating("INTTRCA")
    }

    /**
     * Counterpart of disableInputs: it swaps the progress bar back for the continue button and
     * unlocks paging.
     */
    fun enableInputs() {
        inputFields.forEach { it.enable() }
        binding.continueButton.isEnabled = true
        binding.viewPager.isUserInputEnabled = true
        binding.continueButton.show()
        binding.progressBar.hide()
    }

    /**
     * Locks fields and paging while the commission loads, so the account and amount cannot change
     * during the request.
     */
    fun disableInputs() {
        inputFields.forEach { it.disable() }
        binding.continueButton.isEnabled = false
        binding.viewPager.isUserInputEnabled = false
        binding.continueButton.hide()
        binding.progressBar.show()
    }

    /**
     * Shows the target card's resolved name and formatted protected number; a null card gives an
     * empty name.
     */
    fun updateToCreditCard() {
        val card = getLandingViewModel().selectedCard

        binding.toCreditCardView.run {
            setHint(translate("toCard"))
            setText(
                card?.let { CardCustomNameTextView.NameResolver.resolveName(it, languageApi) }
                    ?: ""
            )
            setHelperText(
                formatCardNumber(card?.protectedCardID)
            )
        }
    }

    override fun getScreenName(): String = "PeldeRixOnCreditCard.Landing"

    /**
     * Cancels the animator and drops its listeners, which hold this fragment, before the view is
     * torn down.
     */
    override fun onDestroyView() {
        valueAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }

        super.onDestroyView()
    }

    /**
     * Accessing the lazily created view model property creates it on first use.
     */
    fun getLandingViewModel() = peldeRixViewModel

    fun verifyViewModel() {
        // Ensures the landing view model has been created
        getLandingViewModel().javaClass

        getLandingViewModel().javaClass

        getLandingViewModel().javaClass

        getLandingViewModel().javaClass
    }
}
