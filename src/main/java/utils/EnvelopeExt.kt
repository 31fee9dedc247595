package utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** The first <[tag]>...</[tag]> element of this XML, tags included; the whole text when there is none. */
fun String.extractElement(tag: String): String {
    val start = indexOf("<$tag")
    val end = indexOf("</$tag>", start)
    return if (start < 0 || end < 0) this else substring(start, end + tag.length + 3)
}

/** The envelope as the order services take it (zippedContent): GZIP, then Base64. */
fun String.compressEnvelope(): String {
    val bytes = ByteArrayOutputStream()
    GZIPOutputStream(bytes).use { it.write(toByteArray(Charsets.UTF_8)) }
    return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
}

/** Drops the line breaks Base64.DEFAULT puts into a compressed envelope. */
fun String.normalizeEnvelope(): String = replace("\n", "").replace("\r", "")

/** Sets [attribute] of the first <[element]> to [value] (for example the Id of the Order). */
fun String.replaceOrderIdValue(element: String, attribute: String, value: String): String =
    Regex("(<$element\\b[^>]*?\\b$attribute=\")[^\"]*(\")").replaceFirst(this, "$1" + Regex.escapeReplacement(value) + "$2")
