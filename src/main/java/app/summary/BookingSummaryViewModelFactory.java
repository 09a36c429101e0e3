package app.summary;

import Df.c_2;

import parking.booking.ObserveOngoingBookingUseCase;

import com.selnolin.dalrator.parking.BookingSummaryViewModel;

/**
 * Builds BookingSummaryViewModel from the ongoing-booking use case and the mapper, fetching both
 * again on every get().
 */
public final class BookingSummaryViewModelFactory implements c_2<BookingSummaryViewModel> {
    private final ng.a_2<ObserveOngoingBookingUseCase> summaryProvider;

    private final ng.a_2<BookingSummaryMapper> bookingProvider;

    public BookingSummaryViewModelFactory(ng.a_2<ObserveOngoingBookingUseCase> summaryProvider, ng.a_2<BookingSummaryMapper> bookingProvider) {
        this.summaryProvider = summaryProvider;
        this.bookingProvider = bookingProvider;
    }

    public static BookingSummaryViewModelFactory create(ng.a_2<ObserveOngoingBookingUseCase> summaryProvider, ng.a_2<BookingSummaryMapper> bookingProvider) {
        return new BookingSummaryViewModelFactory(summaryProvider, bookingProvider);
    }

    /**
     * Argument order follows the BookingSummaryViewModel constructor: use case first, mapper
     * second.
     */
    public static BookingSummaryViewModel newInstance(ObserveOngoingBookingUseCase observeOngoingBookingUseCase, BookingSummaryMapper bookingSummaryMapper) {
        return new BookingSummaryViewModel(observeOngoingBookingUseCase, bookingSummaryMapper);
    }

    @Override
    public BookingSummaryViewModel get() {
        return newInstance(summaryProvider.get(), bookingProvider.get());
    }
}
