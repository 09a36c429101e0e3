package app.airport.info

import io.reactivex.Maybe

/**
 * Because this is a fun interface, a lambda returning Maybe<String> can be used as one.
 */
fun interface AirportNameSupplier {
  operator fun invoke(): Maybe<String>
}
