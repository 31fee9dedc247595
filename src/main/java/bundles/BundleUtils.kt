package bundles

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.DisplayMetrics
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Small helpers the screens share: order XML reading, text and dates, bitmaps, files and the
 * density folder, and the white-box AES steps.
 */
object BundleUtils {

    // Order XML: <OrderEnvelope ...><Order Id=".." Type=".."><Data><Iznos>..</Iznos>...

    /** The text of the first [tag] element, without a CDATA wrapper; "" when there is none. */
    @JvmStatic
    fun getTagValue(xml: String?, tag: String): String {
        if (xml == null) return ""
        val match = Regex("<$tag(\\s[^>]*)?>(.*?)</$tag>", RegexOption.DOT_MATCHES_ALL).find(xml) ?: return ""
        return match.groupValues[2].removePrefix("<![CDATA[").removeSuffix("]]>")
    }

    @JvmStatic
    fun getXmlValue(xml: String?, tag: String): String = getTagValue(xml, tag)

    @JvmStatic
    fun extractValue(xml: String?, tag: String): String = getTagValue(xml, tag)

    /** The value of [attribute] on the first [element]; null when there is none. */
    @JvmStatic
    fun findXmlValue(xml: String?, element: String, attribute: String): String? {
        if (xml == null) return null
        return Regex("<$element\\s[^>]*\\b$attribute=\"([^\"]*)\"").find(xml)?.groupValues?.get(1)
    }

    /** The whole first [tag] element, its own tags included; null when there is none. */
    @JvmStatic
    fun extractTag(xml: String?, tag: String): String? {
        if (xml == null) return null
        return Regex("<$tag(\\s[^>]*)?>.*?</$tag>", RegexOption.DOT_MATCHES_ALL).find(xml)?.value
    }

    @JvmStatic
    fun extractBetween(xml: String?, tag: String): String? = extractTag(xml, tag)

    /** The Type of the order ("RSD", "FRN", "EINVOICE", ...). */
    @JvmStatic
    fun extractOrderType(xml: String?): String? = findXmlValue(xml, "Order", "Type")

    @JvmStatic
    fun getOrderType(xml: String?): String? = extractOrderType(xml)

    // Text, numbers and dates.

    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    // Bitmaps.

    /** Scales [bitmap] so that its longer side is [size] pixels. */
    @JvmStatic
    fun resizeBitmap(size: Int, bitmap: Bitmap): Bitmap {
        val ratio = size.toFloat() / maxOf(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * ratio).roundToInt()), maxOf(1, (bitmap.height * ratio).roundToInt()), true
        )
    }

    @JvmStatic
    fun scaleBitmap(size: Int, bitmap: Bitmap): Bitmap = resizeBitmap(size, bitmap)

    /** JPEG bytes of [bitmap] in Base64. */
    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    @JvmStatic
    fun toBase64(bitmap: Bitmap): String = bitmapToBase64(bitmap)

    // Files.

    @JvmStatic
    fun getFilesDirPath(context: Context): String = context.filesDir.absolutePath

    @JvmStatic
    fun getResourcesDirectory(context: Context): String = getFilesDirPath(context)

    /** The density folder of the scalar images for this screen ("mdpi" to "xxxhdpi"). */
    @JvmStatic
    fun getDensityName(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    // White-box AES steps (app.crypto.whitebox.WhiteBoxAes). A stage looks each contributing byte
    // up in its own table, then folds the lookups into one byte per cell through 4-bit XOR tables,
    // the high and the low nibble each through the same table.

    /** AES ShiftRows: row r turns left by r places. */
    @JvmStatic
    fun shiftRows(state: Array<ByteArray>) {
        for (row in 1 until 4) {
            val shifted = ByteArray(4) { state[row][(it + row) % 4] }
            shifted.copyInto(state[row])
        }
    }

    /** Every byte of the state feeds every cell: parts[r][c][k] = tables[r][c][k][byte k]. */
    @JvmStatic
    fun expandState(parts: Array<Array<ByteArray>>, state: Array<ByteArray>, tables: Array<Array<Array<ByteArray>>>) {
        for (r in 0 until 4) for (c in 0 until 4) for (k in 0 until 16) {
            parts[r][c][k] = tables[r][c][k][state[k / 4][k % 4].toInt() and 255]
        }
    }

    /** The bytes of a cell's column feed it: parts[r][c][k] = tables[r][c][k][state[k][c]]. */
    @JvmStatic
    fun expandRoundState(parts: Array<Array<ByteArray>>, state: Array<ByteArray>, tables: Array<Array<Array<ByteArray>>>) {
        for (r in 0 until 4) for (c in 0 until 4) for (k in 0 until 4) {
            parts[r][c][k] = tables[r][c][k][state[k][c].toInt() and 255]
        }
    }

    @JvmStatic
    fun reduceState(state: Array<ByteArray>, parts: Array<Array<ByteArray>>, xorTables: Array<Array<Array<Array<ByteArray>>>>) {
        for (r in 0 until 4) for (c in 0 until 4) {
            var folded = parts[r][c][0].toInt() and 255
            for (k in 1 until parts[r][c].size) {
                val part = parts[r][c][k].toInt() and 255
                val table = xorTables[r][c][k - 1]
                folded = ((table[folded ushr 4][part ushr 4].toInt() and 15) shl 4) or
                    (table[folded and 15][part and 15].toInt() and 15)
            }
            state[r][c] = folded.toByte()
        }
    }

    @JvmStatic
    fun reduceRoundState(state: Array<ByteArray>, parts: Array<Array<ByteArray>>, xorTables: Array<Array<Array<Array<ByteArray>>>>) =
        reduceState(state, parts, xorTables)
}
