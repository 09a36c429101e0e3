/*
 * The static create() and newInstance() give two entry points: one yields this factory from a
 * Provider, the other an UpdateVehicleUseCase from a repository already in hand.
 */
package app.vehicle.di;

import app.vehicle.data.VehicleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import vehicle.UpdateVehicleUseCase;

/**
 * Builds UpdateVehicleUseCase around the VehicleRepository fetched from dataSourceProvider, creating a
 * new instance on each get().
 */
public final class PaymentMethodFactory implements Factory<UpdateVehicleUseCase> {

    private final Provider<VehicleRepository> dataSourceProvider;

    public PaymentMethodFactory(Provider<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static PaymentMethodFactory create(Provider<VehicleRepository> dataSourceProvider) {
        return new PaymentMethodFactory(dataSourceProvider);
    }

    public static UpdateVehicleUseCase newInstance(VehicleRepository vehicleRepository) {
        return new UpdateVehicleUseCase(vehicleRepository);
    }

    @Override
    public UpdateVehicleUseCase get() {
        // get() only chains the two: it resolves the repository through dataSourceProvider and
        // hands it to newInstance, so both paths build the use case the same way.
        return newInstance(dataSourceProvider.get());
    }
}
