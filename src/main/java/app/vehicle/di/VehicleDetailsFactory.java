package app.vehicle.di;

import app.vehicle.data.VehicleRepository;

/**
 * Builds VehicleDetails around the VehicleRepository fetched from dataSourceProvider, creating a
 * new instance on each get().
 */
public final class VehicleDetailsFactory implements Df.c_2<VehicleDetails> {

    private final ng.a_2<VehicleRepository> dataSourceProvider;

    public VehicleDetailsFactory(ng.a_2<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static VehicleDetailsFactory create(ng.a_2<VehicleRepository> dataSourceProvider) {
        return new VehicleDetailsFactory(dataSourceProvider);
    }

    public static VehicleDetails newInstance(VehicleRepository vehicleRepository) {
        return new VehicleDetails(vehicleRepository);
    }

    @Override
    public VehicleDetails get() {
        return newInstance(dataSourceProvider.get());
    }
}
