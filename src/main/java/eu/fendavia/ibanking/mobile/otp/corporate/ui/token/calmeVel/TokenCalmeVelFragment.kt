/*
 * Turns a scanned QR code into a token signature code on a camera screen. Once camera permission
 * is granted, the view setup creates a single-thread executor and a display listener, then hands
 * the rest of the camera start to a deferred runner posted on the preview view. Each frame goes to
 * QrCodeAnalyzer, which decodes it and passes readable text to onImageScanned. That method parses
 * the text into a SignatureRequest and, if it parses, calls generateSignature, which shows either
 * the code or an error sheet. The shared scanned flag makes sure only one frame at a time gets
 * past decoding.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.h_2
import androidx.camera.core.q_2
import androidx.camera.lifecycle.c
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.binding.ContentLayoutBinding
import app.callbacks.DeferredActionRunner
import app.core2.AmountFormatter
import app.dialog.VascoCodeResultBottomSheet
import app.overlay.CornerFrameOverlay
import app.qrcode.QrDecoder
import dialogs.DialogHelper
import clickhandlers.ClickDispatcher
import com.google.android.material.snackbar.Snackbar
import com.seldedex.vasco.VascoDigipass
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException
import data.result.ApiResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.camera.CameraOverlayView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import navigation.FragmentNavigator
import signature.SignatureRequest
import permissions.PermissionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calmevel.FragmentBackCallback
import calmevel.FragmentDismissListener
import capture.LensSelector
import capture.CapturedFrame
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TokenCalmeVelFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous callback before adding a new one, which keeps just
     * one registered.
     */
    private var backCallback: FragmentBackCallback? = null
    private var preview: q_2? = null
    private var imageAnalysis: h_2? = null
    private var cameraSelector: LensSelector? = null
    private var cameraProvider: c? = null
    /**
     * Set once a frame yields text or decoding throws, so later frames are skipped. Only closing
     * the decode-error sheet sets it back to false.
     */
    private var scanned: Boolean = false
    /**
     * Created only after the camera permission is granted, which is why onDestroyView checks
     * isInitialized.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var binding: ContentLayoutBinding
    /**
     * Starts at -1, which Android uses for no valid display, so onDisplayChanged ignores every
     * event while the field keeps this value.
     */
    private var displayId: Int = -1
    private var scanMode: Int = 1
    /**
     * Lazy because requireContext needs an attached fragment. It is first read inside the
     * permission callback or in onDestroyView.
     */
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Acts only for the tracked display and only while the fragment has a view. It passes that
        // view's current display rotation to imageAnalysis, and the elvis branch returns Unit when
        // there is no view.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@TokenCalmeVelFragment.displayId) {
                imageAnalysis?.z(view.display.rotation)
            }
        } ?: Unit
    }

    override fun getLanguageSection(): String = "Token.CalmeVel"

    /**
     * Looks up each required child in turn and records its id in id before the null check. The
     * exception therefore names the first view that is missing. For example, a layout without
     * cardView fails with the resource name of R.id.cardView.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.token_scan_confirmation_fragment, group, false)
        var id = R.id.back
        val button = view.findViewById<StyleableImageButton>(id)
        if (button != null) {
            id = R.id.camera_overlay
            val view1 = view.findViewById<CameraOverlayView>(id)
            if (view1 != null) {
                id = R.id.cardView
                val view2 = view.findViewById<CardView>(id)
                if (view2 != null) {
                    id = R.id.message
                    val view3 = view.findViewById<StyleableTextView>(id)
                    if (view3 != null) {
                        id = R.id.title
                        val view4 = view.findViewById<StyleableTextView>(id)
                        if (view4 != null) {
                            id = R.id.view_finder
                            val view6 = view.findViewById<PreviewView>(id)
                            if (view6 != null) {
                                // onViewCreated casts binding fields back to these view types, so
                                // changing which view goes into which argument breaks those casts
                                // at runtime.
                                binding = ContentLayoutBinding(view as ConstraintLayout, button, view1, view2, view3, view4, view6)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Camera setup happens only on Granted. Any other result leaves cameraExecutor
        // uninitialised.
        DialogHelper.requestPermission(this, Manifest.permission.CAMERA) { result ->
            if (result is PermissionResult.Granted) {
                (binding.scrollView as CameraOverlayView).setDrawer(CornerFrameOverlay())
                cameraExecutor = Executors.newSingleThreadExecutor()
                // The executor and the listener are set up before the deferred runner is posted,
                // so both exist when it runs.
                displayManager.registerDisplayListener(displayListener, null)
                (binding.contentView as PreviewView).post(DeferredActionRunner(22, this))
            } else if (result is PermissionResult.Denied) {
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(binding.root, getText("cameraPermissionInfo"), 0).show()
            }
        }
        (binding.submitButton as StyleableImageButton).setOnClickListener(ClickDispatcher(9, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The executor only exists once the camera permission was granted
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onResume() {
        super.onResume()
        // The callback is tied to viewLifecycleOwner, so it also goes away with the view. Removing
        // it first stops repeated resumes from stacking callbacks.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner, FragmentBackCallback(this).also { backCallback = it })
    }

    /**
     * Runs inside the analyzer's coroutine. It vibrates for 100 ms, using -1, which is
     * VibrationEffect.DEFAULT_AMPLITUDE, on API 26 and up. It then switches to Main for all dialog
     * work. scanned is not reset on either path, so no further frame is decoded after a successful
     * read.
     */
    private suspend fun onImageScanned(string: String) {
        (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrate(VibrationEffect.createOneShot(100, -1))
            } else {
                vibrate(100)
            }
        }

        val request = AmountFormatter.parseSignatureRequest(string)
        withContext(Dispatchers.Main) {
            when {
                request != null -> generateSignature(this@TokenCalmeVelFragment, request)
                else -> {
                    val title = getText("title")
                    val message = getText("qrCodeParseError")
                    val button = languageApi.getString("General", "ok")
                    // Text that does not parse gives an error sheet, and closing it navigates to
                    // tokenMenuFragment.
                    DialogHelper.showBottomSheet(
                        this@TokenCalmeVelFragment,
                        title,
                        message,
                        button,
                        { FragmentNavigator.navigate(this@TokenCalmeVelFragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true) }
                    )
                }
            }
        }
    }

    /**
     * An inner class, so it shares the fragment's scanned flag and lifecycleScope. Every frame is
     * handled in its own coroutine launched there.
     */
    private inner class QrCodeAnalyzer : h_2.a_2 {

        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun a(image: CapturedFrame) {
            lifecycleScope.launch {
                // m0() is checked before decoding, so a frame where it returns null is skipped and
                // only closed.
                if (!scanned && image.m0() != null) {
                    try {
                        val result = QrDecoder.decode(image.m0(), 3)
                        val type: Int = result.decoderType
                        val text: String? = result.text
                        // A result counts only when decoderType is not -1 and the text is
                        // non-null. Otherwise the frame is dropped and scanning continues.
                        if (type != -1 && text != null) {
                            scanned = true
                            onImageScanned(text)
                        }
                    } catch (e: Exception) {
                        // This catch also traps exceptions thrown by onImageScanned and
                        // generateSignature, since both run inside the try. Setting scanned blocks
                        // decoding while the sheet is open.
                        scanned = true
                        // A QRCodeScannerSDKException looks up its error code as a key in the
                        // Token section, so code 12 reads key "12". Any other exception uses
                        // qrCodeInternalError.
                        val replace = getText(
                            "Token", when (e) {
                                is QRCodeScannerSDKException -> e.errorCode.toString()
                                else -> "qrCodeInternalError"
                            }
                        )
                        // Scanning goes on once the sheet is closed.
                        DialogHelper.showBottomSheet(
                            this@TokenCalmeVelFragment,
                            getText("title"),
                            replace,
                            this@TokenCalmeVelFragment.languageApi.getString("General", "ok")
                        ) { scanned = false }
                    }
                }
                // Reached for every frame, whether it was skipped, decoded or failed, so no frame
                // is left open.
                image.close()
            }
        }
    }

    /**
     * Sends the request type and fields, spread as varargs, with the pin from the fragment
     * arguments. The pin falls back to an empty string when the arguments or the key are missing.
     */
    private suspend fun generateSignature(fragment: TokenCalmeVelFragment, request: SignatureRequest) {
        val result = VascoDigipass.instance.generateSignature(
            request.type,
            fragment.requireContext(),
            fragment.arguments?.getString("pin", "") ?: "",
            *request.fields.toTypedArray()
        )
        when (result) {
            is ApiResult.Success<*> -> {
                val title = fragment.languageApi.getString("Token.CalmeVel", "title")
                val message = fragment.languageApi.getString("Token.CalmeVel", "codeResultMessage")
                val code = result.data
                // On success the code goes into the sheet's arguments as "code", next to the title
                // and message. FragmentDismissListener is attached to react when the sheet is
                // dismissed.
                val bottomSheet = VascoCodeResultBottomSheet()
                bottomSheet.arguments = bundleOf("title" to title, "message" to message).apply {
                    putString("code", code)
                }
                bottomSheet.dismissListener = FragmentDismissListener(fragment)
                bottomSheet.show(fragment.childFragmentManager, "")
            }
            is ApiResult.Error -> {
                // On an error, closing the sheet navigates to tokenMenuFragment only for
                // returnCode -4030. Any other code just closes the sheet, and scanned stays true.
                DialogHelper.showBottomSheet(fragment, fragment.languageApi.getString("Token.CalmeVel", "title"), VascoSdkUtil.instance.getErrorMessage(result), fragment.languageApi.getString("General", "ok"), {
                    when (result.returnCode) {
                        -4030 -> FragmentNavigator.navigate(fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true)
                        else -> {}
                    }
                })
            }
        }
    }

    companion object {
        private const val defaultCode: Int = 0
    }
}
