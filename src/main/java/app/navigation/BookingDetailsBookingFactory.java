package app.navigation;

import Df.c_2;
import Df.e_2;

import com.selnolin.parking.booking.details.BookingDetailsFragment;
import com.selnolin.parking.booking.model.Booking;

/**
 * Supplies the Booking that BookingArgsProvider extracts from a BookingDetailsFragment.
 */
public final class BookingDetailsBookingFactory implements c_2<Booking> {

    public static Booking provideBooking(BookingDetailsFragment bookingDetailsFragment) {
        return e_2.d(BookingArgsProvider.INSTANCE.provideBooking(bookingDetailsFragment));
    }

    @Override
    public Booking get(){
        return provideBooking(null);
    }
}
