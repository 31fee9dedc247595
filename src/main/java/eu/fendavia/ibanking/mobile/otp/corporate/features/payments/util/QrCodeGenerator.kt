package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import z6.o_2

object QrCodeGenerator {

    private const val GENERATE_QR_CODE_SIZE_FACTOR = 0.6

    /**
     * Runs on the Dispatchers.Default dispatcher. Returns null instead of throwing when encoding or drawing
     * fails.
     */
    suspend fun generate(content: String): Bitmap? = withContext(Dispatchers.Default) {
        val hashmap = hashMapOf<EncodeHintType, Any>()
        hashmap[EncodeHintType.CHARACTER_SET] = "utf-8"
        // Level Q lets a reader recover about a quarter of damaged codewords.
        hashmap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.Q
        // Quiet zone of two modules around the code.
        hashmap[EncodeHintType.MARGIN] = 2

        val displayMetrics = Resources.getSystem().displayMetrics

        // A 1080-pixel-wide screen gives a 648 x 648 bitmap.
        val dimen = (displayMetrics.widthPixels * GENERATE_QR_CODE_SIZE_FACTOR).toInt()
        return@withContext runCatching {
            o_2.c0(
                content, dimen, dimen, hashmap
            ).run {
                Bitmap.createBitmap(dimen, dimen, Bitmap.Config.RGB_565).apply {
                    (0 until dimen).forEach { x ->
                        (0 until dimen).forEach { y ->
                            // c is the row size in 32-bit words, d holds the packed bits
                            val offset = y * this@run.c + x / 32
                            // x / 32 picks the word and x and 31 the bit, lowest bit first. For
                            // example, x = 40 reads bit 8 of word 1.
                            val bit = ((this@run.d[offset] ushr (x and 31)) and 1) != 0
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
