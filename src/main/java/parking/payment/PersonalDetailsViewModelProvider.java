package parking.payment;

import inject.InstanceFactory;
import provision.InstanceProvider;

import app.account.details.PersonalDetailsArgs;
import app.parking.booking.GetSavedCardsUseCase;
import app.user.domain.IsLoggedInUseCase;
import app.user.domain.ObserveUserLoginStateUseCase;
import app.user.domain.RegisterUseCase;
import app.user.domain.RetrieveUserUseCase;
import app.user.domain.UpdatePersonalDetailsUseCase;
import app.vehicle.di.RegisterNewVehicleUseCase;
import app.mapper.VehicleMapper;

import com.selnolin.dalrator.parking.details.PersonalDetailsFormFactory;
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel;
import com.selnolin.vehicle.FetchVehicles;
import com.jalsanix.presentation.date.DateFormatter;

import p6.PaymentTracker;

import analytics.AnalyticsTracker;

import parking.booking.AddPersonalDetailsToBookingUseCase;
import parking.booking.ModifyBookingPersonalDetailsUseCase;
import parking.booking.ObserveOngoingBookingUseCase;

import parking.payment.callbacks.CardDisplayFormatter;

/**
 * Supplies PersonalDetailsViewModel from nineteen providers. Each get() builds a new view model
 * and asks every provider again, so each dependency is whatever its provider yields on that call.
 */
public final class PersonalDetailsViewModelProvider implements InstanceFactory<PersonalDetailsViewModel> {
    private final InstanceProvider<PersonalDetailsArgs> args;
    private final InstanceProvider<RegisterNewVehicleUseCase> addVehicle;
    private final InstanceProvider<AddPersonalDetailsToBookingUseCase> addPersonalDetailsToBooking;
    private final InstanceProvider<CardDisplayFormatter> cardTextProvider;
    private final InstanceProvider<DateFormatter> dateFormatter;
    private final InstanceProvider<PaymentTracker> ecommerceTracker;
    private final InstanceProvider<PersonalDetailsFormFactory> formFactory;
    private final InstanceProvider<GetSavedCardsUseCase> retrieveCreditCards;
    private final InstanceProvider<IsLoggedInUseCase> isLoggedIn;
    private final InstanceProvider<ModifyBookingPersonalDetailsUseCase> modifyBookingPersonalDetails;
    private final InstanceProvider<ObserveOngoingBookingUseCase> observeOngoingBooking;
    private final InstanceProvider<ObserveUserLoginStateUseCase> observeLoginState;
    private final InstanceProvider<FetchVehicles> fetchVehicles;
    private final InstanceProvider<RegisterUseCase> register;
    private final InstanceProvider<RetrieveUserUseCase> retrieveUser;
    private final InstanceProvider<AnalyticsTracker> tracker;
    private final InstanceProvider<UpdatePersonalDetailsUseCase> updateUser;
    private final InstanceProvider<VehicleMapper> vehicleUIMapper;
    private final InstanceProvider<VehicleItemMapper> vehicleDetailsMapper;

    /**
     * Several field names do not match the types they hold. addVehicle holds
     * RegisterNewVehicleUseCase, retrieveCreditCards holds GetSavedCardsUseCase, ecommerceTracker
     * holds PaymentTracker, cardTextProvider holds CardDisplayFormatter and vehicleDetailsMapper
     * holds VehicleItemMapper. Match them by type, not by name. The parameter order here is not
     * the field order. create, providePersonalDetailsViewModel and get() all repeat this order,
     * and a swap between same-typed arguments would compile unnoticed. Keep all four in step when
     * adding or removing a dependency.
     */
    public PersonalDetailsViewModelProvider(InstanceProvider<PersonalDetailsArgs> args, InstanceProvider<ObserveOngoingBookingUseCase> observeOngoingBooking, InstanceProvider<AddPersonalDetailsToBookingUseCase> addPersonalDetailsToBooking, InstanceProvider<UpdatePersonalDetailsUseCase> updateUser, InstanceProvider<RetrieveUserUseCase> retrieveUser, InstanceProvider<IsLoggedInUseCase> isLoggedIn, InstanceProvider<RegisterUseCase> register, InstanceProvider<GetSavedCardsUseCase> retrieveCreditCards, InstanceProvider<ModifyBookingPersonalDetailsUseCase> modifyBookingPersonalDetails, InstanceProvider<PaymentTracker> ecommerceTracker, InstanceProvider<AnalyticsTracker> tracker, InstanceProvider<DateFormatter> dateFormatter, InstanceProvider<CardDisplayFormatter> cardTextProvider, InstanceProvider<ObserveUserLoginStateUseCase> observeLoginState, InstanceProvider<FetchVehicles> fetchVehicles, InstanceProvider<RegisterNewVehicleUseCase> addVehicle, InstanceProvider<VehicleMapper> vehicleUIMapper, InstanceProvider<VehicleItemMapper> vehicleDetailsMapper, InstanceProvider<PersonalDetailsFormFactory> formFactory) {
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

    public static PersonalDetailsViewModelProvider create(InstanceProvider<PersonalDetailsArgs> args, InstanceProvider<ObserveOngoingBookingUseCase> observeOngoingBooking, InstanceProvider<AddPersonalDetailsToBookingUseCase> addPersonalDetailsToBooking, InstanceProvider<UpdatePersonalDetailsUseCase> updateUser, InstanceProvider<RetrieveUserUseCase> retrieveUser, InstanceProvider<IsLoggedInUseCase> isLoggedIn, InstanceProvider<RegisterUseCase> register, InstanceProvider<GetSavedCardsUseCase> retrieveCreditCards, InstanceProvider<ModifyBookingPersonalDetailsUseCase> modifyBookingPersonalDetails, InstanceProvider<PaymentTracker> ecommerceTracker, InstanceProvider<AnalyticsTracker> tracker, InstanceProvider<DateFormatter> dateFormatter, InstanceProvider<CardDisplayFormatter> cardTextProvider, InstanceProvider<ObserveUserLoginStateUseCase> observeLoginState, InstanceProvider<FetchVehicles> fetchVehicles, InstanceProvider<RegisterNewVehicleUseCase> addVehicle, InstanceProvider<VehicleMapper> vehicleUIMapper, InstanceProvider<VehicleItemMapper> vehicleDetailsMapper, InstanceProvider<PersonalDetailsFormFactory> formFactory) {
        return new PersonalDetailsViewModelProvider(args, observeOngoingBooking, addPersonalDetailsToBooking, updateUser, retrieveUser, isLoggedIn, register, retrieveCreditCards, modifyBookingPersonalDetails, ecommerceTracker, tracker, dateFormatter, cardTextProvider, observeLoginState, fetchVehicles, addVehicle, vehicleUIMapper, vehicleDetailsMapper, formFactory);
    }

    /**
     * Static, so the view model can be built from ready instances. The argument order matches the
     * constructor of PersonalDetailsViewModel.
     */
    public static PersonalDetailsViewModel providePersonalDetailsViewModel(PersonalDetailsArgs personalDetailsArgs, ObserveOngoingBookingUseCase observeOngoingBookingUseCase, AddPersonalDetailsToBookingUseCase addPersonalDetailsToBookingUseCase, UpdatePersonalDetailsUseCase updatePersonalDetailsUseCase, RetrieveUserUseCase retrieveUserUseCase, IsLoggedInUseCase isLoggedInUseCase, RegisterUseCase registerUseCase, GetSavedCardsUseCase getSavedCardsUseCase, ModifyBookingPersonalDetailsUseCase modifyBookingPersonalDetailsUseCase, PaymentTracker paymentTracker, AnalyticsTracker analyticsTracker, DateFormatter dateFormatter, CardDisplayFormatter cardDisplayFormatter, ObserveUserLoginStateUseCase observeUserLoginStateUseCase, FetchVehicles fetchVehicles, RegisterNewVehicleUseCase registerNewVehicleUseCase, VehicleMapper vehicleUIMapper, VehicleItemMapper vehicleDetailsMapper, PersonalDetailsFormFactory personalDetailsFormFactory) {
        return new PersonalDetailsViewModel(personalDetailsArgs, observeOngoingBookingUseCase, addPersonalDetailsToBookingUseCase, updatePersonalDetailsUseCase, retrieveUserUseCase, isLoggedInUseCase, registerUseCase, getSavedCardsUseCase, modifyBookingPersonalDetailsUseCase, paymentTracker, analyticsTracker, dateFormatter, cardDisplayFormatter, observeUserLoginStateUseCase, fetchVehicles, registerNewVehicleUseCase, vehicleUIMapper, vehicleDetailsMapper, personalDetailsFormFactory);
    }

    @Override
    public PersonalDetailsViewModel get() {
        // The form factory is resolved last. The two trackers and the two vehicle mappers have
        // distinct types, so a swap within either pair fails to compile.
        return providePersonalDetailsViewModel(this.args.get(), this.observeOngoingBooking.get(), this.addPersonalDetailsToBooking.get(), this.updateUser.get(), this.retrieveUser.get(), this.isLoggedIn.get(), this.register.get(), this.retrieveCreditCards.get(), this.modifyBookingPersonalDetails.get(), this.ecommerceTracker.get(), this.tracker.get(), this.dateFormatter.get(), this.cardTextProvider.get(), this.observeLoginState.get(), this.fetchVehicles.get(), this.addVehicle.get(), this.vehicleUIMapper.get(), this.vehicleDetailsMapper.get(), this.formFactory.get());
    }
}
