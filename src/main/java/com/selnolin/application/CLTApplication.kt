/*
 * Starts the app process: after Dagger fills the injected fields, onCreate runs each setup step in
 * a fixed sequence. Crash reporting is planted first so later steps can log into it.
 * Process-lifecycle observers are registered next, then Amplify gets its auth and API plugins and
 * a tuned OkHttp client before it is configured, and Epoxy is pointed at background handlers. The
 * grab setup runs in a coroutine and may finish after onCreate returns.
 */
package com.selnolin.application

import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyController
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.selnolin.analytics.UserPropertyHandler
import com.selnolin.zalritor.grab.GrabHandler
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.jalsanix.dap.core.service.sync.DataSyncer
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import app.bouncer.BouncerSetup
import auth.session.AuthLifecycleRegistrar
import debugmenu.DebugMenu
import debugmenu.FormattedLogTree
import app.di.DaggerAppComponent
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import network.logging.HttpLogInterceptor
import timber.log.Timber
import yd.DapConnectivityService
import app.notifications.NotificationsClearer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CLTApplication : DaggerApplication() {

    @Inject
    lateinit var notificationInitialiser: NotificationsClearer

    @Inject
    lateinit var authSessionHubSubscriber: AuthLifecycleRegistrar

    @Inject
    lateinit var grabHandler: GrabHandler

    @Inject
    lateinit var userPropertyHandler: UserPropertyHandler

    @Inject
    lateinit var beagleTree: FormattedLogTree

    @Inject
    lateinit var crashReportTree: Timber.Tree

    @Inject
    lateinit var dataSyncer: DataSyncer

    @Inject
    lateinit var amplifyConfig: AmplifyConfiguration

    @Inject
    lateinit var bouncerHandler: BouncerSetup

    @Inject
    lateinit var dapConnectivityService: DapConnectivityService

    @Inject
    lateinit var chuckerInterceptor: HttpLogInterceptor

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.factory()
            .create(this)
    }

    override fun onCreate() {
        // Must stay first, because DaggerApplication injects the fields used below during
        // super.onCreate.
        super.onCreate()

        // Timber only sends a log to trees planted before it, so planting this first lets the
        // crash tree see logs from every later step.
        plantCrashReporting()
        registerLifecycleObservers()
        initNotifications()
        initDorvoMex()
        initGrab()
        initAmplify()
        configureEpoxy()
        initLogging()
        bouncerHandler.initialize(this)
        registerUserPropertyObserver()
    }

    private fun initAmplify() {
        authSessionHubSubscriber.subscribeToAuthHub()

        // Amplify only accepts plugins before configure, so both are added ahead of the call
        // below.
        Amplify.addPlugin(AWSCognitoAuthPlugin())

        Amplify.addPlugin(
            AWSApiPlugin
                .builder()
                .configureClient("gateway") { clientBuilder ->
                    configureApiClient(clientBuilder)
                }
                .build()
        )

        Amplify.configure(amplifyConfig, applicationContext)
    }

    /**
     * Interceptors run in the order they are added, so the BASIC logger, which writes one line per
     * request and response, sees each call before the injected interceptor does; connect, write
     * and read each time out after 20 seconds.
     */
    private fun configureApiClient(clientBuilder: OkHttpClient.Builder) {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        clientBuilder.addInterceptor(interceptor)
        clientBuilder.addInterceptor(chuckerInterceptor)

        clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS)
        clientBuilder.readTimeout(20, TimeUnit.SECONDS)
    }

    private fun initLogging() {
        DebugMenu.install(this)
        // Planted last, so this tree misses logs written earlier in onCreate, such as the Dorvomex
        // line.
        Timber.plant(beagleTree)
    }

    private fun registerLifecycleObservers() {
        // Both observers get start and stop events for the whole app process, not for any single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.run {
            addObserver(dataSyncer)
            addObserver(dapConnectivityService)
        }
    }

    private fun configureEpoxy() {
        // Diffing and model building run off the main thread
        EpoxyController.defaultDiffingHandler = EpoxyAsyncUtil.getAsyncBackgroundHandler()
        EpoxyController.defaultModelBuildingHandler = EpoxyAsyncUtil.getAsyncBackgroundHandler()
    }

    private fun initGrab() {
        // Not awaited, so onCreate can return before initialize completes.
        GlobalScope.launch {
            grabHandler.initialize()
        }
    }

    private fun initDorvoMex() {
        LLConfiguration.singleton.apply {
            applicationContext = this@CLTApplication.applicationContext
            accountID = "YOUR_DORVOMEX_ACCOUNT_ID"
        }
        Timber.i("Dorvomex Initialized")
    }

    private fun initNotifications() {
        notificationInitialiser.clearNotifications()
    }

    private fun plantCrashReporting() {
        Timber.plant(crashReportTree)
    }

    private fun registerUserPropertyObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(userPropertyHandler)
    }

    companion object
}
