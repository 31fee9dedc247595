/*
 * Runs the landing screen of an order: the user picks a foreign-currency account on a pager and a
 * dinar account on a spinner, then enters an amount and a reference and continues. View models
 * publish their results as LiveData, and observer objects pass them back to this fragment's public
 * methods. onStateChanged fills the pager, and the page callback writes the chosen account into
 * quariTiaOrderViewModel. The inflated view is cached and reused, so one-time setup runs behind
 * the initialized flag, while observers are attached again for each new view. A fragment result
 * under "stepForwardKey" puts earlier choices back into accountsState, and restoreSelectedAccounts
 * then selects them again on the pager and spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.SoldaZoLandingBinding
import dialogs.DialogHelper
import app.dialog.StringCallback
import amountinput.AmountInputFilter
import app.core2.OperationResult
import clock.ClockSource
import soldazo.nav.AccountSelectionListener
import soldazo.nav.ActionToExchangeCalculator
import soldazo.nav.DebitAccountViewModel
import soldazo.nav.SoldaZoBackCallback
import soldazo.nav.SoldaZoLandingFragmentArgs
import soldazo.nav.SoldaZoLandingObserver
import soldazo.nav.OffsetPageTransformer
import utils.DimensionUtils
import app.validation.AmountNotZeroValidator
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import ui.validation.Toggleable
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.vm.AuthorizedCreditAccountsViewModel
import app.accounts.CreditAccountAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.adapter.SoldaZoDebitAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.orderEnvelope.SoldaZoOrderEnvelope
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.vm.SoldaZoDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.ForeignOrderAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView.State
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner.UIState
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SoldaZoLandingFragment : BaseFragment<Any>() {

    /**
     * Holds the back handler added by the latest onResume, so it can be removed before a new one
     * is added.
     */
    private var backCallback: SoldaZoBackCallback? = null
    lateinit var binding: SoldaZoLandingBinding

    val debitAccountsViewModel: SoldaZoDebitAccountsViewModel by viewModel()

    private val creditAccountsViewModel: AuthorizedCreditAccountsViewModel by viewModel()

    private val paymentsViewModel: PaymentsViewModel by sharedViewModel()

    val accountsState: DebitAccountViewModel by viewModel()

    val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()

    val authorizedAccountsViewModel: GetAuthorizedActiveDebitAccountsViewModel by viewModel()

    private val exchangeRateViewModel: ExchangeRateViewModel by viewModel()

    val navArgs: SoldaZoLandingFragmentArgs by navArgs()

    private val wizardDialogHelper: WizardDialogHelper by inject()

    private val orderEnvelope by lazy { SoldaZoOrderEnvelope() }

    /**
     * Set only by a successful rates result with a non-null value. The calculator option reads it,
     * and does nothing until it is set.
     */
    lateinit var exchangeRates: List<Exchange>

    var currencyCodes: List<GetCurrencyCodeCodebookResponse> = emptyList()

    /** The foreign-currency accounts shown on the pager, as they arrived. */
    val foreignAccounts = ArrayList<ForeignOrderAccount>()

    /** The dinar accounts offered on the spinner, as they arrived. */
    val debitAccounts = ArrayList<AuthorizedActiveDebitAccount>()

    /**
     * The toolbar expand animator. Once set it is never cleared, so animateToolbarExpand runs at
     * most once for each fragment instance.
     */
    private var valueAnimator: ValueAnimator? = null

    val toolbarViews = ArrayList<View>()

    val expandedViews = ArrayList<View>()

    //Views that are disabled / enabled together with the continue button
    private val toggleableViews = ArrayList<Toggleable>()

    /**
     * Holds the root of the first inflated layout, so onCreateView can return it again and the
     * binding and its widgets outlive view recreation.
     */
    private var scrollView: ScrollView? = null

    /**
     * Guards the one-time setup in onViewCreated. The view is reused, so adapters, listeners and
     * validators attached on the first pass stay in place.
     */
    private var initialized = false

    /**
     * Keeps quariTiaOrderViewModel.selectedAccount matched to the pager page that is showing,
     * whether the user swiped to it or code selected it.
     */
    private val pageChangeListener = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            quariTiaOrderViewModel.selectedAccount =
                (binding.pager.adapter as SoldaZoDebitAccountsAdapter).accounts[position]
            // Shows the account's currency code as the amount suffix, or an empty suffix when the
            // code is null.
            binding.amountInput.setEndText(quariTiaOrderViewModel.selectedAccount.currencyCode ?: "")
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0

        /**
         * Moves the pager to the adapter account whose number equals target. The loop does not
         * stop at a match, so the last matching account decides the page. For example, suppose the
         * target is "X" with currency USD, and two accounts match: "X"/EUR first and "X"/USD
         * second. The first sets page 0, the second sets page 1, and the pager ends on page 1.
         */
        fun selectDebitAccount(fragment: SoldaZoLandingFragment, target: String,
                               currencyCode: String? = null, compare: Compare? = Compare.ACCOUNT_ID) {
            val viewPager = fragment.binding.pager
            val adapter = viewPager.adapter as SoldaZoDebitAccountsAdapter
            for ((i, account) in adapter.accounts.withIndex()) {
                val targetAccount = when (compare) {
                    Compare.ACCOUNT_ID -> account.accountNumber.toString()
                    else -> account.accountNumber
                }
                if (target == targetAccount) {
                    if (currencyCode != null) {
                        // A number match whose currency differs from the requested one falls back
                        // to the first page.
                        viewPager.setCurrentItem(if (currencyCode != account.currencyCode) 0 else i)
                    } else {
                        viewPager.setCurrentItem(i)
                    }
                }
            }
        }

        /**
         * Selects the first spinner account that matches and then stops. ACCOUNT_ID compares
         * target with the string form of accountID, and anything else compares it with
         * accountNumber. For example, target "1042" with ACCOUNT_ID matches an account whose
         * accountID is 1042.
         */
        fun selectCreditAccount(fragment: SoldaZoLandingFragment, target: String,
                                animated: Boolean = true, hideEmptyView: Boolean = true,
                                compare: Compare? = Compare.ACCOUNT_ID) {
            val spinner = fragment.binding.spinner
            val adapter = spinner.adapter as CreditAccountAdapter
            for ((i, account) in adapter.accounts.withIndex()) {
                when (compare) {
                    Compare.ACCOUNT_ID -> {
                        if (target == account.accountID.toString()) {
                            spinner.setSelection(i, hideEmptyView, animated)
                            break
                        }
                    }
                    else -> {
                        if (target == account.accountNumber) {
                            spinner.setSelection(i, hideEmptyView, animated)
                            break
                        }
                    }
                }
            }
        }

        /**
         * Only a success with a non-null list stores the rates. An error shows a dialog whose
         * button leaves for the other menu, but only when the error has a message; without one,
         * nothing is shown.
         */
        fun handleExchangeRates(fragment: SoldaZoLandingFragment,
                                result: OperationResult<List<Exchange>>) {
            when (result) {
                is OperationResult.Success -> {
                    result.value?.let { fragment.exchangeRates = it }
                }
                is OperationResult.Error -> {
                    result.error.message?.let {
                        DialogHelper.showDialog(
                            fragment, fragment.translate("General", "error"),
                            it, fragment.translate("General", "ok"),
                            callback = fragment::navigateToOtherMenu
                        )
                    }
                }
                is OperationResult.Loading -> fragment.hideLoading()
                else -> {
                }//NOOP
            }
        }
    }

    /**
     * Reacts to the debit-account loading states: a spinner while loading, the accounts on the
     * pager when they arrive, and an empty or error view otherwise.
     */
    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Idle -> {

            }
            is ViewState.Loading -> {
                binding.lnceView.setState(State.LOADING)
            }
            is ViewState.Success<*> -> {
                (newState.data as List<ForeignOrderAccount>?)?.let {
                    // Replaces the whole account list and redraws the pager with it.
                    val adapter = binding.pager.adapter as SoldaZoDebitAccountsAdapter
                    adapter.accounts = it
                    adapter.notifyDataSetChanged()
                }
                // The callback is registered only after the adapter holds accounts, so the
                // pre-selections below go through onPageSelected and set selectedAccount.
                binding.pager.registerOnPageChangeCallback(pageChangeListener)
                (navArgs.orderEnvelope)?.run {
                    creditAccount?.let {
                        selectDebitAccount(this@SoldaZoLandingFragment, target = it.accountNumber,
                            currencyCode = it.currencyCode, compare = Compare.ACCOUNT_NUMBER)
                    }
                }
                (arguments)?.getParcelable<AccountParcelable>("accountParcelable")?.let {
                    selectDebitAccount(this@SoldaZoLandingFragment, target = it.accountNumber,
                        currencyCode = it.currency, compare = Compare.ACCOUNT_NUMBER)
                }
            }
            is ViewState.Empty -> binding.lnceView.setState(State.NO_CONTENT)
            is ViewState.Error -> {
                // The retry action clears the state before fetching the debit accounts again.
                binding.lnceView.setState(State.NETWORK_ERROR, newState.error.message) {
                    debitAccountsViewModel.resetState()
                    debitAccountsViewModel.getDebitAccounts()
                }
            }
            else -> {
            }
        }
    }

    // Reuses the view inflated on the first call instead of inflating a new one
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val cachedView = scrollView
        if (cachedView != null) {
            (cachedView.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.exchange_office_landing_fragment, container, false)
        binding = SoldaZoLandingBinding.bind(view)
        scrollView = binding.root
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Drops the handler from the previous resume, so repeated resumes never stack more than
        // one back callback.
        backCallback?.remove()
        SoldaZoBackCallback(this).also { backCallback = it }.run {
            // Tied to viewLifecycleOwner, so the callback is also removed when the view is
            // destroyed.
            activity?.onBackPressedDispatcher
                ?.addCallback(viewLifecycleOwner, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.dismissDialogs(this)
        // Observers tied to viewLifecycleOwner end with each view, so they are attached again
        // every time, outside the initialized guard.
        quariTiaOrderViewModel.apply {
            liveData.observe(viewLifecycleOwner, SoldaZoLandingObserver(this@SoldaZoLandingFragment, 1))
            currencyCodeCodebook.observe(viewLifecycleOwner,
                SoldaZoLandingResultObserver(this@SoldaZoLandingFragment, 1))
        }
        authorizedAccountsViewModel.liveData.observe(viewLifecycleOwner, SoldaZoLandingObserver(this, 2))
        exchangeRateViewModel.liveData.observe(viewLifecycleOwner) { handleExchangeRates(this, it) }
        paymentsViewModel.apply {
            preposessIdLiveData.observe(viewLifecycleOwner, SoldaZoLandingObserver(this@SoldaZoLandingFragment, 0))
            commissionLiveData.observe(viewLifecycleOwner,
                SoldaZoLandingResultObserver(this@SoldaZoLandingFragment, 0))
        }
        // Everything in this branch needs to happen once, because the cached view keeps its
        // adapters and listeners across recreation.
        if (!initialized) {
            initialized = true
            // Both requests start only on the first view; their results come back through the
            // observers attached above.
            quariTiaOrderViewModel.getAuthorizedAccountsForFRNPayment()
            exchangeRateViewModel.fetchExchangeList(ClockSource.now(), "pref")
            // These widgets are switched on and off by enableSubmit and disableSubmit, together
            // with the continue button.
            toggleableViews.add(binding.spinner)
            toggleableViews.add(binding.amountInput)
            val margin = resources.getDimensionPixelOffset(R.dimen.view_pager_page_margin)
            val offset = resources.getDimensionPixelOffset(R.dimen.view_pager_offset)
            // Padding is not clipped and one page is kept off screen, so neighbouring account
            // cards can show beside the current one; the transformer gets the offset and margin
            // sizes.
            binding.pager.apply {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                adapter = SoldaZoDebitAccountsAdapter()
                clipToPadding = false
                clipChildren = false
                offscreenPageLimit = 1
                setPageTransformer(OffsetPageTransformer(offset, margin, 0))
            }
            binding.spinner.apply {
                setHint(languageApi.translate("SoldaZo.Landing", "toAccount"))
                // The selection listener gets both this fragment and the spinner, so it can report
                // the chosen credit account back.
                setonItemSelectionListener(AccountSelectionListener(this@SoldaZoLandingFragment, this))
            }
            // The bottom sheet gives two options. The key "exchange rate" opens the rates screen,
            // and any other key opens the calculator.
            binding.optionsButton.setSafeOnClickListener {
                OptionsBottomSheetDialog
                    .newInstance(
                        listOf(
                            OptionItem("exchange rate", "ic_kursna_lista.png",
                                languageApi.translate("ExchangeRate.ContextMenu", "exchangeRate"), null),
                            OptionItem("calculator", "ic_kalkulator.png",
                                languageApi.translate("ExchangeRate.ContextMenu", "calculator"), null)
                        )
                    )
                    .apply {
                        itemClickListener = StringCallback { key: String ->
                            if (key == "exchange rate") {
                                findNavController().navigate(
                                    ActionOnlyNavDirections(R.id.action_soldaZoLandingFragment_to_exchangeRateFragment)
                                )
                            } else {
                                // Does nothing until a successful rates result has set
                                // exchangeRates.
                                if (!::exchangeRates.isInitialized) return@StringCallback
                                // The navigation action takes the rates as an array, so the list
                                // is copied into one.
                                val action = ActionToExchangeCalculator(exchangeRates.toTypedArray())
                                findNavController().navigate(action)
                            }
                        }
                    }
                    .show(childFragmentManager, "")
            }
            binding.continueButton.apply {
                text = languageApi.translate("SoldaZo.Landing", "continueButtonText")
                setOnClickListener { onContinueClicked() }
            }
            binding.amountInput.apply {
                setSecondaryHint("0,00", false)
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
                // Continuing needs a non-empty text and a non-zero amount; the input filter limits
                // what can be typed.
                val validators = listOf<Validator>(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
                setValidators(validators)
                filters = arrayOf<InputFilter>(AmountInputFilter())
            }
            binding.referenceInput.apply {
                // The reference is held to 35 characters twice: the LengthFilter cuts off typed or
                // pasted input past 35, and the validator reports it.
                setValidators(listOf(MaxLengthValidator(text, 35)))
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(35))
            }
        } else {
            // On a reused view the widgets are already set up, so only the saved account choices
            // are applied again.
            restoreSelectedAccounts()
        }
    }

    /**
     * Continue: a zero or negative amount and a missing dinar account are both reported on one
     * tap; only with a positive amount and a chosen account is the order's ID requested.
     */
    fun onContinueClicked() {
        binding.amountInput.hideKeyboard()
        val amount = binding.amountInput.amountValue
        // For example, an amount of 0,00 or -5,00 is invalid. The check still goes on to the
        // account, so both errors can show from the same tap.
        var invalid = amount <= java.math.BigDecimal.ZERO
        if (invalid) {
            binding.amountInput.setError(languageApi.translate("SoldaZo.Landing", "amountCannotBeZero")
                .format(app.core2.AmountFormatter.formatAmount(amount)))
        }
        // secondaryDebitAccount is the spinner's choice; with none chosen the spinner shows an
        // error, and a later valid tap clears it.
        if (accountsState.secondaryDebitAccount == null) {
            binding.spinner.showItemNotSelectedError(languageApi.translate("SoldaZo.Landing", "creditAccountNotSelected"))
            invalid = true
        } else {
            binding.spinner.clearError()
        }
        if (invalid) return
        // The ID result comes back through preposessIdLiveData, which onViewCreated observes.
        paymentsViewModel.prepossessIdForOrderCreating("EXCSELL")
    }

    /**
     * Undoes showLoadingState: submitting and swiping between accounts are allowed again, and the
     * button takes the progress bar's place.
     */
    fun showIdleState() {
        enableSubmit()
        binding.pager.isUserInputEnabled = true
        binding.continueButton.show()
        binding.progressBar.hide()
    }

    /**
     * Locks the inputs and the pager while a request runs, so the chosen account cannot change,
     * and shows the progress bar in place of the button.
     */
    fun showLoadingState() {
        disableSubmit()
        binding.pager.isUserInputEnabled = false
        binding.continueButton.hide()
        binding.progressBar.show()
    }

    fun setSpinnerState(state: UIState, text: String?) {
        binding.spinner.setState(state, text.orEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, not with the view, so the listener lasts across the cached
        // view's recreation. The result delivers the debit account and credit account chosen on a
        // later step.
        setFragmentResultListener("stepForwardKey") { _, bundle ->
            accountsState.apply {
                debitAccount = bundle.getParcelable("debitAccountKey")
                secondaryDebitAccount = bundle.getParcelable("creditAccountKey")
            }
            // Unregistered while restoring, so the page change made by selectDebitAccount does not
            // run onPageSelected and overwrite selectedAccount or the amount suffix.
            binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
            restoreSelectedAccounts()
            binding.pager.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Applies accountsState to the widgets: the debit account by number and currency on the pager,
     * then the credit account by ID on the spinner, without animation.
     */
    fun restoreSelectedAccounts() {
        accountsState.debitAccount?.let {
            selectDebitAccount(this, target = it.accountNumber,
                currencyCode = it.currencyCode, compare = Compare.ACCOUNT_NUMBER)
        }
        accountsState.secondaryDebitAccount?.let {
            selectCreditAccount(this, target = "${it.accountID}", animated = false, hideEmptyView = false,
                compare = Compare.ACCOUNT_ID)
        }
    }

    override fun onDestroyView() {
        // Stops the animator and detaches its listeners, so no update touches the binding's layout
        // after the view is destroyed.
        valueAnimator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        super.onDestroyView()
    }

    fun animateToolbarExpand() {
        // Runs only when both view lists have entries and no animator has been created yet.
        if (toolbarViews.isNotEmpty() && expandedViews.isNotEmpty() && valueAnimator == null) {
            val collapsedHeight = resources.getDimension(R.dimen.collapsed_toolbar_background_height)
            val expandedHeight = resources.getDimension(R.dimen.expanded_toolbar_background_height)
            // Dimensions are floats in pixels and are cut to whole values, so a height of 120.75
            // animates as 120.
            valueAnimator = ValueAnimator.ofInt(collapsedHeight.toInt(), expandedHeight.toInt())
                .apply {
                    duration = 600L
                    addUpdateListener { animator ->
                        binding.expandableContainer.layoutParams = binding.expandableContainer.layoutParams.apply {
                            height = animator.animatedValue as Int
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // Once the height animation ends, a 600 ms automatic transition reveals
                        // the content and the header background.
                        override fun onAnimationEnd(animation: Animator) {
                            val transition = AutoTransition()
                                .apply { duration = 600L }
                            TransitionManager.beginDelayedTransition(binding.container, transition)
                            binding.lnceView.setState(State.SHOW_CONTENT)
                            binding.headerBackground.show()
                        }
                    })
                }
            valueAnimator?.start()
        }
    }

    fun disableSubmit() {
        toggleableViews.forEach { it.disable() }
        binding.continueButton.isEnabled = false
    }

    /**
     * Clears the spinner's three text fields, locks submitting, and starts the toolbar expansion.
     */
    fun clearFields() {
        binding.spinner.setText("")
        binding.spinner.setText2("")
        binding.spinner.setHelperText("")
        disableSubmit()
        animateToolbarExpand()
    }

    fun enableSubmit() {
        toggleableViews.forEach { it.enable() }
        binding.continueButton.isEnabled = true
    }

    /**
     * Both failure actions and the rates error dialog leave the screen through this method.
     */
    fun navigateToOtherMenu() {
        DimensionUtils.navigate(this, R.id.otherMenu, null, null, R.id.otherMenu, true)
    }

    /**
     * Chooses which account field the select methods compare with the target string.
     */
    enum class Compare {
        ACCOUNT_ID,
        ACCOUNT_NUMBER,
    }
}
