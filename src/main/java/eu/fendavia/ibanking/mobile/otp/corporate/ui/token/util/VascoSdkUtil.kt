/*
 * Builds bottom-sheet alerts about the token licence and turns API error results into display
 * text. Every string comes from a SecureStorage text source injected through Koin. Each dialog
 * closes itself when any of its buttons is pressed. Only the reactivation dialog runs a
 * caller-supplied action, and only from its yes button.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util

import androidx.fragment.app.FragmentManager
import app.dialog.AlertBottomSheet
import storage.SecureStorage
import data.result.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object VascoSdkUtil: KoinComponent {

    /**
     * Resolved lazily on first access, so Koin must be started before any method here runs; later
     * calls reuse the same instance.
     */
    val texts by inject<SecureStorage>()

    @JvmStatic
    fun showLicenceMissingDialog(manager: FragmentManager) {
        val bottomSheet = AlertBottomSheet.create(
            title = texts.getText("Token", "syroNiaTitle"),
            message = texts.getText("Token", "tokenDoesntExistMessage"),
            true
        )
        bottomSheet.setThirdButton(text = texts.getText("General", "ok")) {
            bottomSheet.dismiss()
        }
        bottomSheet.show(manager, "")
    }

    @JvmStatic
    fun showLicenceExistsDialog(manager: FragmentManager, onPositiveAction: (() -> Unit)?) {
        val bottomSheet = AlertBottomSheet.create(
            title = texts.getText("Token", "tokenReactivationTitle"),
            message = texts.getText("Token", "tokenExistsMessage"),
            true
        )
        // The action runs before the sheet is dismissed; a null action makes yes close the sheet
        // just as no does.
        bottomSheet.setSecondButton(text = texts.getText("General", "yes")) {
            onPositiveAction?.invoke()
            bottomSheet.dismiss()
        }
        bottomSheet.setFirstButton(text = texts.getText("General", "no")) {
            bottomSheet.dismiss()
        }
        bottomSheet.show(manager, "")
    }

    @JvmStatic
    fun showLicenceLockedDialog(manager: FragmentManager) {
        val bottomSheet = AlertBottomSheet.create(
            title = texts.getText("Token", "tokenStatusTitle"),
            message = texts.getText("Token", "tokenLockedMessage"),
            true
        )
        bottomSheet.setThirdButton(text = texts.getText("General", "ok")) {
            bottomSheet.dismiss()
        }
        bottomSheet.show(manager, "")
    }

    // Falls back to the generic error text when there is no message for this return code.
    fun getErrorMessage(error: ApiResult.Error): String {
        // The return code itself is the text key, so returnCode 12 looks up key "12"; a null
        // attemptsLeft is passed as an empty string instead.
        val message = String.format(texts.getText("Token", "${error.returnCode}"), error.attemptsLeft ?: "")
        return message.ifEmpty {
            String.format(texts.getText("Token", "defaultError"), error.returnCode)
        }
    }
}
