package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.defaultIpsAccount

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.core2.OperationResult
import app.network.NetworkError
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment

// The result helpers DefaultIPSAccountFragment calls (no file of the project holds them), written
// from its calls.

/** A result handed on: an error to [action], a success (its value) to [success]; loading is left to the caller. */
internal fun <T> manageData(result: OperationResult<T>?, action: (NetworkError) -> Unit, success: (T?) -> Unit = {}) {
    when (result) {
        is OperationResult.Success -> success(result.value)
        is OperationResult.Error -> action(result.error)
        else -> Unit
    }
}

/** An error dialog with the language's OK button; [onDismiss] runs when it is closed. */
internal fun BaseFragment<*>.handleErrorDialog(title: String?, message: String?, onDismiss: (() -> Unit)? = null) =
    DialogHelper.showAlert(this as Fragment, title, message, getLanguageApi().getText("General", "ok"), onDismiss)

/**
 * The bank's answer to setting the default account (EvneTorViewModel publishes it as its commission
 * result): saved, or refused with the bank's message, after which the screen is left.
 */
internal fun DefaultIPSAccountFragment.manageCommission(result: OperationResult<*>?) =
    manageData(result, action = {
        hideProgress()
        handleErrorDialog(getLanguageApi().getText("Global", "errorTitle"), it.message) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }, success = {
        hideProgress()
        Toast.makeText(context, getLanguageApi().getText("Global", "changesSaved"), Toast.LENGTH_LONG).show()
    })
