/*
 * DeleteVehicleUseCase is the only product here. Like its sibling factories, the class stores one
 * Provider and holds no other state.
 */
package app.vehicle.di;

import app.vehicle.data.VehicleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import vehicle.DeleteVehicleUseCase;

/**
 * Builds DeleteVehicleUseCase around the VehicleRepository fetched from dataSourceProvider, creating a
 * new instance on each get().
 */
public final class VehicleDetailsFactory implements Factory<DeleteVehicleUseCase> {

    private final Provider<VehicleRepository> dataSourceProvider;

    public VehicleDetailsFactory(Provider<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static VehicleDetailsFactory create(Provider<VehicleRepository> dataSourceProvider) {
        // Does the same as the public constructor. The provider is kept as given and is not
        // queried until get().
        return new VehicleDetailsFactory(dataSourceProvider);
    }

    public static DeleteVehicleUseCase newInstance(VehicleRepository vehicleRepository) {
        return new DeleteVehicleUseCase(vehicleRepository);
    }

    @Override
    public DeleteVehicleUseCase get() {
        return newInstance(dataSourceProvider.get());
    }
}
