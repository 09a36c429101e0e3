/*
 * Fetches the forecast for an airport IATA code and turns it into unit-system information for the
 * requested unit system, so callers reach weather data through the UnitSystemLookup contract.
 */
package com.jalsanix.dap.core.data.data.weather

import app.airport.base.BaseAirportDataSource
import app.airport.data.AirportRepository
import flight.repository.FlightRepository
import network.ResponseConverter
import app.weather.WeatherInfoMapper
import app.weather2.WeatherService
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import app.weather.UnitSystemInfo
import unit.system.UnitSystemLookup
import kotlinx.coroutines.rx2.await

class DapWeatherRepository(
    private val weatherService: WeatherService,
    private val weatherMapper: WeatherInfoMapper,
    private val flightRepository: FlightRepository,
    private val airportRepository: AirportRepository,
    private val baseAirportDataSource: BaseAirportDataSource
) : UnitSystemLookup {

    override suspend fun fetchUnitSystem(unitSystem: UnitSystem, iata: String): UnitSystemInfo {

        // Suspends until the Rx source from getForecast yields a value; an error from that source
        // is thrown here and propagates out of this function.
        val response = weatherService.getForecast(iata).await()

        return weatherMapper.mapCurrentWeather(
            unitSystem, ResponseConverter.convert(response)
        )
    }
}
