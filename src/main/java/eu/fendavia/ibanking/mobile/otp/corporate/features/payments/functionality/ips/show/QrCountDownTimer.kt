/*
 * Runs the QR code's expiry countdown on an IpsShowFragment, ticking once a second. Each tick
 * updates the footer's seconds and shrinks the progress indicator by one step. When time runs out,
 * it clears the fragment's timer reference, shows an expiry dialog, resets the PIN view and hides
 * the QR views.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.os.CountDownTimer
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.progressindicator.LinearProgressIndicator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import androidx.lifecycle.lifecycleScope
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideGroup
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showGroup
import dialogs.showDialog
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class QrCountDownTimer(private val fragment: IpsShowFragment, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() = with(fragment) {
        // Dropping the fragment's reference marks that no countdown is running any more.
        countDownTimer = null
        showDialog(
            getLocalizedString("General", "info"),
            localize("qrCodeExpiredMessage"),
            getLocalizedString("General", "ok")
        ) {
            // Once the dialog is confirmed, fingerprint users get the fingerprint prompt again and
            // other methods get nothing.
            lifecycleScope.launch {
                if (authMethodProvider.value.getAuthMethod() == "FINGERPRINT") {
                    showFingerprintDialog()
                }
            }
        }
        (binding.pinView as PinView).reset()
        binding.progressBar.hideView()
        // The group is hidden for fingerprint authentication and shown for PIN authentication
        lifecycleScope.launch {
            // Any auth method other than FINGERPRINT or PIN leaves the group as it is.
            when {
                authMethodProvider.value.getAuthMethod() == "FINGERPRINT" -> hideGroup(binding.backButton as Group)
                authMethodProvider.value.getAuthMethod() == "PIN" -> showGroup(binding.backButton as Group)
            }
        }
        binding.groupView.hideView()
    }

    /**
     * toSeconds truncates, so 29500 ms left shows as 29.
     */
    override fun onTick(millisUntilFinished: Long) = with(fragment.binding) {
        (footerText as TextView).text = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toString()
        (progressIndicator as LinearProgressIndicator).progress -= 1
    }
}
