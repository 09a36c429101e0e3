/*
 * Dagger Factory for BookingSummaryMapper, which needs a DateFormatter, a CurrencyFormatter2, a
 * ParkingGenericTextProvider and an IsLoggedInUseCase. get() pulls one of each from its four
 * providers and passes them to newInstance.
 */
package app.summary;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.user.domain.IsLoggedInUseCase;

import com.jalsanix.presentation.date.DateFormatter;

import app.currency.CurrencyFormatter2;

public final class BookingSummaryFactory implements Factory<BookingSummaryMapper> {
    private final Provider<DateFormatter> dateProvider;

    /**
     * By type, settingsProvider supplies the CurrencyFormatter2, bookingProvider the
     * ParkingGenericTextProvider and priceFormatterProvider the IsLoggedInUseCase.
     */
    private final Provider<CurrencyFormatter2> settingsProvider;

    private final Provider<ParkingGenericTextProvider> bookingProvider;

    private final Provider<IsLoggedInUseCase> priceFormatterProvider;

    public BookingSummaryFactory(Provider<DateFormatter> dateProvider, Provider<CurrencyFormatter2> settingsProvider, Provider<ParkingGenericTextProvider> bookingProvider, Provider<IsLoggedInUseCase> priceFormatterProvider) {
        this.dateProvider = dateProvider;
        this.settingsProvider = settingsProvider;
        this.bookingProvider = bookingProvider;
        this.priceFormatterProvider = priceFormatterProvider;
    }

    public static BookingSummaryFactory create(Provider<DateFormatter> dateProvider, Provider<CurrencyFormatter2> settingsProvider, Provider<ParkingGenericTextProvider> bookingProvider, Provider<IsLoggedInUseCase> priceFormatterProvider) {
        return new BookingSummaryFactory(dateProvider, settingsProvider, bookingProvider, priceFormatterProvider);
    }

    /**
     * Parameters run date formatter, currency formatter, text provider, login use case, matching
     * the BookingSummaryMapper constructor they are forwarded to unchanged.
     */
    public static BookingSummaryMapper newInstance(DateFormatter dateFormatter, CurrencyFormatter2 currencyFormatter, ParkingGenericTextProvider parkingGenericTextProvider, IsLoggedInUseCase isLoggedInUseCase) {
        return new BookingSummaryMapper(dateFormatter, currencyFormatter, parkingGenericTextProvider, isLoggedInUseCase);
    }

    @Override
    public BookingSummaryMapper get() {
        // All four providers are queried on every call, so each get() builds a new mapper from
        // whatever instances the providers return.
        return newInstance(dateProvider.get(), settingsProvider.get(), bookingProvider.get(), priceFormatterProvider.get());
    }
}
