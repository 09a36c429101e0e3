/*
 * Supplies the two strings shown when a flight location value is missing.
 */
package app.flight.status

interface FlightTextProvider {
    fun getFallbackText(): String
    fun getPlaceholderText(): String
}
