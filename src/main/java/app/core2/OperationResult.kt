package app.core2

import app.network.NetworkError

/**
 * Outcome of an operation: Success with an optional value, Error carrying a NetworkError, or the
 * shared Loading state.
 */
sealed class OperationResult<out T> {

    class Error(@JvmField val error: NetworkError) : OperationResult<Nothing>()

    /**
     * Equality and hash depend only on value, so two empty Successes are equal.
     */
    data class Success<out T> @JvmOverloads constructor(@JvmField val value: T? = null) : OperationResult<T>()

    /**
     * Loading carries no state, so this one shared instance serves every use.
     */
    object Loading : OperationResult<Nothing>() {
        @JvmField val instance: Loading = this
    }

    /** Hands a Success's value, an Error's error or the Loading state to the matching callback. */
    fun unwrap(onSuccess: (T?) -> Unit, onError: (NetworkError) -> Unit, onLoading: () -> Unit) {
        when (this) {
            is Success -> onSuccess(value)
            is Error -> onError(error)
            Loading -> onLoading()
        }
    }
}
