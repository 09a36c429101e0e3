/*
 * Wraps Amplify Auth's callback calls in RxJava Completable and Maybe sources, and in suspend
 * functions, for sign-in, sign-up, sign-out, password reset and change, profile fetch and update,
 * session expiry and account deletion. Profile data travels as Cognito user attributes:
 * PersonalDetails is flattened into given name, family name, email, an optional license plate, a
 * phone number and a Gson-encoded address JSON. Fetched attributes are rebuilt into
 * AmplifyUserData. Construction subscribes to the Auth hub channel, and the listener last passed
 * to setAuthStateListener receives login-state changes. getCurrentAuthState blocks its caller
 * until Amplify answers.
 */
package auth

import account.LoginState
import address.AddressJson
import amplify.AmplifyUserData
import extensions.completeIfNotDisposed
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import com.amazonaws.mobile.client.results.Tokens
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.core.Action
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.core.InitializationStatus
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.USState
import com.selnolin.user.model.UserDetails
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class AmplifyAuthRepository(
    private val gson: Gson,
    private val exceptionMapper: ExceptionMapper,
    private val phoneNumberFormatter: E164Formatter
) {

    /**
     * Written by setAuthStateListener and read by onHubEvent; while null, hub sign-in and sign-out
     * events reach no one.
     */
    private var authStateListener: ((LoginState) -> Unit)? = null

    init {
        // The subscription is made once per instance and never removed, so each instance created
        // keeps receiving auth hub events.
        Amplify.Hub.subscribe(HubChannel.AUTH) { onHubEvent(it) }
    }

    fun getCurrentAuthState(): LoginState {
        // The current user is only handed to a callback, so this waits for the answer.
        var signedIn = false
        // Either callback releases the latch, and await has no timeout, so the caller waits as
        // long as Amplify takes. The latch also makes the callback's write to signedIn visible
        // after await.
        val answered = CountDownLatch(1)
        Amplify.Auth.getCurrentUser({ signedIn = true; answered.countDown() }, { answered.countDown() })
        answered.await()
        // Any getCurrentUser failure, not only a signed-out state, is reported as LoggedOut.
        return if (!signedIn) LoginState.LoggedOut else LoginState.LoggedIn
    }

    fun resetPassword(email: String): Completable {
        // The success consumer completes without inspecting the reset result; failures pass
        // through exceptionMapper.
        return Completable.create { emitter -> Amplify.Auth.resetPassword(email, EmitterConsumer(emitter), errorConsumer(emitter, exceptionMapper)) }
    }

    fun signIn(username: String, password: String): Completable {
        return Completable.create { emitter ->
            Amplify.Auth.signIn(
                username,
                password,
                EmitterConsumer(emitter),
                errorConsumer(emitter, exceptionMapper)
            )
        }
    }

    suspend fun updatePassword(currentPassword: String, newPassword: String) {
        // suspendCoroutine is not cancellable, so a cancelled caller still waits for Amplify; a
        // failure is rethrown at the suspension point.
        suspendCoroutine { cont ->
            Amplify.Auth.updatePassword(
                currentPassword,
                newPassword,
                Action { cont.resume(Unit) },
                Consumer { cont.resumeWithException(it) }
            )
        }
    }

    fun signOut(): Completable {
        // Only a result consumer is passed, and it completes whatever the AuthSignOutResult
        // contains.
        return Completable.create { emitter -> Amplify.Auth.signOut(signOutAction(emitter)) }
    }

    fun signUp(personalDetails: PersonalDetails, password: String): Completable {
        // errorConsumer gets no mapper here, so sign-up failures reach subscribers as raw
        // AuthExceptions, unlike the other Completables.
        return Completable.create { emitter ->
            Amplify.Auth.signUp(
                personalDetails.email,
                password,
                signUpOptions(personalDetails.userAttributes()),
                EmitterConsumer(emitter),
                errorConsumer(emitter)
            )
        }
    }

    fun fetchUserProfile(): Maybe<AmplifyUserData> {
        // getCurrentAuthState runs inside the create lambda, so subscribing blocks the subscribing
        // thread; when logged out, the Maybe completes empty without fetching attributes.
        return Maybe.create { emitter ->
            if (getCurrentAuthState() == LoginState.LoggedIn) {
                Amplify.Auth.fetchUserAttributes(
                    { attributes ->
                        val profile = attributes.toPersonalDetails()
                        // Emits the profile when the attributes are complete, otherwise completes empty
                        if (profile != null) {
                            if (!emitter.isDisposed) emitter.onSuccess(profile)
                        } else if (!emitter.isDisposed) {
                            emitter.onComplete()
                        }
                    },
                    { error -> emitter.tryOnError(error) }
                )
            } else {
                emitter.onComplete()
            }
        }
    }

    fun setAuthStateListener(listener: ((LoginState) -> Unit)?) {
        authStateListener = listener
    }

    fun updateUserAttributes(personalDetails: PersonalDetails): Completable {
        return Completable.create { emitter ->
            Amplify.Auth.updateUserAttributes(
                personalDetails.userAttributes(),
                EmitterConsumer(emitter),
                errorConsumer(emitter, exceptionMapper)
            )
        }
    }

    /**
     * A session that is not a Cognito session, or that has no user-pool token value, maps to
     * false, not expired.
     */
    fun fetchSessionExpired(): Maybe<Boolean> {
        // Fetches the current auth session and maps it to whether it has expired
        return Maybe.create<AuthSession> { emitter ->
            Amplify.Auth.fetchAuthSession(
                { authSession -> if (!emitter.isDisposed) emitter.onSuccess(authSession) },
                { authException -> emitter.tryOnError(authException) }
            )
        }
            .map { authSession -> authSession.sessionExpired() }
    }

    suspend fun deleteUser() {
        suspendCoroutine { cont ->
            Amplify.Auth.deleteUser(
                Action { cont.resume(Unit) },
                Consumer { cont.resumeWithException(it) }
            )
        }
    }

    /**
     * Missing tokens give false, so only a Cognito session with tokens can be reported expired.
     */
    private fun AuthSession.sessionExpired() = this.tokens()?.let(::isSessionExpired) ?: false

    private fun isSessionExpired(tokens: Tokens): Boolean {
        // The access token's expiry is never checked; for example, a refresh token that expired
        // one second ago makes this true even if the id token is present.
        return tokens.idToken == null || tokens.refreshToken == null || tokens.refreshToken.expiration < Date()
    }

    /**
     * A null result value yields null instead of a Tokens object.
     */
    private fun AuthSession.tokens() = (this as? AWSCognitoAuthSession)?.userPoolTokensResult?.value?.let {
        Tokens(it.accessToken, it.idToken, it.refreshToken)
    }

    private fun onHubEvent(hubEvent: HubEvent<out Any?>) {
        // Initialization statuses are matched by their string form before the name is parsed as an
        // auth event.
        when (hubEvent.name) {
            InitializationStatus.SUCCEEDED.toString() -> Timber.i("Auth successfully initialized")
            InitializationStatus.FAILED.toString() -> Timber.i("Auth failed to succeed")
            else -> {
                // valueOf throws IllegalArgumentException for a name that is neither an
                // initialization status nor an AuthChannelEventName constant; other enum constants
                // match no branch and are ignored.
                when (AuthChannelEventName.valueOf(hubEvent.name)) {
                    AuthChannelEventName.SIGNED_IN -> authStateListener?.invoke(LoginState.LoggedIn)
                    AuthChannelEventName.SIGNED_OUT, AuthChannelEventName.SESSION_EXPIRED, AuthChannelEventName.USER_DELETED -> {
                        authStateListener?.invoke(LoginState.LoggedOut)
                    }
                }
            }
        }
    }

    private fun errorConsumer(emitter: CompletableEmitter, mapper: ExceptionMapper? = null): Consumer<AuthException> {
        // With no mapper the AuthException passes through unchanged, and a null mapping also falls
        // back to it; tryOnError drops the error if the subscriber is gone.
        return Consumer { emitter.tryOnError(mapper?.map(it) ?: it) }
    }

    private fun emailAttribute(email: String) = AuthUserAttribute(AuthUserAttributeKey.email(), email)

    /**
     * A null plate leaves the attribute out entirely rather than sending an empty value.
     */
    private fun licensePlate(licensePlate: String?) = licensePlate?.let {
        AuthUserAttribute(AuthUserAttributeKey.custom("custom:license_plate_number"), it)
    }

    /**
     * Names come first, then the non-null extras in the order given; with a null plate and null
     * details the result has three entries: given name, family name, email.
     */
    private fun userAttributes(firstName: String, lastName: String, vararg additionalAttributes: AuthUserAttribute?): List<AuthUserAttribute> =
        listOf(
            AuthUserAttribute(AuthUserAttributeKey.givenName(), firstName),
            AuthUserAttribute(AuthUserAttributeKey.familyName(), lastName),
        ).plus(additionalAttributes.toList().filterNotNull())

    /**
     * Phone and address depend on details being non-null, and the phone is reformatted to E.164
     * before it is sent.
     */
    private fun PersonalDetails.userAttributes() =
        userAttributes(
            firstName,
            lastName,
            emailAttribute(email),
            licensePlate(vehicle?.licensePlate),
            details?.phoneNumber?.let { phoneNumber ->
                AuthUserAttribute(AuthUserAttributeKey.phoneNumber(), phoneNumberFormatter.formatE164(phoneNumber))
            },
            details?.let { address -> AuthUserAttribute(AuthUserAttributeKey.address(), address.asAddressJson()) })

    /**
     * Street goes to line1 and city to line2; userDetails reads them back in the same positions.
     */
    private fun UserDetails.asAddressJson() = gson.toJson(
        AddressJson(
            line1 = address,
            line2 = city,
            state = usState?.name,
            zip = zipCode
        )
    )

    /**
     * Returns null unless given name, family name and email are all present; vehicle and details
     * stay optional.
     */
    private fun List<AuthUserAttribute>.toPersonalDetails(): AmplifyUserData? {
        // If a key appears twice, associate keeps its last value.
        val attributeMap = associate { it.key to it.value }
        return if (
            AuthUserAttributeKey.givenName() in attributeMap &&
            AuthUserAttributeKey.familyName() in attributeMap &&
            AuthUserAttributeKey.email() in attributeMap
        ) {
            AmplifyUserData(
                firstName = attributeMap.getValue(AuthUserAttributeKey.givenName()),
                lastName = attributeMap.getValue(AuthUserAttributeKey.familyName()),
                email = attributeMap.getValue(AuthUserAttributeKey.email()),
                vehicle = attributeMap[AuthUserAttributeKey.custom("custom:license_plate_number")]?.let { AccountVehicle(it) },
                details = attributeMap.userDetails()
            )
        } else {
            null
        }
    }

    private fun Map<AuthUserAttributeKey, String>.userDetails(): UserDetails? {
        val json = this[AuthUserAttributeKey.address()]
        // gson.fromJson throws on malformed JSON rather than returning null.
        val addressJson: AddressJson? = json?.let { gson.fromJson(json, AddressJson::class.java) }

        // A phone number and all four non-blank address fields are required; any gap yields null
        // details while the rest of the profile still loads.
        return if (addressJson != null &&
            AuthUserAttributeKey.phoneNumber() in this &&
            !addressJson.line1.isNullOrBlank() &&
            !addressJson.state.isNullOrBlank() &&
            !addressJson.line2.isNullOrBlank() &&
            !addressJson.zip.isNullOrBlank()
        ) {
            // USState.valueOf throws for a state name outside the enum; isRetailOffersEnabled is
            // not read from the attributes, so it is always false here.
            UserDetails(
                phoneNumber = getValue(AuthUserAttributeKey.phoneNumber()),
                address = addressJson.line1,
                city = addressJson.line2,
                usState = USState.valueOf(addressJson.state),
                zipCode = addressJson.zip,
                isRetailOffersEnabled = false
            )
        } else {
            null
        }
    }

    private fun signUpOptions(userAttributes: List<AuthUserAttribute>) =
        AuthSignUpOptions.builder()
            .userAttributes(userAttributes)
            .build()

    /**
     * The sign-out result is ignored; the emitter completes unless already disposed.
     */
    private fun signOutAction(emitter: CompletableEmitter) = Consumer<AuthSignOutResult> {
        emitter.completeIfNotDisposed()
    }
}
