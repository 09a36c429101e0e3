/*
 * Builds a new PersonalDetailsFormFactory for each request from seven dependencies. These are
 * payment texts, the details args, email, phone and password validators, a login-state observer
 * and a logged-in check. The constructor and create only store one Provider per dependency. get()
 * resolves all seven at call time and passes them to the static providePersonalDetailsFormFactory.
 * That method can also be called directly when the values are already at hand.
 */
package parking.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.account.details.PersonalDetailsArgs;
import app.user.domain.IsLoggedInUseCase;
import app.user.domain.UserStateObserver;
import app.validation.PasswordValidator;
import app.validation2.PhoneValidatorWrapper;

import com.selnolin.dalrator.parking.details.PersonalDetailsFormFactory;
import com.selnolin.user.validation.ValidateEmailAddress;

/**
 * Field declaration order differs from the constructor parameter order, so assignments must be
 * matched by name, not position.
 */
public final class PersonalDetailsFormFactoryProvider implements Factory<PersonalDetailsFormFactory> {
    private final Provider<PersonalDetailsArgs> args;
    private final Provider<IsLoggedInUseCase> isLoggedIn;
    private final Provider<UserStateObserver> observeLoginState;
    /**
     * The field names validatePassword, validatePhoneNumber and observeLoginState hold
     * PasswordValidator, PhoneValidatorWrapper and UserStateObserver Providers respectively.
     */
    private final Provider<PasswordValidator> validatePassword;
    private final Provider<PhoneValidatorWrapper> validatePhoneNumber;
    private final Provider<ValidateEmailAddress> validateEmailAddress;
    private final Provider<PaymentTextProvider> textProvider;

    /**
     * The parameter order is text provider, args, email, phone, password, login-state observer,
     * logged-in check. create, providePersonalDetailsFormFactory and get() repeat this exact
     * order. Adding or removing a dependency means changing all four together.
     */
    public PersonalDetailsFormFactoryProvider(Provider<PaymentTextProvider> textProvider, Provider<PersonalDetailsArgs> args, Provider<ValidateEmailAddress> validateEmailAddress, Provider<PhoneValidatorWrapper> validatePhoneNumber, Provider<PasswordValidator> validatePassword, Provider<UserStateObserver> observeLoginState, Provider<IsLoggedInUseCase> isLoggedIn) {
        this.textProvider = textProvider;
        this.args = args;
        this.validateEmailAddress = validateEmailAddress;
        this.validatePhoneNumber = validatePhoneNumber;
        this.validatePassword = validatePassword;
        this.observeLoginState = observeLoginState;
        this.isLoggedIn = isLoggedIn;
    }

    public static PersonalDetailsFormFactoryProvider create(Provider<PaymentTextProvider> textProvider, Provider<PersonalDetailsArgs> args, Provider<ValidateEmailAddress> validateEmailAddress, Provider<PhoneValidatorWrapper> validatePhoneNumber, Provider<PasswordValidator> validatePassword, Provider<UserStateObserver> observeLoginState, Provider<IsLoggedInUseCase> isLoggedIn) {
        return new PersonalDetailsFormFactoryProvider(textProvider, args, validateEmailAddress, validatePhoneNumber, validatePassword, observeLoginState, isLoggedIn);
    }

    /**
     * The order of values here sets their position in the PersonalDetailsFormFactory constructor.
     * All argument types are distinct, so a misplaced argument fails to compile.
     */
    public static PersonalDetailsFormFactory providePersonalDetailsFormFactory(PaymentTextProvider paymentTextProvider, PersonalDetailsArgs personalDetailsArgs, ValidateEmailAddress validateEmailAddress, PhoneValidatorWrapper phoneValidatorWrapper, PasswordValidator passwordValidator, UserStateObserver observeUserLoginStateUseCase, IsLoggedInUseCase isLoggedInUseCase) {
        return new PersonalDetailsFormFactory(paymentTextProvider, personalDetailsArgs, validateEmailAddress, phoneValidatorWrapper, passwordValidator, observeUserLoginStateUseCase, isLoggedInUseCase);
    }

    @Override
    public PersonalDetailsFormFactory get() {
        // Each Provider is queried once per get() in the constructor parameter order, so every
        // call yields a factory built from freshly resolved values.
        return providePersonalDetailsFormFactory(this.textProvider.get(), this.args.get(), this.validateEmailAddress.get(), this.validatePhoneNumber.get(), this.validatePassword.get(), this.observeLoginState.get(), this.isLoggedIn.get());
    }
}
