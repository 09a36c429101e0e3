package app.unitsystem

import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem

/**
 * Provides functionality to retrieve a [UnitSystem].
 */
interface UnitSystemProvider {

    /**
     * Returns a [UnitSystem].
     */
    fun getUnitSystem(): UnitSystem
}
