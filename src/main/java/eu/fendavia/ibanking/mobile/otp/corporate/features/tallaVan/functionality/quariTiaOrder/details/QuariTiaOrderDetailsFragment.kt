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

import dialogs.confirmationDialog

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetSpecialMarkCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import app.tallavan.ui.FragmentCallbacks

import app.lanvalin.BackPressCallback
import app.lanvalin.CheckedChangeHandler
import app.lanvalin.QuariTiaOrderDetailsFragmentArgs
import app.lanvalin.SaveOrderClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

import results.sendResult
import results.setResultListener

import utils.dpToPx

import app.validation.MaxLengthValidator
import app.validation.NotEmptyValidator

class QuariTiaOrderDetailsFragment : BaseFragment<Boolean>() {

    private var rootView: StyleableConstraintLayout? = null
    private lateinit var binding: QuariTiaOrderDetailsBinding

    private val navArgs by navArgs<QuariTiaOrderDetailsFragmentArgs>()

    private var specialMarkCodebook: List<GetSpecialMarkCodebookResponse> = emptyList()
    private var specialMarkCode = ""
    private val validatedInputs = ArrayList<OutlineRoundedStyleableEditText>()

    private val viewModel: QuariTiaOrderViewModel by viewModel()

    private val ordersViewModel: OrdersViewModel by viewModel()

    // statistics codes that make the loan registration number and loan year required
    private val digitOnlyCodes = listOf("110", "111", "166", "121", "123", "169", "134", "144", "128", "120", "119")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is cached in rootView and reused when the view is recreated. It is
        // detached from any previous parent first, because a view can have only one parent.
        return (rootView ?: QuariTiaOrderDetailsBinding.inflate(
            inflater, container, false
        ).also {
            binding = it
            rootView = it.root
        }.root).also { (it.parent as? ViewGroup)?.removeView(it) }
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered on every view creation, since each new view lifecycle owner
        // drops the old registrations. The one-time setup below is not repeated.
        viewModel.specialMarkCodes.observe(viewLifecycleOwner, QuariTiaOrderDetailsLoadObserver(this, 0))
        viewModel.paymentCheckResult.observe(viewLifecycleOwner, QuariTiaOrderDetailsSaveObserver(this, 0))
        viewModel.orderIdResult.observe(viewLifecycleOwner, FragmentCallbacks(this, 1))

        viewModel.commissionResult.observe(viewLifecycleOwner, QuariTiaOrderDetailsLoadObserver(this, 1))
        ordersViewModel.modifyOrderResult.observe(viewLifecycleOwner, QuariTiaOrderDetailsSaveObserver(this, 1))

        // The cached view keeps its listeners, validators and text, so this setup runs once per
        // fragment instance.
        if (!initialized) {
            initialized = true
            viewModel.getSpecialMarkCodebook()

            binding.detailsBackButton.setOnClickListener { this@QuariTiaOrderDetailsFragment.confirmOnBackPressed() }

            if (navArgs.quariTiaOrder?.editOrder == true) {
                binding.detailsTitle.text =
                    languageApi.encrypt("DorneVel", "modifyTitle")
            }
            if (navArgs.quariTiaOrder?.editOrder == true) {
                binding.detailsStepText.text =
                    languageApi.encrypt("DorneVel", "step3of3")
            }

            binding.loanRegNumber.apply {
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)
                // Throws if the order or its statistics are null. If any statistic code is in
                // digitOnlyCodes, the field becomes required and is tracked in validatedInputs.
                // Otherwise it gets only the length check. With an empty list, no validators are
                // set.
                for (statistic in navArgs.quariTiaOrder?.statistics!!) {
                    if (digitOnlyCodes.contains(statistic.code)) {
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
                // The input filter caps typing at 6 characters, whatever the validators allow.
                filters = arrayOf(InputFilter.LengthFilter(6))
            }

            binding.loanYear.apply {
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.DIGITS_NEXT_SINGLE_LINE)
                for (statistic in navArgs.quariTiaOrder?.statistics!!) {
                    if (digitOnlyCodes.contains(statistic.code)) {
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
                // Typing is capped at 4 characters.
                filters = arrayOf(InputFilter.LengthFilter(4))
            }

            binding.details.apply {
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.TEXT_NEXT_SINGLE_LINE)
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                setValidators(listOf(MaxLengthValidator(this.text, 140)))
                filters = arrayOf(InputFilter.LengthFilter(140))
                // The minimum height is 10% of the screen height, passed through dpToPx. For
                // example, a 2000 px screen gives 200 before conversion.
                editText.minHeight =
                    (resources.displayMetrics.heightPixels * 0.10f).dpToPx
            }

            if (navArgs.quariTiaOrder?.editOrder == true) {
                binding.landingTemplateNameEditText.hideView()
                binding.templateSwitchGroup.hideView()
            } else {
                // The template name is required only when creating an order. In edit mode these
                // controls are hidden.
                binding.landingTemplateNameEditText.apply {
                    setValidators(listOf(NotEmptyValidator(this.text)))
                    filters = arrayOf(InputFilter.LengthFilter(35))
                }
                binding.landingSaveTemplate.setOnCheckedChangeListener(CheckedChangeHandler(this, 0))
            }

            val isEdit = navArgs.quariTiaOrder?.editOrder == true
            binding.detailsContinueButton.text = languageApi.encrypt(
                if (isEdit) "DorneVel" else "InternalTransfer.Landing",
                if (isEdit) "editButton" else "continueButtonText"
            )
            binding.detailsContinueButton.setOnClickListener(SaveOrderClickListener(this, isEdit))

            // The order's stored mark is kept as the code even when the codebook has no match. On
            // a match, the code is replaced by the codebook entry's code and its description is
            // shown without filtering the dropdown.
            if (navArgs.quariTiaOrder?.editOrder == true && navArgs.quariTiaOrder != null) {
                specialMarkCode = navArgs.quariTiaOrder!!.specialMark
                val specialMark =
                    specialMarkCodebook.firstOrNull { it.code.toString() == specialMarkCode }
                specialMark?.let {
                    binding.specialMark.apply {
                        specialMarkCode = it.code
                        setText(it.description, false)
                    }
                }
                binding.loanRegNumber.setText(navArgs.quariTiaOrder?.loanRegNumber)
                binding.loanYear.setText(navArgs.quariTiaOrder?.loanYear)
                binding.details.setText(navArgs.quariTiaOrder?.description)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate rather than with the view, so the mark chosen on the
        // "step 4 of 5" screen is applied to specialMarkCode even while the view is being
        // recreated.
        setResultListener(key = "step 4 of 5") { _, bundle ->
            val quariTiaOrder =
                bundle.getParcelable<QuariTiaOrder>("quariTiaOrderDetailsKey")
            quariTiaOrder?.let {
                specialMarkCode = it.specialMark
            }
        }
    }

    private fun confirmOnBackPressed() {
        confirmationDialog(
            languageApi,
            headline = "",
            content = languageApi.encrypt("StandardPayment.Confirmation", "backToStep1")
        ) {
            // The current order is sent back under "step 3 of 5" before leaving, so the previous
            // screen receives its statistics.
            sendResult(
                bundleOf(
                    "quariTiaOrderStatisticsKey" to navArgs.quariTiaOrder
                ),
                this@QuariTiaOrderDetailsFragment,
                "step 3 of 5"
            )
            findNavController().navigateUp()
        }
    }
}
