package com.seldedex.mbanking.resources.exception

/**
 * Exception thrown by the Resources SDK.
 *
 * @property code The error code.
 * @property errorMessage The error message.
 * @property extraData Additional data related to the error.
 */
data class ResourcesSdkException(
    var code: Int,
    private var errorMessage: String,
    private val extraData: ExtraData?
) : Throwable() {

    /**
     * Every field defaults to null, so ExtraData() is valid; its code is separate from the outer
     * code.
     */
    data class ExtraData(
        val throwable: Throwable? = null,
        val code: Int? = null,
        val message: String? = null
    )
}
