/*
 * Builds a weather use case from the fixture's server and a unit-system provider fixed for each
 * call, then reads one value from its flow. The server's weather record holds both metric and
 * imperial numbers, and the chosen unit system decides which of them reach the result. An airport
 * with no record fails the flow with the server's HTTP error.
 */
package com.jalsanix.dap.core.domain.weather

import app.api.ApiConfig
import app.api.ApiServiceFactory
import app.date.DateMapper
import app.network.HttpClientProvider
import app.unitsystem.UnitSystemProvider
import app.weather.UnitSystemRepository
import app.weather.WeatherInfoMapper
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.data.data.weather.DapWeatherRepository
import com.jalsanix.dap.core.domain.unitsystem.model.UnitSystem
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus
import com.selnolin.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.logging.HttpLogInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import weather.WeatherInfoResponse

/**
 * An airport's weather comes from the platform in the unit system the user has chosen.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = fixture.close()

    /**
     * Builds a separate stack on every call, with its own flight repository over the fixture, so
     * the metric and imperial reads share only the server and the database.
     */
    private fun observeWeather(system: UnitSystem): DAPObserveAirportWeather {
        val context = fixture.context
        val apiConfig = ApiConfig(fixture.server.baseUrl, "YOUR_LUNR_API_KEY", "1", "1.0")
        val services = ApiServiceFactory(apiConfig, HttpClientProvider(apiConfig, HttpLogInterceptor(context)))
        // Weather requests go through thirdApi, and readings are mapped with times in the
        // fixture's zone.
        val repository = DapWeatherRepository(
            services.thirdApi, WeatherInfoMapper(DateMapper(fixture.zone)), fixture.repository(), FlightFixture.Airports,
            app.airport.base.BaseAirportRepository(context, app.airport.base.DefaultBaseAirportProvider("CLT")),
        )
        // The provider always returns the system passed in, so each stack is locked to one unit
        // system.
        val unitSystems = UnitSystemRepository(object : UnitSystemProvider {
            override fun getUnitSystem() = system
        }, context)
        return DAPObserveAirportWeather(unitSystems, repository)
    }

    @Test
    fun theAirportsWeatherComesInTheChosenUnitSystem() {
        // The record carries 75 and 24 as its two temperatures and 10 and 16 as its two wind
        // speeds; metric picks 24 and 16, and imperial picks 75 and 10.
        fixture.server.data.setWeather("CLT", WeatherInfoResponse("CLT", 1714744800, 75f, 24f, 180f, 10f, 16f, "rain"))

        val metric = runBlocking { observeWeather(UnitSystem.METRIC)("CLT").first() }
        val imperial = runBlocking { observeWeather(UnitSystem.IMPERIAL)("CLT").first() }

        assertEquals(24f, metric.temperature)
        assertEquals(16f, metric.windSpeed)
        assertEquals(WeatherStatus.RAIN, metric.weatherStatus)
        assertEquals(75f, imperial.temperature)
        assertEquals(10f, imperial.windSpeed)
    }

    @Test
    fun anAirportWithoutWeatherIsAnError() {
        // No weather is set for XYZ, so the server's 404 reaches first() as a retrofit
        // HttpException, which runCatching keeps for the check.
        val error = runCatching { runBlocking { observeWeather(UnitSystem.METRIC)("XYZ").first() } }.exceptionOrNull()

        assertTrue(error is HttpException && error.code() == 404)
    }
}
