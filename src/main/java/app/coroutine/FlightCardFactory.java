/*
 * Dagger Factory for AddFlightBookmarkUseCase. It has the same shape as FlightCardDetailsFactory:
 * a BookingRepository taken from a Provider is wrapped in a new use case.
 */
package app.coroutine;

import bookmark.BookingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlightCardFactory implements Factory<AddFlightBookmarkUseCase> {

    private final Provider<BookingRepository> flightProvider;

    public FlightCardFactory(Provider<BookingRepository> flightProvider) {
        this.flightProvider = flightProvider;
    }

    public static FlightCardFactory create(Provider<BookingRepository> flightProvider) {
        return new FlightCardFactory(flightProvider);
    }

    public static AddFlightBookmarkUseCase newInstance(BookingRepository bookingRepository) {
        return new AddFlightBookmarkUseCase(bookingRepository);
    }

    @Override
    public AddFlightBookmarkUseCase get() {
        // The repository is fetched from flightProvider on every call, so whether it is shared
        // depends on that Provider, not on this class.
        return newInstance(flightProvider.get());
    }
}
