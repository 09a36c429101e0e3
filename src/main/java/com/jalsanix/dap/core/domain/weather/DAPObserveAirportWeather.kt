package com.jalsanix.dap.core.domain.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import unitsystem.ObserveChosenUnitSystem
import app.airport.ObserveAirportWeatherUseCase
import weatherdata.AirportWeatherRepository
import weathermodel.AirportWeather

class DAPObserveAirportWeather(
    private val observeChosenUnitSystem: ObserveChosenUnitSystem,
    private val repository: AirportWeatherRepository,
) : ObserveAirportWeatherUseCase {

    /**
     * The unit-system stream is subscribed on collection, and each emitted system refetches
     * weather for the same iata in order. A thrown error ends the flow.
     */
    override operator fun invoke(iata: String): Flow<AirportWeather> {
        return observeChosenUnitSystem
            .observe()
            .asFlow()
            .map { system -> repository.getWeather(system, iata) }
    }
}
