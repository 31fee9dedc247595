/*
 * Turns operation results into UI updates and navigation on a payment confirmation fragment. Mode
 * 0 handles sending the client order. Success may save a user template, stores the response and
 * opens the success screen, while an error opens the failure screen. Any other mode handles the QR
 * signature request. Its success goes to the fragment in a coroutine, and its error shows an alert
 * sheet. Loading shows progress in both modes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import app.core2.OperationResult
import app.payments3.PaymentOrderConfirmationToSuccessAction

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GenerateQRSignatureRequestResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideLoading
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible

import session.SessionHolder

import kotlinx.coroutines.launch

/**
 * The mode decides which response type a Success payload is cast to, so it must match the stream
 * being observed.
 */
class PaymentOrderConfirmationObserver(
	private val fragment: PaymentOrderConfirmationFragment,
	private val mode: Int
) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		val result = value as OperationResult<*>
		when(mode){
		0 -> {
			when(result){
				is OperationResult.Success -> {
					val response = result.value as SendClientOrderV4Response
					// A template is saved only when the order has a valid template name.
					// Navigation below runs whether or not a template is saved.
					if(fragment.args.order.templateName.isValidText()){
						// Builds the template from the order fields and serializes it to XML under
						// Content. The template name is reused for CustomName and TemplateName. A
						// legal-entity ticket must be present in SessionHolder.
						fragment.confirmViewModel.addUserOrderTemplateWithSingleDetail(
							AddUserOrderTemplateWithSingleDetail(
								mapOf("RSD" to "NOAUTH"),
								linkedMapOf("Content" to UserTemplate(
								templateName = fragment.args.order.templateName,
								debtorName = fragment.args.order.debtorName,
								paymentCode = fragment.args.order.paymentCode,
								paymentPurpose = fragment.args.order.paymentPurpose,
								creditorName = fragment.args.order.creditorName,
								payersAccount = fragment.args.order.debitAccount?.accountNumber.formatAccountNumber(),
								creditAccount = fragment.args.order.creditAccount,
								creditorModel = fragment.args.order.creditorModel,
								creditorReference = fragment.args.order.creditorReference,
								creditAddress = fragment.args.order.creditorAddress,
								creditLocality = fragment.args.order.creditorLocality,
								debtorAddress = fragment.args.order.debtorAddress,
								debtorPlace = fragment.args.order.debtorLocality).toXml(),
									"CustomName" to fragment.args.order.templateName,
									"OrderTypeCode" to "RSD",
									"TemplateName" to fragment.args.order.templateName,
								"IsFavorite" to "false"),
								SessionHolder.legalEntityResult?.ticket!!
							))
					}
					// Kept on the fragment because its responseString is read back when the
					// success action is built below.
					fragment.clientOrderResponse = response
					fragment.binding.confirmButton.hideView()
					fragment.binding.progressBar.hideLoading()
					// Options are Repeat, PaymentOverview and NewTransfer for a regular payment.
					// With isInvoice true the nulls are filtered out, leaving only
					// PaymentOverview.
					fragment.findNavController().navigate(
						PaymentOrderConfirmationToSuccessAction(
							arrayOf(
								if(!fragment.args.isInvoice)OptionItem("Repeat", "ic_ponovi_placanje.png", fragment.languageApi.localize("StandardPayment.Success", "repeatTransaction"), null) else null,
								OptionItem("PaymentOverview", "ic_lista_placanja.png", fragment.languageApi.localize("StandardPayment.Success", "paymentOverview"), null),
								if(!fragment.args.isInvoice)OptionItem("NewTransfer", "ic_novo_placanje.png", fragment.languageApi.localize("StandardPayment.Success", "newTransfer"), null) else null
							).filterNotNull().toTypedArray(),
							fragment.args.order,
							fragment.clientOrderResponse?.responseString,
							fragment.args.isInvoice
						)
					)
				}
				is OperationResult.Loading -> fragment.showProgress()
				is OperationResult.Error -> {
					val error = result.error
					fragment.binding.confirmButton.hideView()
					fragment.binding.progressBar.hideLoading()
					// The failure screen opens only when the error has a message. With a null
					// message the button and loader are still hidden, but no navigation happens.
					error.message?.let { errorMessage ->
						fragment.findNavController().navigate(
							R.id.action_paymentOrderConfirmationFragment_to_paymentOrderFailedFragment,
							bundleOf(
								"options" to arrayOf(
									OptionItem("PaymentOverview", "ic_lista_placanja.png", fragment.languageApi.localize("StandardPayment.Success", "paymentOverview"), null),
									if(!fragment.args.isInvoice)OptionItem("NewTransfer", "ic_novo_placanje.png", fragment.languageApi.localize("StandardPayment.Success", "newTransfer"), null) else null
								).filterNotNull().toTypedArray(),
								"errorMessage" to errorMessage,
								"isInvoice" to fragment.args.isInvoice
							)
						)
					}
				}
			}
		}
		else -> {
			// QR signature branch, used for every mode other than 0.
			when(result){
				is OperationResult.Success -> {
					val response = result.value as GenerateQRSignatureRequestResponse
					// Runs in the fragment's lifecycleScope, so the handling is tied to the
					// fragment's lifecycle.
					fragment.lifecycleScope.launch {
						fragment.onGenerateQRSignatureSuccess(response)
					}
				}
				is OperationResult.Loading -> fragment.showProgress()
				is OperationResult.Error ->{
					val error = result.error
					// Unlike mode 0, an error here keeps the user on this screen and makes the
					// confirm button visible again.
					fragment.binding.confirmButton.visible()
					fragment.binding.progressBar.hideLoading()
					// Calling toString on a null message yields "null", so the alert is shown for
					// every error.
					createErrorAlertBottomSheetDialog(
						fragment.languageApi.localize("General", "error"),
						error.message.toString(),
						fragment.languageApi.localize("General", "ok"),
						"img_odbijen.png",
					).show(fragment.parentFragmentManager, "")
				}
			}
		}
		}
	}
}
