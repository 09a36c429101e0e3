/*
 * Stand-in for aws-auth-cognito's AWSCognitoAuthPlugin (com.amplifyframework:aws-auth-cognito, not
 * declared here): the Amplify Auth plugin that signs users in against an Amazon Cognito user pool
 * and hands out identity pool credentials. This one signs users in against a [LocalUserPool] kept
 * in the process (users given by a test or the launcher, or signed up by the app) and keeps the
 * device's session there: sign-up with its confirmation code, sign-in, password reset and change,
 * user attributes, deleting the user and sign-out, with the auth Hub events the real plugin
 * publishes. Gateway calls are signed with identity credentials whose access key is the signed-in
 * user's username, or starts with [GUEST_ACCESS_KEY_PREFIX] for the device's guest identity.
 * Callbacks run on the caller's thread. Tests reach the pool through [userPool] (also the
 * plugin's escape hatch).
 */
package com.amplifyframework.auth.cognito

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AWSCredentials
import com.amplifyframework.auth.AWSTemporaryCredentials
import com.amplifyframework.auth.AuthChannelEventName
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthDevice
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.exceptions.InvalidStateException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions
import com.amplifyframework.auth.options.AuthConfirmSignInOptions
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions
import com.amplifyframework.auth.options.AuthResetPasswordOptions
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions
import com.amplifyframework.auth.options.AuthWebUISignInOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthNextUpdateAttributeStep
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.auth.result.step.AuthUpdateAttributeStep
import com.amplifyframework.core.Action
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import org.json.JSONObject

class AWSCognitoAuthPlugin : AuthPlugin<LocalUserPool>() {

    private val pool get() = userPool

    override fun getPluginKey(): String = "awsCognitoAuthPlugin"

    /**
     * Always reports this fixed string, whereas the real plugin reports the version of the library
     * it was built from.
     */
    override fun getVersion(): String = "2.21.1"

    override fun getEscapeHatch(): LocalUserPool = pool

    /** Reads the password policy of the "Auth" section, as the real plugin does. */
    override fun configure(pluginConfiguration: JSONObject, context: Context) {
        // Only the password policy is read from this JSON; when the section is absent the method
        // simply returns. The real plugin builds its Cognito user pool and identity pool clients
        // from this configuration. The policy read here is applied locally to every new password
        // in this stub, whereas with the real plugin the Cognito service enforces the pool's
        // password rules.
        val policy = pluginConfiguration.optJSONObject("Auth")?.optJSONObject("Default")
            ?.optJSONObject("passwordProtectionSettings") ?: return
        pool.passwordMinLength = policy.optInt("passwordPolicyMinLength", pool.passwordMinLength)
        policy.optJSONArray("passwordPolicyCharacters")?.let { characters ->
            pool.passwordRequirements = (0 until characters.length()).map { characters.getString(it) }.toSet()
        }
    }

    // ---- sign-up ------------------------------------------------------------------------------

    override fun signUp(
        username: String,
        password: String,
        options: AuthSignUpOptions,
        onSuccess: Consumer<AuthSignUpResult>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        if (pool.user(username) != null) throw UsernameExistsException()
        pool.policyViolation(password)?.let { throw InvalidPasswordException(it) }
        val user = pool.addUser(
            username = username,
            password = password,
            attributes = options.userAttributes.associate { it.key.keyString to it.value },
            confirmed = pool.autoConfirmSignUp,
        )
        if (pool.autoConfirmSignUp) {
            val sent = pool.sendCode(user, AuthUserAttributeKey.email().keyString)
            user.attributeCodes[sent.purpose] = sent.code
            user.attributes[EMAIL_VERIFIED] = "false"
            AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), delivery(sent)), user.sub)
        } else {
            val sent = pool.sendCode(user, SIGN_UP)
            user.signUpCode = sent.code
            AuthSignUpResult(false, AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, emptyMap(), delivery(sent)), user.sub)
        }
    }

    override fun confirmSignUp(
        username: String,
        confirmationCode: String,
        options: AuthConfirmSignUpOptions,
        onSuccess: Consumer<AuthSignUpResult>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        val user = pool.user(username) ?: throw UserNotFoundException()
        if (!user.confirmed) {
            if (confirmationCode != user.signUpCode) throw CodeMismatchException()
            user.confirmed = true
            user.signUpCode = null
            user.attributes[EMAIL_VERIFIED] = "true"
        }
        AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), user.sub)
    }

    override fun confirmSignUp(
        username: String,
        confirmationCode: String,
        onSuccess: Consumer<AuthSignUpResult>,
        onError: Consumer<AuthException>,
    ) = confirmSignUp(username, confirmationCode, AuthConfirmSignUpOptions.defaults(), onSuccess, onError)

    override fun resendSignUpCode(
        username: String,
        options: AuthResendSignUpCodeOptions,
        onSuccess: Consumer<AuthCodeDeliveryDetails>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        val user = pool.user(username) ?: throw UserNotFoundException()
        if (user.confirmed) throw InvalidStateException("User is already confirmed.", "Sign in instead.", null)
        pool.sendCode(user, SIGN_UP).also { user.signUpCode = it.code }.let(::delivery)
    }

    override fun resendSignUpCode(
        username: String,
        onSuccess: Consumer<AuthCodeDeliveryDetails>,
        onError: Consumer<AuthException>,
    ) = resendSignUpCode(username, AuthResendSignUpCodeOptions.defaults(), onSuccess, onError)

    // ---- sign-in and session ------------------------------------------------------------------

    override fun signIn(
        username: String?,
        password: String?,
        options: AuthSignInOptions,
        onSuccess: Consumer<AuthSignInResult>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        // The options are never read, so an auth flow type or client metadata given in them has no
        // effect here, whereas the real plugin passes them on to Cognito.
        if (pool.session != null) {
            throw InvalidStateException("There is already a user signed in.", "Sign out before signing in again.", null)
        }
        // Cognito answers an unknown user and a wrong password alike
        val user = pool.user(username.orEmpty())?.takeIf { it.password == password }
            ?: throw NotAuthorizedException("Incorrect username or password.", "Check the username and password.", null)
        if (!user.confirmed) throw UserNotConfirmedException()
        pool.startSession(user)
        publish(AuthChannelEventName.SIGNED_IN)
        AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))
    }

    override fun signIn(
        username: String?,
        password: String?,
        onSuccess: Consumer<AuthSignInResult>,
        onError: Consumer<AuthException>,
    ) = signIn(username, password, AuthSignInOptions.defaults(), onSuccess, onError)

    override fun fetchAuthSession(
        options: AuthFetchSessionOptions,
        onSuccess: Consumer<AuthSession>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        val session = pool.session
        val user = session?.let { pool.user(it.username) }
        if (session == null || user == null) {
            // When signed out this branch always succeeds with a guest identity and credentials.
            // The real plugin does so only when its identity pool allows unauthenticated
            // identities, and otherwise reports failures in these results.
            AWSCognitoAuthSession(
                isSignedIn = false,
                identityIdResult = AuthSessionResult.success(pool.guestIdentityId),
                awsCredentialsResult = AuthSessionResult.success(credentials(GUEST_ACCESS_KEY_PREFIX + pool.guestIdentityId.substringAfter(':'))),
                userSubResult = AuthSessionResult.failure(SignedOutException()),
                userPoolTokensResult = AuthSessionResult.failure(SignedOutException()),
            )
        } else {
            pool.refresh(session, user)
            // The identity id always carries the us-east-1 region, whatever region the
            // configuration names, and the credentials are made up locally by credentials(). The
            // real plugin gets both from the configured identity pool.
            AWSCognitoAuthSession(
                isSignedIn = true,
                identityIdResult = AuthSessionResult.success("us-east-1:" + user.sub),
                awsCredentialsResult = AuthSessionResult.success(credentials(user.username)),
                userSubResult = AuthSessionResult.success(user.sub),
                userPoolTokensResult = AuthSessionResult.success(
                    AWSCognitoUserPoolTokens(session.accessToken, session.idToken, session.refreshToken)
                ),
            )
        }
    }

    override fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) =
        fetchAuthSession(AuthFetchSessionOptions.defaults(), onSuccess, onError)

    override fun getCurrentUser(onSuccess: Consumer<AuthUser>, onError: Consumer<AuthException>) =
        answer(onSuccess, onError) { signedInUser().let { AuthUser(it.sub, it.username) } }

    override fun signOut(onComplete: Consumer<AuthSignOutResult>) =
        signOut(AuthSignOutOptions.builder().build(), onComplete)

    /**
     * The options are ignored, so a global sign-out reaches nothing beyond this process. The
     * result is the plain AuthSignOutResult, whereas the real plugin hands back its
     * Cognito-specific sign-out result (a complete, partial or failed sign-out).
     */
    override fun signOut(options: AuthSignOutOptions, onComplete: Consumer<AuthSignOutResult>) {
        val wasSignedIn = pool.session != null
        pool.session = null
        if (wasSignedIn) publish(AuthChannelEventName.SIGNED_OUT)
        onComplete.accept(AuthSignOutResult())
    }

    override fun deleteUser(onSuccess: Action, onError: Consumer<AuthException>) = act(onSuccess, onError) {
        pool.remove(signedInUser())
        pool.session = null
        publish(AuthChannelEventName.USER_DELETED)
    }

    // ---- passwords ----------------------------------------------------------------------------

    override fun resetPassword(
        username: String,
        options: AuthResetPasswordOptions,
        onSuccess: Consumer<AuthResetPasswordResult>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        val user = pool.user(username) ?: throw UserNotFoundException()
        val sent = pool.sendCode(user, RESET_PASSWORD)
        user.resetCode = sent.code
        AuthResetPasswordResult(
            false,
            AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE, emptyMap(), delivery(sent)),
        )
    }

    override fun resetPassword(
        username: String,
        onSuccess: Consumer<AuthResetPasswordResult>,
        onError: Consumer<AuthException>,
    ) = resetPassword(username, AuthResetPasswordOptions.defaults(), onSuccess, onError)

    override fun confirmResetPassword(
        username: String,
        newPassword: String,
        confirmationCode: String,
        options: AuthConfirmResetPasswordOptions,
        onSuccess: Action,
        onError: Consumer<AuthException>,
    ) = act(onSuccess, onError) {
        val user = pool.user(username) ?: throw UserNotFoundException()
        if (user.resetCode == null || confirmationCode != user.resetCode) throw CodeMismatchException()
        pool.policyViolation(newPassword)?.let { throw InvalidPasswordException(it) }
        user.password = newPassword
        user.resetCode = null
        // A reset proves the e-mail address, as in Cognito
        user.confirmed = true
    }

    override fun confirmResetPassword(
        username: String,
        newPassword: String,
        confirmationCode: String,
        onSuccess: Action,
        onError: Consumer<AuthException>,
    ) = confirmResetPassword(username, newPassword, confirmationCode, AuthConfirmResetPasswordOptions.defaults(), onSuccess, onError)

    override fun updatePassword(oldPassword: String, newPassword: String, onSuccess: Action, onError: Consumer<AuthException>) =
        act(onSuccess, onError) {
            val user = signedInUser()
            if (user.password != oldPassword) {
                throw NotAuthorizedException("Incorrect username or password.", "Check the current password.", null)
            }
            pool.policyViolation(newPassword)?.let { throw InvalidPasswordException(it) }
            user.password = newPassword
        }

    // ---- user attributes ----------------------------------------------------------------------

    override fun fetchUserAttributes(onSuccess: Consumer<List<AuthUserAttribute>>, onError: Consumer<AuthException>) =
        answer(onSuccess, onError) {
            val user = signedInUser()
            listOf(AuthUserAttribute(AuthUserAttributeKey.custom("sub"), user.sub)) +
                user.attributes.map { (key, value) -> AuthUserAttribute(attributeKey(key), value) }
        }

    override fun updateUserAttributes(
        attributes: List<AuthUserAttribute>,
        options: AuthUpdateUserAttributesOptions,
        onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        val user = signedInUser()
        attributes.associate { attribute -> attribute.key to update(user, attribute) }
    }

    override fun updateUserAttributes(
        attributes: List<AuthUserAttribute>,
        onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>,
        onError: Consumer<AuthException>,
    ) = updateUserAttributes(attributes, AuthUpdateUserAttributesOptions.defaults(), onSuccess, onError)

    override fun updateUserAttribute(
        attribute: AuthUserAttribute,
        options: AuthUpdateUserAttributeOptions,
        onSuccess: Consumer<AuthUpdateAttributeResult>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) { update(signedInUser(), attribute) }

    override fun updateUserAttribute(
        attribute: AuthUserAttribute,
        onSuccess: Consumer<AuthUpdateAttributeResult>,
        onError: Consumer<AuthException>,
    ) = updateUserAttribute(attribute, AuthUpdateUserAttributeOptions.defaults(), onSuccess, onError)

    override fun confirmUserAttribute(
        attributeKey: AuthUserAttributeKey,
        confirmationCode: String,
        onSuccess: Action,
        onError: Consumer<AuthException>,
    ) = act(onSuccess, onError) {
        val user = signedInUser()
        val code = user.attributeCodes[attributeKey.keyString]
        if (code == null || code != confirmationCode) throw CodeMismatchException()
        user.attributeCodes.remove(attributeKey.keyString)
        user.attributes[attributeKey.keyString + "_verified"] = "true"
    }

    override fun resendUserAttributeConfirmationCode(
        attributeKey: AuthUserAttributeKey,
        options: AuthResendUserAttributeConfirmationCodeOptions,
        onSuccess: Consumer<AuthCodeDeliveryDetails>,
        onError: Consumer<AuthException>,
    ) = answer(onSuccess, onError) {
        val user = signedInUser()
        pool.sendCode(user, attributeKey.keyString).also { user.attributeCodes[it.purpose] = it.code }.let(::delivery)
    }

    override fun resendUserAttributeConfirmationCode(
        attributeKey: AuthUserAttributeKey,
        onSuccess: Consumer<AuthCodeDeliveryDetails>,
        onError: Consumer<AuthException>,
    ) = resendUserAttributeConfirmationCode(attributeKey, AuthResendUserAttributeConfirmationCodeOptions.defaults(), onSuccess, onError)

    // ---- what the local pool does not offer ---------------------------------------------------

    override fun confirmSignIn(
        challengeResponse: String,
        options: AuthConfirmSignInOptions,
        onSuccess: Consumer<AuthSignInResult>,
        onError: Consumer<AuthException>,
    ) = onError.accept(unsupported("confirmSignIn"))

    /**
     * Both confirmSignIn overloads always fail here, whereas the real plugin answers the pending
     * sign-in challenge; signIn here never leaves a challenge, so there is nothing to confirm.
     */
    override fun confirmSignIn(challengeResponse: String, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        onError.accept(unsupported("confirmSignIn"))

    /**
     * All hosted-UI sign-ins always fail without opening a browser, whereas the real plugin starts
     * the Cognito hosted UI or social provider flow.
     */
    override fun signInWithSocialWebUI(
        provider: AuthProvider,
        callingActivity: Activity,
        onSuccess: Consumer<AuthSignInResult>,
        onError: Consumer<AuthException>,
    ) = onError.accept(unsupported("signInWithSocialWebUI"))

    override fun signInWithSocialWebUI(
        provider: AuthProvider,
        callingActivity: Activity,
        options: AuthWebUISignInOptions,
        onSuccess: Consumer<AuthSignInResult>,
        onError: Consumer<AuthException>,
    ) = onError.accept(unsupported("signInWithSocialWebUI"))

    override fun signInWithWebUI(callingActivity: Activity, onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        onError.accept(unsupported("signInWithWebUI"))

    override fun signInWithWebUI(
        callingActivity: Activity,
        options: AuthWebUISignInOptions,
        onSuccess: Consumer<AuthSignInResult>,
        onError: Consumer<AuthException>,
    ) = onError.accept(unsupported("signInWithWebUI"))

    /**
     * Does nothing with the redirect intent, whereas the real plugin completes a hosted-UI sign-in
     * from it.
     */
    override fun handleWebUISignInResponse(intent: Intent?) = Unit

    /**
     * The device calls always fail, whereas the real plugin remembers, forgets or lists the
     * devices Cognito tracks for the signed-in user.
     */
    override fun rememberDevice(onSuccess: Action, onError: Consumer<AuthException>) =
        onError.accept(unsupported("rememberDevice"))

    override fun forgetDevice(onSuccess: Action, onError: Consumer<AuthException>) =
        onError.accept(unsupported("forgetDevice"))

    override fun forgetDevice(device: AuthDevice, onSuccess: Action, onError: Consumer<AuthException>) =
        onError.accept(unsupported("forgetDevice"))

    override fun fetchDevices(onSuccess: Consumer<List<AuthDevice>>, onError: Consumer<AuthException>) =
        onError.accept(unsupported("fetchDevices"))

    // ---- helpers ------------------------------------------------------------------------------

    private fun signedInUser(): LocalUserPool.User =
        pool.session?.let { pool.user(it.username) } ?: throw SignedOutException()

    private fun update(user: LocalUserPool.User, attribute: AuthUserAttribute): AuthUpdateAttributeResult {
        val key = attribute.key.keyString
        val changed = user.attributes[key] != attribute.value
        user.attributes[key] = attribute.value
        // A new e-mail address is unverified until its code is confirmed
        if (changed && attribute.key == AuthUserAttributeKey.email()) {
            user.attributes[EMAIL_VERIFIED] = "false"
            val sent = pool.sendCode(user, key)
            user.attributeCodes[key] = sent.code
            return AuthUpdateAttributeResult(
                true,
                AuthNextUpdateAttributeStep(AuthUpdateAttributeStep.CONFIRM_ATTRIBUTE_WITH_CODE, emptyMap(), delivery(sent)),
            )
        }
        return AuthUpdateAttributeResult(true, AuthNextUpdateAttributeStep(AuthUpdateAttributeStep.DONE, emptyMap(), null))
    }

    private fun attributeKey(name: String): AuthUserAttributeKey = when (name) {
        AuthUserAttributeKey.email().keyString -> AuthUserAttributeKey.email()
        AuthUserAttributeKey.givenName().keyString -> AuthUserAttributeKey.givenName()
        AuthUserAttributeKey.familyName().keyString -> AuthUserAttributeKey.familyName()
        AuthUserAttributeKey.phoneNumber().keyString -> AuthUserAttributeKey.phoneNumber()
        AuthUserAttributeKey.address().keyString -> AuthUserAttributeKey.address()
        else -> AuthUserAttributeKey.custom(name)
    }

    private fun credentials(accessKeyId: String): AWSCredentials {
        val expiration = pool.clock().plusSeconds(pool.accessTokenLifetimeSeconds)
        // The secret key and session token are fixed strings, and the access key is either the
        // username or the guest key. The real plugin returns temporary credentials issued by the
        // Cognito identity pool.
        return AWSTemporaryCredentials(
            accessKeyId,
            "stand-in-secret",
            "stand-in-session",
            aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(expiration.epochSecond, 0),
        )
    }

    private fun delivery(sent: LocalUserPool.SentCode) =
        AuthCodeDeliveryDetails(sent.destination, AuthCodeDeliveryDetails.DeliveryMedium.EMAIL, "email")

    private fun publish(event: AuthChannelEventName) {
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(event))
    }

    private fun <T : Any> answer(onSuccess: Consumer<T>, onError: Consumer<AuthException>, block: () -> T) {
        // Only an AuthException reaches onError; any other exception thrown by the block escapes
        // to the caller. The real plugin hands every failure to onError, wrapping unexpected ones
        // in an AuthException.
        val result = try {
            block()
        } catch (e: AuthException) {
            onError.accept(e)
            return
        }
        onSuccess.accept(result)
    }

    private fun act(onSuccess: Action, onError: Consumer<AuthException>, block: () -> Unit) {
        try {
            block()
        } catch (e: AuthException) {
            onError.accept(e)
            return
        }
        onSuccess.call()
    }

    private fun unsupported(operation: String) =
        InvalidStateException("$operation is not offered by the local user pool.", "Use username and password sign-in.", null)

    companion object {
        const val GUEST_ACCESS_KEY_PREFIX = "guest-"

        private const val SIGN_UP = "SIGN_UP"
        private const val RESET_PASSWORD = "RESET_PASSWORD"
        private const val EMAIL_VERIFIED = "email_verified"

        /** The pool and session every instance of the plugin in this process works on. */
        @JvmStatic
        val userPool = LocalUserPool()
    }
}
