/*
 * Supplies the strings WaitTimeMapper shows; formatted times and minute bounds arrive as arguments
 * to embed.
 */
package app.waittime2

interface WaitTimeTextProvider {

    fun noDataText(): String

    fun noStopTimeText(): String

    fun unknownSizeText(): String

    fun unavailableText(): String

    fun shortWaitText(): String

    fun lastDepartureText(lastDeparture: String): String

    fun formatDeparture(time: String): String

    fun rangeWaitText(lower: Int, upper: Int): String

}
