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
import dialogs.AlertDialogs
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listeners.ContinuationCompleteListener

class EvneTorFragment : BaseFragment<Any>() {

    override fun getScreenName(): String? {
        return "EvneTor"
    }

    protected var showTermsAndConditions: Boolean = false
    var dataArgument: String? = null
    var callbackArgument: String? = null

    private val filePickLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) {
                return@registerForActivityResult
            }
            lifecycleScope.launch {
                try {
                    // Types other than PDF, including an unknown (null) type, are treated as
                    // images.
                    if (requireContext().getContentResolver().getType(uri) == "application/pdf") {
                        decodeQRCodeFromPdf(convertPdfToBitmaps(uri))
                    } else {
                        decodeQRCodeFromImage(uri)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        AlertDialogs.showAlert(
                            this@EvneTorFragment, languageApi.getText("General", "error"),
                            languageApi.getText(
                                "IPS" + ".Scan", "qrCodeParseError"
                            ), languageApi.getText("General", "ok")
                        )
                    }
                }
            }
        }

    private suspend fun convertPdfToBitmaps(pdfUri: Uri): List<Bitmap> {
        val bitmaps: MutableList<Bitmap> = mutableListOf<Bitmap>()
        withContext(Dispatchers.IO) {
            try {
                // An unopenable URI or any render failure returns the pages rendered so far,
                // possibly none, which leads to the no-QR message.
                val parcelFileDescriptor =
                    requireContext().getContentResolver().openFileDescriptor(pdfUri, "r")
                        ?: return@withContext null
                val pdfRenderer = PdfRenderer(parcelFileDescriptor)

                // Only the first three pages are rendered
                val pageCount =
                    if (pdfRenderer.pageCount > 3) 3 else pdfRenderer.pageCount
                for (i in 0..<pageCount) {
                    val page = pdfRenderer.openPage(i)
                    // Page sizes are in points (1/72 inch), scaled to the screen density
                    val bitmap = Bitmap.createBitmap(
                        resources.displayMetrics.densityDpi / 72 * page.width,
                        resources.displayMetrics.densityDpi / 72 * page.height,
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmaps.add(bitmap)
                    page.close()
                }
                pdfRenderer.close()
            } catch (e: Exception) {
            }
            Unit
        }
        return bitmaps
    }

    private fun decodeQRCodeFromImage(uri: Uri) {
        val image = InputImage.fromFilePath(requireContext(), uri)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

        // Only the first QR code found is used; when none is found no message is shown.
        scanner.process(image).addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                lifecycleScope.launch {
                    // A null raw value becomes an empty string, which is not 34 characters long
                    // and goes to showError.
                    val code = barcodes[0].rawValue ?: ""
                    onQrCodeScanned(code, null)
                }
            }
        }
    }

    private suspend fun decodeQRCodeFromPdf(bitmaps: List<Bitmap>) {
        if (bitmaps.isEmpty()) {
            showNoQrCodeInPdfMessage()
            return
        }

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()

        lifecycleScope.launch {
            for ((index, bitmap) in bitmaps.withIndex()) {
                val image = InputImage.fromBitmap(bitmap, 0)

                val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

                // Waiting for each page's ML Kit task scans pages one at a time, in order.
                val barcodes =
                    suspendCancellableCoroutine<List<Barcode>> { continuation ->
                        scanner.process(image)
                            .addOnCompleteListener(ContinuationCompleteListener(continuation))
                    }

                // The first page with a code wins and later pages are skipped. The error appears
                // only after the last page also yields nothing.
                if (!barcodes.isEmpty()) {
                    val code = barcodes[0].rawValue ?: ""
                    onQrCodeScanned(code, null)
                    return@launch
                } else if (index == bitmaps.size - 1) {
                    showNoQrCodeInPdfMessage()
                }
            }
        }
    }

    private suspend fun showNoQrCodeInPdfMessage() {
        withContext(Dispatchers.Main) {
            AlertDialogs.showAlert(
                this@EvneTorFragment, languageApi.getText("General", "error"),
                languageApi.getText(
                    "IPS" + ".Scan", "qrCodeParseError"
                ), languageApi.getText("General", "ok")
            )
        }
    }

    fun onCameraPermissionGranted() {
        if (dataArgument != null) {
            lifecycleScope.launch {
                delay(500)
                // Flag 0 is Base64.DEFAULT.
                val bytes = Base64.decode(dataArgument, 0)

                val code = String(bytes, Charsets.UTF_8)

                onQrCodeScanned(code, callbackArgument)

                arguments?.clear()
                arguments = null

                // Resetting dataArgument makes later permission grants skip the decode, so the
                // passed payload is handled once.
                dataArgument = null
            }
        }
    }

    protected open suspend fun onQrCodeScanned(qr: String, authenticationToken: String?) {
        // Only 34-character codes take this path. While showTermsAndConditions is set, they show
        // nothing.
        if (qr.length == 34) {
            if (showTermsAndConditions) {
                return
            }

            showIpsError(qr)

            return
        }

        showError(qr)
    }

    private fun showIpsError(qr: String?) {
        AlertDialogs.showMessage(this, qr)
    }

    protected fun showError(qr: String?) {
        AlertDialogs.showMessage(this, qr)
    }
}
