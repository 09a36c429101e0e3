package auth

import Lf.a_2
import Lf.b_2
import Lf.k_2
import Lf.t_2
import address.AddressJson
import auth.AuthState
import extensions.disposeIfNotDisposed
import com.amazonaws.mobile.client.results.Tokens
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthSignUpOptions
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
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import w4.UserProfile

class AmplifyAuthRepository(
    private val gson: Gson,
    private val exceptionMapper: ExceptionMapper,
    private val phoneNumberFormatter: PhoneNumberFormatter
) {

    private var authStateListener: ((AuthState) -> Unit)? = null

    init {
        // The subscription lasts for the whole life of this object, and events are handed to
        // whatever listener is set at that moment.
        Amplify.Hub.subscribe(HubChannel.AUTH) { onHubEvent(it) }
    }

    fun getCurrentAuthState(): AuthState {
        return if (Amplify.Auth.currentUser == null) AuthState.SignedOut else AuthState.SignedIn
    }

    fun resetPassword(email: String): a_2 {
        // Each Amplify success callback only completes the emitter; the result value is thrown
        // away.
        return a_2.k { emitter -> Amplify.Auth.resetPassword(email, EmitterConsumer(emitter), errorConsumer(emitter, exceptionMapper)) }
    }

    fun signIn(username: String, password: String): a_2 {
        return a_2.k { emitter ->
            Amplify.Auth.signIn(
                username,
                password,
                EmitterConsumer(emitter),
                errorConsumer(emitter, exceptionMapper)
            )
        }
    }

    suspend fun updatePassword(currentPassword: String, newPassword: String) {
        // The failure callback's exception is rethrown unmapped at the suspension point.
        suspendCoroutine { cont ->
            Amplify.Auth.updatePassword(
                currentPassword,
                newPassword,
                Action { cont.resume(Unit) },
                Consumer { cont.resumeWithException(it) }
            )
        }
    }

    fun signOut(): a_2 {
        return a_2.k { emitter -> Amplify.Auth.signOut(signOutAction(emitter), errorConsumer(emitter, exceptionMapper)) }
    }

    fun signUp(personalDetails: PersonalDetails, password: String): a_2 {
        return a_2.k { emitter ->
            Amplify.Auth.signUp(
                personalDetails.email,
                password,
                signUpOptions(personalDetails.userAttributes()),
                EmitterConsumer(emitter),
                errorConsumer(emitter)
            )
        }
    }

    fun fetchUserProfile(): k_2<UserProfile> {
        return k_2.b { emitter ->
            if (getCurrentAuthState() == AuthState.SignedIn) {
                Amplify.Auth.fetchUserAttributes(
                    { attributes ->
                        val profile = attributes.toPersonalDetails()
                        // Emits the profile when the attributes are complete, otherwise completes empty
                        if (profile != null) {
                            if (!emitter.isDisposed) emitter.b(profile)
                        } else if (!emitter.isDisposed) {
                            emitter.a()
                        }
                    },
                    { error -> emitter.c(error) }
                )
            } else {
                // A signed-out user completes empty, with no error.
                emitter.a()
            }
        }
    }

    fun setAuthStateListener(listener: ((AuthState) -> Unit)?) {
        authStateListener = listener
    }

    fun updateUserAttributes(personalDetails: PersonalDetails): a_2 {
        return a_2.k { emitter ->
            Amplify.Auth.updateUserAttributes(
                personalDetails.userAttributes(),
                EmitterConsumer(emitter),
                errorConsumer(emitter, exceptionMapper)
            )
        }
    }

    fun fetchSessionExpired(): t_2<Boolean> {
        // Fetches the current auth session and maps it to whether it has expired
        return t_2.b<AuthSession> { emitter ->
            Amplify.Auth.fetchAuthSession(
                { authSession -> if (!emitter.isDisposed) emitter.b(authSession) },
                { authException -> emitter.c(authException) }
            )
        }
            .r { authSession -> authSession.sessionExpired() }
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
     * Sessions that are not Cognito sessions, or that have no user pool tokens, are reported as
     * not expired.
     */
    private fun AuthSession.sessionExpired() = this.tokens()?.let(::isSessionExpired) ?: false

    private fun isSessionExpired(tokens: Tokens): Boolean {
        // A session counts as expired when the ID token or refresh token is missing, or when the
        // refresh token's expiry is before now; the access token is never checked.
        return tokens.idToken == null || tokens.refreshToken == null || tokens.refreshToken.expiration < Date()
    }

    private fun AuthSession.tokens() = (this as? AWSCognitoAuthSession)?.userPoolTokens?.value?.let {
        Tokens(it.accessToken, it.idToken, it.refreshToken)
    }

    private fun onHubEvent(hubEvent: HubEvent<out Any?>) {
        when (hubEvent.name) {
            // Initialization events are matched first, since their names are not
            // AuthChannelEventName values.
            InitializationStatus.SUCCEEDED.toString() -> pj.a_2.a.h("Auth successfully initialized")
            InitializationStatus.FAILED.toString() -> pj.a_2.a.h("Auth failed to succeed")
            else -> {
                // valueOf throws for any hub event name that is not an AuthChannelEventName, so an
                // unexpected event name raises here instead of being ignored.
                when (AuthChannelEventName.valueOf(hubEvent.name)) {
                    AuthChannelEventName.SIGNED_IN -> authStateListener?.invoke(AuthState.SignedIn)
                    AuthChannelEventName.SIGNED_OUT, AuthChannelEventName.SESSION_EXPIRED, AuthChannelEventName.USER_DELETED -> {
                        authStateListener?.invoke(AuthState.SignedOut)
                    }
                }
            }
        }
    }

    private fun errorConsumer(emitter: b_2, mapper: ExceptionMapper? = null): Consumer<AuthException> {
        // The mapper is applied when given; otherwise the raw AuthException is passed along.
        return Consumer { emitter.c(mapper?.map(it) ?: it) }
    }

    private fun emailAttribute(email: String) = AuthUserAttribute(AuthUserAttributeKey.email(), email)

    private fun licensePlate(licensePlate: String?) = licensePlate?.let {
        AuthUserAttribute(AuthUserAttributeKey.custom("custom:license_plate_number"), it)
    }

    private fun userAttributes(firstName: String, lastName: String, vararg additionalAttributes: AuthUserAttribute?): List<AuthUserAttribute> =
        listOf(
            AuthUserAttribute(AuthUserAttributeKey.givenName(), firstName),
            AuthUserAttribute(AuthUserAttributeKey.familyName(), lastName),
        ).plus(additionalAttributes.toList().filterNotNull())

    /**
     * Null entries for a missing vehicle, phone or address are filtered out, so only the
     * attributes that exist get sent.
     */
    private fun PersonalDetails.userAttributes() =
        userAttributes(
            firstName,
            lastName,
            emailAttribute(email),
            licensePlate(vehicle?.licensePlate),
            address?.phoneNumber?.let { phoneNumber ->
                AuthUserAttribute(AuthUserAttributeKey.phoneNumber(), phoneNumberFormatter.format(phoneNumber))
            },
            address?.let { address -> AuthUserAttribute(AuthUserAttributeKey.address(), address.asAddressJson()) })

    /**
     * Stores the address as one JSON string in the standard address attribute; state is written by
     * enum name so that USState.valueOf can read it back.
     */
    private fun UserDetails.asAddressJson() = gson.toJson(
        AddressJson(
            line1 = line1,
            line2 = line2,
            state = state?.name,
            zip = zip
        )
    )

    /**
     * Returns null unless given name, family name and email are all present, so the caller
     * completes empty instead of emitting a partial profile.
     */
    private fun List<AuthUserAttribute>.toPersonalDetails(): UserProfile? {
        val attributeMap = associate { it.key to it.value }
        return if (
            AuthUserAttributeKey.givenName() in attributeMap &&
            AuthUserAttributeKey.familyName() in attributeMap &&
            AuthUserAttributeKey.email() in attributeMap
        ) {
            UserProfile(
                firstName = attributeMap.getValue(AuthUserAttributeKey.givenName()),
                lastName = attributeMap.getValue(AuthUserAttributeKey.familyName()),
                email = attributeMap.getValue(AuthUserAttributeKey.email()),
                vehicle = attributeMap[AuthUserAttributeKey.custom("custom:license_plate_number")]?.let { AccountVehicle(it) },
                address = attributeMap.userDetails()
            )
        } else {
            null
        }
    }

    private fun Map<AuthUserAttributeKey, String>.userDetails(): UserDetails? {
        val json = this[AuthUserAttributeKey.address()]
        // An address attribute that is not valid JSON makes Gson throw here rather than yielding
        // null.
        val addressJson: AddressJson? = json?.let { gson.fromJson(json, AddressJson::class.java) }

        // Yields an address only when the phone number and all four address fields are present and
        // non-blank; a missing line2 alone drops the whole address.
        return if (addressJson != null &&
            AuthUserAttributeKey.phoneNumber() in this &&
            !addressJson.line1.isNullOrBlank() &&
            !addressJson.state.isNullOrBlank() &&
            !addressJson.line2.isNullOrBlank() &&
            !addressJson.zip.isNullOrBlank()
        ) {
            UserDetails(
                phoneNumber = getValue(AuthUserAttributeKey.phoneNumber()),
                line1 = addressJson.line1,
                line2 = addressJson.line2,
                state = USState.valueOf(addressJson.state),
                zip = addressJson.zip,
                isTcAccepted = false
            )
        } else {
            null
        }
    }

    private fun signUpOptions(userAttributes: List<AuthUserAttribute>) =
        AuthSignUpOptions.builder()
            .userAttributes(userAttributes)
            .build()

    private fun signOutAction(emitter: b_2) = Action {
        // Sign-out success only completes the stream, with no value.
        emitter.disposeIfNotDisposed()
    }
}
