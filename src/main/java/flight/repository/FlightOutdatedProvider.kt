/*
 * Holds a single threshold; comparing the flights' age against it is left to callers.
 */
package flight.repository

/**
 * How old, in seconds, stored flights may get before they count as outdated.
 */
interface FlightOutdatedProvider {
    fun outdatedAfterSeconds(): Long
}
