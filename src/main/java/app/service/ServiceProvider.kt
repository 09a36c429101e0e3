/*
 * Returns the factory's thirdApi as the WeatherService; the provider itself holds no state and
 * builds nothing.
 */
package app.service

import app.api.ApiServiceFactory
import app.weather2.WeatherService

internal class ServiceProvider {
    fun getService(serviceGenerator: ApiServiceFactory): WeatherService {
        return serviceGenerator.thirdApi
    }
}
