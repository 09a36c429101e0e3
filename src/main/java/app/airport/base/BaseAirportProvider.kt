/*
 * Supplies a fallback base airport code; null leaves no fallback.
 */
package app.airport.base

interface BaseAirportProvider {
    val defaultBaseAirport: String?
}
