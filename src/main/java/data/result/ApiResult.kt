package data.result

/**
 * Outcome of an API call: Success carries the response data, Error carries a return code and
 * optional details.
 *
 * Built in place of ApiResult.java, the Java form of this sealed class: every user is Kotlin and
 * needs its variance (an Error is an ApiResult of any type) and its exhaustive when.
 */
sealed class ApiResult<out T> {

    /**
     * The request/response was successful.
     *
     * @param data Response data
     */
    data class Success<out T>(val data: T) : ApiResult<T>() {
        override fun toString(): String = "Success(data=$data)"
    }

    /**
     * The request/response wasn't successful.
     *
     * @param returnCode   Error code
     * @param message      (Optional) Message about error
     * @param attemptsLeft (Optional) Number of attempts left; null means "not provided", unlike zero
     */
    data class Error(
        val returnCode: Int,
        val message: String? = null,
        val attemptsLeft: Int? = null,
    ) : ApiResult<Nothing>() {
        override fun toString(): String =
            "Error(returnCode=$returnCode, message=$message, attemptLeft=$attemptsLeft)"
    }
}
