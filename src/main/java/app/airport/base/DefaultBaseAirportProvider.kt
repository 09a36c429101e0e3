/*
 * Holds a fixed fallback base airport code given at construction, possibly null.
 */
package app.airport.base

class DefaultBaseAirportProvider(override val defaultBaseAirport: String?): BaseAirportProvider
