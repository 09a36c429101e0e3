/*
 * Provides the Booking for a BookingDetailsFragment by asking BookingArgsProvider to extract it
 * from the fragment that fragmentProvider supplies.
 */
package app.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.selnolin.parking.booking.details.BookingDetailsFragment;
import com.selnolin.parking.booking.model.Booking;

public final class BookingDetailsBookingFactory implements Factory<Booking> {
    private final Provider<BookingDetailsFragment> fragmentProvider;

    public BookingDetailsBookingFactory(Provider<BookingDetailsFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static Booking provideBooking(BookingDetailsFragment bookingDetailsFragment) {
        // checkNotNullFromProvides throws a NullPointerException when bookingOf returns null. A
        // fragment without a booking therefore fails at injection time, not later when the booking
        // is used.
        return Preconditions.checkNotNullFromProvides(BookingArgsProvider.Companion.bookingOf(bookingDetailsFragment));
    }

    @Override
    public Booking get(){
        return provideBooking(fragmentProvider.get());
    }
}
