/*
 * A source of display strings. formatDate takes a date that is already formatted as text and
 * returns the line built around it.
 */
package provider

/**
 * The texts around the mobile QR code: its title, subtitle, date line and action label.
 */
interface TextProvider {
    fun getTitle(): String

    fun getSubtitle(): String

    fun formatDate(formattedDate: String): String

    fun getActionLabel(): String
}
