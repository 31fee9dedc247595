package util

import crypto.CryptoUtils
import signature.SignatureRequest

/**
 * Reads a signature request from the hex content of its QR code (the bank's hexCrontoData): the
 * text the hex encodes holds the fields to sign, separated by "|", which the token signs with its
 * application 1. Null when the text is not such a request (not hex, or no field).
 */
fun String.parseSignatureRequest(): SignatureRequest? {
    if (isEmpty() || length % 2 != 0 || !CryptoUtils.isHex(this)) return null
    val fields = String(CryptoUtils.hexToBytes(this), Charsets.UTF_8).split("|").filter { it.isNotEmpty() }
    if (fields.isEmpty()) return null
    return SignatureRequest(1, fields)
}
