package results

/** The outcome of a field's validation: not run yet, valid, or failed with its messages. */
sealed class ValidationResult {

    object Default : ValidationResult()

    object ValidResult : ValidationResult()

    data class ValidationError(val messages: List<String>) : ValidationResult() {
        /** The messages, one a line. */
        val message: String
            get() = messages.joinToString("\n")
    }

    /** The result of this and the next validation: failed if either failed, with the messages of both. */
    fun merge(other: ValidationResult): ValidationResult = when {
        this is ValidationError && other is ValidationError -> ValidationError(messages + other.messages)
        this is ValidationError -> this
        other is ValidationError -> other
        else -> ValidResult
    }
}
