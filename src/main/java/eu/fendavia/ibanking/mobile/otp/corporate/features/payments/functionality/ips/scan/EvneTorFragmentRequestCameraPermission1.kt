/*
 * Handles the camera permission result for EvneTorFragment. On a grant it reveals the scanner
 * controls and prepares the overlay, a single analysis thread and the display listener. It then
 * queues camera setup and wires the flash, gallery and PDF buttons. On a denial it reports the
 * missing permission. Everything it reads or writes lives on the owner fragment: its binding,
 * launchers, torch flag and camera.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import android.content.Intent
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.overlay.CornerFrameOverlay
import permissions.PermissionResult

internal class EvneTorFragmentRequestCameraPermission1(private val owner: EvneTorFragment) :
    Lambda<Unit>(1),
    (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        if (result is PermissionResult.Granted) {
            owner.binding.cardView.show()
            owner.binding.bottomControls.show()
            owner.binding.errorMessage.hide()
            owner.binding.cameraOverlay.drawer = CornerFrameOverlay()
            // Created before setUpCamera is queued below, so the executor is already set when that
            // call runs.
            owner.analysisExecutor = Executors.newSingleThreadExecutor()
            owner.displayManager.registerDisplayListener(owner.displayListener, null)
            // post queues setUpCamera on the view's message queue instead of calling it now, so it
            // runs after the current pass.
            owner.binding.viewFinder.post { owner.setUpCamera() }
            // Localized labels for the import and flash controls
            owner.binding.pdfButtonLabel.setText(owner.languageApi.translate("IPS.Scan", "importFromDocuments"))
            owner.binding.galleryButtonLabel.setText(owner.languageApi.translate("IPS.Scan", "importFromGallery"))
            owner.binding.flashButtonLabel.setText(owner.languageApi.translate("IPS.Scan", "flashOn"))
            // Set the click listeners for the UI elements
            // The flash toggles the torch, where there is a camera, and the label offers the opposite
            owner.binding.flashButton.setOnClickListener {
                // The torch is set from the negated flag before the flag flips: torch off gives
                // enableTorch(true), then the flag becomes true and the label reads flashOff.
                owner.camera?.cameraControl?.enableTorch(!owner.torchEnabled)
                owner.torchEnabled = !owner.torchEnabled
                owner.binding.flashButtonLabel.setText(owner.languageApi.getText("IPS.Scan", if (owner.torchEnabled) "flashOff" else "flashOn"))
            }
            // The gallery opens the system's document picker for openable images
            owner.binding.galleryButton.setOnClickListener {
                owner.pickerLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"))
            }
            owner.binding.pdfButton.setOnClickListener { owner.filePickLauncher.launch("application/pdf") }
            // Continue with the data argument, if one was passed
            if (owner.dataArgument != null) {
                owner.onCameraPermissionGranted()
            }
        } else {
            // Results that are neither Granted nor Denied fall through with no change.
            if (result is PermissionResult.Denied) {
                // Show the error message.
                owner.showError(owner.localize("cameraPermissionInfo"))
                // A duration of 0 is Snackbar's long length; showError gets the same localized
                // text.
                Snackbar.make(
                    owner.binding.root,
                    owner.localize("cameraPermissionInfo"),
                    0
                ).show()
            }
        }
    }
}
