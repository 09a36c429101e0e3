package app.coroutine;

import repository.BookingRepository;

/**
 * Produces RemoveFlightBookmarkUseCase around the BookingRepository taken from flightProvider on
 * each get().
 */
public final class FlightCardDetailsFactory implements Df.c_2<RemoveFlightBookmarkUseCase> {

    private final ng.a_2<BookingRepository> flightProvider;

    public FlightCardDetailsFactory(ng.a_2<BookingRepository> flightProvider) {
        this.flightProvider = flightProvider;
    }

    public static FlightCardDetailsFactory create(ng.a_2<BookingRepository> flightProvider) {
        return new FlightCardDetailsFactory(flightProvider);
    }

    public static RemoveFlightBookmarkUseCase newInstance(BookingRepository bookingRepository) {
        return new RemoveFlightBookmarkUseCase(bookingRepository);
    }

    @Override
    public RemoveFlightBookmarkUseCase get() {
        return newInstance(flightProvider.get());
    }
}
