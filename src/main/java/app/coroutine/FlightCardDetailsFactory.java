/*
 * Dagger Factory that builds a RemoveFlightBookmarkUseCase. get() asks flightProvider for a
 * BookingRepository and hands it to newInstance, so each call yields a new use case.
 */
package app.coroutine;

import bookmark.BookingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlightCardDetailsFactory implements Factory<RemoveFlightBookmarkUseCase> {

    private final Provider<BookingRepository> flightProvider;

    public FlightCardDetailsFactory(Provider<BookingRepository> flightProvider) {
        this.flightProvider = flightProvider;
    }

    public static FlightCardDetailsFactory create(Provider<BookingRepository> flightProvider) {
        return new FlightCardDetailsFactory(flightProvider);
    }

    /**
     * Static, so callers that already hold a BookingRepository can build the use case without a
     * Provider or a factory instance.
     */
    public static RemoveFlightBookmarkUseCase newInstance(BookingRepository bookingRepository) {
        return new RemoveFlightBookmarkUseCase(bookingRepository);
    }

    @Override
    public RemoveFlightBookmarkUseCase get() {
        return newInstance(flightProvider.get());
    }
}
