package com.seldedex.mbanking.resources.exception

/**
 * Exception thrown by the Resources SDK.
 *
 * @property code The error code.
 * @property message The error message.
 * @property extra Additional data related to the error.
 */
data class ResourcesSdkException(
    var errorCode: Int,
    override var message: String,
    private val extra: ExtraData?
) : Throwable() {

    val code: Int get() = errorCode

    /**
     * Every field defaults to null, so ExtraData() is valid; its code is separate from the outer
     * code.
     */
    data class ExtraData(
        val code: Int? = null,
        val message: String? = null,
        val cause: Throwable? = null
    )
}
