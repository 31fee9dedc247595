/*
 * Runs the first screen of a foreign payment order: the user picks a debit account from two tabbed
 * account lists, fills the beneficiary, bank, intermediary, amount, date and dropdown fields, and
 * the fragment checks them and turns them into a QuariTiaOrder. onViewCreated registers observers
 * on two view models, sets the widgets up once, prefills from navigation arguments and then
 * requests the account lists, templates and codebooks. The accounts arrive in
 * onBasedFragmentStateChanged as the content state, which uses the arguments to decide between
 * selecting a given account, loading an edited order's XML, prefilling a repeated order or just
 * showing the domestic list. Codebook lists and the selected codes are shared fields: the select
 * helpers only match entries already loaded, and buildOrder reads the selected codes and, for an
 * edited order, the XML that an observer stored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import app.binding.QuariTiaOrderLandingBinding
import dates.DateUtils
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter.QuariTiaOrderAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details.model.QuariTiaOrderDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.local.ExpenseBearer
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForFRNPaymentsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForQuariTiaCommisionResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import app.tallavan.landing.CharacterStripFilter
import app.tallavan.landing.ForeignOrderPageChangeCallback
import app.tallavan.landing.QuariTiaOrderLandingFragmentArgs
import app.tallavan.landing.LandingBackPressCallback
import app.cards.pelderix.OffsetPageTransformer
import app.core2.OperationResult
import dateformat.format
import amountinput.AmountInputFilter
import java.io.StringReader
import java.util.ArrayList
import java.util.Calendar
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import utils.DimensionUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.w3c.dom.Document
import org.xml.sax.InputSource
import session.SessionHolder
import ui.validation.ValidatableTextInput
import app.validation.AmountNotZeroValidator
import app.validation.CharacterLengthValidator
import app.validation.DateValidator
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import validators.ValidTextValidator
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatUtcDate

/**
 * The base class maps the account result to view states and calls onBasedFragmentStateChanged.
 * Nearly all state lives in public fields, so the observer, callback and action classes built with
 * this fragment can read and set the selections directly.
 */
class QuariTiaOrderLandingFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the previous handler before it registers a new one. Without
     * this, back handlers would pile up each time the fragment resumes.
     */
    private var backCallback: LandingBackPressCallback? = null

    //region Variables
    val viewModel: QuariTiaOrderViewModel by viewModel()
    /**
     * Used here only to fetch the detail of an order being edited and to deliver its XML through
     * orderDetailResult.
     */
    val ordersViewModel: OrdersViewModel by viewModel()

    /**
     * Bound once, on the first inflation in onCreateView. Because the root view is reused, the
     * binding keeps pointing at the same views when the view is recreated.
     */
    lateinit var binding: QuariTiaOrderLandingBinding
    /**
     * The cached root view. onCreateView inflates the layout only while this is null and returns
     * the same view on every later call.
     */
    var rootLayout: ConstraintLayout? = null
    var animator: ValueAnimator? = null

    /**
     * Supplies the optional quariTiaOrder that loadInitialOrder prefills from.
     */
    val navArgs: QuariTiaOrderLandingFragmentArgs by navArgs()

    /**
     * Passed to DateUtils.offsetDays in showDatePicker, which sets the bound of
     * DateValidatorPointBackward for the payment date picker.
     */
    var paymentDateOffsetDays: Int = 60

    /**
     * loadInitialOrder matches templates in this list by detail ID, buildOrder copies their custom
     * names into savedTemplateNames, and the name field's end icon opens the chooser only when the
     * list is non-empty. It stays empty until it is assigned.
     */
    var userOrderTemplates: List<UserOrderTemplate> = emptyList()
    /**
     * Read by fillFromTemplate, which returns without changing anything while this is null.
     */
    var selectedTemplate: UserOrderTemplate? = null

    /**
     * Read in onViewCreated for the AccountNumberStartingLetters parameter.
     */
    val systemParams: Lazy<SystemParams> = inject()

    /**
     * Searched by selectCommissionAccount. While the list is empty, any lookup finds nothing and
     * the current selection stays as it is.
     */
    var commissionAccounts: List<GetAuthorizedAccountsForQuariTiaCommisionResponse> = emptyList()
    /**
     * Set through setCommissionAccount and read by buildOrder. It must be assigned before
     * buildOrder runs, or the lateinit access throws.
     */
    lateinit var selectedCommissionAccount: String

    /**
     * One codebook list serves both country dropdowns and fillFromTemplate. Entries are matched on
     * their code.
     */
    var countries: List<GetCountriesCodebookResponse> = emptyList()
    /**
     * An empty string means no bank country has been chosen. validateFields treats a blank value
     * as an error on the bank country dropdown.
     */
    var selectedBankCountry: String = ""
    var selectedBeneficiaryCountry: String = ""

    /**
     * Replaced only by a successful currencyCodeCodebook result. buildOrder also uses it to turn
     * selectedCurrency into displayCurrency.
     */
    var currencies: List<GetCurrencyCodeCodebookResponse> = emptyList()
    /**
     * Holds the codebook code, not the currencyCode text that the dropdown shows. It stays blank
     * until setCurrency runs.
     */
    var selectedCurrency: String = ""

    val wizardDialog: Lazy<WizardDialogHelper> = inject()

    /**
     * Two fixed bearers, each made of a translated label and a key, built when the fragment object
     * is constructed. initBearerDropdown preselects index 0, and selectExpenseBearer matches on
     * the key.
     */
    val expenseBearers: List<ExpenseBearer> =
        listOf(
            ExpenseBearer(
                getLanguageApi().translate(
                    "QuariTia.Landing",
                    "bearer1"
                ), "SHA"
            ),
            ExpenseBearer(
                getLanguageApi().translate(
                    "QuariTia.Landing",
                    "bearer2"
                ), "OUR"
            )
        )
    /**
     * initBearerDropdown sets this to the first bearer's key. After view setup it is therefore
     * always initialized when buildOrder reads it.
     */
    lateinit var selectedBearer: String

    /**
     * Matched by code in selectPaymentInstrument. The label shown in the dropdown comes from
     * displayInfo.
     */
    var paymentInstruments: List<GetCorporatePaymentInstrumentCodebookResponse> = emptyList()
    /**
     * selectPaymentInstrument assigns this when an instrument code matches. buildOrder reads it,
     * so some instrument must have been selected first.
     */
    lateinit var selectedPaymentInstrument: String

    /**
     * Null when the system parameter is missing. Otherwise it holds the semicolon-separated parts,
     * for example "AB;CD" becomes ["AB", "CD"].
     */
    var accountNumberStartingLetters: List<String>? = null

    /**
     * Collects the form's input and dropdown views in addFieldsToValidationList.
     */
    val validatedFields = ArrayList<View>()
    /**
     * The inputs that validateFields calls validate() and isValid() on. The country dropdowns are
     * checked separately through their selected codes.
     */
    val validatableFields = ArrayList<ValidatableTextInput>()

    var orderDetailLoaded: Boolean = false
    /**
     * Guards the one-time setup in onViewCreated. The root view is reused, so running initTabs or
     * the other init methods again would add a second set of tabs, listeners and validators to the
     * same widgets.
     */
    var hasLoadedTemplate: Boolean = false
    /**
     * Set from a repeated payment. buildOrder(false) copies its statistics, description, loan
     * fields, special mark and orderXml into the new order.
     */
    var currentOrder: QuariTiaOrder = QuariTiaOrder()
    /**
     * Filled by the orderDetailResult observer. buildOrder(true) parses it and throws if it has
     * not been assigned yet.
     */
    lateinit var orderDetailXml: String
    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A result sent under this key carries an order under "quariTiaOrderKey". Passing the same
        // key as the identifier makes populateFromOrder also reselect the debit account tab. A
        // bundle without an order is ignored.
        setFragmentResultListener("step 2 of 5") { _, bundle ->
            val quariTiaOrder = bundle.getParcelable<QuariTiaOrder>("quariTiaOrderKey")

            quariTiaOrder?.let {
                populateFromOrder(quariTiaOrder, "step 2 of 5")
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only on the first call. On later calls the cached root is detached from its old
        // parent, because a view that still has a parent cannot be added to the new container.
        if (rootLayout == null) {
            val rootView = inflater.inflate(R.layout.foreign_payment_order_landing_fragment, container, false)

            binding = QuariTiaOrderLandingBinding.bind(rootView)

            rootLayout = rootView as ConstraintLayout
        } else {
            (rootLayout?.parent as? ViewGroup)?.removeView(rootLayout)
        }

        return rootLayout

    }


    override fun onResume() {
        super.onResume()
        // Drops the handler from the previous resume. The new one is tied to viewLifecycleOwner,
        // so the dispatcher also removes it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, LandingBackPressCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.register(this)

        // The authorized accounts come through the view model's resource, shown as the base state.
        viewModel.liveData.observe(viewLifecycleOwner) { result ->
            result.unwrap({ accounts -> accounts?.let { showContent(it) } }, { showError(it) }, { showLoading() })
        }
        // Templates and beneficiary countries use the list observer, with tag 1 and 0
        // respectively. Commission accounts, IBAN data and payment instruments use
        // QuariTiaOrderLandingObserver with tags 0, 1 and 2.
        viewModel.templatesResult.observe(
            viewLifecycleOwner,
            QuariTiaOrderLandingListObserver(
                this,
                1
            )
        )
        viewModel.accountsForCommissionResult.observe(
            viewLifecycleOwner,
            QuariTiaOrderLandingObserver(
                this,
                0
            )
        )
        viewModel.countriesForBeneficiaryResult.observe(
            viewLifecycleOwner,
            QuariTiaOrderLandingListObserver(
                this,
                0
            )
        )
        // Only a success replaces the list. Loading and error results keep the currencies already
        // held.
        viewModel.currencyCodeCodebook.observe(viewLifecycleOwner) { result ->
            (result as? OperationResult.Success)?.value?.let { currencies = it }
        }
        viewModel.ibanData.observe(
            viewLifecycleOwner,
            QuariTiaOrderLandingObserver(
                this,
                1
            )
        )

        // The order being edited comes as its XML, which buildOrder(true) reads.
        ordersViewModel.orderDetailResult.observe(viewLifecycleOwner) { result ->
            (result as? OperationResult.Success)?.value?.let { orderDetailXml = it }
        }

        viewModel.paymentInstrumentCodeBook.observe(
            viewLifecycleOwner,
            QuariTiaOrderLandingObserver(
                this,
                2
            )
        )

        wizardDialog.value.showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_FOREIGN_PAYMENT)

        // The first pass builds the form. Later passes only restore the debit account, because the
        // reused views keep their content.
        when (hasLoadedTemplate) {
            false -> {
                hasLoadedTemplate = true

                // Back button
                binding.landingBackButton.setOnClickListener {
                    navigateToPaymentsMenu()
                }

                // Step description
                arguments?.getParcelable<EditOrder>("editOrder")?.let { editOrder ->
                    binding.landingTitle.text = getLanguageApi().translate("DorneVel", "modifyTitle")
                }

                // For an edited order, both the title and the step text are replaced by translated
                // texts.
                arguments?.getParcelable<EditOrder>("editOrder")?.let {
                    binding.landingStepText.text = getLanguageApi().translate("DorneVel", "step1of3")
                }

                // Tabs
                initTabs()
                // Viewpager
                initViewPager()
                // Commission account
                initCommissionAccountDropdown()
                // Beneficiary country
                initBeneficiaryCountryDropdown()
                // Bank Country
                initBankCountryDropdown()
                // Currency
                initCurrencyDropdown()
                //Bearers
                initBearerDropdown()
                // Beneficiary fields
                initIBANField()
                initPaymentDate()
                initBeneficiaryName()
                initBeneficiaryMidBankSwift()
                initBeneficiaryMidName()
                initBeneficiaryAddress()
                initBeneficiaryPlaceOfIssuance()
                initUserMidBankSwift()
                initAmount()
                // Add fields to validated list
                addFieldsToValidationList()
                // Continue button
                binding.landingContinueButton.text = getLanguageApi().translate(
                    "InternalTransfer.Landing", "continueButtonText"
                )
                // All further validation and navigation on continue is handled by
                // ContinueButtonClickAction.
                binding.landingContinueButton.setSafeOnClickListener(ContinueButtonClickAction(this))
                // Load initial order (if any)
                loadInitialOrder()
                // Load accounts
                viewModel.getAuthorizedAccountsForFRNPayment()
                // The results of these requests come back through the observers registered above.
                viewModel.getAuthorizedAccountsForForeignCommission()
                viewModel.getUserOrderTemplates()
                viewModel.getCountriesCodebook()
                viewModel.getCurrencyCodeCodebook()
                viewModel.getPaymentInstrumentCodebook()

                // The spread into listOf gives the parts of the split parameter as a List<String>.
                accountNumberStartingLetters = systemParams.value.getParameterValue("AccountNumberStartingLetters")
                    ?.split(";")
                    ?.toTypedArray()
                    ?.let { listOf(*it) }
            }

            else -> {

                // On a recreated view, this reselects the tab and the page for the account that
                // was picked before, using the order type the view model kept.
                val selectedAccount = viewModel.selectedAccount
                selectedAccount.accountNumber?.let { account ->
                    selectAccountTab(account, viewModel.orderType)
                }
            }
        }

    }
    //endregion

    //region State
    override fun onBasedFragmentStateChanged(
        oldState: ViewState,
        newState: ViewState
    ) {
        when (newState) {
            is ViewState.Content -> {
                // The content state here always carries the authorized-accounts response for this
                // screen, so the cast is made without a check.
                val accounts = newState.data as GetAuthorizedAccountsForFRNPaymentsResponse

                // Stored before any tab selection, because selectAccountTab submits lists taken
                // from viewModel.accounts.
                viewModel.accounts = accounts
                // If it's from an account menu, select its tab
                arguments?.getParcelable<AccountParcelable>("accountParcelable")
                    ?.let { account ->
                        val isCurrent = viewModel.accounts.domesticFunded?.any { acc -> acc.accountNumber == account.accountNumber } ?: false
                        // For example, an account number found in domesticFunded selects the first
                        // tab with order type "D". Any other number selects the second tab with
                        // "$".
                        if (isCurrent) {
                            selectAccountTab(account.accountNumber, "D")
                        } else {
                            selectAccountTab(account.accountNumber, "$")
                        }
                    }
                    ?: run {
                        // If it's not from an account menu, check if it's from an edit
                        arguments?.getParcelable<EditOrder>("editOrder")
                            ?.let { editOrder ->
                                ordersViewModel.getOrderDetail(
                                    editOrder.item.paymentOrderID.toString(),
                                    (editOrder.item.orderVersion).toString(),
                                    "FRN"
                                )
                            }
                            ?: run {
                                // With a repeat argument this block evaluates to Unit even when
                                // the order inside is null, so the domestic list fallback further
                                // down is skipped.
                                arguments?.getParcelable<QuariTiaOrderDetailsParcelable>(
                                    "repeatPayment"
                                )
                                    ?.let { repeatPayment ->
                                        val order = repeatPayment.order
                                        if (order != null) {
                                            // Kept so that buildOrder(false) can carry over the
                                            // fields that this form does not show.
                                            currentOrder = order

                                            // Selects the tab and the page from the order's
                                            // indicator and debit account before the other fields
                                            // are filled.
                                            selectAccountTab(
                                                order.fromAccount,
                                                order.indicator
                                            )

                                            // Prefill all fields
                                            binding.landingBeneficiaryNameEditText.setText(order.beneficiaryName)
                                            binding.landingBeneficiaryAddressEditText.setText(order.beneficiaryAddress)
                                            binding.landingBeneficiaryPlaceEditText.setText(order.beneficiaryPlace)
                                            binding.landingBeneficiaryIbanEditText.setText(order.iban)
                                            binding.landingBeneficiaryUserBankSwiftEditText.setText(order.userBankSWIFT)
                                            binding.landingBeneficiaryUserBankInfoEditText.setText(order.userBankInfo)
                                            binding.landingBeneficiaryUserBankAccountEditText.setText(order.userBankAccount)
                                            binding.landingBeneficiaryMiddlemanBankSwiftEditText.setText(order.middlemanSWIFT)
                                            binding.landingBeneficiaryMiddlemanBankInfoEditText.setText(order.middlemanInfo)
                                            binding.landingAmountOutlineStyleableEditText.setText(order.amount.formatAmount())
                                            binding.landingReferenceNumberEditText.setText(order.referenceNumber)

                                            // These lookups use the codebook lists loaded at this
                                            // moment. An entry that has not been loaded yet leaves
                                            // its dropdown unchanged.
                                            selectCommissionAccount(order.commissionAccount)
                                            selectBeneficiaryCountry(order.beneficiaryCountryCode)
                                            selectBankCountry(order.userBankCountryCode)
                                            selectCurrency(order.currency)
                                            selectExpenseBearer(order.expenseBearer)
                                            selectPaymentInstrument(order.paymentInstrument)
                                        }
                                    }
                            }
                    }
                    ?: run {
                        // Reached when there is no account argument and no repeat argument, and
                        // the edit branch yields null, as it does when no edit argument is
                        // present. The domestic accounts are then shown by default.
                        val viewPagerAdapter =
                            binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter
                        viewPagerAdapter.submitList(accounts.domesticFunded)
                    }
            }
            is ViewState.Error -> {
                binding.lnceView.setState(
                    LnceView.State.NETWORK_ERROR,
                    newState.error.message
                ) {
                    // Retrying reloads both account lists that the screen depends on.
                    viewModel.getAuthorizedAccountsForFRNPayment()
                    viewModel.getAuthorizedAccountsForForeignCommission()
                }
            }


            is ViewState.Idle -> {}

            is ViewState.Loading -> {
                binding.lnceView.setState(
                    LnceView.State.LOADING
                )
            }
            is ViewState.EmptyState -> {
                binding.lnceView.setState(
                    LnceView.State.NO_CONTENT
                )
            }
            else -> {}
        }
    }
    //endregion

    fun navigateToPaymentsMenu() {
        DimensionUtils.navigate(
            this@QuariTiaOrderLandingFragment,
            R.id.payments_menu,
            null,
            null,
            R.id.payments_menu,
            true
        )
    }

    /**
     * Two prefill sources are applied in turn: first the order in the navigation arguments, then a
     * template the user came from.
     */
    fun loadInitialOrder() {

        // Prefill all fields from the order passed as navigation argument
        navArgs.quariTiaOrder?.let { order ->
            populateFromOrder(order, "repeat")
        }

        // If the user came from a template, prefill fields
        arguments?.getParcelable<PayWithTemplate>("payWithTemplate")
            ?.let { payWithTemplate ->
                val template = userOrderTemplates
                    .firstOrNull {
                        // Both IDs are compared as strings, so the same number stored with
                        // different numeric types still matches, for example 42 and 42L both
                        // become "42".
                        it.userOrderTemplateDetailID.toString() == payWithTemplate.data.userOrderTemplateDetailID.toString()
                    }
                if (template != null) {
                    selectedTemplate = template
                    // A template ID with no match in the loaded list leaves the fields as they
                    // are.
                    fillFromTemplate(this)
                }
            }
    }

    //region Commission account dropdown
    fun initCommissionAccountDropdown() {
        binding.landingCommissionAccount.apply {
            setErrorTextHeight(0)
            setErrorTextMargin(0, 0, 0, 0)
            setHint(
                getLanguageApi().translate("QuariTia.Landing", "commissionAccountHint")
            )

            // Choosing an entry in the bottom sheet is handled by CommissionAccountDropdownAction,
            // which receives both the fragment and this dropdown.
            setOnBottomSheetDropDownCallback(
                CommissionAccountDropdownAction(
                    this@QuariTiaOrderLandingFragment,
                    this
                )
            )
        }
    }

    fun selectCommissionAccount(accountNo: String?) {
        // A null number or one that is not in the list leaves the previous commission account
        // selected.
        commissionAccounts.firstOrNull { it.accountNumber == accountNo }?.let { setCommissionAccount(it) }
    }

    fun setCommissionAccount(account: GetAuthorizedAccountsForQuariTiaCommisionResponse) {
        binding.landingCommissionAccount.apply {
            // A null account number is stored as an empty string, while the formatted number is
            // what the user sees.
            selectedCommissionAccount = account.accountNumber ?: ""
            setText(account.accountNumber.formatAccountNumber(), false)
        }
    }
    //endregion

    //region Beneficiary country dropdown
    fun initBeneficiaryCountryDropdown() {
        binding.landingBeneficiaryCountry.apply {
            setHint(getLanguageApi().translate("QuariTia.Landing", "chooseCountry"))
            setOnBottomSheetDropDownCallback(
                BeneficiaryCountryDropdownAction(
                    this@QuariTiaOrderLandingFragment,
                    this
                )
            )
        }
    }

    fun selectBeneficiaryCountry(countryId: String?) {
        // Countries are matched on code. A missing or unknown code changes nothing.
        countries.firstOrNull { it.code == countryId }?.let { setBeneficiaryCountry(it) }
    }

    fun setBeneficiaryCountry(country: GetCountriesCodebookResponse) {
        binding.landingBeneficiaryCountry.apply {
            // Removes the not-selected error that validateFields may have shown, before the new
            // value is set.
            clearError()
            selectedBeneficiaryCountry = country.code
            setText(country.countryName.toString(), false)
        }
    }
    //endregion

    //region Bank country dropdown
    fun initBankCountryDropdown() {
        binding.userBankCountry.apply {
            setHint(getLanguageApi().translate("QuariTia.Landing", "bankCountry"))
            setOnBottomSheetDropDownCallback(
                BankCountryDropdownAction(
                    this@QuariTiaOrderLandingFragment,
                    this
                )
            )
        }
    }

    fun selectBankCountry(countryId: String?) {
        // Uses the same country list as the beneficiary country and also leaves the field
        // unchanged when no code matches.
        countries.firstOrNull { it.code == countryId }?.let { setBankCountry(it) }
    }

    fun setBankCountry(country: GetCountriesCodebookResponse) {
        binding.userBankCountry.apply {
            // Clears the error that validateFields set on a blank bank country.
            clearError()
            selectedBankCountry = country.code
            setText(country.countryName.toString(), false)
        }
    }
    //endregion

    //region Currency dropdown
    fun initCurrencyDropdown() {
        binding.landingCurrencyDropDownSpinner.apply {
            setErrorTextHeight(0)
            setErrorTextMargin(0, 0, 0, 0)
            setHint(getLanguageApi().translate("QuariTia.Landing", "currency"))
            setOnBottomSheetDropDownCallback(
                CurrencyDropdownAction(
                    this@QuariTiaOrderLandingFragment,
                    this
                )
            )
        }
    }

    fun selectCurrency(currencyId: String?) {
        // Currencies are matched on code, not on the currencyCode text that is displayed.
        currencies.firstOrNull { it.code == currencyId }?.let { setCurrency(it) }
    }

    fun setCurrency(currency: GetCurrencyCodeCodebookResponse) {
        binding.landingCurrencyDropDownSpinner.apply {
            // The dropdown shows currencyCode while the code is stored. buildOrder maps the code
            // back to currencyCode for displayCurrency.
            selectedCurrency = currency.code
            setText(currency.currencyCode.toString(), false)
        }
    }
    //endregion

    //region Bearer dropdown
    fun selectExpenseBearer(key: String?) {

        val spinner = binding.foreignBankExpense

        // Matches on the key. An unknown key keeps the current bearer, which after setup is the
        // first one.
        expenseBearers.find { it.key == key }?.let { bearer ->
            selectedBearer = bearer.key
            spinner.setText(bearer.name, false)
        }
    }

    fun initBearerDropdown() {
        binding.foreignBankExpense.apply {
            setErrorTextHeight(0)
            setErrorTextMargin(0, 0, 0, 0)
            setHint(getLanguageApi().translate("QuariTia.Landing", "foreignBankExpense"))

            // Pre-select first bearer
            expenseBearers[0].let {
                // Preselecting the first bearer guarantees that selectedBearer is initialized
                // before buildOrder reads it.
                selectedBearer = it.key
                setText(it.name, false)
            }

            setOnBottomSheetDropDownCallback(
                BearerDropdownAction(
                    this@QuariTiaOrderLandingFragment,
                    this
                )
            )
        }
    }
    //endregion

    //region Viewpager, tabs
    fun selectAccountTab(
        fromAccount: String?,
        selectedAccountType: String
    ) {
        // The type is stored before anything else, because buildOrder reads it as the indicator.
        // "D" selects the first tab with domesticFunded and "$" selects the second with foreign.
        // Any other value changes neither the tab nor the list.
        viewModel.orderType = selectedAccountType

        // Select tab and submit its accounts
        val isDebit = viewModel.orderType == "D"

        if (isDebit) {
            binding.landingTabLayout.getTabAt(0)?.select()
            val viewPagerAdapter = binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter
            viewPagerAdapter.submitList(viewModel.accounts.domesticFunded)

        } else if (viewModel.orderType == "$") {
            binding.landingTabLayout.getTabAt(1)?.select()
            val viewPagerAdapter = binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter
            viewPagerAdapter.submitList(viewModel.accounts.foreign)
        }

        val viewPagerAdapter = binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter

        // Every match moves the pager, so the last matching index wins. If no account matches, the
        // current page stays.
        viewPagerAdapter.currentList.forEachIndexed { index, account ->
            if (account.accountNumber == fromAccount) {
                binding.landingDebitAccountsViewpager.currentItem = index
            }
        }
    }

    fun initTabs() {

        binding.landingTabLayout.apply {
            // Tab 1
            this.newTab()
                .apply {
                    setText(getLanguageApi().translate("QuariTia.Landing", "tab1"))
                }
                .also {
                    // tabCount is 0 only when the first tab is added, so the first tab starts
                    // selected and the second does not.
                    addTab(it, tabCount == 0)
                }
            // Tab 2
            this.newTab()
                .apply {
                    setText(getLanguageApi().translate("QuariTia.Landing", "tab2"))
                }
                .also {
                    addTab(it, tabCount == 0)
                }
            // The listener is added after both tabs exist, so the initial selection of the first
            // tab does not trigger it.
            addOnTabSelectedListener(TabSelectionListener(this@QuariTiaOrderLandingFragment))
        }
    }

    fun initViewPager() {

        val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.view_pager_page_margin)
        val offsetPx = resources.getDimensionPixelOffset(R.dimen.view_pager_offset)

        binding.landingDebitAccountsViewpager.apply {

            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A fresh adapter starts empty. The lists come from selectAccountTab or from the
            // content state.
            adapter = QuariTiaOrderAccountsAdapter()

            // Turning off clipping and keeping one page alive on each side lets the neighbouring
            // account pages be drawn next to the current one, positioned by OffsetPageTransformer.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1

            setPageTransformer(OffsetPageTransformer(offsetPx, pageMarginPx, 0))

            // Page changes are reported to ForeignOrderPageChangeCallback, which receives both the
            // fragment and the pager.
            registerOnPageChangeCallback(
                ForeignOrderPageChangeCallback(
                    this@QuariTiaOrderLandingFragment,
                    this
                )
            )

        }
    }

    //endregion

    //region Beneficiary fields
    fun initBeneficiaryName() {

        binding.landingBeneficiaryNameEditText.apply {

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            // The name must not be empty, must pass ValidTextValidator and has the same
            // 66-character limit as the length filter below.
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    MaxLengthValidator(text, 66),
                    ValidTextValidator(text)
                )
            )
            setFilters(arrayOf(InputFilter.LengthFilter(66)))

            // Only show button if it's a regular payment
            arguments?.getParcelable<EditOrder>("editOrder")
                ?: run {
                    // The template icon is added only when there is no editOrder argument, so
                    // edited orders cannot switch the beneficiary through templates.
                    setEndIcon(
                        "ic_izaberi_sablon_krug.png",
                        OutlineRoundedStyleableEditText.EndIconSize.LARGE
                    )
                    setEndIconMargin(0, 0, 10, 0)
                    // With templates loaded, the tap opens the chooser. Otherwise it navigates to
                    // the no-templates screen.
                    setEndIconClickHandler {
                        // Show list of templates
                        if (userOrderTemplates.isNotEmpty()) {

                            // Show chooser
                            BeneficiaryNameDropdownAction(this@QuariTiaOrderLandingFragment).invoke()

                        } else {
                            findNavController().navigate(R.id.QuariTiaOrderLandingFragment_to_NoTemplatesFragment)
                        }
                    }
                }
        }
    }

    fun initBeneficiaryMidBankSwift() {
        // Configures the beneficiary address field: it is required, limited to 33 characters, and
        // uses word capitalization.
        binding.landingBeneficiaryAddressEditText.apply {

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    MaxLengthValidator(text, 33)
                )
            )
            setFilters(arrayOf(InputFilter.LengthFilter(33)))
        }
    }

    fun initBeneficiaryMidName() {
        // Configures the beneficiary place field with the same rules as the address: required and
        // at most 33 characters.
        binding.landingBeneficiaryPlaceEditText.apply {

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    MaxLengthValidator(text, 33)
                )
            )
            setFilters(arrayOf(InputFilter.LengthFilter(33)))
        }
    }

    fun initBeneficiaryAddress() {

        // Configures the user bank info field: it is required and limited to 66 characters.
        binding.landingBeneficiaryUserBankInfoEditText.apply {

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    MaxLengthValidator(text, 66)
                )
            )
            setFilters(arrayOf(InputFilter.LengthFilter(66)))
        }
    }

    fun initBeneficiaryPlaceOfIssuance() {

        // Configures the user bank SWIFT field: it is required, checked by
        // CharacterLengthValidator with 8, and capped at 11 characters.
        binding.landingBeneficiaryUserBankSwiftEditText.apply {

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    CharacterLengthValidator(text, 8),
                    MaxLengthValidator(text, 11)
                )
            )
            setFilters(arrayOf(InputFilter.LengthFilter(11)))
        }
    }

    fun initAmount() {
        // The field expects amounts with a comma as the decimal separator, as the "0,00" hint
        // shows. AmountInputFilter restricts what can be typed, and the value must not be empty or
        // zero.
        binding.landingAmountOutlineStyleableEditText.apply {

            setSecondaryHint("0,00", false)
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
            )
            setFilters(arrayOf(AmountInputFilter()))
        }
    }

    fun initIBANField() {
        binding.landingBeneficiaryIbanEditText.apply {

            val customIBANFilter = CharacterStripFilter()
            // This assignment replaces any filters already on the inner EditText, so
            // CharacterStripFilter is the only one on this field.
            editText.filters = arrayOf(customIBANFilter)

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setValidators(
                listOf(
                    NotEmptyValidator(text)
                )
            )

            setTextOnFocusChangeCallback {
                // Whenever focus changes, the text is uppercased, for example "ab12" becomes
                // "AB12".
                text = text.uppercase()
            }

            setTextOnFocusLostCallback {
                // The alternatives accept two letters then digits ("AB12"), digits then two
                // letters ("12AB"), or digits, two letters and digits ("1AB2"). "ABC1" and "AB"
                // are rejected.
                val regex =
                    "^([a-zA-Z]{2}\\d+\$)|(\\d+[a-zA-Z]{2}\$)|(\\d+[a-zA-Z]{2}\\d+)\$"

                // matches needs the whole text to fit, and a null text counts as not matching, so
                // the incorrect IBAN error is shown.
                val mustOneNumberAndLetter = text?.matches(Regex(regex)) ?: false

                if (!mustOneNumberAndLetter) {
                    setError(
                        getLanguageApi().translate(
                            "Validation",
                            "incorrectIBAN"
                        )
                    )
                }
            }
        }
    }

    fun initPaymentDate() {
        binding.landingPaymentDateEditText.apply {
            // With no input type and no focus, the keyboard never opens. The date can only be
            // changed through the picker, from the icon or by tapping the field.
            setInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)

            val current = Calendar.getInstance().time
            // The field starts on today's date in dd/MM/yyyy format. buildOrder later replaces the
            // slashes with dots.
            text = current.format("dd/MM/yyyy")

            setEndIconClickHandler {
                showDatePicker(this@QuariTiaOrderLandingFragment)
            }

            editText.setSafeOnClickListener {
                showDatePicker(this@QuariTiaOrderLandingFragment)
            }

            setValidators(
                listOf(
                    DateValidator(text)
                )
            )
        }
    }
    //endregion

    //region User account
    fun initUserMidBankSwift() {

        // Configures the intermediary bank SWIFT field. It has no NotEmptyValidator, so it may
        // stay empty but is otherwise checked with 8 and capped at 11.
        binding.landingBeneficiaryMiddlemanBankSwiftEditText.apply {

            setInputStyle(
                OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE
            )
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setValidators(
                listOf(
                    CharacterLengthValidator(
                        text,
                        8
                    ),
                    MaxLengthValidator(
                        text,
                        11
                    )
                )
            )
            setFilters(
                arrayOf(
                    InputFilter.LengthFilter(11)
                )
            )
        }
    }
    //endregion

    fun addFieldsToValidationList() {
        validatedFields.apply {
            add(binding.landingBeneficiaryNameEditText)
            add(binding.landingBeneficiaryAddressEditText)
            add(binding.landingBeneficiaryPlaceEditText)
            add(binding.landingBeneficiaryCountry)
            add(binding.landingBeneficiaryIbanEditText)
            add(binding.landingBeneficiaryUserBankSwiftEditText)
            add(binding.landingBeneficiaryUserBankInfoEditText)
            add(binding.userBankCountry)
            add(binding.landingBeneficiaryUserBankAccountEditText)
            add(binding.landingBeneficiaryMiddlemanBankSwiftEditText)
            add(binding.landingBeneficiaryMiddlemanBankInfoEditText)
            add(binding.landingCurrencyDropDownSpinner)
            add(binding.landingAmountOutlineStyleableEditText)
            add(binding.landingPaymentDateEditText)
            add(binding.landingReferenceNumberEditText)
            add(binding.foreignBankExpense)
            add(binding.landingPaymentInstrumentDropdownSpinner)
        }
        // The amount field appears twice in this list. Inputs not in it, such as the user bank
        // account, the intermediary fields and the reference number, are not checked by
        // validateFields.
        validatableFields.apply {
            add(binding.landingBeneficiaryNameEditText)
            add(binding.landingBeneficiaryAddressEditText)
            add(binding.landingBeneficiaryPlaceEditText)
            add(binding.landingBeneficiaryIbanEditText)
            add(binding.landingAmountOutlineStyleableEditText)
            add(binding.landingBeneficiaryUserBankSwiftEditText)
            add(binding.landingBeneficiaryUserBankInfoEditText)
            add(binding.landingAmountOutlineStyleableEditText)
            add(binding.landingPaymentDateEditText)
        }
    }

    /**
     * Every field is validated, so all errors appear at once rather than stopping at the first.
     * For example, one invalid input plus a blank bank country gives invalidCount 2 and returns
     * false.
     */
    fun validateFields(): Boolean {
        var invalidCount = 0

        validatableFields.forEach {
            it.validate()

            if (!it.isValid()) {
                invalidCount++
            }
        }

        // Bank country
        if (selectedBankCountry.isBlank()) {
            binding.userBankCountry
                .showItemNotSelectedError(
                    getLanguageApi().translate("Validation", "mandatoryText")
                )
            invalidCount++
        }
        // Beneficiary country
        if (selectedBeneficiaryCountry.isBlank()) {
            binding.landingBeneficiaryCountry
                .showItemNotSelectedError(
                    getLanguageApi().translate("Validation", "mandatoryText")
                )
            invalidCount++
        }

        return invalidCount == 0
    }

    /**
     * With shouldSign true, the parsed fields and orderXml come from orderDetailXml and the order
     * is marked as an edit. With false, they are copied from currentOrder. The lateinit commission
     * account and payment instrument must be set in both cases.
     */
    fun buildOrder(shouldSign: Boolean): QuariTiaOrder {
        // The amount comes from amountValue, not from the displayed text. If any link in the
        // companyId chain is null, toString produces the text "null".
        val foreignOrder = QuariTiaOrder(
            indicator = viewModel.orderType,
            fromAccount = viewModel.selectedAccount.accountNumber ?: "",
            fromAccountName = viewModel.selectedAccount.accountType ?: "",
            commissionAccount = selectedCommissionAccount,
            beneficiaryName = binding.landingBeneficiaryNameEditText.text,
            savedTemplateNames = userOrderTemplates.map { it.customName },
            beneficiaryAddress = binding.landingBeneficiaryAddressEditText.text,
            beneficiaryPlace = binding.landingBeneficiaryPlaceEditText.text,
            beneficiaryCountryCode = selectedBeneficiaryCountry,
            iban = binding.landingBeneficiaryIbanEditText.text,
            userBankSWIFT = binding.landingBeneficiaryUserBankSwiftEditText.text,
            userBankInfo = binding.landingBeneficiaryUserBankInfoEditText.text,
            userBankCountryCode = selectedBankCountry,
            userBankAccount = binding.landingBeneficiaryUserBankAccountEditText.text,
            middlemanSWIFT = binding.landingBeneficiaryMiddlemanBankSwiftEditText.text,
            middlemanInfo = binding.landingBeneficiaryMiddlemanBankInfoEditText.text,
            currency = selectedCurrency,
            displayCurrency = currencies.find { it.code == selectedCurrency }?.currencyCode ?: "",
            amount = binding.landingAmountOutlineStyleableEditText.amountValue.toString(),
            paymentDate = binding.landingPaymentDateEditText.text.replace("/", "."),
            referenceNumber = binding.landingReferenceNumberEditText.text,
            expenseBearer = selectedBearer,
            paymentInstrument = selectedPaymentInstrument,
            companyId = SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber.toString(),
            statistics = if (shouldSign) QuariTiaOrder.parseStatistics(orderDetailXml) else currentOrder.statistics,
            description = if (shouldSign) orderDetailXml.let {
                // Each tag parses the XML again with a factory from newDocumentBuilderFactory.
                // Only the first element with the tag is read.
                val factory = newDocumentBuilderFactory()
                try {
                    val builder = factory.newDocumentBuilder()
                    val inputSource = InputSource(StringReader(it))
                    val document: Document = builder.parse(inputSource)

                    val nodeList = document.getElementsByTagName("DetaljiPlacanja")
                    val node = nodeList.item(0)

                    // If the tag is missing, item(0) is null and this access throws. The catch
                    // below then makes the field an empty string, as it does for a parse error.
                    node.textContent
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else currentOrder.description,
            loanRegNumber = if (shouldSign) orderDetailXml.let {
                // Reads the text of the first element with this tag. A missing tag or an
                // unparseable document yields an empty string.
                val factory = newDocumentBuilderFactory()
                try {
                    val builder = factory.newDocumentBuilder()
                    val inputSource = InputSource(StringReader(it))
                    val document: Document = builder.parse(inputSource)

                    val nodeList = document.getElementsByTagName("BrojKreditnePrijave")
                    val node = nodeList.item(0)

                    node.textContent
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else currentOrder.loanRegNumber,
            loanYear = if (shouldSign) orderDetailXml.let {
                // Parsed in the same way as the other XML-backed fields, with an empty string when
                // the tag is absent or the parse fails.
                val factory = newDocumentBuilderFactory()
                try {
                    val builder = factory.newDocumentBuilder()
                    val inputSource = InputSource(StringReader(it))
                    val document: Document = builder.parse(inputSource)

                    val nodeList = document.getElementsByTagName("GodinaKreditnePrijave")
                    val node = nodeList.item(0)

                    node.textContent
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else currentOrder.loanYear,
            specialMark = if (shouldSign) orderDetailXml.let {
                // Reads the first matching element. Failures are printed and turned into an empty
                // string, so building the order continues.
                val factory = newDocumentBuilderFactory()
                try {
                    val builder = factory.newDocumentBuilder()
                    val inputSource = InputSource(StringReader(it))
                    val document: Document = builder.parse(inputSource)

                    val nodeList = document.getElementsByTagName("PosebnaOznaka")
                    val node = nodeList.item(0)

                    node.textContent
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            else currentOrder.specialMark,
            orderXml = if (shouldSign) orderDetailXml else currentOrder.orderXml,
            isEditOrder = shouldSign
        )

        return foreignOrder
    }

    fun populateFromOrder(order: QuariTiaOrder, identifier: String) {

        // Only a result from the follow-up step also restores the debit account tab. The "repeat"
        // call from loadInitialOrder leaves the tab as it is.
        if (identifier == "step 2 of 5") {
            selectAccountTab(order.fromAccount, order.indicator)
        }

        binding.landingBeneficiaryNameEditText.setText(order.beneficiaryName)
        binding.landingBeneficiaryAddressEditText.setText(order.beneficiaryAddress)
        binding.landingBeneficiaryPlaceEditText.setText(order.beneficiaryPlace)
        binding.landingBeneficiaryIbanEditText.setText(order.iban)
        binding.landingBeneficiaryUserBankSwiftEditText.setText(order.userBankSWIFT)
        binding.landingBeneficiaryUserBankInfoEditText.setText(order.userBankInfo)
        binding.landingBeneficiaryUserBankAccountEditText.setText(order.userBankAccount)
        binding.landingBeneficiaryMiddlemanBankSwiftEditText.setText(order.middlemanSWIFT)
        binding.landingBeneficiaryMiddlemanBankInfoEditText.setText(order.middlemanInfo)
        binding.landingAmountOutlineStyleableEditText.setText(order.amount.formatAmount())
        binding.landingReferenceNumberEditText.setText(order.referenceNumber)
        // Each dropdown is set only when its code is found in the loaded codebook list. Otherwise
        // the previous selection stays.
        selectCommissionAccount(order.commissionAccount)
        selectBeneficiaryCountry(order.beneficiaryCountryCode)
        selectBankCountry(order.userBankCountryCode)
        selectCurrency(order.currency)
        selectExpenseBearer(order.expenseBearer)
        selectPaymentInstrument(order.paymentInstrument)

    }

    fun selectPaymentInstrument(paymentInstrumentId: String?) {
        // An unknown or null code leaves both selectedPaymentInstrument and the dropdown
        // unchanged.
        paymentInstruments.find { paymentInstrumentId == it.code }?.let {
            selectedPaymentInstrument = it.code
            binding.landingPaymentInstrumentDropdownSpinner.setText(it.displayInfo, false)
        }
    }

    /**
     * These helpers take the fragment as an argument and work through its public fields and
     * binding.
     */
    companion object {
        fun showDatePicker(frag: QuariTiaOrderLandingFragment) {
            // The picker opens on the current date.
            val today = DateUtils.now()
            // Only dates before the offset limit can be picked
            val monthAgo = DateUtils.offsetDays(frag.paymentDateOffsetDays)

            // The composite holds a single DateValidatorPointBackward, which allows only days
            // before the computed bound.
            val constraints = CalendarConstraints.Builder()
                .setValidator(
                    CompositeDateValidator.allOf(
                        listOf(
                            DateValidatorPointBackward.before(monthAgo.time)
                        )
                    )
                )
                .build()
            val datePicker =
                MaterialDatePicker.Builder
                    .datePicker()
                    .setSelection(today.time)
                    .setCalendarConstraints(constraints)
                    .build()
                    .also {
                        // The selected date is shown as dd/MM/yyyy in the payment date field.
                        it.addOnPositiveButtonClickListener { selection ->
                            val calendar = Calendar.getInstance()
                            // MaterialDatePicker returns the selection as UTC midnight in
                            // milliseconds. Formatting it as UTC keeps the day that was picked.
                            calendar.timeInMillis = selection
                            frag.binding.landingPaymentDateEditText.text = calendar.time.formatUtcDate("dd/MM/yyyy")
                        }
                    }

            datePicker.show(frag.childFragmentManager, "")
        }

        //region Template
        fun fillFromTemplate(fragment: QuariTiaOrderLandingFragment) {
            val b = fragment.binding
            // Without a selected template or template content, nothing is filled.
            val template = fragment.selectedTemplate ?: return
            val content = template.userTemplateEnvelope?.userTemplate ?: return

            // Only the beneficiary, bank and intermediary fields are filled. Amount, currency,
            // date, bearer, instrument and commission account keep their values.
            with(b) {
                // Beneficiary
                landingBeneficiaryNameEditText.setText(content.creditorName)
                landingBeneficiaryAddressEditText.setText(content.creditorAddress)
                landingBeneficiaryPlaceEditText.setText(content.creditorCity)

                // Beneficiary country
                fragment.countries.find { it.code == content.creditorCountryCodeCore }
                    ?.let { fragment.setBeneficiaryCountry(it) }

                // Beneficiary account
                landingBeneficiaryIbanEditText.setText(content.creditorAccount)

                // User bank
                landingBeneficiaryUserBankSwiftEditText.setText(content.creditorSwift)
                landingBeneficiaryUserBankInfoEditText.setText(content.creditorBankName)

                // Bank country
                fragment.countries.find { it.code == content.countryCodeCore }
                    ?.let { fragment.setBankCountry(it) }

                // User bank account and middleman bank
                landingBeneficiaryUserBankAccountEditText.setText(content.intermediateBankAccount)
                landingBeneficiaryMiddlemanBankSwiftEditText.setText(content.intermediateBankBIC)
                landingBeneficiaryMiddlemanBankInfoEditText.setText(content.intermediateBankName)
            }
        }
        //endregion

        // Rejects DOCTYPE declarations where the parser supports the feature
        fun newDocumentBuilderFactory(): DocumentBuilderFactory {
            // A new factory is made for each call, so the feature setting applies only to the
            // parse that uses it.
            val factory = DocumentBuilderFactory.newInstance()
            try {
                // When the feature is on, a document that contains a DOCTYPE fails to parse, and
                // buildOrder's catch turns that field into an empty string. If the parser does not
                // support the feature, setFeature throws and the factory is returned with its
                // default settings.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // Feature not supported by this parser
            }
            return factory
        }
    }
}
