package app.coroutine;

import repository.BookingRepository;

/**
 * Produces AddFlightBookmarkUseCase around the BookingRepository taken from flightProvider on each
 * get().
 */
public final class FlightCardFactory implements Df.c_2<AddFlightBookmarkUseCase> {

    private final ng.a_2<BookingRepository> flightProvider;

    public FlightCardFactory(ng.a_2<BookingRepository> flightProvider) {
        this.flightProvider = flightProvider;
    }

    public static FlightCardFactory create(ng.a_2<BookingRepository> flightProvider) {
        return new FlightCardFactory(flightProvider);
    }

    public static AddFlightBookmarkUseCase newInstance(BookingRepository bookingRepository) {
        return new AddFlightBookmarkUseCase(bookingRepository);
    }

    @Override
    public AddFlightBookmarkUseCase get() {
        return newInstance(flightProvider.get());
    }
}
