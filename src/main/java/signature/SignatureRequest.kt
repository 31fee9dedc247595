package signature

/**
 * What the token signs: the application index that picks the signature type, and the fields to
 * sign, in order.
 */
data class SignatureRequest(
    val signatureType: Int,
    val fields: List<String>,
) {
    val type: Int get() = signatureType

    val values: List<String> get() = fields

    val signFields: List<String> get() = fields
}
