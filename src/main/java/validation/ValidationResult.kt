package validation

/**
 * Result of validating an input, composed of an optional error of type [T].
 */
data class ValidationResult<T> internal constructor(val error: T? = null) {
    val valid: Boolean = error == null

    companion object {
        /**
         * A type argument is required here because there is no error to infer T from.
         */
        fun <T> success() = ValidationResult<T>(null)

        fun <T> failure(error: T) = ValidationResult(error)
    }
}
