/*
 * ContentSection pairing a required title with a version string.
 */
package app.content.section

data class AppVersionSection(
    val title: String,
    val version: String,
) : ContentSection
