/*
 * Enumerates the two supported measurement systems, METRIC and IMPERIAL.
 */
package com.jalsanix.dap.core.domain.unitsystem.model

enum class UnitSystem {
    METRIC,
    IMPERIAL
}
