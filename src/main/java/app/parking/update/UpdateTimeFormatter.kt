package app.parking.update

/**
 * Input is elapsed seconds, not a timestamp; the wording is up to each implementation.
 */
interface UpdateTimeFormatter {

    /**
     * Formats the elapsed time since the last update into a human-readable string.
     *
     * @param timeSinceLastUpdateSeconds The number of seconds since the last update
     *
     * @return A formatted time string
     */
    fun formatTimeSinceUpdate(timeSinceLastUpdateSeconds: Long): String
}
