package com.seldedex.mbanking.resources.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Ejecuta [block] en el [dispatcher] indicado.
 */
suspend fun performNetworkOperation(dispatcher: CoroutineDispatcher, block: suspend () -> Any): Any {
    // The result of block is returned as Any.
    return withContext(dispatcher) {
        networkOperation(block)
    }
}
