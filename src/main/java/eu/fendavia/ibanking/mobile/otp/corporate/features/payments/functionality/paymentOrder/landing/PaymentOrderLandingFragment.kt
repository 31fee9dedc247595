/*
 * Drives the first screen of a domestic payment order: it inflates its layout once and reuses it,
 * sets up validators and input filters only on the first view creation, and pre-fills the form
 * from whichever argument it was opened with (a repeated order, an account history item, an
 * insurance payment, an invoice, an order to edit or a template). Debit accounts, user templates,
 * the payment codebook and a default flag are requested through view models, and their LiveData is
 * observed again on each view creation. The debit account pager can move to an account only once
 * the account list has arrived, so selection from arguments is repeated in the Content state.
 * Shared fields such as templates, beneficiaryAccounts, paymentCodes, selectedTemplate and
 * selectedPaymentCode connect the bottom-sheet dialogs to the fill methods. Pressing continue
 * disables the inputs and then either checks for an existing creditor template or asks for an
 * order id, and the results come back through the observers.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import app.core2.LanguagePreferences
import databinding.PaymentOrderLandingFragmentBinding
import dates.DateUtils
import accounts.debit.AuthorizedDebitAccountViewModel
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model.AccountHistoryDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAuthorizedActiveDebitAccountsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model.OTPInsuranceParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentCodebookViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.adapter.PaymentOrderDebitAccountsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.model.PaymentOrderDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetPaymentCodebook
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.IsCreditorTemplateForPrincipalExist
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.BeneficiaryAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.DefaultFlagViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import utils.dpToPx
import navigation.navigateTo
import amountinput.TextInputFilter
import amountinput.AmountInputFilter
import amountinput.DigitFilter
import fragmentext.hideKeyboard
import dialogs.showInfoDialog
import ui.validation.Toggleable
import kotlinx.coroutines.launch
import mappers.toPaymentOrderOrder
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payments.BackPressHandler
import app.payments.LandingClickListener
import paymentorder.LandingObserver
import paymentorder.PagerCallback
import app.payments.PaymentOrderLandingArgs
import session.SessionHolder
import soldazo.nav.OffsetPageTransformer
import utils.formatDate
import bundles.BundleUtils
import app.validation.BeneficiaryAccountValidator
import app.validation.AmountGreaterThanZeroValidator
import app.validation.AmountMaximumValidator
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatUtcDate

/**
 * View states reach onBasedFragmentStateChanged, where Content data is cast to a list of debit
 * accounts and the Error retry asks for debit accounts again. The loading visuals come from the
 * showLoading and hideLoading overrides.
 */
class PaymentOrderLandingFragment : BaseFragment<Any>() {

    /**
     * Holds the handler added in onResume so the next onResume can remove it before adding a new
     * one. This keeps at most one back handler from this fragment registered.
     */
    private var backCallback: BackPressHandler? = null

    /**
     * Assigned only in onCreateView on the first inflation and kept while the view is reused.
     * Every method that touches a field reads it, so none of them may run before onCreateView.
     */
    lateinit var binding: PaymentOrderLandingFragmentBinding

    /**
     * onDestroyView guards this with isInitialized because reading an unassigned lateinit property
     * throws.
     */
    lateinit var valueAnimator: ValueAnimator
    var selectedOrderId: String? = null
    // The loaded order's XML, which modifying the order reads its id and version from.
    var orderDetailXml: String? = null
    /**
     * Null until the first inflation. Once it is set, onCreateView returns this same view instead
     * of inflating a new one, so typed values and field setup survive a return from the back
     * stack.
     */
    var rootLayout: ConstraintLayout? = null
    /**
     * Set by the template dialog on the beneficiary name field or by a PayWithTemplate argument.
     * fillBeneficiaryAccounts and showEditable read its nested userTemplate, and both do nothing
     * with it while any link of that chain is null.
     */
    var selectedTemplate: UserOrderTemplate? = null

    /**
     * The beneficiary name and beneficiary account end icons open their dialogs only while this
     * list is non-empty. A tap on an empty list does nothing.
     */
    var templates: List<UserOrderTemplate> = emptyList()
    /**
     * The view models obtained with viewModel() are scoped to this fragment, so they and the data
     * they hold outlive the reused view but not the fragment.
     */
    private val debitAccountsViewModel: GetAuthorizedActiveDebitAccountsViewModel by viewModel()
    private val cultureProvider: LanguagePreferences by inject()
    private val paymentCodebookViewModel: PaymentCodebookViewModel by viewModel()
    private val beneficiariesViewModel: BeneficiariesViewModel by viewModel()
    private val profileViewModel: DefaultFlagViewModel by viewModel()
    /**
     * Obtained through the activityViewModel alias, so one instance is shared with every other
     * fragment of the same activity that asks for it.
     */
    val paymentsViewModel: PaymentsViewModel by sharedViewModel()
    val debitAccountSelectionViewModel: AuthorizedDebitAccountViewModel by viewModel()
    private val ordersViewModel: OrdersViewModel by viewModel()
    private val wizardManager: WizardDialogHelper by inject()

    private val args: PaymentOrderLandingArgs by navArgs()
    /**
     * Filled once during first setup with every editable order field. showLoading disables all of
     * them and enableInputs enables all of them, so a field missing from this list stays editable
     * while a request is running.
     */
    val templateViews = ArrayList<Toggleable>()
    val urlViews = ArrayList<Toggleable>()
    val order by lazy { PaymentOrderOrder() }

    /**
     * Empty until a code is chosen. It is passed to the payment code dialog as the current choice,
     * and setPaymentCode or a "step 2 of 3" fillOrder replaces it.
     */
    var selectedPaymentCode: String = ""

    // Field setup and the first requests run only on the first view creation; the view is reused.
    private var isViewInitialized = false
    /**
     * Empty until the codebook arrives. While it is empty, setPaymentCode finds no description, so
     * a code chosen without a purpose leaves the purpose field unchanged.
     */
    var paymentCodes: List<PaymentCode> = emptyList()

    // Number of days ahead that can be picked as the payment date
    var maxTimeout: Int = 60

    /**
     * Rebuilt by fillBeneficiaryAccounts from the selected template. Its emptiness decides in
     * initCreditorAccount whether the beneficiary account field shows an end icon.
     */
    var beneficiaryAccounts: ArrayList<BeneficiaryAccount> = ArrayList()

    /**
     * The result listener is registered in onCreate, once per fragment instance, so it stays
     * active across view reuse. A bundle under the "step 2 of 3" key fills the form, including
     * debit account, payment code and purpose. A bundle without a "paymentOrderKey" parcelable is
     * ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("step 2 of 3") { _: String, bundle: Bundle ->
            val paymentOrder = bundle.getParcelable<PaymentOrderOrder>("paymentOrderKey")
            if (paymentOrder != null) {
                fillOrder(paymentOrder, "step 2 of 3")
            }
        }
    }

    /**
     * Runs on the fragment's lifecycleScope, not the view's, so the request continues while the
     * view is detached. A null result keeps the current maxTimeout, and a date picker opened
     * before the call returns still uses the old limit.
     */
    private fun getSystemParams() {
        lifecycleScope.launch {
            paymentsViewModel.getSystemParams()?.let { maxTimeout = it }
        }
    }

    /**
     * Allows dates from today up to the date DateUtils.daysFromToday(maxTimeout) returns, so with
     * the default 60 about two months are selectable. Both validators must accept a day for it to
     * be enabled, because they are combined with allOf.
     */
    private fun openPaymentDatePicker() {

        val minDate = DateUtils.today()
        val maxDate = DateUtils.daysFromToday(maxTimeout)

        val constraintsBuilder = CalendarConstraints.Builder().apply {
            setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()),
                        DateValidatorPointBackward.before(maxDate.time)
                    )
                )
            )
        }

        val picker = MaterialDatePicker.Builder.datePicker().apply {
            setSelection(minDate.time)
            setCalendarConstraints(constraintsBuilder.build())
        }.build()

        // MaterialDatePicker selections are milliseconds at UTC midnight, so the value is
        // formatted in UTC to keep the chosen day. A local-time format in a zone west of UTC would
        // show the previous day. The result uses the same dd/MM/yyyy form as the field's default
        // text.
        picker.addOnPositiveButtonClickListener { selection ->
            binding.landingPaymentDateEditText.setText(Date(selection).formatUtcDate("dd/MM/yyyy"))
        }
        picker.show(childFragmentManager, "")
    }

    /**
     * Runs during first setup and again after every fillBeneficiaryAccounts, so hint and
     * validators are set anew each time. The end icon is shown only while beneficiaryAccounts is
     * non-empty, and an emptied list hides it again.
     */
    fun initCreditorAccount() {

        val landingBeneficiaryAccountEditText = binding.landingBeneficiaryAccountEditText.apply {
            setHint(languageApi.getString("PaymentOrder.Landing", "beneficiaryAccount"))
            setValidators(
                listOf(
                    NotEmptyValidator(text),
                    BeneficiaryAccountValidator(text)
                )
            )
        }

        if (beneficiaryAccounts.isNotEmpty()) {
            landingBeneficiaryAccountEditText.setEndIcon(
                "ic_detalji_racuna_night.png",
                OutlineRoundedStyleableEditText.EndIconSize.LARGE
            )
            val endIcon = landingBeneficiaryAccountEditText.views.endIconView
            // The margins are written straight into the icon's layout params only when its parent
            // uses ConstraintLayout params. Any other params type keeps its layout margins.
            if (endIcon.layoutParams is ConstraintLayout.LayoutParams) {
                val params = endIcon.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = dpToPx(0)
                params.topMargin = dpToPx(0)
                params.marginEnd = dpToPx(10)
                params.bottomMargin = dpToPx(0)
            }
            // The dialog lists beneficiaryAccounts, and BeneficiarySpinnerListener receives the
            // pick. It opens only while templates is non-empty.
            landingBeneficiaryAccountEditText.setEndIconClickHandler {
                if (templates.isNotEmpty()) {
                    val outlineDropDownSpinnerDialog = OutlineDropDownBottomSheetDialog.newInstance(
                        beneficiaryAccounts, "null"
                    )
                    val listener = BeneficiarySpinnerListener(this)
                    outlineDropDownSpinnerDialog.setOutlineDropDownSpinnerSelectedListener(listener)

                    outlineDropDownSpinnerDialog.show(childFragmentManager, "")
                }
            }
        } else {
            landingBeneficiaryAccountEditText.views.endIconView.gone()
        }
    }

    /**
     * orderType controls how much is applied. "step 2 of 3" also selects the debit account, sets
     * the payment code and purpose, and calls showEditable(false). "invoice" pads short
     * beneficiary accounts. "repeat" fills only the shared creditor, model, reference, amount,
     * urgency and date fields.
     */
    fun fillOrder(
        paymentOrder: PaymentOrderOrder,
        orderType: String
    ) {
        if (orderType == "step 2 of 3") {
            showDebitAccount(paymentOrder.debitAccount?.accountNumber)
        }
        binding.landingBeneficiaryNameEditText.setText(paymentOrder.creditorName)
        binding.landingBeneficiaryAddressEditText.setText(paymentOrder.creditorAddress)
        binding.landingBeneficiaryPlaceEditText.setText(paymentOrder.creditorLocality)
        binding.landingDebitModelEditText.setText(paymentOrder.debtorModel)
        binding.landingDebitReferenceNumberEditText.setText(paymentOrder.debtorReference)
        binding.landingApprovalModelEditText.setText(paymentOrder.creditorModel)
        binding.landingApprovalReferenceNumberEditText.setText(paymentOrder.creditorReference)
        if (orderType == "step 2 of 3") {
            selectedPaymentCode = paymentOrder.paymentCode
            binding.landingPaymentCodeDropDownSpinner.setText(
                selectedPaymentCode,
                false
            )
        }
        // An amount that is not a plain decimal string, such as an empty one, becomes zero instead
        // of failing.
        binding.landingAmountOutlineStyleableEditText.setAmountValue(
            paymentOrder.amount.toBigDecimalOrNull()
                ?: BigDecimal.ZERO
        )

        // Invoice accounts shorter than 18 digits are padded with zeros after the bank code
        val creditorAccount = if (paymentOrder.creditAccount.length < 18 && orderType == "invoice") {
            // Example: a 13-character account "1234567890123" gives diff 5, and inserting "00000"
            // at index 3 yields "123000004567890123", which is 18 characters. The insert needs at
            // least three characters, or StringBuilder.insert throws
            // StringIndexOutOfBoundsException.
            var creditorAccount = paymentOrder.creditAccount
            val diff = 18 - creditorAccount.length
            if (diff > 0) {
                val stringBuilder = StringBuilder(creditorAccount)
                stringBuilder.insert(3, "0".repeat(diff))
                creditorAccount = stringBuilder.toString()
            }
            creditorAccount
        } else {
            paymentOrder.creditAccount
        }
        binding.landingBeneficiaryAccountEditText.setAccountNumber(creditorAccount)
        binding.landingApprovalModelEditText.setText(paymentOrder.creditorModel)
        binding.landingApprovalReferenceNumberEditText.setText(paymentOrder.creditorReference)
        binding.landingUrgentOrder.isChecked = paymentOrder.urgentOrder
        if (orderType == "step 2 of 3") {
            binding.landingPaymentPurposeEditText.setText(paymentOrder.paymentPurpose)
            showEditable(false)
        }
        // paymentDate is expected in dd.MM.yyyy, the form built for insurance payments below, and
        // is shown as dd/MM/yyyy, the same form the date picker writes. Example: "05.03.2024" is
        // shown as "05/03/2024".
        binding.landingPaymentDateEditText.setText(
            paymentOrder.paymentDate.reformatDate(
                SimpleDateFormat("dd.MM.yyyy", Locale.US),
                SimpleDateFormat("dd/MM/yyyy", Locale.US)
            )
        )
    }

    /**
     * Starting the delayed transition before the visibility change lets the container animate the
     * group in or out. The scroll is posted so it runs after the next layout, once the expanded
     * group adds height. Without the post, fullScroll would measure the old, shorter content.
     */
    fun setTemplateVisible(shouldScrollToBottom: Boolean) {

        TransitionManager.beginDelayedTransition(binding.landingContainer, null)

        val debtorDataGroup = binding.groupDebtorData
        debtorDataGroup.visibility = if (debtorDataGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        if (binding.groupDebtorData.visibility == View.VISIBLE) {
            if (shouldScrollToBottom) {
                binding.scrollView.post {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
            binding.debtorDataContainerIcon.loadImage("ic_manje.png")
        } else {
            binding.debtorDataContainerIcon.loadImage("ic_vise.png")
        }
    }

    /**
     * Scans the adapter's current list and moves the pager to the matching index. If several
     * accounts match, the last one wins. A null number, or a list that has not arrived yet, leaves
     * the pager unchanged, so calls made before the accounts load have no effect.
     */
    fun showDebitAccount(accountNumber: String?) {
        if (accountNumber != null) {
            (binding.landingDebitAccountsViewpager.adapter as PaymentOrderDebitAccountsAdapter).currentList
                .forEachIndexed { index, item ->
                    if ((item as AuthorizedActiveDebitAccount).accountNumber == accountNumber) {
                        binding.landingDebitAccountsViewpager.setCurrentItem(index)
                    }
                }
        }
    }

    override fun onBasedFragmentStateChanged(
        oldState: BaseFragment.ViewState,
        newState: BaseFragment.ViewState
    ) {

        when (newState) {
            is BaseFragment.ViewState.Content -> {

                @Suppress("UNCHECKED_CAST")
                val accounts = newState.data as List<AuthorizedActiveDebitAccount>
                val adapter = binding.landingDebitAccountsViewpager.adapter as PaymentOrderDebitAccountsAdapter

                // The pager can be positioned only after the list is submitted, which is why every
                // argument source re-applies its debit account here and not during first setup.
                // Each source that is present calls showDebitAccount in turn, so the last matching
                // source decides the page.
                adapter.submitList(accounts)

                args.order?.debitAccount?.let { showDebitAccount(it.accountNumber) }
                arguments?.getParcelable<AccountParcelable>("accountParcelable")
                    ?.let { showDebitAccount(it.accountNumber) }
                arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable")
                    ?.let {
                        it.domesticOrder.debitAccount?.let { value -> showDebitAccount(value) }
                        // The debit account of this details object is cleared once it has been
                        // applied, so later Content states that read the same object leave the
                        // pager where it is.
                        it.domesticOrder.debitAccount = null
                    }
                arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable")
                    ?.let {
                        it.historyItem.payerAccount?.let { value -> showDebitAccount(value) }
                    }

                // A template to pay with (the beneficiaries list's payment) fills the form, its
                // payer account chosen; the fields stay editable.
                arguments?.getParcelable<PayWithTemplate>("payWithTemplate")?.let {
                    // fillBeneficiaryAccounts runs first so the beneficiary account end icon
                    // reflects the template before showEditable copies the template's creditor
                    // fields into the form.
                    selectedTemplate = it.data
                    fillBeneficiaryAccounts()
                    showEditable(true)
                    it.data.userTemplateEnvelope?.userTemplate?.let { template -> setPaymentCode(template.paymentCode, template.paymentPurpose) }
                }

                arguments?.getParcelable<EditOrder>("editOrder")?.let {
                    it.item.debitAccount?.let { value -> showDebitAccount(value) }
                }
            }

            is BaseFragment.ViewState.Error -> {

                // Retry clears the view model state and requests RSD debit accounts again, the
                // same call made during first setup.
                with(binding.lnceView) {
                    setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                        debitAccountsViewModel.resetState()
                        debitAccountsViewModel.getAuthorizedActiveDebitAccounts(GetAuthorizedActiveDebitAccountsSOGV4("RSD"))
                    }
                }
            }

            is BaseFragment.ViewState.Idle -> {}
            is BaseFragment.ViewState.Loading -> binding.lnceView.setState(LnceView.State.LOADING)
            is BaseFragment.ViewState.EmptyState -> binding.lnceView.setState(LnceView.State.NO_CONTENT)
        }
    }

    // The view is inflated once and reused when the fragment comes back from the back stack
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // onCreateView builds the binding by hand. Every id is looked up with requiredView, which
        // throws a NullPointerException naming the missing resource, so a layout missing any of
        // these views fails at the first inflation instead of later.
        val layout = rootLayout
        if (layout == null) {
            val view = inflater.inflate(R.layout.payment_order_landing_fragment, container, false)

            fun <T : View> requiredView(id: Int): T {

                return ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )
            }

            // These views are looked up only to confirm they exist in the layout. Their results
            // are not passed to the binding.
            requiredView<Barrier>(R.id.approval_model_and_reference_barrier)
            requiredView<Barrier>(R.id.debit_model_and_reference_barrier)
            val debtorDataContainer = requiredView<ConstraintLayout>(R.id.debtor_data_container)
            val debtorDataContainerIcon = requiredView<StyleableImageView>(R.id.debtor_data_container_icon)
            requiredView<StyleableTextView>(R.id.debtor_data_container_text)
            requiredView<View>(R.id.fakeView)
            val floatingGroup = requiredView<Group>(R.id.floatingGroup)
            val groupDebtorData = requiredView<Group>(R.id.group_debtor_data)
            requiredView<Guideline>(R.id.guideline_horizontal_begin_70)
            requiredView<Guideline>(R.id.guideline_vertical_begin_24)
            requiredView<Guideline>(R.id.guideline_vertical_end_24)
            val landingAmountEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_amount_outline_styleable_edit_text)
            val landingApprovalModelEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_approval_model_edit_text)
            val landingApprovalNumberEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_approval_reference_number_edit_text)
            val landingBackButton = requiredView<StyleableImageButton>(R.id.landing_back_button)
            val landingBeneficiaryAccountEditText = requiredView<OutlineRoundedStyleableAccountNumberEditText>(R.id.landing_beneficiary_account_edit_text)
            val landingBeneficiaryAddressEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_beneficiary_address_edit_text)
            val landingBeneficiaryNameEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_beneficiary_name_edit_text)
            val landingBeneficiaryPlaceEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_beneficiary_place_edit_text)
            val landingContainer = requiredView<StyleableConstraintLayout>(R.id.landing_container)
            val landingContinueButton = requiredView<StyleableMaterialButton>(R.id.landing_continue_button)
            val landingContinueProgressBar = requiredView<ProgressBar>(R.id.landing_continue_progress_bar)
            val landingDebitAccountsViewPager = requiredView<ViewPager2>(R.id.landing_debit_accounts_viewpager)
            val landingDebitModelEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_debit_model_edit_text)
            val landingDebitReferenceNumberEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_debit_reference_number_edit_text)
            val landingDebtorAddressEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_debtor_address_edit_text)
            val landingDebtorNameEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_debtor_name_edit_text)
            val landingDebtorPlaceEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_debtor_place_edit_text)
            requiredView<StyleableTextView>(R.id.landing_from_account_text)
            val landingGroup = requiredView<Group>(R.id.landing_group)
            val landingHeaderBackground = requiredView<View>(R.id.landing_header_background)
            val landingInternalOrderNumberEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_internal_order_number_edit_text)
            val landingPaymentCodeDropDownSpinner = requiredView<OutlineRoundedDropDownSpinner>(R.id.landing_payment_code_drop_down_spinner)
            val landingPaymentDateEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_payment_date_edit_text)
            val landingPaymentPurposePrimaryEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_payment_purpose_edit_text)
            requiredView<OutlineRoundedStyleableEditText>(R.id.landing_payment_purpose_edit_text2)
            val landingSaveTemplatesSwitch = requiredView<SwitchCompat>(R.id.landing_save_template)
            requiredView<StyleableTextView>(R.id.landing_save_template_label)
            val landingStepText = requiredView<StyleableTextView>(R.id.landing_step_text)
            val landingTemplateNameEditText = requiredView<OutlineRoundedStyleableEditText>(R.id.landing_template_name_edit_text)
            val landingTitle = requiredView<StyleableTextView>(R.id.landing_title)
            val landingUrgentOrderSwitch = requiredView<SwitchCompat>(R.id.landing_urgent_order)
            requiredView<StyleableTextView>(R.id.landing_urgent_order_label)
            val lnceView = requiredView<LnceView>(R.id.lnceView)
            requiredView<Barrier>(R.id.payment_code_and_amount_barrier)
            val scrollView = requiredView<ScrollView>(R.id.scroll_view)
            val templateSwitchGroup = requiredView<ConstraintLayout>(R.id.template_switch_group)
            requiredView<ConstraintLayout>(R.id.urgent_order_switch_group)

            // The layout's root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = PaymentOrderLandingFragmentBinding(
                root,
                debtorDataContainer,
                debtorDataContainerIcon,
                floatingGroup,
                groupDebtorData,
                landingAmountEditText,
                landingApprovalModelEditText,
                landingApprovalNumberEditText,
                landingBackButton,
                landingBeneficiaryAccountEditText,
                landingBeneficiaryAddressEditText,
                landingBeneficiaryNameEditText,
                landingBeneficiaryPlaceEditText,
                landingContainer,
                landingContinueButton,
                landingContinueProgressBar,
                landingDebitAccountsViewPager,
                landingDebitModelEditText,
                landingDebitReferenceNumberEditText,
                landingDebtorAddressEditText,
                landingDebtorNameEditText,
                landingDebtorPlaceEditText,
                landingGroup,
                landingHeaderBackground,
                landingInternalOrderNumberEditText,
                landingPaymentCodeDropDownSpinner,
                landingPaymentDateEditText,
                landingPaymentPurposePrimaryEditText,
                landingSaveTemplatesSwitch,
                landingStepText,
                landingTemplateNameEditText,
                landingTitle,
                landingUrgentOrderSwitch,
                lnceView,
                scrollView,
                templateSwitchGroup
            )
            rootLayout = root
            return root
        }

        (layout.parent as? ViewGroup)?.removeView(layout)
        return layout
    }

    override fun onResume() {
        super.onResume()

        // onResume can run several times for one view, after returning from the background for
        // example. Removing the old handler first keeps them from stacking. The new handler is
        // tied to viewLifecycleOwner, so it also goes away when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressHandler(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Observers are added on every view creation, outside the first-time block. Each reuse of
        // the view gets a new viewLifecycleOwner, and the observers bound to the old owner are
        // removed when it is destroyed.
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        // LiveData hands its latest value to each new observer, so after the view is re-created
        // these observers immediately receive the last result of each request.
        debitAccountsViewModel.liveData.observe(viewLifecycleOwner, LandingObserver(this, 1))
        beneficiariesViewModel.liveData.observe(viewLifecycleOwner, LandingObserver(this, 4))
        paymentCodebookViewModel.liveData.observe(viewLifecycleOwner, LandingObserver(this, 3))

        paymentsViewModel.preposessIdLiveData.observe(viewLifecycleOwner, LandingObserver(this, 0))
        paymentsViewModel.commissionLiveData.observe(viewLifecycleOwner, LandingObserver(this, 5))
        paymentsViewModel.creditorExistsLiveData.observe(viewLifecycleOwner, PaymentOrderResultObserver(this, 2))
        ordersViewModel.orderDetailResult.observe(viewLifecycleOwner, PaymentOrderResultObserver(this, 1))
        ordersViewModel.modifyOrderResult.observe(viewLifecycleOwner, PaymentOrderResultObserver(this, 0))
        profileViewModel.liveData.observe(viewLifecycleOwner, LandingObserver(this, 2))

        wizardManager.showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_DOMESTIC_PAYMENT)

        // Everything inside this block runs once per fragment instance. When the view is reused,
        // only the else branch runs and puts the pager back on the account kept in
        // debitAccountSelectionViewModel.
        if (!isViewInitialized) {
            isViewInitialized = true

            getSystemParams()

            with(binding) {

                landingBeneficiaryNameEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                    setValidators(listOf(NotEmptyValidator(text)))
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(105)))
                    // The template picker icon is added only when the screen edits no existing
                    // order and starts from no invoice. In those two cases the beneficiary name
                    // keeps no end icon.
                    if (arguments?.getParcelable<EditOrder>("editOrder") == null &&
                        arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") == null
                    ) {
                        setEndIcon(
                            "ic_izaberi_sablon_krug.png",
                            OutlineRoundedStyleableEditText.EndIconSize.LARGE
                        )
                        setEndIconMargin(0, 0, 10, 0)
                        setEndIconClickHandler {
                            if (templates.isNotEmpty()) {
                                val templatesDialog = OutlineDropDownBottomSheetDialog.newInstance(templates, "null")
                                // Picking a template stores it, rebuilds the beneficiary account
                                // choices, and then copies the template's creditor fields into the
                                // form and selects its payer account.
                                templatesDialog.setOutlineDropDownSpinnerSelectedListener { template ->
                                    selectedTemplate = template as UserOrderTemplate
                                    fillBeneficiaryAccounts()
                                    showEditable(true)
                                }
                                templatesDialog.show(childFragmentManager, "")
                            }
                        }
                    }
                }

                landingBeneficiaryAddressEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                    setValidators(
                        listOf(
                            MaxLengthValidator(
                                text,
                                35
                            )
                        )
                    )
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(35)))
                }

                landingBeneficiaryPlaceEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                    setValidators(
                        listOf(
                            NotEmptyValidator(text),
                            MaxLengthValidator(
                                text,
                                35
                            )
                        )
                    )
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(35)))
                }

                landingPaymentCodeDropDownSpinner.apply {
                    setHint(languageApi.getString("PaymentOrder.Landing", "paymentCode"))
                    // The dialog receives selectedPaymentCode as its current choice. Picking a
                    // code passes a null purpose, so setPaymentCode falls back to that code's
                    // codebook description.
                    setOnBottomSheetDropDownCallback {
                        val paymentCodesDialog =
                            OutlineDropDownBottomSheetDialog.newInstance(paymentCodes, selectedPaymentCode)
                        paymentCodesDialog.setOutlineDropDownSpinnerSelectedListener { paymentCode ->
                            setPaymentCode(paymentCode.code, null)
                        }
                        paymentCodesDialog.show(childFragmentManager, "")
                    }
                }

                landingAmountOutlineStyleableEditText.apply {
                    setSecondaryHint("0,00", false)
                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)

                    // Every amount must be present and above zero. When the screen pays an
                    // insurance debt, the amount is also capped by that debt, converted with
                    // toBigDecimalOrNull, which yields null for text that is not a plain decimal.
                    val validators: List<Validator> =
                        if (arguments?.getParcelable<OTPInsuranceParcelable>("otpInsuranceParcelable") != null) {

                            val otpInsuranceParcelable =
                                arguments?.getParcelable<OTPInsuranceParcelable>("otpInsuranceParcelable")!!
                            // The debt is carried as plain digits ("1250000.0"), as fillOrder reads the
                            // amount, not in the display form that parseAmount takes.
                            val maxAmount = otpInsuranceParcelable.item.OTPInsuranceAmount?.let {
                                it.toBigDecimalOrNull()
                            }

                            listOf(
                                NotEmptyValidator(text),
                                AmountGreaterThanZeroValidator(
                                    amountValue
                                ),
                                AmountMaximumValidator(
                                    amountValue,
                                    maxAmount
                                )
                            )
                        } else {
                            listOf(
                                NotEmptyValidator(text),
                                AmountGreaterThanZeroValidator(
                                    amountValue
                                )
                            )
                        }
                    setValidators(validators)
                    setFilters(arrayOf<InputFilter>(AmountInputFilter()))
                }

                landingPaymentPurposeEditText.apply {

                    setValidators(
                        listOf(
                            NotEmptyValidator(text),
                            MaxLengthValidator(
                                text,
                                105
                            )
                        )
                    )
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(105)))
                }

                // The model field takes at most two digits. LengthFilter and DigitFilter stop
                // longer or non-digit input as it is typed, and MaxLengthValidator checks the same
                // two-character limit.
                landingApprovalModelEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    setValidators(
                        listOf(
                            MaxLengthValidator(
                                text,
                                2
                            )
                        )
                    )
                    setFilters(
                        arrayOf(
                            InputFilter.LengthFilter(2),
                            DigitFilter()
                        )
                    )
                }

                landingDebitReferenceNumberEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_TEXT)
                    setValidators(
                        listOf(
                            MaxLengthValidator(
                                text,
                                23
                            )
                        )
                    )
                    setFilters(
                        arrayOf(
                            InputFilter.LengthFilter(23),
                            TextInputFilter(1)
                        )
                    )
                }

                // beneficiaryAccounts is still empty at this point, so the beneficiary account
                // field starts without its end icon until a template fills the list.
                initCreditorAccount()

                landingDebitModelEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    setValidators(
                        listOf(
                            MaxLengthValidator(
                                text,
                                2
                            )
                        )
                    )
                    setFilters(
                        arrayOf(
                            InputFilter.LengthFilter(2),
                            DigitFilter()
                        )
                    )
                }

                landingApprovalReferenceNumberEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_TEXT)
                    setValidators(
                        listOf(
                            MaxLengthValidator(
                                text,
                                23
                            )
                        )
                    )
                    setFilters(
                        arrayOf(
                            InputFilter.LengthFilter(23),
                            TextInputFilter(1)
                        )
                    )
                }

                landingInternalOrderNumberEditText.apply {

                    setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    setValidators(
                        listOf(
                            NotEmptyValidator(text),
                            MaxLengthValidator(
                                text,
                                23
                            )
                        )
                    )
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(23)))
                }

                // TYPE_NULL and a non-focusable inner field stop the keyboard from opening, so the
                // date changes only through the picker, which both the end icon and a tap on the
                // field open. The default is today's date on the device in dd/MM/yyyy.
                landingPaymentDateEditText.apply {
                    setInputType(InputType.TYPE_NULL)
                    editText.isFocusable = false
                    setEndIcon("ic_kalendar.png")
                    setEndIconMargin(0, 0, 24, 0)
                    setText(formatDate(Calendar.getInstance().time, "dd/MM/yyyy"))
                    setEndIconClickHandler { openPaymentDatePicker() }
                    editText.setSafeOnClickListener {
                        openPaymentDatePicker()
                    }
                }

                // landingTemplateNameEditText is included, so a template name also stays locked
                // while a request is running.
                templateViews.apply {

                    add(landingBeneficiaryNameEditText)
                    add(landingBeneficiaryAddressEditText)
                    add(landingBeneficiaryPlaceEditText)
                    add(landingPaymentCodeDropDownSpinner)
                    add(landingBeneficiaryAccountEditText)
                    add(landingApprovalModelEditText)
                    add(landingApprovalReferenceNumberEditText)
                    add(landingPaymentPurposeEditText)
                    add(landingPaymentDateEditText)
                    add(landingAmountOutlineStyleableEditText)
                    add(landingTemplateNameEditText)
                    add(landingInternalOrderNumberEditText)
                    add(landingDebitModelEditText)
                    add(landingDebitReferenceNumberEditText)
                }

                urlViews.apply {
                    add(landingBeneficiaryNameEditText)
                    add(landingBeneficiaryPlaceEditText)
                    add(landingAmountOutlineStyleableEditText)
                    add(landingBeneficiaryAccountEditText)
                    add(landingApprovalModelEditText)
                    add(landingPaymentPurposeEditText)
                    add(landingApprovalReferenceNumberEditText)
                }

                // When the session holds a legal entity, the debtor fields are filled from it and
                // disabled. Putting the cursor at 0 shows the start of a long name. Without a
                // legal entity these fields stay empty and editable.
                SessionHolder.legalEntityResult?.let { session ->

                    session.legalEntity?.let {

                        with(landingDebtorNameEditText) {
                            setText(it.name.toString())
                            disable()
                            editText.setSelection(0)
                        }

                        with(landingDebtorAddressEditText) {
                            setText(it.street ?: "")
                            disable()
                        }

                        with(landingDebtorPlaceEditText) {
                            setText(it.locality ?: "")
                            disable()
                        }

                    }

                }

                // Validators and filters on the debtor fields are set after any session values,
                // with limits of 66 characters for the name and 33 for address and place.
                landingDebtorNameEditText.apply {

                    setValidators(
                        listOf(
                            NotEmptyValidator(text),
                            MaxLengthValidator(text, 66)
                        )
                    )
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(66)))
                }

                landingDebtorAddressEditText.apply {

                    setValidators(listOf(MaxLengthValidator(text, 33)))
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(33)))
                }

                landingDebtorPlaceEditText.apply {

                    setValidators(
                        listOf(
                            NotEmptyValidator(text),
                            MaxLengthValidator(
                                text,
                                33
                            )
                        )
                    )
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(33)))
                }

                debtorDataContainer.setOnClickListener(LandingClickListener(this@PaymentOrderLandingFragment, 0))

                landingTemplateNameEditText.apply {

                    setValidators(listOf(NotEmptyValidator(text)))
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(35)))
                }

                // The template name is asked only while the order is to be saved as a template.
                landingSaveTemplate.setOnCheckedChangeListener { _, isChecked ->
                    landingTemplateNameEditText.visibility = if (isChecked) View.VISIBLE else View.GONE
                }

                // Both dimensions come from resources and go to OffsetPageTransformer, together
                // with the clipping settings below, so the pages next to the current account show.
                val pageMargin = resources.getDimensionPixelOffset(R.dimen.view_pager_page_margin)
                val pageOffset = resources.getDimensionPixelOffset(R.dimen.view_pager_offset)

                landingDebitAccountsViewpager.apply {

                    orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    adapter = PaymentOrderDebitAccountsAdapter()
                    // Neighbouring pages stay visible next to the current one
                    setClipToPadding(false)
                    setClipChildren(false)
                    // A limit of 1 keeps one page on each side laid out, which the
                    // neighbouring-page display needs. Without it, adjacent pages could be missing
                    // until swiped to.
                    offscreenPageLimit = 1
                    setPageTransformer(
                        OffsetPageTransformer(
                            pageOffset,
                            pageMargin,
                            1
                        )
                    )
                    registerOnPageChangeCallback(
                        PagerCallback(
                            this@PaymentOrderLandingFragment,
                            this
                        )
                    )
                }

                landingBackButton.setOnClickListener(LandingClickListener(this@PaymentOrderLandingFragment, 1))

                // Read once here, so the button text and the click flow are fixed for the life of
                // this view.
                val isEditOrder =
                    arguments?.getParcelable<EditOrder>("editOrder") != null

                with(landingContinueButton) {

                    text = if (isEditOrder) {
                        languageApi.getString("DorneVel", "editButton")
                    } else {
                        languageApi.getString("InternalTransfer.Landing", "continueButtonText")
                    }

                    // showLoading runs first, so the inputs are locked before any request. A new
                    // order that is to be saved as a template first checks for an existing
                    // creditor template, while an edit never does, even if the switch is on.
                    // Results arrive through the creditorExistsLiveData and preposessIdLiveData
                    // observers.
                    setSafeOnClickListener {
                        showLoading()
                        if (!isEditOrder && landingSaveTemplate.isChecked) {
                            checkCreditorTemplateExists()
                        } else {
                            createOrder()
                        }
                    }
                }

                // Each present argument fills the form in turn: args.order, payment order details,
                // account history, insurance and then invoice. A later source overwrites the
                // fields an earlier one set. An order to edit is loaded asynchronously instead.
                args.order?.let {

                    fillOrder(it, "repeat")
                }

                arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable")
                    ?.let { fillOrder(it.toPaymentOrderOrder(), "repeat") }
                arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable")
                    ?.let { fillOrder(it.toPaymentOrderOrder(), "repeat") }
                arguments?.getParcelable<OTPInsuranceParcelable>("otpInsuranceParcelable")
                    ?.let {
                        val creditor = it.item
                        val beneficiaryName = creditor.OTPInsuranceRecipientName ?: ""
                        val beneficiaryAddress = creditor.OTPInsuranceRecipientAddress ?: ""
                        val beneficiaryPlace = creditor.OTPInsuranceRecipientPlace ?: ""
                        val amount = creditor.OTPInsuranceAmount ?: ""
                        val beneficiaryAccount = creditor.OTPInsuranceRecipientAccount ?: ""
                        val beneficiaryReferenceNumber = creditor.OTPInsuranceReference ?: ""
                        // The value date is built in dd.MM.yyyy because fillOrder reformats
                        // paymentDate from that pattern to the field's dd/MM/yyyy. The debtor
                        // name, address and place come from the login response, with empty strings
                        // when it is missing.
                        val valueDate = formatDate(Calendar.getInstance().time, "dd.MM.yyyy")
                        val debtorName = SessionHolder.loginResponse?.fullName ?: ""
                        val debtorAddress = SessionHolder.loginResponse?.address ?: ""
                        val debtorPlace = SessionHolder.loginResponse?.locality ?: ""
                        val paymentCode = it.item.OTPInsurancePaymentCode ?: ""
                        fillOrder(
                            PaymentOrderOrder(
                                amount = amount,
                                paymentDate = valueDate,
                                debtorName = debtorName,
                                debtorAddress = debtorAddress,
                                debtorLocality = debtorPlace,
                                paymentCode = paymentCode,
                                paymentPurpose = "",
                                creditorName = beneficiaryName,
                                creditorAddress = beneficiaryAddress,
                                creditorLocality = beneficiaryPlace,
                                creditAccount = beneficiaryAccount,
                                creditorModel = "",
                                creditorReference = beneficiaryReferenceNumber
                            ), "repeat"
                        )

                    }

                arguments?.getParcelable<EditOrder>("editOrder")?.let { editOrder ->

                    with(editOrder.item) {
                        // The order id and version are sent as strings, and a missing order type
                        // falls back to "RSD". The detail arrives through the orderDetailResult
                        // observer.
                        ordersViewModel.getOrderDetail(
                            paymentOrderID.toString(),
                            orderVersion.toString(),
                            orderType ?: "RSD"
                        )
                    }
                }

                arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment")
                    ?.let { fillOrder(it.toPaymentOrderOrder(), "invoice") }

                // Runs after the prefill, so amount, beneficiary account, approval model and
                // reference, and payment date end up locked whether or not any data was filled in.
                // enableInputs unlocks them again.
                disableEditing()

                // The filter value is a JSON array serialized to a string. With the single entry
                // it reads ["RSD"].
                val orderTypes = JSONArray()
                orderTypes.put("RSD")
                beneficiariesViewModel.getUserOrderTemplateList(
                    GetUserOrderTemplateList(mutableMapOf<String, Any>("OrderTypeCode" to orderTypes.toString()))
                )
                debitAccountsViewModel.resetState()
                debitAccountsViewModel.getAuthorizedActiveDebitAccounts(GetAuthorizedActiveDebitAccountsSOGV4("RSD"))

                // The codebook is requested only when the session's legal entity and its residency
                // flag are both present. Otherwise paymentCodes stays empty and the payment code
                // dialog has nothing to list.
                SessionHolder.legalEntityResult?.let {

                    it.legalEntity?.let { legalEntity ->
                        legalEntity.isResident?.let { resident ->
                            val culture = cultureProvider.getLanguage()
                            paymentCodebookViewModel.getPaymentCodebook(
                                GetPaymentCodebook(isResident = resident, language = culture)
                            )
                        }
                    }
                }
                // Screens that start from no order, edit, details or history item request the
                // default flag and return here, so the urgent switch setup below runs only for
                // those four sources. Insurance and invoice starts also take this early return.
                if (arguments?.getParcelable<EditOrder>("editOrder") == null &&
                    arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable") == null &&
                    arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable") == null &&
                    args.order == null
                ) {
                    profileViewModel.getDefaultFlag()
                    return
                }

                // The urgent switch follows whichever source is present, checked in the order
                // edit, details, history and then args.order. Any missing value gives false.
                landingUrgentOrder.isChecked = if (arguments?.getParcelable<EditOrder>("editOrder") != null) {

                    arguments?.getParcelable<EditOrder>("editOrder")?.let {
                        lateinit var orderEnvelope: String
                        it.item.orderContent?.let { content -> orderEnvelope = content }

                        // Each field takes the value of its tag in the order content. Only
                        // urgentOrder is read from the result, and it is true only when the
                        // Prioritet tag holds exactly "99".
                        val paymentOrder = PaymentOrderOrder(
                            paymentCode = BundleUtils.getTagValue(orderEnvelope, "SifraPlacanja"),
                            paymentPurpose = BundleUtils.getTagValue(orderEnvelope, "SvrhaDoznake"),
                            creditAccount = BundleUtils.getTagValue(orderEnvelope, "RacunKorisnika"),
                            orderingCustomerAccount = BundleUtils.getTagValue(orderEnvelope, "RacunNalogodavca"),
                            creditorModel = BundleUtils.getTagValue(orderEnvelope, "ModelKorisnika"),
                            creditorReference = BundleUtils.getTagValue(orderEnvelope, "PozivNaBrojKorisnika"),
                            debtorModel = BundleUtils.getTagValue(orderEnvelope, "ModelNalogodavca"),
                            debtorReference = BundleUtils.getTagValue(orderEnvelope, "PozivNaBrojNalogodavca"),
                            creditorAddress = BundleUtils.getTagValue(orderEnvelope, "AdresaKorisnika"),
                            creditorLocality = BundleUtils.getTagValue(orderEnvelope, "MestoKorisnika"),
                            creditorName = BundleUtils.getTagValue(orderEnvelope, "NazivKorisnika"),
                            paymentDate = BundleUtils.getTagValue(orderEnvelope, "DatumValute"),
                            dueDate = BundleUtils.getTagValue(orderEnvelope, "DatumValuteDo"),
                            debtorName = BundleUtils.getTagValue(orderEnvelope, "NazivNalogodavca"),
                            debtorAddress = BundleUtils.getTagValue(orderEnvelope, "AdresaNalogodavca"),
                            debtorLocality = BundleUtils.getTagValue(orderEnvelope, "MestoNalogodavca"),
                            amount = BundleUtils.getTagValue(orderEnvelope, "Iznos"),
                            currencyCode = BundleUtils.getTagValue(orderEnvelope, "SifraValute"),
                            urgentOrder = BundleUtils.getTagValue(orderEnvelope, "Prioritet") == "99"
                        )

                        paymentOrder.urgentOrder
                    } ?: false
                } else if (arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable") != null) {
                    arguments?.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable")
                        ?.toPaymentOrderOrder()?.urgentOrder ?: false
                } else if (arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable") != null) {
                    arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable")
                        ?.toPaymentOrderOrder()?.urgentOrder ?: false
                } else {
                    args.order?.urgentOrder ?: false
                }
            }
        } else {
            // On a reused view the pager is moved to the account held by
            // debitAccountSelectionViewModel, which outlives the view because it is scoped to the
            // fragment.
            showDebitAccount(debitAccountSelectionViewModel.account.accountNumber)
        }
    }

    /**
     * Clears the payment code error and, when a template is selected, moves the pager to its payer
     * account with dashes removed. For example, "160-12345-67" is matched as "1601234567". With
     * shouldFillFields false only the debit account moves, which is how hideLoading uses it.
     */
    fun showEditable(shouldFillFields: Boolean) {
        binding.landingPaymentCodeDropDownSpinner.clearError()
        val currentBinding = binding
        selectedTemplate?.userTemplateEnvelope?.userTemplate?.let { template ->
            showDebitAccount(template.payersAccount.replace("-", ""))
            if (shouldFillFields) {
                currentBinding.landingBeneficiaryAddressEditText.setText(template.creditorAddress)
            }
            if (shouldFillFields) {
                currentBinding.landingBeneficiaryPlaceEditText.setText(template.creditorCity)
            }
            if (shouldFillFields) {
                currentBinding.landingApprovalReferenceNumberEditText.setText(template.creditorReference)
            }
            if (shouldFillFields) {
                currentBinding.landingApprovalModelEditText.setText(template.creditorModel)
            }
            if (shouldFillFields) {
                currentBinding.landingBeneficiaryPlaceEditText.setText(template.creditorCity)
            }
            if (shouldFillFields) {
                currentBinding.landingBeneficiaryAccountEditText.setAccountNumber(template.creditAccount)
            }
            if (shouldFillFields) {
                currentBinding.landingBeneficiaryNameEditText.setText(template.creditorName)
            }
        }
    }

    /**
     * Builds the beneficiary account choices from the template's up to three accounts, each with
     * its own model and reference. With account 2 set the list holds 1 and 2, plus 3 when account
     * 3 is set. With only account 3 set it holds 1 and 3. With neither, the list is empty and
     * initCreditorAccount hides the end icon.
     */
    fun fillBeneficiaryAccounts() {
        beneficiaryAccounts.clear()
        selectedTemplate?.userTemplateEnvelope?.userTemplate?.let { template ->
            if (template.creditAccount2.isNotEmpty()) {
                beneficiaryAccounts.add(
                    BeneficiaryAccount(
                        template.creditAccount,
                        template.creditorModel,
                        template.creditorReference
                    )
                )
                beneficiaryAccounts.add(
                    BeneficiaryAccount(
                        template.creditAccount2,
                        template.creditorModel2,
                        template.creditorReference2
                    )
                )
            }
            if (beneficiaryAccounts.isNotEmpty() && template.creditAccount3.isNotEmpty()) {
                beneficiaryAccounts.add(
                    BeneficiaryAccount(
                        template.creditAccount3,
                        template.creditorModel3,
                        template.creditorReference3
                    )
                )
            } else if (template.creditAccount3.isNotEmpty()) {
                beneficiaryAccounts.add(
                    BeneficiaryAccount(
                        template.creditAccount,
                        template.creditorModel,
                        template.creditorReference
                    )
                )
                beneficiaryAccounts.add(
                    BeneficiaryAccount(
                        template.creditAccount3,
                        template.creditorModel3,
                        template.creditorReference3
                    )
                )
            }
        }
        // Called last so the end icon is shown or hidden to match the rebuilt list.
        initCreditorAccount()
    }

    /**
     * Along with the fields, the button is disabled and swapping the debit account in the pager is
     * blocked, so nothing on the form can change while a request is in flight.
     */
    override fun showLoading() {
        templateViews.forEach { it.disable() }
        binding.landingContinueButton.isEnabled = false
        binding.landingDebitAccountsViewpager.isUserInputEnabled = false
        binding.landingContinueButton.hide()
        binding.landingContinueProgressBar.show()
    }

    /**
     * showEditable(false) moves the pager back to the selected template's payer account, if any,
     * without overwriting the creditor fields the user may have changed.
     */
    override fun hideLoading() {
        enableInputs()
        binding.landingDebitAccountsViewpager.isUserInputEnabled = true
        showEditable(false)
        binding.landingContinueButton.show()
        binding.landingContinueProgressBar.hide()
    }

    fun checkCreditorTemplateExists() {
        // The typed template name is the filter for the check. Its result reaches the fragment
        // through the creditorExistsLiveData observer.
        val templateName = binding.landingTemplateNameEditText.text
        val filterParam = IsCreditorTemplateForPrincipalExist.FilterParam(templateName)
        paymentsViewModel.creditorExists(IsCreditorTemplateForPrincipalExist(filterParam))
    }

    fun createOrder() {
        // Invoice-based payments ask for an id with the EINVOICE order type, and all others use
        // RSD. The id comes back through preposessIdLiveData.
        paymentsViewModel.prepossessIdForOrderCreating(
            if (arguments?.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") != null) "EINVOICE" else "RSD"
        )
    }

    fun navigateToOrders() {
        // Popping up to the orders graph inclusively removes any existing copy of that graph from
        // the back stack before it is opened, so only one copy stays on it.
        navigateTo(
            R.id.orders_and_packages_nav_graph,
            popUpTo = R.id.orders_and_packages_nav_graph,
            inclusive = true
        )
    }

    fun setPaymentPurpose(purpose: String) {
        binding.landingPaymentPurposeEditText.setText(purpose)
    }

    fun showError(message: String?) {
        // A null message shows nothing, so callers with no error text produce no dialog.
        if (message != null) {
            showInfoDialog(translate("General", "error"), message, languageApi.getString("General", "ok"))
        }
    }

    /**
     * The purpose comes from the explicit argument when one is given, otherwise from the codebook
     * description of the code, and stays unchanged when the code is not in paymentCodes or the
     * codebook has not loaded.
     */
    fun setPaymentCode(code: String, purpose: String?) {
        val spinner = binding.landingPaymentCodeDropDownSpinner
        selectedPaymentCode = code
        spinner.setText(code, false)
        val paymentCode = paymentCodes.firstOrNull { it.code == selectedPaymentCode }
        if (purpose != null) {
            setPaymentPurpose(purpose)
        } else if (paymentCode != null) {
            setPaymentPurpose(paymentCode.description)
        }
    }

    override fun onDestroyView() {
        // Listeners are removed and the animator is cancelled before super, so no update runs
        // against views of a destroyed view.
        if (::valueAnimator.isInitialized) {
            valueAnimator.removeAllUpdateListeners()
            valueAnimator.removeAllListeners()
            valueAnimator.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Locks the amount, beneficiary account, approval model and reference, and payment date
     * fields. All of them are in templateViews, so the next enableInputs unlocks them.
     */
    fun disableEditing() {
        with(binding) {
            landingAmountOutlineStyleableEditText.disable()
            landingBeneficiaryAccountEditText.disable()
            landingApprovalModelEditText.disable()
            landingApprovalReferenceNumberEditText.disable()
            landingPaymentDateEditText.disable()
        }
    }

    /**
     * Enables every field in templateViews, including those disableEditing locked, and re-enables
     * the continue button. The debit account pager is unlocked by hideLoading, not here.
     */
    fun enableInputs() {
        templateViews.forEach { it.enable() }
        binding.landingContinueButton.isEnabled = true
    }
}
