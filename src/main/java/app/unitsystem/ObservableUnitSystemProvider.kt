package app.unitsystem

import io.reactivex.Observable
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem

/**
 * Provides functionality to retrieve a stream of [UnitSystem]s.
 */
interface ObservableUnitSystemProvider {

    /**
     * Provides a stream of [UnitSystem]s.
     */
    fun getUnitSystemStream(): Observable<UnitSystem>
}
