/*
 * Turns a Boolean into the labels "Yes" or "No".
 */
package app.analytics

object YesNoFormatter {
    fun Boolean.toYesNo(): String {
        return when (this) {
            true -> "Yes"
            false -> "No"
        }
    }
}
