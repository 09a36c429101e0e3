/*
 * Supplies PersonalDetailsViewModel instances for the parking personal-details screen. It wires
 * together nineteen dependencies. These include booking and user use cases, saved-card lookup,
 * registration, vehicle fetching and adding, two trackers, date and card formatters, two vehicle
 * mappers and the PersonalDetailsFormFactory. The constructor and create only store the Providers.
 * get() resolves every Provider at call time and passes the values, in a fixed order, to the
 * static providePersonalDetailsViewModel, which constructs a new view model on each call.
 */
package parking.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.account.details.PersonalDetailsArgs;
import app.parking.booking.GetSavedCardsUseCase;
import app.user.domain.IsLoggedInUseCase;
import app.user.domain.UserStateObserver;
import app.user.domain.RegisterUseCase;
import app.user.domain.RetrieveUserUseCase;
import app.user.domain.UpdatePersonalDetailsUseCase;
import vehicle.AddVehicleUseCase;
import app.mapper.VehicleMapper;

import com.selnolin.dalrator.parking.details.PersonalDetailsFormFactory;
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel;
import com.selnolin.vehicle.FetchVehicles;
import com.jalsanix.presentation.date.DateFormatter;

import tracking.PaymentTracker;

import analytics.AnalyticsTracker;

import parking.booking.PersonalDetailsUseCase;
import parking.booking.ObserveOngoingBookingUseCase;

import parking.payment.callbacks.CardDisplayFormatter;

public final class PersonalDetailsViewModelProvider implements Factory<PersonalDetailsViewModel> {
    private final Provider<PersonalDetailsArgs> args;
    private final Provider<AddVehicleUseCase> addVehicle;
    /**
     * PersonalDetailsUseCase here is the parking.booking type, passed on as the booking-details
     * use case.
     */
    private final Provider<PersonalDetailsUseCase> addPersonalDetailsToBooking;
    private final Provider<CardDisplayFormatter> cardTextProvider;
    private final Provider<DateFormatter> dateFormatter;
    private final Provider<PaymentTracker> ecommerceTracker;
    /**
     * The form factory is the last argument everywhere. PersonalDetailsFormFactoryProvider can be
     * its source.
     */
    private final Provider<PersonalDetailsFormFactory> formFactory;
    private final Provider<GetSavedCardsUseCase> retrieveCreditCards;
    private final Provider<IsLoggedInUseCase> isLoggedIn;
    /**
     * This Provider holds parking.booking.UpdatePersonalDetailsUseCase, which is a different type
     * from the app.user.domain UpdatePersonalDetailsUseCase held in updateUser. The fully
     * qualified name is what tells them apart in this class.
     */
    private final Provider<parking.booking.UpdatePersonalDetailsUseCase> modifyBookingPersonalDetails;
    private final Provider<ObserveOngoingBookingUseCase> observeOngoingBooking;
    private final Provider<UserStateObserver> observeLoginState;
    private final Provider<FetchVehicles> fetchVehicles;
    private final Provider<RegisterUseCase> register;
    private final Provider<RetrieveUserUseCase> retrieveUser;
    private final Provider<AnalyticsTracker> tracker;
    /**
     * updateUser holds the imported app.user.domain UpdatePersonalDetailsUseCase, not the
     * parking.booking one.
     */
    private final Provider<UpdatePersonalDetailsUseCase> updateUser;
    /**
     * vehicleUIMapper holds VehicleMapper, and vehicleDetailsMapper below holds VehicleItemMapper.
     * The two are adjacent in every argument list.
     */
    private final Provider<VehicleMapper> vehicleUIMapper;
    private final Provider<VehicleItemMapper> vehicleDetailsMapper;

    /**
     * Several field names do not match the types they hold. addVehicle holds
     * AddVehicleUseCase, retrieveCreditCards holds GetSavedCardsUseCase, ecommerceTracker
     * holds PaymentTracker, cardTextProvider holds CardDisplayFormatter and vehicleDetailsMapper
     * holds VehicleItemMapper. Match them by type, not by name. The parameter order here is not
     * the field order. create, providePersonalDetailsViewModel and get() all repeat this order,
     * and a swap between same-typed arguments would compile unnoticed. Keep all four in step when
     * adding or removing a dependency.
     */
    public PersonalDetailsViewModelProvider(Provider<PersonalDetailsArgs> args, Provider<ObserveOngoingBookingUseCase> observeOngoingBooking, Provider<PersonalDetailsUseCase> addPersonalDetailsToBooking, Provider<UpdatePersonalDetailsUseCase> updateUser, Provider<RetrieveUserUseCase> retrieveUser, Provider<IsLoggedInUseCase> isLoggedIn, Provider<RegisterUseCase> register, Provider<GetSavedCardsUseCase> retrieveCreditCards, Provider<parking.booking.UpdatePersonalDetailsUseCase> modifyBookingPersonalDetails, Provider<PaymentTracker> ecommerceTracker, Provider<AnalyticsTracker> tracker, Provider<DateFormatter> dateFormatter, Provider<CardDisplayFormatter> cardTextProvider, Provider<UserStateObserver> observeLoginState, Provider<FetchVehicles> fetchVehicles, Provider<AddVehicleUseCase> addVehicle, Provider<VehicleMapper> vehicleUIMapper, Provider<VehicleItemMapper> vehicleDetailsMapper, Provider<PersonalDetailsFormFactory> formFactory) {
        // Fields are assigned in parameter order, not declaration order.
        this.args = args;
        this.observeOngoingBooking = observeOngoingBooking;
        this.addPersonalDetailsToBooking = addPersonalDetailsToBooking;
        this.updateUser = updateUser;
        this.retrieveUser = retrieveUser;
        this.isLoggedIn = isLoggedIn;
        this.register = register;
        this.retrieveCreditCards = retrieveCreditCards;
        this.modifyBookingPersonalDetails = modifyBookingPersonalDetails;
        this.ecommerceTracker = ecommerceTracker;
        this.tracker = tracker;
        this.dateFormatter = dateFormatter;
        this.cardTextProvider = cardTextProvider;
        this.observeLoginState = observeLoginState;
        this.fetchVehicles = fetchVehicles;
        this.addVehicle = addVehicle;
        this.vehicleUIMapper = vehicleUIMapper;
        this.vehicleDetailsMapper = vehicleDetailsMapper;
        this.formFactory = formFactory;
    }

    /**
     * create forwards its arguments unchanged to the constructor, so its parameter list must stay
     * identical to the constructor's.
     */
    public static PersonalDetailsViewModelProvider create(Provider<PersonalDetailsArgs> args, Provider<ObserveOngoingBookingUseCase> observeOngoingBooking, Provider<PersonalDetailsUseCase> addPersonalDetailsToBooking, Provider<UpdatePersonalDetailsUseCase> updateUser, Provider<RetrieveUserUseCase> retrieveUser, Provider<IsLoggedInUseCase> isLoggedIn, Provider<RegisterUseCase> register, Provider<GetSavedCardsUseCase> retrieveCreditCards, Provider<parking.booking.UpdatePersonalDetailsUseCase> modifyBookingPersonalDetails, Provider<PaymentTracker> ecommerceTracker, Provider<AnalyticsTracker> tracker, Provider<DateFormatter> dateFormatter, Provider<CardDisplayFormatter> cardTextProvider, Provider<UserStateObserver> observeLoginState, Provider<FetchVehicles> fetchVehicles, Provider<AddVehicleUseCase> addVehicle, Provider<VehicleMapper> vehicleUIMapper, Provider<VehicleItemMapper> vehicleDetailsMapper, Provider<PersonalDetailsFormFactory> formFactory) {
        return new PersonalDetailsViewModelProvider(args, observeOngoingBooking, addPersonalDetailsToBooking, updateUser, retrieveUser, isLoggedIn, register, retrieveCreditCards, modifyBookingPersonalDetails, ecommerceTracker, tracker, dateFormatter, cardTextProvider, observeLoginState, fetchVehicles, addVehicle, vehicleUIMapper, vehicleDetailsMapper, formFactory);
    }

    /**
     * Some parameter names differ from the field names that feed them. The addVehicle Provider
     * arrives as registerNewVehicleUseCase, and observeLoginState arrives as
     * observeUserLoginStateUseCase. The order of arguments passed to PersonalDetailsViewModel is
     * exactly the order received.
     */
    public static PersonalDetailsViewModel providePersonalDetailsViewModel(PersonalDetailsArgs personalDetailsArgs, ObserveOngoingBookingUseCase observeOngoingBookingUseCase, PersonalDetailsUseCase addPersonalDetailsToBookingUseCase, UpdatePersonalDetailsUseCase updatePersonalDetailsUseCase, RetrieveUserUseCase retrieveUserUseCase, IsLoggedInUseCase isLoggedInUseCase, RegisterUseCase registerUseCase, GetSavedCardsUseCase getSavedCardsUseCase, parking.booking.UpdatePersonalDetailsUseCase modifyBookingPersonalDetailsUseCase, PaymentTracker paymentTracker, AnalyticsTracker analyticsTracker, DateFormatter dateFormatter, CardDisplayFormatter cardDisplayFormatter, UserStateObserver observeUserLoginStateUseCase, FetchVehicles fetchVehicles, AddVehicleUseCase registerNewVehicleUseCase, VehicleMapper vehicleUIMapper, VehicleItemMapper vehicleDetailsMapper, PersonalDetailsFormFactory personalDetailsFormFactory) {
        return new PersonalDetailsViewModel(personalDetailsArgs, observeOngoingBookingUseCase, addPersonalDetailsToBookingUseCase, updatePersonalDetailsUseCase, retrieveUserUseCase, isLoggedInUseCase, registerUseCase, getSavedCardsUseCase, modifyBookingPersonalDetailsUseCase, paymentTracker, analyticsTracker, dateFormatter, cardDisplayFormatter, observeUserLoginStateUseCase, fetchVehicles, registerNewVehicleUseCase, vehicleUIMapper, vehicleDetailsMapper, personalDetailsFormFactory);
    }

    @Override
    public PersonalDetailsViewModel get() {
        // Every Provider is queried once per call in constructor order, so no dependency is cached
        // here. Repeated get() calls build separate view models.
        return providePersonalDetailsViewModel(this.args.get(), this.observeOngoingBooking.get(), this.addPersonalDetailsToBooking.get(), this.updateUser.get(), this.retrieveUser.get(), this.isLoggedIn.get(), this.register.get(), this.retrieveCreditCards.get(), this.modifyBookingPersonalDetails.get(), this.ecommerceTracker.get(), this.tracker.get(), this.dateFormatter.get(), this.cardTextProvider.get(), this.observeLoginState.get(), this.fetchVehicles.get(), this.addVehicle.get(), this.vehicleUIMapper.get(), this.vehicleDetailsMapper.get(), this.formFactory.get());
    }
}
