package util

/**
 * Puts wrapper on both sides, e.g. "KL1".wrapForQuery("%") gives "%KL1%" for a LIKE pattern.
 */
fun String.wrapForQuery(wrapper: String): String = "$wrapper$this$wrapper"
