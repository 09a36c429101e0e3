/*
 * Builds BookingOverviewViewModel instances for Dagger from three providers. get pulls one value
 * from each provider on every call and passes them to newInstance, so each get yields a new view
 * model. create wraps the providers in a factory, and newInstance builds a view model directly
 * from already resolved values.
 */
package viewmodels;

import dagger.internal.Factory;

import app.user.domain.UserStateObserver;

import parking.booking.BookingListUseCase;

import com.selnolin.dalrator.parking.booking.overview.BookingOverviewViewModel;

import booking.ui.BookingUIModelMapper;

import javax.inject.Provider;

public final class BookingOverviewViewModelFactory implements Factory<BookingOverviewViewModel> {
  private final Provider<UserStateObserver> overviewProvider;

  private final Provider<BookingListUseCase> bookingProvider;

  private final Provider<BookingUIModelMapper> resultProvider;

  public BookingOverviewViewModelFactory(Provider<UserStateObserver> overviewProvider,
      Provider<BookingListUseCase> bookingProvider,
      Provider<BookingUIModelMapper> resultProvider) {
    this.overviewProvider = overviewProvider;
    this.bookingProvider = bookingProvider;
    this.resultProvider = resultProvider;
  }

  @Override
  public BookingOverviewViewModel get() {
    // Values are passed positionally as UserStateObserver, BookingListUseCase and
    // BookingUIModelMapper, matching the view model constructor, so the provider order here must
    // stay aligned with it.
    return newInstance(overviewProvider.get(), bookingProvider.get(), resultProvider.get());
  }

  public static BookingOverviewViewModelFactory create(
      Provider<UserStateObserver> overviewProvider,
      Provider<BookingListUseCase> bookingProvider,
      Provider<BookingUIModelMapper> resultProvider) {
    return new BookingOverviewViewModelFactory(overviewProvider, bookingProvider, resultProvider);
  }

  public static BookingOverviewViewModel newInstance(UserStateObserver overview,
      BookingListUseCase booking, BookingUIModelMapper result) {
    return new BookingOverviewViewModel(overview, booking, result);
  }
}
