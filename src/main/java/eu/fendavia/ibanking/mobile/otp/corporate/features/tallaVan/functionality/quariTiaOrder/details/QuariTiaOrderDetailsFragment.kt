/*
 * A fragment that shows a details form for the order passed in its navigation arguments and sends
 * that order on to the bank. The form has a special mark picked from a codebook, a loan
 * registration number, a loan year, a description and, for new orders, a template name. Continue
 * validates the form and writes it into the order. An edited order is then modified at the bank. A
 * new order goes through a chain of view-model results: duplicate check, then order id, then
 * commission, then the confirmation screen. The inflated view and an initialized flag are kept, so
 * setup runs once even when the view is created again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.binding.QuariTiaOrderDetailsBinding

import app.core2.OperationResult
import dialogs.DialogHelper

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import app.lanvalin.ActionToQuariTiaOrderConfirmation
import app.lanvalin.BackPressCallback
import app.lanvalin.QuariTiaOrderDetailsFragmentArgs
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator

class QuariTiaOrderDetailsFragment : BaseFragment<Boolean>() {

    /**
     * Holds the callback added in onResume so it can be removed before a new one is added.
     */
    private var backCallback: BackPressCallback? = null
    /**
     * Kept across onCreateView calls; once set, the same view is returned instead of inflating a
     * new one.
     */
    private var rootView: StyleableConstraintLayout? = null
    private lateinit var binding: QuariTiaOrderDetailsBinding

    private val navArgs by navArgs<QuariTiaOrderDetailsFragmentArgs>()

    /**
     * Empty until the codebook request succeeds; both the dropdown dialog and the edit prefill
     * read it.
     */
    private var specialMarkCodebook: List<GetSpecialMarkCodebookResponse> = emptyList()
    /**
     * The code of the chosen special mark, written into the order on save. It is set by the
     * dropdown, by an edited order or by a result from the next step.
     */
    internal var specialMarkCode = ""
    /**
     * Only the fields in this list are validated on save. The loan fields are added when required,
     * and the template name only while the template switch is on.
     */
    private val validatedInputs = ArrayList<OutlineRoundedStyleableEditText>()
    /**
     * Set on the first onViewCreated so listeners, validators and prefilled text are not set up
     * again on a reused view.
     */
    private var initialized = false

    private val viewModel: QuariTiaOrderViewModel by viewModel()

    private val ordersViewModel: OrdersViewModel by viewModel()

    // statistics codes that make the loan registration number and loan year required
    private val digitOnlyCodes = listOf("110", "111", "166", "121", "123", "169", "134", "144", "128", "120", "119")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the kept root is still attached to an old parent, it is detached first so the
        // framework can attach it again.
        return (rootView ?: QuariTiaOrderDetailsBinding.inflate(
            inflater, container, false
        ).also {
            binding = it
            rootView = it.root
        }.root).also { (it.parent as? ViewGroup)?.removeView(it) }
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback first keeps one callback from this fragment registered at
        // a time.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this).also { backCallback = it }
        )
    }

    /**
     * Observers are registered on every view creation because each one is tied to the new
     * viewLifecycleOwner. The one-time setup below is guarded by initialized.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.specialMarkCodeBook.observe(viewLifecycleOwner) { result ->
            onResult(result) {
                specialMarkCodebook = it ?: emptyList()
                // The order's stored mark is shown once the codebook is in.
                specialMarkCodebook.firstOrNull { mark -> mark.code == specialMarkCode }?.let { mark -> binding.specialMark.setText(mark.description, false) }
            }
        }
        // The bank answers whether the same order was already given: the user decides to go on.
        viewModel.paymentCheckResult.observe(viewLifecycleOwner) { result ->
            onResult(result) { orderExists ->
                if (orderExists == true) {
                    DialogHelper.showConfirmation(this, languageApi, "", languageApi.getText("QuariTia.Details", "orderExists")) {
                        // The order id is requested only once the user accepts the duplicate
                        // warning; dismissing the dialog stops the chain here.
                        viewModel.preposessIdForOrderCreatingV4("FRN")
                    }
                } else {
                    viewModel.preposessIdForOrderCreatingV4("FRN")
                }
            }
        }
        // The order gets its id, then the bank prices it.
        viewModel.preposessIdForOrderCreatingV4Result.observe(viewLifecycleOwner) { result ->
            onResult(result) { response ->
                navArgs.quariTiaOrder?.let {
                    // A missing response gives an empty order id.
                    it.orderId = response?.orderId ?: ""
                    // The XML is rebuilt only after orderId is written, and the commission request
                    // sends this rebuilt XML.
                    it.orderXml = it.buildOrderXml()
                    viewModel.getCommissionForOrderSending(it.orderXml, "FRN")
                }
            }
        }
        // The order's XML is replaced with the first order object's content from the commission
        // response, or with an empty string if there is none. The order then goes to the
        // confirmation screen with that response.
        viewModel.commissionData.observe(viewLifecycleOwner) { result ->
            onResult(result) { response ->
                navArgs.quariTiaOrder?.orderXml = response?.orderObject?.firstOrNull()?.orderContent ?: ""
                // Without any authentication types the order goes on as "NOAUTH".
                val authenticationType = response?.authenticationTypes?.firstOrNull()
                findNavController().navigate(
                    ActionToQuariTiaOrderConfirmation(
                        navArgs.quariTiaOrder, response,
                        authenticationType?.authenticationTypeCode ?: "NOAUTH",
                        authenticationType?.authenticationDetailTypeCode ?: ""
                    )
                )
            }
        }
        // This result comes from the edit branch of saveOrder; on success the fragment returns to
        // the previous screen.
        ordersViewModel.modifyOrderResult.observe(viewLifecycleOwner) { result ->
            onResult(result) { findNavController().navigateUp() }
        }

        if (!initialized) {
            initialized = true
            // The codebook is requested once; the observer above fills specialMarkCodebook when it
            // arrives.
            viewModel.getSpecialMarkCodebook()

            binding.detailsBackButton.setOnClickListener { this@QuariTiaOrderDetailsFragment.confirmOnBackPressed() }

            if (navArgs.quariTiaOrder?.isEditOrder == true) {
                binding.detailsTitle.text =
                    languageApi.getText("DorneVel", "modifyTitle")
            }
            if (navArgs.quariTiaOrder?.isEditOrder == true) {
                binding.detailsStepText.text =
                    languageApi.getText("DorneVel", "step3of3")
            }

            // Required only if some statistic's base code is in digitOnlyCodes. For example, base
            // codes "200" then "121": the first pass sets only a 6-character limit, the second
            // sets limit plus not-empty, adds the field to validatedInputs and breaks.
            binding.loanRegNumber.apply {
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)
                for (statistic in navArgs.quariTiaOrder?.statistics!!) {
                    if (digitOnlyCodes.contains(statistic.baseCode)) {
                        setValidators(
                            listOf(
                                MaxLengthValidator(this.text, 6),
                                NotEmptyValidator(this.text)
                            )
                        )
                        validatedInputs.add(this)
                        break
                    }
                    setValidators(listOf(MaxLengthValidator(this.text, 6)))
                }
                // The input filter stops typing past 6 characters; the validators only report
                // errors on validate.
                filters = arrayOf(InputFilter.LengthFilter(6))
            }

            // Same rule as the registration number, but the max-length-only validator and the
            // input filter use 4 characters.
            binding.loanYear.apply {
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)
                for (statistic in navArgs.quariTiaOrder?.statistics!!) {
                    if (digitOnlyCodes.contains(statistic.baseCode)) {
                        setValidators(
                            listOf(
                                MaxLengthValidator(this.text, 6),
                                NotEmptyValidator(this.text)
                            )
                        )
                        validatedInputs.add(this)
                        break
                    }
                    setValidators(listOf(MaxLengthValidator(this.text, 4)))
                }
                filters = arrayOf(InputFilter.LengthFilter(4))
            }

            binding.details.apply {
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                // The OR combines the text class with the flag that capitalizes the first letter
                // of each word.
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                setValidators(listOf(MaxLengthValidator(this.text, 140)))
                filters = arrayOf(InputFilter.LengthFilter(140))
                // The minimum height is 10% of the screen height, in pixels. For example, a 2000 px
                // screen gives 200.
                editText.minHeight = (resources.displayMetrics.heightPixels * 0.10f).toInt()
            }

            // Editing an existing order offers no template saving, so the name field and the
            // switch are hidden.
            if (navArgs.quariTiaOrder?.isEditOrder == true) {
                binding.landingTemplateNameEditText.hideView()
                binding.templateSwitchGroup.hideView()
            } else {
                binding.landingTemplateNameEditText.apply {
                    setValidators(listOf(NotEmptyValidator(this.text)))
                    filters = arrayOf(InputFilter.LengthFilter(35))
                }
                // The switch records the choice on the order and shows the name field only while
                // checked; saveOrder validates the field under the same condition.
                binding.landingSaveTemplate.setOnCheckedChangeListener { _, isChecked ->
                    navArgs.quariTiaOrder?.saveAsTemplate = isChecked
                    binding.landingTemplateNameEditText.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
            }

            val isEdit = navArgs.quariTiaOrder?.isEditOrder == true
            // Both the section and the key of the button label depend on whether the order is
            // being edited.
            binding.detailsContinueButton.text = languageApi.getText(
                if (isEdit) "DorneVel" else "InternalTransfer.Landing",
                if (isEdit) "editButton" else "continueButtonText"
            )
            binding.detailsContinueButton.setOnClickListener { saveOrder(isEdit) }

            binding.specialMark.setHint(languageApi.getText("QuariTia.Details", "specialMark"))
            binding.specialMark.setOnBottomSheetDropDownCallback {
                // The dialog receives the loaded codebook and the current code. Choosing an item
                // updates both the code kept here and the shown text.
                val dialog = OutlineDropDownBottomSheetDialog.newInstance(specialMarkCodebook, specialMarkCode, true, "")
                dialog.setOutlineDropDownSpinnerSelectedListener { item ->
                    specialMarkCode = item.code
                    binding.specialMark.setText(item.description, false)
                }
                dialog.show(childFragmentManager, "")
            }

            // An edited order's stored values fill the form. The mark's text is set here only if
            // the codebook is already loaded; otherwise the codebook observer sets it.
            if (navArgs.quariTiaOrder?.isEditOrder == true && navArgs.quariTiaOrder != null) {
                specialMarkCode = navArgs.quariTiaOrder!!.specialMark
                val specialMark =
                    specialMarkCodebook.firstOrNull { it.code == specialMarkCode }
                specialMark?.let {
                    binding.specialMark.apply {
                        specialMarkCode = it.code
                        setText(it.description, false)
                    }
                }
                binding.loanRegNumber.setText(navArgs.quariTiaOrder?.loanRegNumber ?: "")
                binding.loanYear.setText(navArgs.quariTiaOrder?.loanYear ?: "")
                binding.details.setText(navArgs.quariTiaOrder?.description ?: "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A result sent under this key by a later step brings back an order whose special mark
        // replaces the current code. The listener is registered in onCreate, before any view
        // exists.
        setFragmentResultListener("step 4 of 5") { _, bundle ->
            val quariTiaOrder =
                bundle.getParcelable<QuariTiaOrder>("quariTiaOrderDetailsKey")
            quariTiaOrder?.let {
                specialMarkCode = it.specialMark
            }
        }
    }

    /**
     * Validates the form (the template name too when the order is saved as a template), writes it
     * into the order and asks the bank whether the same order was already given; an edited order
     * is changed at the bank instead.
     */
    private fun saveOrder(isEdit: Boolean) {
        // Adding only when absent keeps the template field from being validated twice on repeated
        // saves.
        if (binding.landingSaveTemplate.isChecked) { if (binding.landingTemplateNameEditText !in validatedInputs) validatedInputs.add(binding.landingTemplateNameEditText) }
        else validatedInputs.remove(binding.landingTemplateNameEditText)
        // Every field is validated before the any-check, so each invalid field shows its error
        // rather than only the first.
        validatedInputs.forEach { it.validate() }
        if (validatedInputs.any { !it.isValid() }) return
        val order = navArgs.quariTiaOrder ?: return
        // A new order whose template name matches one already saved is stopped with an alert
        // before any request is made.
        if (!isEdit && order.savedTemplateNames.contains(binding.landingTemplateNameEditText.text)) {
            DialogHelper.showAlert(this, languageApi.getText("General", "error"), languageApi.getText("QuariTia.Details", "templateNameExists"), languageApi.getText("General", "ok"))
            return
        }
        order.specialMark = specialMarkCode
        order.loanRegNumber = binding.loanRegNumber.text
        order.loanYear = binding.loanYear.text
        order.description = binding.details.text
        // Each branch feeds an observer in onViewCreated. Edit goes to modifyOrderResult. A new
        // order goes to paymentCheckResult, which starts the id, commission and confirmation
        // chain.
        if (isEdit) {
            ordersViewModel.modifyOrder(order.buildOrderXml(), "FRN")
        } else {
            order.templateName = binding.landingTemplateNameEditText.text
            viewModel.checkQuariTiaOrder(order.amount, order.iban, order.currency)
        }
    }

    /** Loading while a request runs; an error's message in a dialog; a success to [onSuccess]. */
    private fun <T> onResult(result: OperationResult<T>, onSuccess: (T?) -> Unit) {
        // An error whose message is null only hides the loading indicator; no dialog is shown.
        when (result) {
            is OperationResult.Success -> { hideLoading(); onSuccess(result.value) }
            is OperationResult.Error -> {
                hideLoading()
                result.error.message?.let {
                    DialogHelper.showDialog(this, languageApi.getText("General", "error"), it, languageApi.getText("General", "ok"))
                }
            }
            is OperationResult.Loading -> showLoading()
        }
    }

    /**
     * Nothing happens unless the user confirms. After confirming, the current order is handed back
     * under the "step 3 of 5" key and the fragment navigates up.
     */
    fun confirmOnBackPressed() {
        DialogHelper.showConfirmation(
            this, languageApi,
            "",
            languageApi.getText("StandardPayment.Confirmation", "backToStep1")
        ) {
            setFragmentResult(
                "step 3 of 5",
                bundleOf(
                    "quariTiaOrderStatisticsKey" to navArgs.quariTiaOrder
                )
            )
            findNavController().navigateUp()
        }
    }
}
