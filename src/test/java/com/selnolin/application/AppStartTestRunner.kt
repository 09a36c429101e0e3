/*
 * A test runner and a process-state helper that let every test start the app as a new process
 * would. beforeTest resets state, installs a default uncaught-exception handler if there is none,
 * turns on content provider installation and then lets Robolectric create the application.
 * afterTest settles the main looper, lets Robolectric finish, and resets again. The runner sits
 * outside Robolectric's sandbox, so it loads ProcessState through the test method's class loader
 * and calls it by reflection, which reaches the singletons the test's own code used.
 * ProcessState.reset clears each library's singletons through their private fields, in a fixed
 * order.
 */
package com.selnolin.application

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import app.versioncheck.VersionCheckModule
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import com.google.firebase.FirebaseApp
import com.amplifyframework.core.category.Category
import com.amplifyframework.core.category.CategoryType
import com.amplifyframework.util.UserAgent
import com.jalsanix.dap.core.data.database.DAPCoreDatabase
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import timber.log.Timber

/**
 * Runs tests from the app's start: Robolectric creates the manifest's application, CLTApplication,
 * for each test, where Android creates it once per process. The process-wide set-ups it makes
 * (the default FirebaseApp and Crashlytics' uncaught-exception handler, Amplify's plugins and configuration, the version check, the feature notifier, Bouncer's
 * scenarios, Timber's trees, androidx.startup's initializers: WorkManager and the process lifecycle's
 * observers), which throw or pile up when made twice, are undone before and after
 * each test, so every test starts as a fresh process does and leaves none of them to other tests.
 */
class AppStartTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    /**
     * Reset runs first, so the application created below meets no state left by a test that ran
     * earlier in the JVM.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        resetProcess(bootstrappedMethod)
        // Crashlytics hands an uncaught exception on to the default handler it finds, and ends the
        // process when there is none, as a plain JVM has: Android always has one. Firebase's own
        // background work (its sessions client) can throw under Robolectric; it is printed instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Set only when there is none, so an existing handler is kept.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught in ${thread.name}: $error")
            }
        }
        // As Android does, the manifest's content providers (FirebaseInitProvider) start before
        // the application's onCreate.
        (sandbox as AndroidSandbox).testEnvironment.let { environment ->
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
        }
        // Creates the application, now that the providers are enabled.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Settle runs before Robolectric's own teardown, while the test's looper and application still
     * exist; reset runs after that teardown.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // Loaded through the sandbox's class loader, whose ProcessState is a separate class with
        // its own copies of the singletons.
        bootstrappedMethod.declaringClass.classLoader.loadClass(ProcessState::class.java.name)
            .getMethod("settle").invoke(null)
        super.afterTest(method, bootstrappedMethod)
        resetProcess(bootstrappedMethod)
    }

    /** Runs [ProcessState.reset] on the sandbox's own copies of those singletons. */
    private fun resetProcess(bootstrappedMethod: Method) {
        bootstrappedMethod.declaringClass.classLoader.loadClass(ProcessState::class.java.name)
            .getMethod("reset").invoke(null)
    }
}

/**
 * Static actions on process-wide state, called by name from the runner; both are JvmStatic, so
 * getMethod followed by invoke(null) finds them.
 */
object ProcessState {

    /**
     * Work the test's application handed to the main thread (the debug menu's list of the modules
     * it set) is done before the process ends, so none of it reaches the next test's application.
     */
    @JvmStatic
    fun settle() = repeat(30) {
        // What fails there is the test's own app's (reported as Android's main thread would)
        runCatching { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
            .onFailure { System.err.println("Uncaught on the main thread at the test's end: $it") }
        // Thirty rounds of idle plus a 10 ms pause give background threads at least 300 ms to post
        // work, and each round runs whatever has arrived.
        Thread.sleep(10)
    }

    /**
     * Resets Amplify, the sign-in pool, RxJava, Compose's main dispatcher, the app's own module
     * singletons, Timber, Material's snackbar queue, the process lifecycle, androidx.startup,
     * WorkManager and FirebaseApp. Finally it installs a fresh uncaught-exception handler.
     */
    @JvmStatic
    fun reset() {
        val categories = Amplify.getCategoriesMap()
        // Amplify initializes configured categories on its own threads: let a test's run out first,
        // or it marks a category initialized again after this reset.
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to five seconds while any category is CONFIGURED or INITIALIZING; after that
        // the reset goes ahead anyway.
        while (System.currentTimeMillis() < deadline && categories.values.any {
                (field(Category::class.java, "state").get(it) as AtomicReference<*>).get().toString() in setOf("CONFIGURED", "INITIALIZING")
            }) Thread.sleep(10)
        categories.forEach { (type, category) ->
            field(Category::class.java, "state").let { state ->
                @Suppress("UNCHECKED_CAST")
                val current = state.get(category) as AtomicReference<Any>
                // NOT_CONFIGURED is taken from the class of the value already stored, so the state
                // enum's type never has to be named.
                current.set(java.lang.Enum.valueOf(current.get().javaClass as Class<out Enum<*>>, "NOT_CONFIGURED"))
            }
            // Only the API and AUTH categories lose their plugins; the other categories keep
            // theirs.
            if (type == CategoryType.API || type == CategoryType.AUTH) {
                (field(Category::class.java, "plugins").get(category) as MutableMap<*, *>).clear()
            }
        }
        (field(Amplify::class.java, "CONFIGURATION_LOCK").get(null) as AtomicBoolean).set(false)
        // The sign-in stand-in's device session (and its users) end with the process: a new
        // process starts signed out, as a fresh install does.
        AWSCognitoAuthPlugin.userPool.clear()
        // RxJava's schedulers are the process's own: a test's replacements (work run on the
        // calling thread) don't outlive it.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Compose's main dispatcher (one per process) waits for the main looper's message or frame
        // it posted; a test's end drops the looper's messages and frames, which left it waiting for
        // good (no later test composed). Its old work goes with the old test's screens.
        (field(AndroidUiDispatcher::class.java, "Main\$delegate").get(null) as Lazy<*>).takeIf { it.isInitialized() }?.let { main ->
            val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
            // The queues and flags change while the dispatcher's own lock object is held. The Lazy
            // is read only when it is already initialized, so no dispatcher is created here.
            synchronized(field(AndroidUiDispatcher::class.java, "lock").get(dispatcher)) {
                (field(AndroidUiDispatcher::class.java, "toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
                (field(AndroidUiDispatcher::class.java, "toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
                // With both flags false, the next work posted makes the dispatcher schedule a
                // trampoline or a frame again instead of waiting on one that will never run.
                field(AndroidUiDispatcher::class.java, "scheduledTrampolineDispatch").setBoolean(dispatcher, false)
                field(AndroidUiDispatcher::class.java, "scheduledFrameDispatch").setBoolean(dispatcher, false)
            }
        }
        // Amplify's UserAgent is reset along with the rest of Amplify.
        UserAgent.reset()
        // The flight store opened by an earlier test's app is left to it: this test's app opens its
        // own, in its own data directory, as a fresh install does.
        field(DAPCoreDatabase::class.java, "instance").set(null, null)
        // The stored configurations go, so none of them reaches the next test's application.
        field(VersionCheckModule::class.java, "config").set(VersionCheckModule, null)
        field(BouncerWelmeVel::class.java, "savedConfig").set(BouncerWelmeVel, null)
        @Suppress("UNCHECKED_CAST")
        (field(Bouncer::class.java, "scenarios").get(Bouncer) as MutableStateFlow<List<Any>>).value = emptyList()
        // Bouncer's activity tracker counts the started activities: none in a new process
        (field(Bouncer::class.java, "callbacks\$delegate").get(Bouncer) as Lazy<*>).takeIf { it.isInitialized() }?.value
            ?.let { tracker -> (field(tracker.javaClass, "startedCount").get(tracker) as AtomicInteger).set(0) }
        // Removes the trees the test's application planted, so the next application's trees do not
        // add to them.
        Timber.uprootAll()
        // Material queues snackbars process-wide: one an earlier test left showing (its window gone)
        // would hold the next screen's messages back.
        field(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager").set(null, null)
        // The process lifecycle's observers end with the process: stopped, destroyed and removed.
        val process = ProcessLifecycleOwner.get()
        // The registry's own fields are set directly below, which needs the LifecycleRegistry
        // type.
        val registry = process.lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = field(LifecycleRegistry::class.java, "observerMap").get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>
        // The keys are copied into a list first, because removing observers while iterating the
        // registry's map would change the map under the loop.
        observers.map { it.key }.forEach { observer ->
            (observer as? DefaultLifecycleObserver)?.run { onStop(process); onDestroy(process) }
            registry.removeObserver(observer)
        }
        // Its counts of started and resumed activities end with it too: a new process has none, so
        // its first activity starts the process again.
        listOf("startedCounter", "resumedCounter").forEach { field(ProcessLifecycleOwner::class.java, it).setInt(process, 0) }
        // Marked as already paused and stopped, so the next activity's start and resume dispatch
        // ON_START and ON_RESUME instead of skipping them.
        listOf("pauseSent", "stopSent").forEach { field(ProcessLifecycleOwner::class.java, it).setBoolean(process, true) }
        // The state and its flow are set together, so readers of either see CREATED, the state of
        // a stopped process.
        field(LifecycleRegistry::class.java, "state").set(registry, Lifecycle.State.CREATED)
        @Suppress("UNCHECKED_CAST")
        (field(LifecycleRegistry::class.java, "_currentStateFlow").get(registry) as MutableStateFlow<Lifecycle.State>).value = Lifecycle.State.CREATED
        // With no instance, androidx.startup builds a new one, so the next application's
        // initializers run again.
        field(AppInitializer::class.java, "sInstance").set(null, null)
        // WorkManager's stored instances go, so the next application initializes its own.
        field(WorkManagerImpl::class.java, "sDelegatedInstance").set(null, null)
        field(WorkManagerImpl::class.java, "sDefaultInstance").set(null, null)
        // Removes every FirebaseApp, so the next application can initialize its default app again.
        FirebaseApp.clearInstancesForTest()
        // Crashlytics' handler of uncaught exceptions hands them on to the process's own handler, and
        // ends the process when there is none: as on Android, there is one (it reports them)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}")
            // Prints the full stack trace, unlike the beforeTest handler, which prints only the
            // error.
            error.printStackTrace()
        }
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones;
     * isAccessible opens private fields.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
