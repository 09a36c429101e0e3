/*
 * Pairs an app version with its display string and selection state.
 */
package version


data class VersionUIModel(
    val model: AppVersion,
    val version: String,
    val isSelected: Boolean
)
