package com.jalsanix.utility.bouncer

import action.Action
import android.app.Application
import activity.event.ActivityEvent
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.ActivityCallbacks
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import logging.ErrorReporter
import rule.Rule
import scenario.Scenario

/**
 * Users can register their scenarios. When an event is emitted, every scenario listening to that event checks its
 * rules in order, and the action of the first rule that yields one is performed.
 */
object Bouncer {

    val koin = KoinApplication.init()

    private val scenarios = MutableStateFlow<List<Scenario<ActivityEvent, Action>>>(listOf())

    private val callbacks by lazy { ActivityCallbacks() }

    private suspend fun checkScenario(event: ActivityEvent, scenario: Scenario<ActivityEvent, Action>) {
        if (event != scenario.event) return
        // The first rule that yields an action decides; a failing rule is reported and skipped
        scenario.checks.forEach { singularCheck ->
            val action = try {
                // Each check is wrapped on its own so one throwing rule cannot stop the remaining
                // rules or the other scenarios running in parallel.
                singularCheck.check()
            } catch (throwable: Throwable) {
                ErrorReporter.report(RuleCheckException(singularCheck, event, throwable))
                null
            }
            if (action == null) return@forEach
            action.invoke()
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
    fun addScenarioList(scenarios: Iterable<Scenario<ActivityEvent, Action>>) {
        // update retries on contention, so concurrent adds from several threads are not lost.
        this.scenarios.update {
            it + scenarios
        }
    }

    /**
     * The scenarios parameter values will be added to the stored list of scenarios
     */
    fun addScenarios(vararg scenarios: Scenario<ActivityEvent, Action>) {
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
