package com.jalsanix.utility.bouncer

import activity.event.ActivityEvent
import activity.tracking.ActivityTracker
import android.app.Application
import app.sync.Refresher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.KoinContext
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration
import logging.ErrorReporter
import scenario.Scenario

/**
 * Users can register their scenarios. When an event is emitted, every scenario listening to that event checks its
 * rules in order, and the action of the first rule that yields one is performed.
 */
object Bouncer {

    val koin = KoinApplication.init()

    /**
     * The same Koin application, under the name the scenario modules use.
     */
    val koinApplication: KoinApplication get() = koin

    /**
     * Bouncer's own Koin context: modules loaded here go into [koin], never into the app's global
     * Koin.
     */
    val koinContext: KoinContext = object : KoinContext {
        override fun get(): Koin = koin.koin
        override fun getOrNull(): Koin = koin.koin
        override fun stopKoin() = koin.close()
        override fun startKoin(koinApplication: KoinApplication): KoinApplication = koin
        override fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication =
            koin.apply(appDeclaration)
        override fun loadKoinModules(module: Module, createEagerInstances: Boolean) =
            koin.koin.loadModules(listOf(module), createEagerInstances = createEagerInstances)
        override fun loadKoinModules(modules: List<Module>, createEagerInstances: Boolean) =
            koin.koin.loadModules(modules, createEagerInstances = createEagerInstances)
        override fun unloadKoinModules(module: Module) = koin.koin.unloadModules(listOf(module))
        override fun unloadKoinModules(modules: List<Module>) = koin.koin.unloadModules(modules)
    }

    private val scenarios = MutableStateFlow<List<Scenario<ActivityEvent, Refresher>>>(listOf())

    private val callbacks by lazy { ActivityTracker() }

    private suspend fun checkScenario(event: ActivityEvent, scenario: Scenario<ActivityEvent, Refresher>) {
        if (event != scenario.event) return
        // The first rule that yields an action decides; a failing rule is reported and skipped
        scenario.checks.forEach { singularCheck ->
            val action = try {
                // Each check is wrapped on its own so one throwing rule cannot stop the remaining
                // rules or the other scenarios running in parallel.
                singularCheck.load()
            } catch (throwable: Throwable) {
                ErrorReporter.report(RuleCheckException(singularCheck, event, throwable))
                null
            }
            if (action == null) return@forEach
            action.refresh()
            // Returning from the function, not just the lambda, ensures at most one action runs
            // per scenario and event.
            return
        }
    }

    /**
     * Emitting the activity event will trigger any action that is to be taken
     */
    suspend fun emitEvent(event: ActivityEvent) {
        coroutineScope {
            // Reads a snapshot of the list, so scenarios added while an event is being handled
            // only see later events.
            scenarios.value.map { scenario ->
                async(Dispatchers.Default) {
                    checkScenario(
                        event,
                        scenario
                    )
                }
            }.awaitAll()
        }
    }

    /**
     * Associates all callbacks to be run for the application activity event changes
     */
    fun install(application: Application) {
        // Koin must get the context before activity callbacks can fire.
        koin.androidContext(application)
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Adds a bunch of [scenarios] to the current state flow
     */
    fun addScenarioList(scenarios: Iterable<Scenario<ActivityEvent, Refresher>>) {
        // update retries on contention, so concurrent adds from several threads are not lost.
        this.scenarios.update {
            it + scenarios
        }
    }

    /**
     * The scenarios parameter values will be added to the stored list of scenarios
     */
    fun addScenarios(vararg scenarios: Scenario<ActivityEvent, Refresher>) {
        addScenarioList(scenarios.toList())
    }

    /**
     * If a scenario needs to be triggered without a reaction to an activity event, this can be used to fire off any
     * attached scenario with the given event
     */
    fun tryEmitEvent(event: ActivityEvent) {
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            emitEvent(event)
        }
    }
}
