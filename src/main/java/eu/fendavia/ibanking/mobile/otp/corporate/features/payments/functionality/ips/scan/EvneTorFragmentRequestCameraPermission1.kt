package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import app.insurances.ActionClickListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView
import handlers.ClickHandler
import java.util.concurrent.Executors
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.overlay.CornerFrameOverlay
import permissions.PermissionResult

/**
 * Camera permission callback. Only a granted result sets up scanning and only a denied one reports
 * an error; any other result does nothing.
 */
internal class EvneTorFragmentRequestCameraPermission1(private val owner: EvneTorFragment) :
    Lambda<Unit>(1),
    (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        if (result is PermissionResult.Granted) {
            owner.binding.progressBar.show()
            owner.binding.stepLayout.show()
            owner.binding.titleView.hide()
            (owner.binding.secondaryButton as CameraOverlayView).setDrawer(CornerFrameOverlay())
            // A single-thread executor runs analysis tasks one at a time, in submission order.
            owner.analysisExecutor = Executors.newSingleThreadExecutor()
            // A null handler delivers display events on the calling thread's looper.
            owner.displayManager.registerDisplayListener(owner.displayListener, null)
            // Posting defers this work to the view's message queue, so it runs after this setup
            // returns.
            owner.binding.footerView.post(androidx.activity.b_2(18, owner))
            // Localized labels for the import and flash controls
            val fragment = owner
            owner.binding.contentLayout.setText(fragment.languageApi.translate("IPS.Scan", "importFromDocuments"))
            val fragment1 = owner
            owner.binding.firstGuideline.setText(fragment1.languageApi.translate("IPS.Scan", "importFromGallery"))
            val fragment2 = owner
            owner.binding.subtitleView.setText(fragment2.languageApi.translate("IPS.Scan", "flashOn"))
            // Set the click listeners for the UI elements
            owner.binding.primaryButton.setOnClickListener(ActionClickListener(27, owner))
            owner.binding.recyclerView.setOnClickListener(navigation.ClickHandler(24, owner))
            owner.binding.thirdGuideline.setOnClickListener(ClickHandler(27, owner))
            // Continue with the data argument, if one was passed
            if (owner.dataArgument != null) {
                owner.lifecycleScope.launch(block = EvneTorFragmentOnCameraPermissionGranted5(owner, null))
            }
        } else {
            if (result is PermissionResult.Denied) {
                // Show the error message.
                owner.showError(owner.localize("cameraPermissionInfo"))
                Snackbar.make(
                    owner.binding.styledRoot,
                    owner.localize("cameraPermissionInfo"),
                    0
                ).show()
            }
        }
    }
}
