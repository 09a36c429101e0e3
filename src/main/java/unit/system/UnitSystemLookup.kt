/*
 * Suspending lookup that yields UnitSystemInfo for a given UnitSystem and airport IATA code.
 */
package unit.system

import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import app.weather.UnitSystemInfo

interface UnitSystemLookup {
    suspend fun fetchUnitSystem(
        unitSystem: UnitSystem,
        iata: String,
    ): UnitSystemInfo
}
