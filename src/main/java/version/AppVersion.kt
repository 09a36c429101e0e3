/*
 * parse turns text into a version, toString prints it back, and compareTo orders versions.
 * Pre-release labels compare as plain strings, for example "beta" above "alpha".
 */
package version

/**
 * A semantic app version (major.minor.patch, optional pre-release and build metadata). Versions
 * compare by their numbers, and a pre-release sorts before its release; build metadata is ignored.
 */
data class AppVersion(
    val major: Int,
    val minor: Int = 0,
    val patch: Int = 0,
    val preRelease: String? = null,
    val buildMetadata: String? = null,
) : Comparable<AppVersion> {

    /**
     * Numbers compare as integers, so 1.2.0 is below 1.10.0. 2.0.0-rc.1 ties 2.0.0 on numbers, and
     * the pre-release step then makes it smaller.
     */
    override fun compareTo(other: AppVersion): Int =
        compareValuesBy(this, other, AppVersion::major, AppVersion::minor, AppVersion::patch)
            .takeIf { it != 0 }
            ?: when {
                preRelease == other.preRelease -> 0
                // A release sorts after any pre-release of the same numbers.
                preRelease == null -> 1
                other.preRelease == null -> -1
                else -> preRelease.compareTo(other.preRelease)
            }

    /**
     * All three numbers are always printed, so parsing "1" and printing it gives "1.0.0".
     */
    override fun toString(): String =
        "$major.$minor.$patch" + (preRelease?.let { "-$it" } ?: "") + (buildMetadata?.let { "+$it" } ?: "")

    companion object {
        // Minor and patch are optional. A pre-release follows '-' and build metadata follows '+',
        // each limited to letters, digits, dots and hyphens. Anything else fails the whole match.
        private val pattern = Regex("""^(\d+)(?:\.(\d+))?(?:\.(\d+))?(?:-([0-9A-Za-z.-]+))?(?:\+([0-9A-Za-z.-]+))?$""")

        /**
         * The version below every real one, 0.0.0.
         */
        fun default(): AppVersion = AppVersion(0, 0, 0)

        // Input is trimmed first, and absent groups come back as empty strings that become 0 or
        // null. For example, " 3.1-beta+7 " gives 3.1.0-beta+7. Non-matching text gives null. A
        // major too large for Int throws NumberFormatException, while a too-large minor or patch
        // becomes 0.
        fun parse(value: String): AppVersion? = pattern.matchEntire(value.trim())?.destructured
            ?.let { (major, minor, patch, preRelease, buildMetadata) ->
                AppVersion(
                    major.toInt(),
                    minor.toIntOrNull() ?: 0,
                    patch.toIntOrNull() ?: 0,
                    preRelease.ifEmpty { null },
                    buildMetadata.ifEmpty { null },
                )
            }
    }
}

/**
 * Throws IllegalArgumentException when the text is not a version.
 */
fun String.toAppVersion(): AppVersion =
    requireNotNull(AppVersion.parse(this)) { "Not a version: $this" }

/**
 * A null receiver gives null without parsing.
 */
fun String?.toAppVersionOrNull(): AppVersion? = this?.let(AppVersion::parse)

/**
 * Same as AppVersion.parse, as a top-level function.
 */
fun parseAppVersion(value: String): AppVersion? = AppVersion.parse(value)
