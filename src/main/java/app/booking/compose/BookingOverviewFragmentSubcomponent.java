/*
 * Declares a Dagger AndroidInjector for BookingOverviewFragment, with a nested Builder serving as
 * its AndroidInjector.Factory.
 */
package app.booking.compose;

import com.selnolin.parking.booking.overview.BookingOverviewFragment;

import dagger.android.AndroidInjector;

public interface BookingOverviewFragmentSubcomponent extends AndroidInjector<BookingOverviewFragment> {
  interface Builder extends AndroidInjector.Factory<BookingOverviewFragment> {}
}
