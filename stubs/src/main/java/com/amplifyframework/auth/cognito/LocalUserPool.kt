/*
 * Part of the stand-in for aws-auth-cognito (see AWSCognitoAuthPlugin.kt): the user pool the
 * plugin signs users in against, held in this process instead of in Amazon Cognito, and the one
 * session of this device. A test or the launcher gives it users (addUser) or lets the app sign
 * them up; the codes Cognito would e-mail are kept in [sentCodes].
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthUserAttributeKey
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class LocalUserPool {

    /** A user of the pool; [attributes] by attribute key name ("email", "given_name", ...). */
    class User(
        val sub: String,
        val username: String,
        var password: String,
        var confirmed: Boolean,
        val attributes: MutableMap<String, String>,
    ) {
        internal var signUpCode: String? = null
        internal var resetCode: String? = null
        internal val attributeCodes = mutableMapOf<String, String>()
    }

    /** A code the pool sent, as Cognito would by e-mail: for "SIGN_UP", "RESET_PASSWORD" or an attribute name. */
    data class SentCode(val username: String, val destination: String, val purpose: String, val code: String)

    /** The signed-in user's tokens, as the device keeps them. */
    internal class Session(
        val username: String,
        var accessToken: String,
        var idToken: String,
        val refreshToken: String,
        var accessExpires: Instant,
        val refreshExpires: Instant,
    )

    private val users = linkedMapOf<String, User>()

    val sentCodes: MutableList<SentCode> = CopyOnWriteArrayList()

    /**
     * The pool's pre-sign-up trigger: new users are confirmed at once (their e-mail address stays
     * unverified until they confirm the code sent to it); when false, a sign-up waits for its code.
     */
    @Volatile var autoConfirmSignUp: Boolean = true

    /** Password policy, from the plugin configuration's passwordProtectionSettings. */
    @Volatile var passwordMinLength: Int = 8
    @Volatile var passwordRequirements: Set<String> =
        setOf("REQUIRES_LOWERCASE", "REQUIRES_UPPERCASE", "REQUIRES_NUMBERS", "REQUIRES_SYMBOLS")

    @Volatile var accessTokenLifetimeSeconds: Long = 3600
    @Volatile var refreshTokenLifetimeSeconds: Long = 30L * 24 * 3600
    @Volatile var clock: () -> Instant = { Instant.now() }

    internal var session: Session? = null
    internal var guestIdentityId: String = newIdentityId()

    val signedInUsername: String? get() = session?.username

    @Synchronized
    fun user(username: String): User? = users[username.trim().lowercase()]

    /** Adds a user as an administrator would; [attributes] by key name. */
    @Synchronized
    fun addUser(
        username: String,
        password: String,
        attributes: Map<String, String> = emptyMap(),
        confirmed: Boolean = true,
    ): User {
        val user = User(
            sub = UUID.randomUUID().toString(),
            username = username.trim().lowercase(),
            password = password,
            confirmed = confirmed,
            attributes = linkedMapOf<String, String>().apply {
                if ("@" in username) put(AuthUserAttributeKey.email().keyString, username.trim())
                putAll(attributes)
            },
        )
        // An existing user of the same name is silently replaced here, whereas Cognito's
        // AdminCreateUser fails with UsernameExistsException.
        users[user.username] = user
        return user
    }

    @Synchronized
    internal fun remove(user: User) {
        users.remove(user.username)
    }

    /** The newest code sent to [username] for [purpose], if any. */
    fun lastCode(username: String, purpose: String): String? =
        sentCodes.lastOrNull { it.username == username.trim().lowercase() && it.purpose == purpose }?.code

    /** Empties the pool and ends the device's session. */
    @Synchronized
    fun clear() {
        users.clear()
        sentCodes.clear()
        session = null
        guestIdentityId = newIdentityId()
        autoConfirmSignUp = true
        clock = { Instant.now() }
    }

    /** Why [password] breaks the policy, or null. */
    internal fun policyViolation(password: String): String? = when {
        password.length < passwordMinLength -> "Password not long enough"
        "REQUIRES_LOWERCASE" in passwordRequirements && password.none { it.isLowerCase() } ->
            "Password must have lowercase characters"
        "REQUIRES_UPPERCASE" in passwordRequirements && password.none { it.isUpperCase() } ->
            "Password must have uppercase characters"
        "REQUIRES_NUMBERS" in passwordRequirements && password.none { it.isDigit() } ->
            "Password must have numeric characters"
        "REQUIRES_SYMBOLS" in passwordRequirements && password.all { it.isLetterOrDigit() } ->
            "Password must have symbol characters"
        else -> null
    }

    internal fun sendCode(user: User, purpose: String): SentCode {
        val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
        val destination = user.attributes[AuthUserAttributeKey.email().keyString] ?: user.username
        return SentCode(user.username, destination, purpose, code).also { sentCodes.add(it) }
    }

    internal fun startSession(user: User) {
        val now = clock()
        session = Session(
            username = user.username,
            accessToken = token(user, "access", now, accessTokenLifetimeSeconds),
            idToken = token(user, "id", now, accessTokenLifetimeSeconds),
            refreshToken = token(user, "refresh", now, refreshTokenLifetimeSeconds),
            accessExpires = now.plusSeconds(accessTokenLifetimeSeconds),
            refreshExpires = now.plusSeconds(refreshTokenLifetimeSeconds),
        )
    }

    /** New access and ID tokens while the refresh token lasts, as the real plugin refreshes them. */
    internal fun refresh(session: Session, user: User) {
        val now = clock()
        if (!now.isBefore(session.accessExpires) && now.isBefore(session.refreshExpires)) {
            session.accessToken = token(user, "access", now, accessTokenLifetimeSeconds)
            session.idToken = token(user, "id", now, accessTokenLifetimeSeconds)
            session.accessExpires = now.plusSeconds(accessTokenLifetimeSeconds)
        }
    }

    /** A JWT of the user's claims; the stand-in signs nothing. */
    private fun token(user: User, use: String, issued: Instant, lifetimeSeconds: Long): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val claims = buildString {
            append("{\"sub\":\"").append(user.sub).append('"')
            append(",\"token_use\":\"").append(use).append('"')
            append(",\"cognito:username\":\"").append(user.username).append('"')
            user.attributes[AuthUserAttributeKey.email().keyString]?.let { append(",\"email\":\"").append(it).append('"') }
            append(",\"iat\":").append(issued.epochSecond)
            append(",\"exp\":").append(issued.epochSecond + lifetimeSeconds)
            append(",\"jti\":\"").append(UUID.randomUUID()).append('"')
            append('}')
        }
        return listOf("{\"alg\":\"none\",\"typ\":\"JWT\"}", claims, "stand-in")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
    }

    /**
     * Identity IDs here always carry the "us-east-1" prefix, while Cognito prefixes the identity
     * pool's own region.
     */
    private fun newIdentityId() = "us-east-1:" + UUID.randomUUID()
}
