package app.vehicle.di;

import app.vehicle.data.VehicleRepository;

/**
 * Builds PaymentMethod around the VehicleRepository fetched from dataSourceProvider, creating a
 * new instance on each get().
 */
public final class PaymentMethodFactory implements Df.c_2<PaymentMethod> {

    private final ng.a_2<VehicleRepository> dataSourceProvider;

    public PaymentMethodFactory(ng.a_2<VehicleRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static PaymentMethodFactory create(ng.a_2<VehicleRepository> dataSourceProvider) {
        return new PaymentMethodFactory(dataSourceProvider);
    }

    public static PaymentMethod newInstance(VehicleRepository vehicleRepository) {
        return new PaymentMethod(vehicleRepository);
    }

    @Override
    public PaymentMethod get() {
        return newInstance(dataSourceProvider.get());
    }
}
