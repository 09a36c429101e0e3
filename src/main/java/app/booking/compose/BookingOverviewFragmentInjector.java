/*
 * Sets dependencies on a BookingOverviewFragment by writing its tracker and viewModelFactory
 * fields directly; the two static methods are independent and can run in either order.
 */
package app.booking.compose;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import com.selnolin.parking.booking.overview.BookingOverviewFragment;

public final class BookingOverviewFragmentInjector {
  public static void injectAnalyticsTracker(BookingOverviewFragment fragment,
      AnalyticsTracker analyticsTracker) {
    fragment.tracker = analyticsTracker;
  }

  public static void injectViewModelFactory(BookingOverviewFragment fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
