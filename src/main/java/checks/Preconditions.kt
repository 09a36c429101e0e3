package checks

/**
 * Throws an IllegalArgumentException with the given message.
 *
 * @param message The message to include in the exception.
 */
fun failArgument(message: String) {
  // Declared as Unit, so the compiler does not treat code after a call as unreachable.
  throw IllegalArgumentException(message)
}

/**
 * Throws an IllegalStateException with the given message.
 *
 * @param message The message to include in the exception.
 */
fun failState(message: String) {
  throw IllegalStateException(message)
}

/**
 * Throws an IllegalStateException with the given message; usable as an expression.
 *
 * @param message The message to include in the exception.
 */
fun stateError(message: String): Nothing {
  // Returning Nothing lets callers write `x ?: stateError(...)` and get smart casts; the other
  // helpers return Unit and cannot be used that way.
  throw IllegalStateException(message)
}

/**
 * Throws an IndexOutOfBoundsException with the given message.
 *
 * @param message The message to include in the exception.
 */
fun failIndex(message: String) {
  throw IndexOutOfBoundsException(message)
}

/**
 * Throws an UnsupportedOperationException with the given message.
 *
 * @param message The message to include in the exception.
 */
fun failUnsupported(message: String) {
  throw UnsupportedOperationException(message)
}
