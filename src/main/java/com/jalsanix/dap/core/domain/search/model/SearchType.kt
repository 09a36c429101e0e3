/*
 * Enumerates search kinds: five concrete ones plus UNDEFINED.
 */
package com.jalsanix.dap.core.domain.search.model

enum class SearchType {
    AIRPORT,
    AIRLINE,
    FLIGHT,
    TIME,
    TIME_RANGE,
    UNDEFINED
}
