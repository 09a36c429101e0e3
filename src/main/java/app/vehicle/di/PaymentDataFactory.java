/*
 * Shares its shape with the other VehicleRepository factories in this package: a stored Provider,
 * a static create(), and a static newInstance() that get() delegates to.
 */
package app.vehicle.di;

import app.vehicle.data.VehicleRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import vehicle.AddVehicleUseCase;

/**
 * Builds AddVehicleUseCase around the VehicleRepository fetched from dataSourceProvider, creating a new
 * instance per get().
 */
public final class PaymentDataFactory implements Factory<AddVehicleUseCase> {

    private final Provider<VehicleRepository> dataSourceProvider;

    public PaymentDataFactory(Provider<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static PaymentDataFactory create(Provider<VehicleRepository> dataSourceProvider) {
        return new PaymentDataFactory(dataSourceProvider);
    }

    /**
     * Takes a ready repository, so code that already holds one can build the use case without a
     * Provider.
     */
    public static AddVehicleUseCase newInstance(VehicleRepository vehicleRepository) {
        return new AddVehicleUseCase(vehicleRepository);
    }

    @Override
    public AddVehicleUseCase get() {
        return newInstance(dataSourceProvider.get());
    }
}
