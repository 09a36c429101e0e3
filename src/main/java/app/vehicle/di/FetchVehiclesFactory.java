package app.vehicle.di;

import app.vehicle.data.VehicleRepository;

import com.selnolin.vehicle.FetchVehicles;

/**
 * Builds FetchVehicles around the VehicleRepository fetched from dataSourceProvider, creating a
 * new instance on every get() call.
 */
public final class FetchVehiclesFactory implements Df.c_2<FetchVehicles> {

    private final ng.a_2<VehicleRepository> dataSourceProvider;

    public FetchVehiclesFactory(ng.a_2<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static FetchVehiclesFactory create(ng.a_2<VehicleRepository> dataSourceProvider) {
        return new FetchVehiclesFactory(dataSourceProvider);
    }

    public static FetchVehicles newInstance(VehicleRepository vehicleRepository) {
        return new FetchVehicles(vehicleRepository);
    }

    @Override
    public FetchVehicles get() {
        return newInstance(dataSourceProvider.get());
    }
}
