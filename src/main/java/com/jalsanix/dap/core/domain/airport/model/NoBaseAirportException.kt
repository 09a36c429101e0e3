/*
 * Signals that no base airport was selected and no default is set.
 */
package com.jalsanix.dap.core.domain.airport.model

class NoBaseAirportException(
    message: String? = "No base airport has been selected and no default has been set. Unknown what airport to use.",
    cause: Throwable? = null,
): IllegalArgumentException(message, cause)
