/*
 * Collects statistics entries for one inflow, then signs and submits the inflow order.
 * onViewCreated binds observers on two view models, requests the codebooks, registers with
 * EventBus, sets click listeners and configures the two account inputs. Each statistics entry is
 * kept in three places at once: statisticsInputs, statisticsViews and the layout container.
 * createStatisticsView adds to all three, and each view's removal callback takes it out of all
 * three and renumbers the rest. sendSignedOrder needs commissionXml to be set first; it puts a
 * Signature element into that XML and sends it through foreignViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.text.TextUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.UnprocessedInflowsStatisticsFragmentBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.HistoryClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model.InflowsStatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.vm.InflowsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.widgets.InflowsStatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetInflowResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PaymentCode
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import events.InflowStatisticsEvent
import handlers.IndexedClickHandler
import java.io.StringReader
import java.text.SimpleDateFormat
import javax.xml.parsers.DocumentBuilderFactory
import listeners.IndexedClickListener
import navigation.StatisticsBackPressedCallback
import app.inflows.UnprocessedInflowsStatisticsFragmentArgs
import app.network.NetworkError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import auth.AuthMethodProvider
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import org.xml.sax.InputSource
import session.SessionHolder
import dates.DateProvider
import utils.cleanUpFragment
import utils.formatDate
import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator
import ui.validation.ValidatableTextInput

class UnprocessedInflowsStatisticsFragment : BaseFragment<List<GetInflowResponse>>() {

    lateinit var binding: UnprocessedInflowsStatisticsFragmentBinding
    val viewModel: InflowsViewModel by viewModel()
    val args: UnprocessedInflowsStatisticsFragmentArgs by navArgs()
    /**
     * Models in creation order, kept in step with statisticsViews; the removal callback takes a
     * model out of both lists.
     */
    @JvmField var statisticsInputs = ArrayList<InflowsStatisticsModel>()
    /**
     * Each view is paired with its model so a model can find its view for removal; list order
     * gives the numbers shown by updateStatisticsNumbers.
     */
    val statisticsViews = ArrayList<Pair<InflowsStatisticsView<InflowsStatisticsModel>, InflowsStatisticsModel>>()
    /**
     * One shared list handed to every InflowsStatisticsView; removeAccountFieldsFromValidation
     * takes the two account inputs out of it.
     */
    val validatingFields = ArrayList<ValidatableTextInput>()
    val foreignViewModel: QuariTiaOrderViewModel by viewModel()
    @JvmField var specialMarkCodes: List<GetSpecialMarkCodebookResponse> = emptyList()
    @JvmField var selectedSpecialMark: String = ""

    // Payment codes for which both account fields are mandatory
    val validatingCodes = listOf(
        "521",
        "522",
        "517",
        "510",
        "511",
        "523",
        "534",
        "544",
        "528",
        "520",
        "619"
    )

    @JvmField var authType = "NOAUTH"
    var selectedPaymentPurpose: String = ""
    @JvmField var paymentInstrumentCodes: List<GetCorporatePaymentInstrumentCodebookResponse> = emptyList()
    /**
     * createStatisticsView reads paymentCodes and inflowAccountNumber, so both must be assigned
     * before the first call or it throws UninitializedPropertyAccessException.
     */
    lateinit var paymentCodes: List<PaymentCode>
    lateinit var inflowAccountNumber: String
    var foreignAccount: String? = null
    @JvmField var selectedInflow: GetInflowResponse? = null
    /**
     * Must be assigned before sendSignedOrder runs, because that method reads it first.
     */
    lateinit var commissionXml: String
    @JvmField var selectedPaymentInstrumentCode: String? = null
    /**
     * Passed to each new view and raised only when createStatisticsView gets false, so the first
     * view, created with true, gets the value before any rise.
     */
    var statisticsCount: Int = 0
    // The commission's detailed authentication type (DropDownObserver) and the inflow's approved
    // amount as shown (InflowDetailsObserver).
    @JvmField var authenticationDetailType: String = ""
    @JvmField var amount: String? = null
    val authMethodProvider: AuthMethodProvider by inject()
    val logoutViewModelLazy = viewModel<LogoutViewModel>()

    /** Once the inflow's details are shown, its first statistics item is added. */
    fun setDetailsLoaded(loaded: Boolean) {
        // The emptiness check means repeated calls with true add only one item, and false never
        // adds anything.
        if (loaded && statisticsViews.isEmpty()) createStatisticsView(true)
    }

    fun sendSignedOrder(signatureValue: String, authType: String, applicationType: String) {
        val model = foreignViewModel
        val xml = commissionXml
        val fullName = SessionHolder.legalEntity?.fullName
        val ticket = SessionHolder.legalEntity?.ticket
        // The user id is the id attribute of the first User element in the session ticket XML. If
        // the ticket is null, does not parse, or has no such element or attribute, the resulting
        // exception is caught and the id becomes "".
        val userId = if (ticket != null) {
            try {
                DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(InputSource(StringReader(ticket))).getElementsByTagName("User").item(0)
                    .attributes.getNamedItem("id").nodeValue
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        // Only "MTKRO" selects "VASCOIK_RO"; every other auth type, including "NOAUTH", gets
        // "VASCOIK_QRSIGN".
        val signatureType = if (authType == "MTKRO") "VASCOIK_RO" else "VASCOIK_QRSIGN"
        // Uses a 24-hour clock (HH), like DATE_TIME_FORMAT below.
        val timeStamp = formatDate(DateProvider.now(), "yyyy-MM-dd HH:mm:ss")
        // Name, user id, application type, auth type and signature value are escaped with
        // htmlEncode, so characters such as & or < in them cannot break the XML. signatureType and
        // timeStamp come from fixed text and are inserted unescaped.
        val signature = "<Signature Id=\"${TextUtils.htmlEncode(fullName.toString())}\"><User id=\"${TextUtils.htmlEncode(userId.toString())}\" /><Type>" +
            "$signatureType</Type><ApplicationType>${TextUtils.htmlEncode(applicationType)}</ApplicationType><AuthenticationType>" +
            "${TextUtils.htmlEncode(authType)}</AuthenticationType><SignatureValue>${TextUtils.htmlEncode(signatureValue)}" +
            "</SignatureValue><SignatureChannel>11</SignatureChannel><TimeStamp>" +
            "$timeStamp</TimeStamp></Signature>"
        // The signature is placed right before the closing envelope tag
        val index = xml.indexOf("</OrderEnvelope>")
        // For example, "<OrderEnvelope><A/></OrderEnvelope>" becomes
        // "<OrderEnvelope><A/><Signature…/></OrderEnvelope>". If the closing tag is missing, the
        // XML is sent without a signature.
        model.sendClientOrder(
            orderXml = if (index != -1) StringBuilder(xml).insert(index, signature).toString() else xml,
            orderTypeName = "INFLOW",
            authType = authType
        )
    }


    /**
     * The sheet cannot be dismissed by the user. The token's one-time password from the entered PIN becomes
     * the signature value, with the current authType and an empty application type.
     */
    fun showPinWithoutQR() {
        // Title and message come from the "StandardPayment.Confirmation.Pin" translation section.
        val title = languageApi.getTranslation("StandardPayment.Confirmation.Pin", "title")
        val message = languageApi.getTranslation("StandardPayment.Confirmation.Pin", "description")
        val sheet = PinInputBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putBoolean("cancelable", false)
        }
        // The sheet is dismissed before the order is sent.
        // The token turns the PIN into the one-time password that signs the order (GenerateOtp.kt).
        sheet.pinEnteredCallback = ShowPinWithoutQRPinCallback(this, sheet)
        // Cancelling only dismisses the sheet, and no order is sent.
        sheet.onCancelAction = { sheet.dismiss() }
        sheet.show(childFragmentManager, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and set only here, so any member that touches it before onCreateView
        // throws.
        binding = UnprocessedInflowsStatisticsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, StatisticsBackPressedCallback(this))
        // All observers use viewLifecycleOwner and receive this fragment plus an index.
        // DropDownObserver is used for three sources (0 to 2), OrderStatisticsObserver for three
        // (0 to 2) and InflowDetailsObserver for two (0 and 1).
        viewModel.paymentCodebook.observe(viewLifecycleOwner, OrderStatisticsObserver(this, 0))
        viewModel.specialMarkCodebook.observe(viewLifecycleOwner, DropDownObserver(this, 0))
        viewModel.inflow.observe(viewLifecycleOwner, InflowDetailsObserver(this, 0))
        foreignViewModel.commissionData.observe(viewLifecycleOwner, DropDownObserver(this, 1))
        foreignViewModel.paymentInstrumentCodeBook.observe(viewLifecycleOwner, DropDownObserver(this, 2))
        viewModel.qrSignature.observe(viewLifecycleOwner, InflowDetailsObserver(this, 1))
        foreignViewModel.sendOrderResult.observe(viewLifecycleOwner, OrderStatisticsObserver(this, 2))
        foreignViewModel.preposessIdForOrderCreatingV4Result.observe(viewLifecycleOwner, OrderStatisticsObserver(this, 1))
        // The payment, special-mark and payment-instrument codebooks are requested here. No
        // request for viewModel.inflow is made in this method.
        viewModel.getInflowPaymentCodebook()
        viewModel.getInflowSpecialMarkCodebook()

        foreignViewModel.getPaymentInstrumentCodebook()

        // With greenrobot EventBus, registering an object that is already registered throws, so
        // this line must run at most once per registration.
        EventBus.getDefault().register(this)
        (binding.submitButton as StyleableImageButton).setOnClickListener(IndexedClickListener(26, this))
        binding.root.setOnClickListener(HistoryClickListener(29, this))
        (binding.group as StyleableMaterialButton).setOnClickListener(IndexedClickHandler(27, this))
        // The validators are chosen from containsValidatingCode at this moment. To change whether
        // the account fields are required after statistics codes change, these setups must be run
        // again.
        setupFirstInput()
        setupSecondInput()
    }

    /**
     * The removal callback ignores both of its arguments. It finds the entry by its model, removes
     * it from both lists and the container, then renumbers the rest.
     */
    fun createStatisticsView(increment: Boolean) {
        statisticsInputs.add(InflowsStatisticsModel())
        val model = statisticsInputs.last()
        if (!increment) statisticsCount++
        val newItem = InflowsStatisticsView(
            requireContext(),
            model,
            statisticsCount,
            validatingFields,
            paymentCodes,
            inflowAccountNumber,
            childFragmentManager
        ) { _, _ ->
            statisticsInputs.remove(model)
            // firstOrNull makes a second removal of the same model do nothing, because the pair is
            // already gone.
            statisticsViews.firstOrNull { pair -> pair.second == model }?.let { pair ->
                binding.container.removeView(pair.first)
                statisticsViews.remove(pair)
            }
            updateStatisticsNumbers()
        }
        statisticsViews.add(Pair(newItem, model))
        binding.container.addView(newItem)
        // Renumbering runs after every add, so the new view shows its position, for example 3 when
        // two views already exist.
        updateStatisticsNumbers()
        // The 300 ms delay gives the container time to lay out the new view, so scrolling to the
        // bottom reaches it.
        binding.scrollView.postDelayed({
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }, 300)
    }

    /**
     * Returns true at the first view whose baseCode is in validatingCodes. For views with
     * baseCodes "101" and "521" it stops at the second. With no views it returns false.
     */
    fun containsValidatingCode(): Boolean {
        for (pair in statisticsViews) {
            if (pair.first.data.baseCode in validatingCodes) {
                return true
            }
        }
        return false
    }

    fun setupFirstInput() {
        binding.firstInput.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)
            // When a listed code is present, an empty first input fails NotEmptyValidator.
            // Otherwise only the limit of at most 6 characters is checked.
            setValidators(
                if (containsValidatingCode())
                    listOf<Validator>(
                        NotEmptyValidator(text),
                        MaxLengthValidator(text, 6)
                    ) else listOf(
                    MaxLengthValidator(text, 6)
                )
            )

            // This input filter uses the same limit of 6 as the validator, so typing stops at 6
            // digits.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        }
    }

    fun setupSecondInput() {
        binding.secondInput.apply {
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)
            // Same rule as the first input, with a limit of 4 characters.
            setValidators(
                if (containsValidatingCode())
                    listOf<Validator>(
                        NotEmptyValidator(text),
                        MaxLengthValidator(text, 4)
                    ) else listOf(
                    MaxLengthValidator(text, 4)
                )
            )
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        }
    }

    /**
     * If the error has no message, loading is hidden and nothing else happens. Otherwise, pressing
     * OK in the dialog pops this screen off the back stack.
     */
    fun onError(error: NetworkError) {
        hideLoading()
        error.message?.let { errorDescription ->
            DialogHelper.showMessageDialog(
                this,
                languageApi.getTranslation("General", "error"),
                errorDescription,
                languageApi.getTranslation("General", "ok")
            ) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Numbers start at 1 and follow list order. After the second of three items is removed, the
     * remaining two show 1 and 2.
     */
    fun updateStatisticsNumbers() {
        var currentNumber = 0
        statisticsViews.forEach { pair ->
            currentNumber += 1
            pair.first.number.text = String.format(languageApi.getTranslation("QuariTia.Statistics", "dataNumber"), currentNumber)
        }
    }

    override fun onDestroyView() {
        cleanUpFragment(this)
        super.onDestroyView()
    }

    /**
     * Runs on the main thread. It clears both account errors and drops the two account inputs from
     * the shared validation list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InflowStatisticsEvent) {
        binding.firstInput.clearError()
        binding.secondInput.clearError()
        removeAccountFieldsFromValidation()
    }

    /**
     * Each input is removed once, by its first occurrence in the list; if it is absent, that step
     * is skipped.
     */
    fun removeAccountFieldsFromValidation() {
        if (binding.firstInput in validatingFields) {
            validatingFields.remove(binding.firstInput)
        }
        if (binding.secondInput in validatingFields) {
            validatingFields.remove(binding.secondInput)
        }
    }

    /**
     * Uses an empty title and pops back only when the user confirms; otherwise the screen stays.
     */
    fun confirmOnBackPressed() {
        DialogHelper.showConfirmationDialog(
            this,
            languageApi,
            "",
            languageApi.getTranslation("StandardPayment.Confirmation", "backToStep1")
        ) {
            findNavController().popBackStack()
        }
    }

    /**
     * Shared SimpleDateFormat instances are not synchronized, so each should be used by one thread
     * at a time. Both use the device's default locale, and DATE_TIME_FORMAT separates date and
     * time with a literal 'T'.
     */
    companion object {
        @JvmField
        @SuppressLint("SimpleDateFormat")
        val DATE_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        @JvmField
        @SuppressLint("SimpleDateFormat")
        val DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy")
    }

}
