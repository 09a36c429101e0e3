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
import J6.BeagleInitializer
import J6.BeagleTree
import k4.AuthSessionHubSubscriber
import m4.BouncerHandler
import app.di.DaggerAppComponent
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pj.Logger
import V3.HttpLogInterceptor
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
    lateinit var authSessionHubSubscriber: AuthSessionHubSubscriber

    @Inject
    lateinit var grabHandler: GrabHandler

    @Inject
    lateinit var userPropertyHandler: UserPropertyHandler

    @Inject
    lateinit var beagleTree: BeagleTree

    @Inject
    lateinit var crashReportTree: Logger.Tree

    @Inject
    lateinit var dataSyncer: DataSyncer

    @Inject
    lateinit var amplifyConfig: AmplifyConfiguration

    @Inject
    lateinit var bouncerHandler: BouncerHandler

    @Inject
    lateinit var dapConnectivityService: DapConnectivityService

    @Inject
    lateinit var chuckerInterceptor: HttpLogInterceptor

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.factory()
            .create(this)
    }

    override fun onCreate() {
        // Injection of the @Inject fields happens inside super.onCreate(), so no field below may
        // be touched before this call.
        super.onCreate()

        // Planted first so failures in the remaining setup steps reach crash reporting.
        plantCrashReporting()
        registerLifecycleObservers()
        initNotifications()
        initDorvoMex()
        initGrab()
        initAmplify()
        configureEpoxy()
        initLogging()
        // Attached after Amplify is configured and logging is planted, so both are ready by the
        // time it runs.
        bouncerHandler.attach(this)
        registerUserPropertyObserver()
    }

    private fun initAmplify() {
        // Subscribed before Amplify.configure so auth hub events emitted during configuration are
        // not missed.
        authSessionHubSubscriber.subscribe()

        // Plugins must be added before Amplify.configure; adding them afterwards is rejected by
        // Amplify.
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
     * Logging interceptors are added before the timeouts; each of connect, write and read is
     * capped at 20 seconds separately.
     */
    private fun configureApiClient(clientBuilder: OkHttpClient.Builder) {
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only request and response lines, keeping headers and bodies out of the log.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        clientBuilder.addInterceptor(interceptor)
        clientBuilder.addInterceptor(chuckerInterceptor)

        clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(20, TimeUnit.SECONDS)
        clientBuilder.readTimeout(20, TimeUnit.SECONDS)
    }

    private fun initLogging() {
        BeagleInitializer.init(this)
        Logger.plant(beagleTree)
    }

    private fun registerLifecycleObservers() {
        // Observers follow the whole process foreground/background state, not any single activity.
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
        // Runs unscoped, so it is never cancelled with a screen and onCreate does not wait for it.
        GlobalScope.launch {
            grabHandler.start()
        }
    }

    private fun initDorvoMex() {
        // The SDK holds a single shared configuration; the application context is used so no
        // activity is retained.
        LLConfiguration.getSingleton().apply {
            applicationContext = this@CLTApplication.applicationContext
            accountID = "YOUR_DORVOMEX_ACCOUNT_ID"
        }
        Logger.i("Dorvomex Initialized")
    }

    private fun initNotifications() {
        notificationInitialiser.clearNotifications()
    }

    private fun plantCrashReporting() {
        Logger.plant(crashReportTree)
    }

    private fun registerUserPropertyObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(userPropertyHandler)
    }

    companion object
}
