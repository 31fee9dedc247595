/*
 * Sentinel thrown to end the zip extraction loop.
 */
package com.seldedex.mbanking.resources.utils

internal class ZipInputStreamEntryException private constructor() : Throwable("null") {
    companion object {
        val END_OF_STREAM = ZipInputStreamEntryException()
    }
}
