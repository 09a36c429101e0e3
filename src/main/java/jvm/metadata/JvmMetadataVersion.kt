/*
 * Holds a JVM metadata version and decides whether files of this version are readable by a given
 * reader version. The reader's version is first raised to a minimum by coerceAtLeast, then
 * compared with this one on major and minor only.
 */
package jvm.metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class JvmMetadataVersion(versionArray: IntArray, private val strict: Boolean) : BinaryVersion(*versionArray) {
    constructor(vararg numbers: Int) : this(numbers, false)

    /**
     * Whether this version was created as a strict metadata version.
     */
    val isStrict: Boolean
        get() = strict

    /**
     * Returns true if classes compiled to bytecode of *this* version can be read by the reader of version [metadataVersionFromLanguageVersion].
     */
    fun isCompatibleWith(metadataVersionFromLanguageVersion: JvmMetadataVersion): Boolean {
        if (this.major == 2 && this.minor == 0 && VERSION_2_0.major == 1 && VERSION_2_0.minor == 8) return true

        return isBackwardCompatibleWith(metadataVersionFromLanguageVersion.coerceAtLeast(strict))
    }

    /**
     * Versions 1.0 and any 0.x are never compatible. Otherwise this must not exceed the reader in
     * major and minor, e.g. 2.1.5 against 2.1.0 passes because patch is ignored.
     */
    private fun isBackwardCompatibleWith(version: JvmMetadataVersion): Boolean = when {
        this.major == 1 && this.minor == 0 -> false
        this.major == 0 -> false
        else -> !this.isGreaterThan(version)
    }

    internal fun coerceAtLeast(useStrict: Boolean): JvmMetadataVersion {
        val minVersion = if (useStrict) VERSION_2_0 else VERSION_2_1
        // The minimum is 2.0.0 when strict, else 2.1.0; e.g. a non-strict reader at 1.9 becomes
        // 2.1.0.
        return if (!minVersion.isGreaterThan(this)) this else minVersion
    }

    internal fun nextMinorVersion(): JvmMetadataVersion =
        if (major == 1 && minor == 9) {
            JvmMetadataVersion(2, 0, 0)
        } else {
            JvmMetadataVersion(major, minor + 1, 0)
        }

    private fun isGreaterThan(other: JvmMetadataVersion): Boolean =
        this.major > other.major || this.major >= other.major && this.minor > other.minor

    companion object {
        @JvmField
        val VERSION_2_0 = JvmMetadataVersion(2, 0, 0)

        @JvmField
        val VERSION_2_1 = VERSION_2_0.nextMinorVersion()

        @JvmField
        val UNKNOWN = JvmMetadataVersion()
    }
}
