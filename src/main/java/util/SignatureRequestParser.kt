package util

import crypto.CryptoUtils
import signature.SignatureRequest

/**
 * Reads a signature request from the hex content of its QR code (the bank's hexCrontoData): the
 * text the hex encodes is the token application that signs, then the fields it signs, separated
 * by "|" ("1" alone: application 1, no fields). Null when the text is not such a request (not hex,
 * or no application number first).
 */
fun String.parseSignatureRequest(): SignatureRequest? {
    if (isEmpty() || length % 2 != 0 || !CryptoUtils.isHex(this)) return null
    val parts = String(CryptoUtils.hexToBytes(this), Charsets.UTF_8).split("|")
    val application = parts[0].toIntOrNull() ?: return null
    return SignatureRequest(application, parts.drop(1))
}
