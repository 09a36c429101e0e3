package app.airport.info

import Lf.k_2

/**
 * Because this is a fun interface, a lambda returning k_2<String> can be used as one.
 */
fun interface AirportNameSupplier {
  operator fun invoke(): k_2<String>
}
