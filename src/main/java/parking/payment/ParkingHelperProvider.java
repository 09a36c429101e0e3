package parking.payment;

import inject.InstanceFactory;
import provision.InstanceProvider;

/**
 * Supplies a new VehicleItemMapper on every get(), built from the PaymentTextProvider. It is the
 * type returned by provideParkingHelper as well.
 */
public final class ParkingHelperProvider implements InstanceFactory<VehicleItemMapper> {
    private final InstanceProvider<PaymentTextProvider> textProvider;

    public ParkingHelperProvider(InstanceProvider<PaymentTextProvider> textProvider) {
        this.textProvider = textProvider;
    }

    public static ParkingHelperProvider create(InstanceProvider<PaymentTextProvider> textProvider) {
        return new ParkingHelperProvider(textProvider);
    }

    public static VehicleItemMapper provideParkingHelper(PaymentTextProvider paymentTextProvider) {
        return new VehicleItemMapper(paymentTextProvider);
    }

    @Override
    public VehicleItemMapper get() {
        return provideParkingHelper(this.textProvider.get());
    }
}
