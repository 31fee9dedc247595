/*
 * Bottom sheet where the user enters a new payment limit amount and submits it. onCreateView
 * inflates the binding into ui. onViewCreated fills every label from translations, limits the
 * input to nine numeric characters and wires up the buttons. Confirm goes through
 * onConfirmClicked, which either shows a validation error on the input field or starts the limit
 * update through the sheet's view model, which then posts loading, followed by data or an error.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.limit.change

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.EmailBottomSheetBinding
import session.SessionHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.UpdateLimitOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentlimit.PaymentLimitChangeViewModel

class PaymentLimitChangeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Kept in the companion, so the binding and the sheet are passed in explicitly; it can
         * still reach the sheet's private viewModel because companion code may use its class's
         * private members. The checks run in this order: empty, not above zero, within the
         * maximum.
         */
        fun onConfirmClicked(binding: EmailBottomSheetBinding, api: PaymentLimitChangeBottomSheet) {
            with(binding) {
                with(inputField as OutlineRoundedStyleableEditText) {
                    val errorMsg = when {
                        text.isEmpty() -> IPSDataMapper.getTranslations()
                            .translate("Validation", "mandatoryText")
                        // Zero and any negative value get the greater-than-zero message.
                        text.toInt() <= DEFAULT_FLAG -> IPSDataMapper.getTranslations()
                            .translate("IPS.Scan.Confirmation", "amountMustBeGreaterThanZero")
                        else -> if (text.toInt() <= MAC_AMOUNT_LIMIT) {
                            api.viewModel.apply {
                                val token=SessionHolder.get()?.ticket.toString()
                                // Captured before the launch, so the coroutine sends the text that
                                // was just validated.
                                val limitAmount=text
                                viewModelScope.launch(dispatchers.mainDispatcher) {
                                    // Loading is posted before the network call; afterwards
                                    // exactly one of postData or postError follows, chosen by
                                    // isSuccess.
                                    postLoading()
                                    val result= repository.updateLimitOtp(
                                        request = UpdateLimitOTPV4(
                                            productId = "RSDCAS",
                                            sessionTicket = token,
                                            amount = limitAmount
                                        )
                                    )
                                    if(result.isSuccess()){
                                        postData(result.data)
                                    }else{
                                        postError(result.error)
                                    }
                                }

                            }
                            // Returns early, so the error assignment below is skipped on the valid
                            // path and the field keeps whatever error text it already had.
                            return
                        } else {
                            // MAC_AMOUNT is the display form of the same value as
                            // MAC_AMOUNT_LIMIT, so the two must be changed together.
                            String.format(
                                IPSDataMapper.getTranslations().translate("StandardPayment.Landing", "maxLimitAmount"),
                                MAC_AMOUNT
                            )
                        }
                    }

                    error = errorMsg
                }
            }
        }

        private const val DEFAULT_FLAG = 0

        private const val MAC_AMOUNT_LIMIT = 1700000

        private const val MAC_AMOUNT = "1.700.000,00"
    }

    /**
     * Assigned in onCreateView and read in onViewCreated and onConfirmClicked, so it can be used
     * only after the view is created.
     */
    private lateinit var ui: EmailBottomSheetBinding

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return EmailBottomSheetBinding.inflate(inflater, container).also { this.ui = it }.root
    }

    /**
     * Resolved lazily through Koin the first time it is used.
     */
    private val viewModel: PaymentLimitChangeViewModel by viewModel()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.liveData.observe(viewLifecycleOwner){

        }
        lifecycleScope.launch {
            with(ui) {
                with(titleText) {
                    text = IPSDataMapper.getTranslations()
                        .translate("StandardPayment.Landing", "editLimitTitle")
                    gravity = Gravity.CENTER
                }


                with(inputField as OutlineRoundedStyleableEditText) {
                    setHint(IPSDataMapper.getTranslations().translate("TransactionDetails", "Amount"))
                    // Nine characters keep an all-digit entry at no more than 999,999,999, which
                    // is inside Int range for the toInt calls in onConfirmClicked.
                    filters = arrayOf(InputFilter.LengthFilter(9))
                    inputType = InputType.TYPE_CLASS_NUMBER
                }

                with(descriptionText) {
                    text = IPSDataMapper.getTranslations()
                        .translate("StandardPayment.Landing", "editLimitDescription")
                    gravity = Gravity.CENTER
                }

                with(inputField as OutlineRoundedStyleableEditText) {
                    setSecondaryHint(IPSDataMapper.getTranslations()
                        .translate("StandardPayment.Landing", "editLimitSecondaryHint"))

                }

                with(confirmButton as StyleableMaterialButton) { text =  IPSDataMapper.getTranslations().translate("General", "confirm") }
                with(cancelButton as StyleableMaterialButton) {
                    text =  IPSDataMapper.getTranslations().translate("General", "cancel")
                    // Cancel only dismisses the sheet; no update is sent.
                    setOnClickListener { dismiss()}
                }

                with(confirmButton as StyleableMaterialButton) {
                    // Passes ui and this sheet so the companion function can read the input and
                    // launch the update on this sheet's viewModel.
                    setOnClickListener { onConfirmClicked(ui, this@PaymentLimitChangeBottomSheet) }
                }

            }
        }
    }

}
