/*
 * Runs when a PIN is submitted in the PIN sheet. The PIN and the request's fields go to
 * VascoDigipass.generateSignature inside the sheet's lifecycleScope, so the work stops if the
 * sheet is destroyed. On success the sheet is cleared, dismissed and the signature is handed to
 * the fragment. On error the PIN is cleared and an error dialog is shown over the sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.lifecycle.lifecycleScope
import com.seldedex.vasco.VascoDigipass
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import kotlinx.coroutines.launch
import data.result.ApiResult
import signature.SignatureRequest

/**
 * Signs the requested fields with the entered PIN and sends the signed order.
 */
internal class PinEnteredCallback(private val sheet: PinInputBottomSheet, private val data: SignatureRequest, private val fragment: QuariTiaOrderConfirmationFragment) : (String) -> Unit {
    override fun invoke(pin: String) {
        sheet.lifecycleScope.launch {
            // The fields are spread as varargs in list order; an empty list passes none.
            when (val result = VascoDigipass.generateSignature(data.signatureType, sheet.requireContext(), pin, *data.fields.toTypedArray())) {
                is ApiResult.Success -> {
                    // The PIN is cleared in both branches, so the entered digits never stay in the
                    // sheet.
                    sheet.clearPin()
                    sheet.dismiss()
                    fragment.sendSignedOrder(result.data)
                }

                is ApiResult.Error -> {
                    sheet.clearPin()
                    // The dialog action logs out only when returnCode is -4030. Any other code
                    // just closes the dialog and leaves the sheet open for another try.
                    DialogHelper.showErrorDialogWithAction(
                        sheet,
                        fragment.languageApi.translate("StandardPayment.Confirmation.Pin", "pinErrorTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        fragment.languageApi.translate("General", "ok"),
                        { if (result.returnCode == -4030) fragment.logoutManager.logout() }
                    )
                }
            }
        }
    }
}
