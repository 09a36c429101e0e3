/*
 * Turns the RxJava stream of the chosen unit system into a Flow. Each unit system it emits is
 * mapped, together with the given IATA code, to the repository's lookup result, so every change of
 * unit system fetches again for the same airport.
 */
package com.jalsanix.dap.core.domain.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import app.unitsystem.ObservableUnitSystemProvider
import app.airport.ObserveAirportWeatherUseCase
import app.weather.UnitSystemInfo
import unit.system.UnitSystemLookup

class DAPObserveAirportWeather(
    private val observeChosenUnitSystem: ObservableUnitSystemProvider,
    private val repository: UnitSystemLookup,
) : ObserveAirportWeatherUseCase {

    override operator fun invoke(iata: String): Flow<UnitSystemInfo> {
        return observeChosenUnitSystem
            .getUnitSystemStream()
            .asFlow()
            .map { system -> repository.fetchUnitSystem(system, iata) }
    }
}
