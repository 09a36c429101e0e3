/*
 * Builds the account tests' shared fixtures: the user pool, the test gateway, the user and auth
 * repositories, and the login use case. Call start first in each test. It makes io and main-thread
 * Rx work run on the calling thread, starts the gateway and empties the pool. After that, customer
 * puts a gateway account and its loyalty tiers in place, and signedInUser adds a pool user and
 * signs in through a new repository. firstEvent and awaitUntil then drive the Robolectric main
 * looper, so results posted to it can be read.
 */
package auth

import android.content.Context
import android.os.Looper
import account.LoginState
import app.contentful.ContentfulVault
import app.loyalty.LoyaltyMapper
import app.loyalty.LoyaltyTierRepository
import account.loyalty.LoyaltyPointsMapper
import app.loyalty3.LoyaltyTextProvider
import app.ui.common.NumberFormatter
import app.user.domain.LoginUseCase
import com.google.gson.JsonParser
import com.jalsanix.presentation.date.DefaultDateFormatter
import java.time.Clock
import java.util.Locale
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment
import text.ResourceDateTextProvider
import tiers.GetLoyaltyTiers
import com.contentful.vault.FetchQuery
import com.contentful.vault.ObserveQuery
import com.contentful.vault.Resource
import content.LoyaltyTier
import io.reactivex.Completable
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.LocalUserPool
import com.google.gson.Gson
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.cltdata.user.RemoteAmplifyUserRepository
import com.selnolin.cltdata.user.gateway.RemoteGatewayUserRepository
import com.selnolin.user.model.User
import gateway.GatewayServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import registry.ValueRegistry
import state.cache.SubjectCache
import org.robolectric.Shadows.shadowOf
import validation.EmailValidator

/**
 * What the account tests share: the sign-in stand-in's user pool (emptied and signed out for each
 * test), the gateway stand-in, and the app's user repository over both. Rx work runs on the
 * calling thread.
 */
object AccountTestSupport {

    /**
     * The default password that signedInUser registers the pool user with and then signs in with.
     */
    const val PASSWORD = "Secret#123"

    /**
     * A getter, so each use reads whichever pool the plugin holds at that moment.
     */
    val pool: LocalUserPool get() = AWSCognitoAuthPlugin.userPool

    fun start(context: Context): GatewayServer {
        // Trampoline schedulers run subscribeOn and observeOn work on the calling thread, so
        // blockingGet and blockingAwait return once the work is done.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val gateway = GatewayTestSupport.start(context)
        // Emptied after the gateway starts, so every test begins with no pool users.
        pool.clear()
        return gateway
    }

    fun authRepository() = AmplifyAuthRepository(Gson(), ExceptionMapper(), object : E164Formatter {
        // Keeps the digits, takes the last ten and prefixes +1. For example, "12-345-678-901" has
        // eleven digits, so it becomes "+12345678901".
        override fun formatE164(number: String) = "+1" + number.filter { it.isDigit() }.takeLast(10)
    })

    /** The tiers' content the account's loyalty profile is read with (Contentful's, in the app). */
    var tiers: List<LoyaltyTier> = emptyList()

    /**
     * Observing or fetching through this vault always throws UnsupportedOperationException. Only
     * its sync completes, and it does so at once.
     */
    private val vault = object : ContentfulVault {
        override fun <T : Resource> observe(type: Class<T>): ObserveQuery<T> = throw UnsupportedOperationException()
        override fun <T : Resource> fetch(type: Class<T>): FetchQuery<T> = throw UnsupportedOperationException()
        override val syncCompletable: Completable get() = Completable.complete()
    }

    val tierRepository: LoyaltyTierRepository = object : LoyaltyTierRepository(vault) {
        // Reads tiers on every call, so tiers that customer sets later are still seen by
        // repositories built earlier.
        override fun getLoyaltyTiers() = tiers
    }

    /**
     * Each call builds a new gateway repository over the gateway's call handler and the shared
     * tierRepository.
     */
    fun gatewayUsers() = RemoteGatewayUserRepository(LoyaltyMapper(), GatewayTestSupport.callHandler(), tierRepository)

    /** The account screens' member mapper, with the app's texts. */
    fun memberMapper() = LoyaltyPointsMapper(
        DefaultDateFormatter(Clock.systemUTC(), ResourceDateTextProvider(RuntimeEnvironment.getApplication()), Provider { Locale.US }),
        LoyaltyTextProvider(NumberFormatter()),
        GetLoyaltyTiers(tierRepository),
    )

    /** The gateway's account of [email]: a Silver member with points towards Gold. */
    fun customer(gateway: GatewayServer, email: String = "ada@example.com", offers: String = "[]") {
        // Set before the account is stored, so the profile's currentTier "silver" and nextTier
        // "gold" match ids in this list.
        tiers = listOf(
            LoyaltyTier("silver", "Silver", "", "https://img.example/silver.png", "C0C0C0", "1B1B1F", emptyList()),
            LoyaltyTier("gold", "Gold", "", "https://img.example/gold.png", "FFD700", "1B1B1F", emptyList()),
        )
        // Stored under the email, replacing any earlier account for it. The offers text is pasted
        // into the JSON as it is, so it must be a valid JSON array; the default "[]" gives no
        // offers.
        gateway.data.customers[email] = JsonParser.parseString(
            """{"accountId":"A-1","status":"active","firstName":"Ada","lastName":"Lovelace",
               "profile":{"currentTier":"silver","nextTier":"gold","retrievedPoints":300,"pendingPoints":100,
               "spendablePoints":1250,"pointsToNextTier":200,"collectionPeriodEnd":"2030-12-31T23:59:59",
               "activeOffers":$offers}}"""
        ).asJsonObject
    }

    fun userRepository(): RemoteAmplifyUserRepository {
        // One registry per call, shared by both caches. Repositories from separate calls therefore
        // share no login state and no cached user.
        val registry = ValueRegistry()
        return RemoteAmplifyUserRepository(
            authRepository(),
            SubjectCache<LoginState>(registry),
            SubjectCache<User>(registry),
            gatewayUsers(),
        )
    }

    /**
     * Each call builds a new use case over the given repository, with an EmailValidator.
     */
    fun login(repository: RemoteAmplifyUserRepository) = LoginUseCase(repository, EmailValidator())

    /** A confirmed user of the pool, signed in on this device. */
    fun signedInUser(email: String = "ada@example.com", password: String = PASSWORD): RemoteAmplifyUserRepository {
        // The pool must already be cleared by start, so the user added here is the only one in it.
        pool.addUser(email, password, mapOf("given_name" to "Ada", "family_name" to "Lovelace"))
        // blockingAwait throws if sign-in fails, which fails the calling test. The returned
        // repository keeps the signed-in state in its caches.
        return userRepository().also { login(it).login(email, password).blockingAwait() }
    }

    /** The first value [flow] gives, read on the main thread once the looper runs (null until then). */
    fun <T> firstEvent(flow: Flow<T>): () -> T? {
        // The value is only written once the main looper runs the launched coroutine.
        var value: T? = null
        CoroutineScope(Dispatchers.Main).launch { value = flow.first() }
        // The reader returns the captured value on each call, so pair it with awaitUntil { read()
        // != null }.
        return { value }
    }

    /** Runs the main looper (view model coroutines, Amplify answers posted to it) until [done]. */
    fun awaitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        // The deadline is fixed once, before the loop starts.
        val end = System.currentTimeMillis() + timeoutMillis
        // done is checked before each round, so the call returns at once if the condition already
        // holds.
        while (!done()) {
            // Throws IllegalStateException once the deadline passes while done is still false.
            // With the default of 10_000 ms and 10 ms sleeps, that is roughly a thousand rounds.
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets work on other threads post its answers to the main looper before the
            // next idle.
            Thread.sleep(10)
        }
    }
}
