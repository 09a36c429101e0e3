package app.network

import ri.v_2

/**
 * Callers depend on this interface, so the client source can be swapped.
 */
interface ApiClientProvider {
    val client: v_2
}
