/*
 * Signs the account number and token serial with a PIN and shows the result as a time-limited QR
 * code. It builds the signature fields and picks the PIN from the pin view or the fingerprint
 * store. An error resets PIN entry and shows a dialog. A success embeds the signature in a
 * pipe-separated payload, renders the bitmap, fills the progress bar and starts a QrCountDownTimer
 * kept in countDownTimer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import app.overlay.CornerFrameOverlay
import lifecycle.LifecycleScopes
import com.seldedex.vasco.VascoDigipass
import com.seldedex.vasco.VascoSDK
import data.result.ApiResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.util.QrCodeGenerator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import dialogs.DialogHelper
import java.util.concurrent.TimeUnit

internal suspend fun IpsShowFragment.generateQRCodeContent(data: GetQRImageContentResponse) {
    // Without a token serial nothing is signed or shown, and the screen is left as it was.
    var serial = VascoSDK.getTokenSerialNumber(requireContext())
    ?: return

    // Drop the first three characters of the serial number
    if (serial.length > 3)
        // For example "ABCDEFG" becomes "DEFG"; a serial of three characters or fewer is kept
        // whole and used both in the fields and in the payload.
        serial = serial.substring(3)

    // These three names are the same keys used in the map below, so the authentication type and
    // the field values line up by name.
    val authenticationTypeName: CommissionData.AuthenticationType = LifecycleScopes.authenticationTypeOf(
        action1 = "AccountNumber1",
        action2 = "AccountNumber2",
        action3 = "TokenNumber"
    )

    //Accounts => accountNumber.substring(0,16), accountNumber.substring(16)

    val fieldsHashMap = data.accountNumber?.let {
        // An 18-character account number gives its first 16 characters and its last 2; a null
        // account number leaves the map, the fields and the signature result null.
        hashMapOf(
            "AccountNumber1" to it.substring(0, 16),
            "AccountNumber2" to it.substring(16),
            "TokenNumber" to serial
        )
    }

    val fields = fieldsHashMap?.let {
        LifecycleScopes
            .signatureFieldsOf(
                fields = it,
                authenticationTypeName = authenticationTypeName
            )
    }

    // A non-empty typed PIN wins; otherwise the fingerprint-protected stored PIN is used, or an
    // empty string if that yields null.
    val pin = if ((binding.pinView as PinView).getPin() != "") (binding.pinView as PinView).getPin()
    else VascoFingerprintManager.decryptAndGet(requireContext()) ?: ""

    val signatureResult = fields?.let {
        VascoDigipass.generateSignature(
            5,
            requireContext(),
            pin,
            *it
        )
    }

    // Resetting and re-enabling the pin view lets the user enter the PIN again after closing the
    // dialog.
    if (signatureResult is ApiResult.Error) {

        binding.progressBar.hide()
        val pinView = binding.pinView as PinView
        pinView.reset()
        pinView.isEnabled = true

        return DialogHelper.showMessage(
            fragment = this@generateQRCodeContent,
            title = translate("General", "error"),
            message = VascoSdkUtil.getErrorMessage(signatureResult),
            buttonText = translate("General", "ok")
        )
    }

    // A null result also ends here, so a missing account number stops the flow without any
    // message.
    if (signatureResult !is ApiResult.Success<*>) return

    val contentSignature = signatureResult.data

    data.toString()

    val content =
        "K:" + "PK" + "|" + "V:" + "01" + "|" +
                "C:" + "1" + "|" + "O:" + data.accountNumber + "|" + "JS:" + "C" + contentSignature + "|" +
                "RK:" + serial

    val qrCode = QrCodeGenerator.generate(content)
    // Defaults to 30 seconds; when a QR code exists it is cut by 3, so 30 becomes a 27-second
    // countdown of 27000 ms.
    var validityPeriodInSeconds = data.imageValidityPeriodInSeconds ?: 30

    if (qrCode != null) {
        validityPeriodInSeconds -= 3
        (binding.cameraOverlay as CameraOverlayView).apply {
            val width = Resources.getSystem()
                .displayMetrics.widthPixels

            // On a 1080-pixel-wide display the overlay becomes a 972 by 972 square.
            val size = (width * .9).toInt()
            layoutParams.width = size
            layoutParams.height = size
            drawer = CornerFrameOverlay(8)
        }

        (binding.progressIndicator as LinearProgressIndicator).apply {
            // The bar starts full, and the timer below is given the same shortened period.
            max = validityPeriodInSeconds
            progress = max
        }

        (binding.footerText as TextView).text = validityPeriodInSeconds.toString()

        binding.backButton.hide()
        binding.groupView.show()
        (binding.imageView as ImageView).setImageBitmap(qrCode)

        val countdownMillis = TimeUnit.SECONDS.toMillis(validityPeriodInSeconds.toLong())

        countDownTimer = QrCountDownTimer(this, countdownMillis).start()
    }
}
