/*
 * Scans QR codes with the back camera and hands a text value back to the calling activity.
 * onViewCreated makes a single-thread executor and posts bindCameraUseCases, which builds a
 * preview and a keep-latest image analysis and binds them to the view lifecycle through
 * cameraProvider. Each analysed frame goes to BarcodeAnalyzer, whose ML Kit client reports
 * text-typed QR values on the main thread; the callback puts the value in the "qrCodeData" extra,
 * sets RESULT_OK and finishes the activity. onResume sends the flow back to the permissions screen
 * if any permission is missing, and onDestroyView shuts the executor down and closes the scanner.
 */
package com.fendavia.qr.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import utils.CryptoUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The first argument is the barcode's raw value, which may be null; the second is the full ML Kit
 * barcode.
 */
typealias BarcodeListener = (barcode: String?, barcodeObject: Barcode) -> Unit

class ReadQrCodeFragment : Fragment(), View.OnClickListener {

    private lateinit var viewFinder: PreviewView
    private var closeButton: ImageView? = null
    private lateinit var flashButton: ImageView

    @SuppressLint("RestrictedApi")
    private var preview: Preview? = null

    @SuppressLint("RestrictedApi")
    private var imageAnalysis: ImageAnalysis? = null

    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Holds the analyzer currently set on imageAnalysis, so its scanner can be closed when it is
     * replaced or when the view is destroyed.
     */
    private var barcodeAnalyzer: BarcodeAnalyzer? = null

    @SuppressLint("UnsafeOptInUsageError", "RestrictedApi")
    private fun bindCameraUseCases() {
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // display is only non-null once the view is attached, which is why onViewCreated posts
        // this method rather than calling it directly.
        val rotation = viewFinder.display.rotation

        val previewBuilder = Preview.Builder()
            .setTargetRotation(rotation)
        preview = previewBuilder.build()

        val imageAnalysisBuilder = ImageAnalysis.Builder().setTargetRotation(rotation)
        // With keep-only-latest, frames that arrive while one is still being analysed are dropped
        // and only the newest waits, so the scanner never works through a backlog.
        imageAnalysis = imageAnalysisBuilder
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(    cameraExecutor,
                    BarcodeAnalyzer {
                            barcode, _ ->

                        val intent = Intent()
                        intent.putExtra("qrCodeData", barcode)
                        activity?.setResult(Activity.RESULT_OK, intent)
                        activity?.finish()
                    }.also { analyzer ->
                        barcodeAnalyzer?.close()
                        barcodeAnalyzer = analyzer
                    }
                )
            }

        // Must unbind the use-cases before rebinding them.
        cameraProvider?.unbindAll()

        try {
            preview?.setSurfaceProvider(viewFinder.surfaceProvider)

            camera = cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageAnalysis)

        } catch (exc: Exception) {
            // A failed bind is only logged; camera keeps its previous value, so the flash button
            // acts on that value or does nothing when it is null.
            Log.e("ReadQrCode", "Use case binding failed", exc)
        }
    }

    override fun onClick(view: View) {
        when(view.id) {
            // When the fragment is hosted in QrCodeActivity, this goes through its override, so on
            // API 29 the activity finishes after its transition.
            R.id.camera_controls_close_button -> activity?.onBackPressed()

            R.id.camera_controls_flash_button -> {
                // The selected state stands for the torch state; it flips even when camera is null
                // or has no flash unit, and in that case the torch is left untouched.
                flashButton.isSelected = !flashButton.isSelected

                val flashModeEnabled = flashButton.isSelected

                camera?.takeIf { it.cameraInfo.hasFlashUnit() }?.let {
                    it.cameraControl.enableTorch(flashModeEnabled)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // This runs on every resume, so a permission revoked while the app was in the background
        // sends the flow back to the permissions fragment.
        val permissionsGranted = CryptoUtils.permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!permissionsGranted) {
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_read_qr_code_to_permissions, null, null, null)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebinding picks up the display's new rotation for both use cases.
        bindCameraUseCases()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(
            R.layout.read_qr_code_fragment,
            container,
            false
        )

        viewFinder = rootView.findViewById(R.id.view_finder)
        closeButton = rootView.findViewById(R.id.camera_controls_close_button)
        flashButton = rootView.findViewById(R.id.camera_controls_flash_button)
        closeButton?.setOnClickListener(this)
        flashButton.setOnClickListener(this)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        cameraExecutor.shutdown()
        barcodeAnalyzer?.close()
        barcodeAnalyzer = null
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraExecutor = Executors.newSingleThreadExecutor()

        viewFinder.post {
            bindCameraUseCases()
        }
    }

    class BarcodeAnalyzer(
        private val onBarcodeDetected: BarcodeListener
    ) : ImageAnalysis.Analyzer {
        private val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        )

        fun close() = scanner.close()

        @SuppressLint("UnsafeOptInUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            val image = imageProxy.image

            if (image != null) {
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                val inputImage = InputImage.fromMediaImage(image, rotationDegrees)

                val task = scanner.process(inputImage)

                // Both listeners run on the main thread, so the detection callback can call
                // setResult and finish on the activity directly.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener {
                    barcodes -> handleBarcodes(barcodes)
                })
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, OnFailureListener { })
                // The frame is closed only after the task completes; until then, ImageAnalysis
                // does not deliver the next frame.
                task.addOnCompleteListener { imageProxy.close() }
            }
        }

        private fun handleBarcodes(barcodes: List<Barcode>?) {
            barcodes?.forEach { barcode ->
                val rawValue = barcode.rawValue
                // Only text-typed values are forwarded, so QR codes that ML Kit classifies as
                // another type are ignored; each text barcode found in one frame calls the
                // listener.
                if (barcode.valueType == Barcode.TYPE_TEXT) {
                    onBarcodeDetected.invoke(rawValue, barcode)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
