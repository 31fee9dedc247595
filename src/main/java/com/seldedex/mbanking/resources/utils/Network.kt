/*
 * Runs network calls and turns any failure other than cancellation into a Result2.Error that holds
 * a category code and a message. The dispatcher overload switches context and then delegates to
 * the basic wrapper, which sends exceptions to handleNetworkError for classification.
 */
package com.seldedex.mbanking.resources.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import resources2.Result2
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Any Throwable other than a cancellation becomes a Result2.Error, so callers check the result
 * instead of catching. Cancellation propagates to the caller.
 */
internal suspend fun <T : Any> performNetworkOperation(networkCall: suspend () -> T): Result2<T> {
    return try {
        Result2.Success(networkCall.invoke())
    } catch (cancellation: CancellationException) {
        // Rethrowing keeps coroutine cancellation working instead of reporting it as a network
        // error.
        throw cancellation
    } catch (error: Throwable) {
        handleNetworkError(error)
    }
}

/**
 * Ejecuta [block] en el [dispatcher] indicado.
 */
suspend fun <T : Any> performNetworkOperation(dispatcher: CoroutineDispatcher, block: suspend () -> T): Result2<T> {
    // The block and its error mapping run on the given dispatcher, and the result comes back to
    // the caller's context.
    return withContext(dispatcher) {
        performNetworkOperation(block)
    }
}

private fun <T : Any> handleNetworkError(error: Throwable): Result2<T> {
    // Branch order matters because SocketTimeoutException is an IOException. Placed after the
    // IOException branch, a timeout would get 4001 instead of 4003.
    return when (error) {
        is SocketTimeoutException -> {
            Result2.Error(
                4003,
                "Socket timeout error. (%s)".format(error.message ?: ""),
                error
            )
        }
        is IOException -> {
            Result2.Error(
                4001,
                "IO error. (%s)".format(error.message ?: ""),
                error
            )
        }
        is HttpException -> {
            val errorResponse = Result2.Error<T>(
                4004,
                "HTTP error. (%s)".format(error.message().toString() + " code: " + error.code()),
                error
            )

            // A JSON body can override the message. For example,
            // {"Message":"Denied","ErrorCode":12} gives "Denied code: 12". A body that is missing
            // Message or cannot be parsed keeps the default text.
            error.response()?.errorBody()?.let { errorBody ->
                try {
                    val errorObject = JSONObject(errorBody.string())
                    if (errorObject.has("Message")) {
                        errorResponse.message = errorObject.getString("Message")
                    }
                    if (errorObject.has("ErrorCode")) {
                        errorResponse.message += " code: ${errorObject.getInt("ErrorCode")}"
                    }
                } catch (parseError: Exception) {
                    // NOP
                }
            }

            errorResponse
        }
        else -> {
            Result2.Error(
                4000,
                "Unknown network error. (%s)".format(error.message ?: ""),
                error
            )
        }
    }
}
