/*
 * Encodes a text string as a square black-and-white QR code bitmap whose side is 60% of the screen
 * width. The work runs off the main thread: the encoder's bit matrix is copied into the bitmap one
 * pixel at a time, and any failure becomes a null result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeGenerator {

    /**
     * Fraction of the display width used for the bitmap side. For example, a 1080-pixel-wide
     * screen gives 648 × 648 after truncation.
     */
    private const val GENERATE_QR_CODE_SIZE_FACTOR = 0.6

    /**
     * Runs on the Dispatchers.Default dispatcher. Returns null instead of throwing when encoding or drawing
     * fails.
     */
    suspend fun generate(content: String): Bitmap? = withContext(Dispatchers.Default) {
        val hashmap = hashMapOf<EncodeHintType, Any>()
        hashmap[EncodeHintType.CHARACTER_SET] = "utf-8"
        // Level Q lets the code still scan with roughly a quarter of its codewords damaged.
        hashmap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
        hashmap[EncodeHintType.MARGIN] = 2

        val displayMetrics = Resources.getSystem().displayMetrics

        val dimen = (displayMetrics.widthPixels * GENERATE_QR_CODE_SIZE_FACTOR).toInt()
        return@withContext runCatching {
            QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, dimen, dimen, hashmap
            ).run {
                // RGB_565 has no alpha channel and stores 2 bytes per pixel, which is enough for
                // pure black and white.
                Bitmap.createBitmap(dimen, dimen, Bitmap.Config.RGB_565).apply {
                    (0 until dimen).forEach { x ->
                        (0 until dimen).forEach { y ->
                            val bit = this@run.get(x, y)
                            this.setPixel(x, y, if (bit) Color.BLACK else Color.WHITE)
                        }
                    }
                }
            }
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }
}
