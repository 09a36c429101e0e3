/*
 * Dagger Android injector for BookingDetailsFragment, with a nested Builder serving as its
 * AndroidInjector.Factory.
 */
package app.navigation;

import com.selnolin.parking.booking.details.BookingDetailsFragment;

import dagger.android.AndroidInjector;

public interface BookingDetailsSubcomponent extends AndroidInjector<BookingDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<BookingDetailsFragment> {
    }
}
