/*
 * Supplies VehicleItemMapper instances to the dependency graph. get() takes a PaymentTextProvider
 * from its Provider and passes it to the static provideParkingHelper, which constructs a new
 * mapper on every call.
 */
package parking.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParkingHelperProvider implements Factory<VehicleItemMapper> {
    private final Provider<PaymentTextProvider> textProvider;

    public ParkingHelperProvider(Provider<PaymentTextProvider> textProvider) {
        this.textProvider = textProvider;
    }

    public static ParkingHelperProvider create(Provider<PaymentTextProvider> textProvider) {
        return new ParkingHelperProvider(textProvider);
    }

    /**
     * The method name does not match its result: it returns a VehicleItemMapper built from the
     * given text provider.
     */
    public static VehicleItemMapper provideParkingHelper(PaymentTextProvider paymentTextProvider) {
        return new VehicleItemMapper(paymentTextProvider);
    }

    @Override
    public VehicleItemMapper get() {
        return provideParkingHelper(this.textProvider.get());
    }
}
