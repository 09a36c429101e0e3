package app.vehicle.di;

import app.vehicle.data.VehicleRepository;

/**
 * Builds PaymentData around the VehicleRepository fetched from dataSourceProvider, creating a new
 * instance per get().
 */
public final class PaymentDataFactory implements Df.c_2<PaymentData> {

    private final ng.a_2<VehicleRepository> dataSourceProvider;

    public PaymentDataFactory(ng.a_2<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static PaymentDataFactory create(ng.a_2<VehicleRepository> dataSourceProvider) {
        return new PaymentDataFactory(dataSourceProvider);
    }

    public static PaymentData newInstance(VehicleRepository vehicleRepository) {
        return new PaymentData(vehicleRepository);
    }

    @Override
    public PaymentData get() {
        return newInstance(dataSourceProvider.get());
    }
}
