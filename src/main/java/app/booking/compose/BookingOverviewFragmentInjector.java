package app.booking.compose;

import androidx.lifecycle.Z_2;

import analytics.AnalyticsTracker;

import com.selnolin.parking.booking.overview.BookingOverviewFragment;

public final class BookingOverviewFragmentInjector {
  /**
   * Assigns fragment fields directly, so they must stay public because this class lives in another
   * package.
   */
  public static void injectAnalyticsTracker(BookingOverviewFragment fragment,
      AnalyticsTracker analyticsTracker) {
    fragment.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(BookingOverviewFragment fragment,
      Z_2.c_2 viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
