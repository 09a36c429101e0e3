package app.airport

import kotlinx.coroutines.flow.Flow
import app.weather.UnitSystemInfo

/**
 * Given an airport's IATA code, this use case Observes changes the Weather data for that airport.
 */
public interface ObserveAirportWeatherUseCase {
    /**
     * The returned flow emits again whenever that airport's weather data changes.
     */
    public operator fun invoke(airportIata: String): Flow<UnitSystemInfo>
}
