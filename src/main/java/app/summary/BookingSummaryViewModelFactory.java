/*
 * Dagger Factory for BookingSummaryViewModel, combining an ObserveOngoingBookingUseCase and a
 * BookingSummaryMapper fetched from two providers.
 */
package app.summary;

import dagger.internal.Factory;

import javax.inject.Provider;

import parking.booking.ObserveOngoingBookingUseCase;

import com.selnolin.dalrator.parking.BookingSummaryViewModel;

public final class BookingSummaryViewModelFactory implements Factory<BookingSummaryViewModel> {
    /**
     * summaryProvider supplies the use case and bookingProvider the mapper. The constructor and
     * create() take them in that same order.
     */
    private final Provider<ObserveOngoingBookingUseCase> summaryProvider;

    private final Provider<BookingSummaryMapper> bookingProvider;

    public BookingSummaryViewModelFactory(Provider<ObserveOngoingBookingUseCase> summaryProvider, Provider<BookingSummaryMapper> bookingProvider) {
        this.summaryProvider = summaryProvider;
        this.bookingProvider = bookingProvider;
    }

    public static BookingSummaryViewModelFactory create(Provider<ObserveOngoingBookingUseCase> summaryProvider, Provider<BookingSummaryMapper> bookingProvider) {
        return new BookingSummaryViewModelFactory(summaryProvider, bookingProvider);
    }

    public static BookingSummaryViewModel newInstance(ObserveOngoingBookingUseCase observeOngoingBookingUseCase, BookingSummaryMapper bookingSummaryMapper) {
        return new BookingSummaryViewModel(observeOngoingBookingUseCase, bookingSummaryMapper);
    }

    @Override
    public BookingSummaryViewModel get() {
        // The use case is fetched before the mapper, and a fresh view model is built on each call;
        // the factory itself caches nothing.
        return newInstance(summaryProvider.get(), bookingProvider.get());
    }
}
