package app.unitsystem

import Lf.p_2
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem

/**
 * Provides functionality to retrieve a stream of [UnitSystem]s.
 */
interface ObservableUnitSystemProvider {

    /**
     * Provides a stream of [UnitSystem]s.
     */
    val unitSystemStream: p_2<UnitSystem>
}
