package app.summary;

import Df.c_2;

import app.user.domain.IsLoggedInUseCase;

import com.jalsanix.presentation.date.DateFormatter;

import currency.CurrencyFormatter2;

/**
 * Builds BookingSummaryMapper instances. Every get() call creates a new mapper; this factory
 * caches nothing.
 */
public final class BookingSummaryFactory implements c_2<BookingSummaryMapper> {
    private final ng.a_2<DateFormatter> dateProvider;

    private final ng.a_2<CurrencyFormatter2> settingsProvider;

    private final ng.a_2<ParkingGenericTextProvider> bookingProvider;

    /**
     * Supplies the IsLoggedInUseCase, which is passed as the mapper's fourth argument regardless
     * of this field's name.
     */
    private final ng.a_2<IsLoggedInUseCase> priceFormatterProvider;

    public BookingSummaryFactory(ng.a_2<DateFormatter> dateProvider, ng.a_2<CurrencyFormatter2> settingsProvider, ng.a_2<ParkingGenericTextProvider> bookingProvider, ng.a_2<IsLoggedInUseCase> priceFormatterProvider) {
        this.dateProvider = dateProvider;
        this.settingsProvider = settingsProvider;
        this.bookingProvider = bookingProvider;
        this.priceFormatterProvider = priceFormatterProvider;
    }

    public static BookingSummaryFactory create(ng.a_2<DateFormatter> dateProvider, ng.a_2<CurrencyFormatter2> settingsProvider, ng.a_2<ParkingGenericTextProvider> bookingProvider, ng.a_2<IsLoggedInUseCase> priceFormatterProvider) {
        return new BookingSummaryFactory(dateProvider, settingsProvider, bookingProvider, priceFormatterProvider);
    }

    /**
     * Arguments go to the BookingSummaryMapper constructor in this order: date formatter, currency
     * formatter, text provider, login use case.
     */
    public static BookingSummaryMapper newInstance(DateFormatter dateFormatter, CurrencyFormatter2 currencyFormatter, ParkingGenericTextProvider parkingGenericTextProvider, IsLoggedInUseCase isLoggedInUseCase) {
        return new BookingSummaryMapper(dateFormatter, currencyFormatter, parkingGenericTextProvider, isLoggedInUseCase);
    }

    @Override
    public BookingSummaryMapper get() {
        // All four sources are queried again on each call, so every mapper receives whatever they
        // return at that moment.
        return newInstance(dateProvider.get(), settingsProvider.get(), bookingProvider.get(), priceFormatterProvider.get());
    }
}
