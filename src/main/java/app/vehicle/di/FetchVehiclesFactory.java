/*
 * Dagger Factory producing FetchVehicles from a VehicleRepository. create() wraps a Provider for
 * component wiring, while newInstance() builds directly from an instance.
 */
package app.vehicle.di;

import app.vehicle.data.VehicleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.vehicle.FetchVehicles;

public final class FetchVehiclesFactory implements Factory<FetchVehicles> {

    private final Provider<VehicleRepository> dataSourceProvider;

    public FetchVehiclesFactory(Provider<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static FetchVehiclesFactory create(Provider<VehicleRepository> dataSourceProvider) {
        return new FetchVehiclesFactory(dataSourceProvider);
    }

    public static FetchVehicles newInstance(VehicleRepository vehicleRepository) {
        return new FetchVehicles(vehicleRepository);
    }

    @Override
    public FetchVehicles get() {
        // The provider is consulted anew and FetchVehicles is constructed on each call, so the
        // factory itself holds no instance.
        return newInstance(dataSourceProvider.get());
    }
}
