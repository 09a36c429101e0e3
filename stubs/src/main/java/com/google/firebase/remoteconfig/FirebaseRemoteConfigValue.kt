package com.google.firebase.remoteconfig

/**
 * Stand-in for a Remote Config value (see FirebaseRemoteConfig): the value as a string and where
 * it came from, read as Remote Config reads it.
 */
class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {

    fun asString(): String = value

    /** "1", "true", "t", "yes", "y", "on" are true; "0", "false", "f", "no", "n", "off", "" false. */
    fun asBoolean(): Boolean = when (value.lowercase()) {
        in TRUE_VALUES -> true
        in FALSE_VALUES -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }

    /**
     * An empty value gives 0 whatever its source, whereas the real class gives 0 only for a static
     * value and throws for an empty remote or default one.
     */
    fun asLong(): Long = if (value.isEmpty()) 0L else value.trim().toLongOrNull()
        ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val FALSE_VALUES = setOf("0", "false", "f", "no", "n", "off", "")
    }
}
