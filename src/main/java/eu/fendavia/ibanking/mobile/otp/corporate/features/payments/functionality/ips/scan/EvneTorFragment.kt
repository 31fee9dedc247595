/*
 * Scans an IPS payment QR code from one of four sources and hands the decoded text to
 * onQrCodeScanned: live camera frames, a picked image, the first pages of a picked PDF, or a
 * Base64 "data" argument. onQrCodeScanned vibrates, parses the text with IPSDataMapper, passes the
 * result to processScannedQrCode on the main thread, then stores it in ipsData. The camera use
 * cases are bound in setUpCamera, unbound in onPause and rebound in onResume. setUpCamera needs
 * analysisExecutor set and the view finder attached to a display. Once qrDetected is true, the
 * frame analyzer stops decoding, so a live scan is handled once.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import tasks.ContinuationTaskListener
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.IpsScanFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import com.seldedex.vasco.VascoSDK
import com.karumi.dexter.R as DexterR
import java.util.concurrent.ExecutorService
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.qrcode.QrDecoder
import helpers.requestPermission
import dialogs.showInfoDialog

/**
 * Screen that takes a payment QR code from the camera, a picked image or PDF, or its arguments;
 * camera work starts only when the token licence is active and unlocked.
 */
class EvneTorFragment : BaseFragment<Any>() {

    protected var showTermsAndConditions: Boolean = false
    /**
     * Base64 text of a code read from the "data" argument; it is cleared once replayed so it is
     * handled at most once.
     */
    var dataArgument: String? = null
    var callbackArgument: String? = null

    internal val filePickLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) {
                return@registerForActivityResult
            }
            // A null uri means the picker returned nothing, so there is nothing to read.
            onDocumentPicked(uri)
        }

    /** Reads the QR code of a picked document: a PDF's first pages, or else an image. */
    fun onDocumentPicked(uri: Uri) {
            lifecycleScope.launch {
                try {
                    // The check needs an exact MIME match; any other type, or an unknown one, is
                    // read as an image.
                    if (requireContext().getContentResolver().getType(uri) == "application/pdf") {
                        decodeQRCodeFromPdf(convertPdfToBitmaps(uri))
                    } else {
                        decodeQRCodeFromImage(uri)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        DialogHelper.showAlert(
                            this@EvneTorFragment, languageApi.getText("General", "error"),
                            languageApi.getText(
                                "IPS" + ".Scan", "qrCodeParseError"
                            ), languageApi.getText("General", "ok")
                        )
                    }
                }
            }
    }

    /**
     * Renders on the IO dispatcher. Any failure is swallowed, so the caller gets the pages
     * rendered up to that point, possibly none, and an empty list ends in the "no QR code" dialog.
     */
    private suspend fun convertPdfToBitmaps(pdfUri: Uri): List<Bitmap> {
        val bitmaps: MutableList<Bitmap> = mutableListOf<Bitmap>()
        withContext(Dispatchers.IO) {
            try {
                val parcelFileDescriptor =
                    requireContext().getContentResolver().openFileDescriptor(pdfUri, "r")
                        ?: return@withContext null
                val pdfRenderer = try {
                    PdfRenderer(parcelFileDescriptor)
                } catch (e: Exception) {
                    // The descriptor is closed here only when the renderer could not be built from
                    // it.
                    parcelFileDescriptor.close()
                    throw e
                }

                try {
                    // Only the first three pages are rendered
                    val pageCount =
                        if (pdfRenderer.pageCount > 3) 3 else pdfRenderer.pageCount
                    for (i in 0..<pageCount) {
                        val page = pdfRenderer.openPage(i)
                        try {
                            // Page sizes are in points (1/72 inch), scaled to the screen density
                            val bitmap = Bitmap.createBitmap(
                                resources.displayMetrics.densityDpi / 72 * page.width,
                                resources.displayMetrics.densityDpi / 72 * page.height,
                                Bitmap.Config.ARGB_8888
                            )
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            bitmaps.add(bitmap)
                        } finally {
                            page.close()
                        }
                    }
                } finally {
                    pdfRenderer.close()
                }
            } catch (e: Exception) {
            }
            // The block's value is ignored; pages reach the caller only through bitmaps.
            Unit
        }
        return bitmaps
    }

    /**
     * Only the first barcode found is used. When none is found, or the task fails, nothing is
     * shown; a file that cannot be read throws before the scan starts.
     */
    private fun decodeQRCodeFromImage(uri: Uri) {
        val image = InputImage.fromFilePath(requireContext(), uri)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

        scanner.process(image).addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                lifecycleScope.launch {
                    // A code with no raw value is passed on as an empty string.
                    val code = barcodes[0].rawValue ?: ""
                    onQrCodeScanned(code, null)
                }
            }
        }
    }

    /**
     * Pages are scanned in order and scanning stops at the first page that has a code. With three
     * pages and a code on page 2, page 3 is never scanned; the error dialog appears only when the
     * last page also has no code.
     */
    private suspend fun decodeQRCodeFromPdf(bitmaps: List<Bitmap>) {
        if (bitmaps.isEmpty()) {
            showNoQrCodeInPdfMessage()
            return
        }

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()

        coroutineScope {
            for ((index, bitmap) in bitmaps.withIndex()) {
                val image = InputImage.fromBitmap(bitmap, 0)

                val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

                // Suspends until the ML Kit task completes, so pages are scanned one at a time.
                val barcodes =
                    suspendCancellableCoroutine<List<Barcode>> { continuation ->
                        scanner.process(image)
                            .addOnCompleteListener(ContinuationTaskListener<List<Barcode>>(continuation))
                    }

                if (!barcodes.isEmpty()) {
                    val code = barcodes[0].rawValue ?: ""
                    onQrCodeScanned(code, null)
                    // Leaves the loop, so later pages are skipped.
                    return@coroutineScope
                } else if (index == bitmaps.size - 1) {
                    showNoQrCodeInPdfMessage()
                }
            }
        }
    }

    private suspend fun showNoQrCodeInPdfMessage() {
        withContext(Dispatchers.Main) {
            DialogHelper.showAlert(
                this@EvneTorFragment, languageApi.getText("General", "error"),
                languageApi.getText(
                    "IPS" + ".Scan", "qrCodeParseError"
                ), languageApi.getText("General", "ok")
            )
        }
    }

    /**
     * Replays a code passed in the arguments as if it had been scanned, using the callback
     * argument. Arguments and dataArgument are cleared afterwards so a later call does nothing.
     * Invalid Base64 throws inside the launched coroutine, and nothing here catches it.
     */
    fun onCameraPermissionGranted() {
        if (dataArgument != null) {
            lifecycleScope.launch {
                delay(500)
                val bytes = Base64.decode(dataArgument, Base64.DEFAULT)

                val code = String(bytes, Charsets.UTF_8)

                onQrCodeScanned(code, callbackArgument)

                arguments?.clear()
                arguments = null

                dataArgument = null
            }
        }
    }

    val viewModel: EvneTorViewModel by viewModel()

    // The session's layout (LayoutState from Koin), read by the accounts observer.
    @JvmField
    val layoutState = lazy(EvneTorFragmentSpecialInlinedInjectDefault1(this))
    
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: IpsScanFragmentBinding

    internal val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EvneTorActivityCallback(this))

    /**
     * The last parsed scan, set only after processScannedQrCode returns.
     */
    var ipsData: IPSData? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    internal var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set to true on the first decoded frame; while it stays true, the analyzer closes frames
     * without decoding them.
     */
    internal var qrDetected = false
    internal var torchEnabled: Boolean = false
    /**
     * Must be set before setUpCamera, which dereferences it with !!; it is shut down in
     * onDestroyView.
     */
    internal var analysisExecutor: ExecutorService? = null

    /**
     * Needs the fragment attached on first access; onDestroyView reads it.
     */
    internal val displayManager: DisplayManager by lazy {
        requireContext()
            .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var cameraSelector =
        CameraSelector.Builder().requireLensFacing(lensFacing).build()
    /**
     * Recorded in setUpCamera. Until then, no display change matches, so the listener does
     * nothing.
     */
    private var displayId = Display.INVALID_DISPLAY

    // Keeps the analysis rotation in line with the display the preview is shown on
    internal val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        override fun onDisplayChanged(displayId: Int) {
            view?.let { view ->
                if (displayId == this@EvneTorFragment.displayId) {
                    imageAnalysis?.targetRotation = view.display.rotation
                }
            }
        }
    }

    /**
     * runCatching drops synchronous errors such as an unreadable file. A completed scan goes to
     * EvneTorActivityCallback on success and to EvneTorAccountsObserver on failure.
     */
    internal fun scanQrCodeFromImage(imageUri: Uri) {
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        runCatching {
            val image = InputImage.fromFilePath(requireContext(), imageUri)
            val task = BarcodeScanning.getClient(options).process(image)
            task.addOnSuccessListener(EvneTorActivityCallback(this))
            task.addOnFailureListener(EvneTorAccountsObserver(this))
        }
    }

    /**
     * Shows message under the payments title with an OK action handled by
     * EvneTorFragmentShowIpsError1.
     */
    internal fun showIpsError(message: String){
        DialogHelper.showActionDialog(
            this, translate("IPS.Payments", "title"), message,
            languageApi.getText("General", "ok")
        , EvneTorFragmentShowIpsError1(this))
    }

    /**
     * Builds the binding by hand instead of through the generated inflate method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ips_scan_fragment, container, false)
        // Every child view is required; a missing one is reported by its resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // Arguments are positional, so their order must match the binding's constructor. The root
        // must be a StyleableConstraintLayout, or the cast throws.
        binding = IpsScanFragmentBinding(
            view as StyleableConstraintLayout,
            requireChild(R.id.bottomControls),
            requireChild(R.id.camera_overlay),
            requireChild(R.id.cardView),
            requireChild(R.id.error_message),
            requireChild(R.id.flashButton),
            requireChild(R.id.flashButtonLabel),
            requireChild(R.id.galleryButton),
            requireChild(R.id.galleryButtonLabel),
            requireChild(DexterR.id.message),
            requireChild(R.id.pdfButton),
            requireChild(R.id.pdfButtonLabel),
            requireChild(R.id.view_finder)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the analysis thread so no frames are analyzed once the view is gone.
        analysisExecutor?.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
    }

    /**
     * Callers run on lifecycleScope. A parse error thrown here reaches them: onDocumentPicked
     * shows the parse error dialog, and the frame analyzer shows the internal error dialog.
     * requestPermissionCheck is passed through unchanged to processScannedQrCode.
     */
    suspend fun onQrCodeScanned(qrData: String, requestPermissionCheck: String?) {
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later take a VibrationEffect; older versions use the deprecated duration
        // call. Both vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else @Suppress("DEPRECATION") vibrator.vibrate(100)
        val scanData: IPSData = IPSDataMapper.parseIpsData(qrData)
        withContext(Dispatchers.Main) {
            processScannedQrCode(scanData, qrData, requestPermissionCheck)
        }
        ipsData = scanData
    }
    override fun getScreenName(): String = "IPS.Scan"
    /**
     * analyze is called on analysisExecutor, but the work runs in a coroutine on lifecycleScope.
     * The frame is closed only at the end of that coroutine, so CameraX delivers no newer frame
     * until decoding and any handling of the code are done.
     */
    inner class QrCodeAnalyzer: ImageAnalysis.Analyzer {
        @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            lifecycleScope.launch {
                if (!qrDetected && imageProxy.image != null) {
                    try {
                        // A decoderType of -1 or a null text is treated as no code in the frame.
                        val qrResult = QrDecoder.decode(imageProxy.image!!, 1)

                        val decoderType = qrResult.decoderType
                        val text = qrResult.text

                        if (decoderType != -1 && text != null) {
                            qrDetected = true
                            onQrCodeScanned(text, null)
                        }
                    } catch (e: Exception) {
                        showInfoDialog(
                            this@EvneTorFragment, translate("IPS.Payments", "title"),
                            translate("qrCodeInternalError"),
                            languageApi.getText("General", "ok")
                        )
                    }
                }
                // Runs after a failure too, because the catch above does not rethrow.
                imageProxy.close()
            }

        }
    }

    /**
     * Binds the analysis of the finder's frames to this screen, on the display the finder shows
     * on; camera stays null where no camera can be bound.
     */
    internal fun setUpCamera() {
        // The finder must already be attached to a display, or this throws.
        displayId = binding.viewFinder.display.displayId
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetRotation(binding.viewFinder.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(analysisExecutor!!, QrCodeAnalyzer()) }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The provider is read on the main executor; a failure to get it or to bind leaves camera
        // null.
        cameraProviderFuture.addListener({
            camera = runCatching {
                cameraProvider = cameraProviderFuture.get()
                cameraProvider?.bindToLifecycle(this, cameraSelector, imageCapture, imageAnalysis)
            }.getOrNull()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while paused; onResume binds the same use cases again.
        cameraProvider?.unbindAll()
    }

    override fun onResume() {
        super.onResume()
        // With no provider yet, nothing is bound and camera stays null, as where no camera can be
        // bound.
        camera = runCatching { cameraProvider?.bindToLifecycle(this, cameraSelector, imageCapture, imageAnalysis) }.getOrNull()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before the licence checks, so a passed code is kept even when scanning never
        // starts.
        dataArgument = arguments?.getString("data")
        callbackArgument = arguments?.getString("callback")

        // A missing licence stops setup. A locked licence shows its error as well, but the camera
        // permission is requested and accounts are observed only when the licence is active and
        // not locked.
        lifecycleScope.launch {
            if(!VascoSDK.isLicenceActivated(requireContext())){
                showError(translate("Token", "tokenDoesntExistMessage"))
                VascoSdkUtil.showLicenceMissingDialog(childFragmentManager)
                return@launch
            }

            if(VascoSDK.isLicenceLocked(requireContext())){
                showError(translate("Token", "tokenLockedMessage"))
                VascoSdkUtil.showLicenceLockedDialog(childFragmentManager)
            }else{
                requestPermission(
                    fragment = this@EvneTorFragment,
                    permission = android.Manifest.permission.CAMERA
                ){ EvneTorFragmentRequestCameraPermission1(this@EvneTorFragment)(it) }

                viewModel.accountsUnauthorized.observe(viewLifecycleOwner, EvneTorAccountsObserver(this@EvneTorFragment))
            }
        }
    }

    /**
     * Replaces the scanner card and its bottom controls with the error text.
     */
    internal fun showError(content: String){
        binding.errorMessage.text = content
        binding.errorMessage.show()
        binding.cardView.hide()
        binding.bottomControls.hide()
    }
}
